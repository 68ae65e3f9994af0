/*
 * Toasts the server message for an add-note response only when its code is not 200; code 200 stays
 * silent.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class AddNoteCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code != 200)
            toast(msg)
    }
}
