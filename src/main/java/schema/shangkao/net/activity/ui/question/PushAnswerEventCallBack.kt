/*
 * Handles a submission result: it hides loading, code 200 posts an EventBus string event and then
 * calls staticDataGo unless skipped, and other codes toast.
 */
package schema.shangkao.net.activity.ui.question

import org.greenrobot.eventbus.EventBus

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.hideLoading

class PushAnswerEventCallBack(
    private val skipStaticData: Boolean,
    private val activity: AnswerPageWebSortActivity
) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        hideLoading()
        if (code == 200) {
            // Any String subscriber receives this, so listeners must compare this exact value.
            EventBus.getDefault().post("EVENT_QUESTION_Daily_ANSWER")
            if (!skipStaticData) {
                activity.staticDataGo()
            }
        } else {
            toast(msg)
        }
    }
}
