/*
 * Shows the returned message as a toast for any result code other than 200; code 200 stays silent.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class PutAnswerUnitAllCallBack :CallBackIml{
    override fun callMessage(code: Int, msg: String) {
        if (code != 200){
            msg.toast()
        }
    }
}
