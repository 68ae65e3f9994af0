/*
 * BaseApplication registers these callbacks to keep ActivityStackManage in step with the activity
 * lifecycle. Each activity is pushed when created and removed when destroyed. Pause, stop, resume
 * and state saves are only logged. On creation, activities whose simple class name matches one of
 * three login screens get a status bar styled for a light background.
 */
package schema.shangkao.lib_base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class ApplicationLifeCircleCallbackIml : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        Log.d("onActivityPaused", activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        /**
         * 移除当前的activity
         */
        ActivityStackManage.popActivityToStack(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        Log.d("onSaveInstanceState", activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("onActivityStopped", activity.javaClass.name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /**
         * 将当期的activity 保存
         */
        ActivityStackManage.addActivityToStack(activity)

        //设置安全界面的全屏和状态栏字体的自定义和判断
        when (activity.javaClass.simpleName) {
            "GenLoginAuthActivity", "CtLoginActivity", "LoginAuthActivity" -> {
                // Matching uses the simple class name, so a class with one of these names in any
                // package is styled the same. A value of true asks the system for dark status bar
                // icons.
                val insetsController: WindowInsetsControllerCompat =
                    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                insetsController.isAppearanceLightStatusBars = true

            }
        }

    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("onActivityResumed", activity.javaClass.name)
    }
}
