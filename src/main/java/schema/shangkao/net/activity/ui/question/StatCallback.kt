/*
 * Same handling as SaveAnswerCallback: nothing on code 200, and a toast of msg otherwise.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class StatCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (200 != code) {
            toast(msg)
        }
    }

}
