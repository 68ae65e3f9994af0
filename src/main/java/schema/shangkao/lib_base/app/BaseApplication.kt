/*
 * Application base that hands each lifecycle phase to every module found by LoadModuleProxy.
 * attachBaseContext runs first: it stores the static instance and creates the proxy. onCreate
 * registers activity tracking and runs each module's onCreate. It then starts background setup on
 * a new thread while running front-end setup functions one at a time on the main thread. Each
 * function's time is logged, and so is the total.
 */
package schema.shangkao.lib_base.app

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDexApplication
import kotlin.LazyThreadSafetyMode

open class BaseApplication : MultiDexApplication() {

    companion object {
        lateinit var application: BaseApplication

    }


    override fun onCreate() {
        super.onCreate()

//注册生命周期管理者
        registerActivityLifecycleCallbacks(ApplicationLifeCircleCallbackIml())

        mLoadModuleProxy.onCreate(this)
        //初始化app的调用初始化sdk方法
        initDepends()

    }

    /**
     * 初始化sdk
     */
    private fun initDepends() {

        //后台的sdk初始化 在后台进行 例如 数据上报的sdk etc.
        Thread {
            // This thread runs alongside the front-end loop below, so background setup cannot
            // count on any front-end setup having finished.
            mLoadModuleProxy.initByBackstage()
        }.start()

        val start = System.currentTimeMillis()

        //前台用到的sdk 进行初始化  例如 推送的sdk etc.
        val funs = mLoadModuleProxy.initByForntDesk()
        funs.forEach {
            val start = System.currentTimeMillis()
            // For example, a function that returns "push" after 40 ms logs "push: 40". The total
            // logged afterwards covers only this main-thread loop.
            val str = it.invoke()
            val end = System.currentTimeMillis() - start
            Log.d("dependsTimeMill", "$str: $end")
        }

        val end = System.currentTimeMillis()

        Log.d("初始化所有sdk耗时", "initDepends: ${end - start}")


    }


    /**
     * 执行顺序在onCreate之前
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        application = this
        mLoadModuleProxy.onAttchBaseContext(base)

    }

    /**
     * 程序结束进行的操作
     */
    override fun onTerminate() {
        super.onTerminate()
        mLoadModuleProxy.onTerminate(this)

    }

    /**
     * No locking is used. The first access happens on the main thread in attachBaseContext, so the
     * instance already exists by the time the background thread reads it.
     */
    private val mLoadModuleProxy: LoadModuleProxy by lazy(LazyThreadSafetyMode.NONE) {
        LoadModuleProxy()
    }


}
