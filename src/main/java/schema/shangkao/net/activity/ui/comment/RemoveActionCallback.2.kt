package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * Passes the result code to the caller first, then shows the message for every code.
 */
class RemoveActionCallback(private val callback: (Int) -> Unit) : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        callback.invoke(code)
        toast(msg)
    }
}
