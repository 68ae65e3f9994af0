/*
 * Adapts a one-argument function to a LiveData Observer, invoking it with each changed value, null
 * included.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class MyCommentFragmentSamAndroidxLifecycleObserver0(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {

    /**
     * Equality and hashCode both depend only on the wrapped function. Two adapters around the same
     * function therefore compare equal, even when they are distinct objects.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int =
        functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
