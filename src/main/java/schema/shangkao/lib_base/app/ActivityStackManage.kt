/*
 * Keeps a process-wide stack of activities, built lazily on first use. Activities are pushed when
 * created and removed when destroyed by the lifecycle callbacks. Other code can then read the top
 * activity, count entries, finish the latest one or finish all but one. clearAllActivity only
 * calls finish and leaves the entries on the stack. Each entry leaves the stack when its destroy
 * callback reaches popActivityToStack.
 */
package schema.shangkao.lib_base.app

import android.app.Activity
import android.util.Log
import java.util.Stack

object ActivityStackManage {

    val activitystack: Stack<Activity> by lazy {
        Stack()
    }

    /***
     * 压栈
     * @param activity
     * */
    fun addActivityToStack(activity: Activity) {
        activitystack.push(activity)
        Log.d("addActivityToStack", activity.javaClass.name)
    }

    /**
     * activity数量
     */
    fun backToActivityNum(): Int {
        if (activitystack.isEmpty()) {
            return 0
        }
        return activitystack.size
    }

    /***
     * 出栈上一个
     * */
    fun backToPreviousActivity() {
        if (activitystack.isEmpty()) {
            return
        }
        // The entry is popped before finish, so the later destroy callback finds nothing to
        // remove. An activity that is already finishing is still dropped from the stack.
        var tempActivity: Activity = activitystack.pop()
        if (tempActivity.isFinishing) {
            return
        }
        tempActivity.finish()
        return
    }

    /***
     * 结束除传入之外的所有activity
     * */
    fun clearAllActivity(activity: Activity) {
        if (activitystack.isEmpty()) {
            return
        }
        val iterator: MutableIterator<Activity> = activitystack.iterator()
        while (iterator.hasNext()) {
            val next: Activity = iterator.next()
            if (next != activity) {
                Log.d("finishActivityToStack", next.javaClass.name)
                next.finish()
            }
        }
    }

    /***
     * 当前的activity
     * */
    fun isCurrentActivity(): Activity? {
        if (!activitystack.isEmpty()) {
            // lastElement is the most recently pushed activity still on the stack, which is the
            // top.
            return activitystack.lastElement()
        }
        return null
    }

    /***
     * 从栈中移除指定的activity
     * */

    fun popActivityToStack(activity: Activity) {
        if (activitystack.isEmpty()) {
            return
        }

        for (temp in activitystack) {
            if (temp == activity) {
                // Removing inside the for-each works only because the method returns at once,
                // before the iterator advances again.
                activitystack.remove(temp)
                Log.d("popActivityToStack", temp.javaClass.name)
                return
            }

        }
    }
}
