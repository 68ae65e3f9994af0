/*
 * Forwards each ApplicationLifecircle call to every implementation registered for ServiceLoader,
 * in discovery order. ServiceLoader caches the providers it has built, so each later phase reaches
 * the same module instances. With no providers registered, every call does nothing and
 * initByForntDesk returns an empty list.
 */
package schema.shangkao.lib_base.app

import android.app.Application
import android.content.Context
import android.util.Log
import java.util.ArrayList
import java.util.ServiceLoader

/**
 * describe: 通过 ServiceLoader 加载各模块的 ApplicationLifecircle 并分发调用
 */
class LoadModuleProxy : ApplicationLifecircle {

    private var mLoader: ServiceLoader<ApplicationLifecircle> =
        ServiceLoader.load(ApplicationLifecircle::class.java)

    override fun initByBackstage() {
        for (lifecircle in mLoader) {
            lifecircle.initByBackstage()
        }

    }

    override fun initByForntDesk(): List<()->String> {
        val list:MutableList<()->String> = ArrayList()
        for (lifecircle in mLoader) {

            // Lists are joined in provider order. For example, module A giving two functions and
            // module B giving one yields three, with A's first.
            list.addAll(  lifecircle.initByForntDesk())
        }
        return list
    }


    override fun onAttchBaseContext(context: Context) {
        for (lifecircle in mLoader) {
            Log.d("onAttchBaseContext", lifecircle.toString())
            lifecircle.onAttchBaseContext(context)
        }
    }

    override fun onCreate(application: Application) {
        for (lifecircle in mLoader) {
            lifecircle.onCreate(application)
        }
    }

    override fun onTerminate(application: Application) {
        for (lifecircle in mLoader) {
            lifecircle.onTerminate(application)
        }
    }
}
