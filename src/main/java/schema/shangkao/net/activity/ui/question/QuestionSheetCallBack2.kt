/*
 * Toasts msg when code is not 200, and calls hideLoading in every case, success or failure.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.hideLoading

class QuestionSheetCallBack2 : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code != 200) {
            msg.toast()
        }
        hideLoading()
    }
}
