/*
 * Ends an answer submission: always hides the loading indicator first, then on code 200 calls
 * staticDataGo unless skipStaticData is set; any other code toasts msg.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.hideLoading

class PushAnswerAutonomousCallback(private val skipStaticData: Boolean, val activity: AnswerPageWebActivity) :
    CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        hideLoading()
        if (200 == code) {
            if (!skipStaticData) {
                activity.staticDataGo()
            }
        } else {
            toast(msg)
        }
    }

}
