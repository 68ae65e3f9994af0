/*
 * Result callback that stays silent on code 200 and toasts the message for any other code.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class SaveMyAnswerToastCallBack : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if(code!=200){
            toast(msg)
        }
    }
}
