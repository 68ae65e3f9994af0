/*
 * Handles an answer-submission result: success calls staticDataGo on the activity unless
 * skipStaticData is set, and failure toasts the message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.hideLoading

class PushAnswerCallBack(
    private val skipStaticData: Boolean,
    private val activity: AnswerPageWebSortActivity
) :
    CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        // Hidden before branching so the loading indicator closes for both outcomes.
        hideLoading()
        if (code == 200) {
            if (!skipStaticData) {
                activity.staticDataGo()
            }
        } else {
            toast(msg)
        }
    }
}
