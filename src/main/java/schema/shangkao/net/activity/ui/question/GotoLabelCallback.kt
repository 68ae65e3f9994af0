/*
 * Callback that is silent on code 200 and toasts msg for any other code.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class GotoLabelCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (200 != code) {
            toast(msg)
        }
    }

}
