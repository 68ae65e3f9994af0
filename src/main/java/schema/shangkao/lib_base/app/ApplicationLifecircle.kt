package schema.shangkao.lib_base.app

import android.app.Application
import android.content.Context

/**
 * describe:  生命周期方法
 */
interface ApplicationLifecircle {
    /**
     * attachBaseContext时的生命周期
     */
    fun onAttchBaseContext(context: Context)


    /**
     * 程序开始时将这些进行初始化操作
     *
     * 例如 一些第三方库的初始化
     */
    fun onCreate(application: Application)

    //结束的时候的操作

    fun onTerminate(application: Application)

    //初始化在后台运行的sdk
    fun initByBackstage()//线程执行的

    //初始化前台用到的sdk，每个函数执行后返回用于耗时日志的名称
    fun initByForntDesk():List<()->String>


}
