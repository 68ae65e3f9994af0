/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each onChanged value to
 * it.
 */
package schema.shangkao.net.activity.ui.question.exam

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<Any?, Unit>
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters are equal when they wrap the same function, so equality-based lookups treat
     * separate wrappers of one lambda as the same observer. hashCode uses the same delegate to
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
