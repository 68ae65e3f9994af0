/*
 * Adapts a function into a LiveData Observer, forwarding each changed value, null included.
 */
package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.Observer

class ObserverFunctionWrapper(private val function: (data: Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
