package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * Passes the response code to the supplied lambda first, then toasts the message for every code.
 */
class RemoveActionCallback(private val callback: (Int) -> Unit) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        callback(code)
        toast(msg)
    }
}
