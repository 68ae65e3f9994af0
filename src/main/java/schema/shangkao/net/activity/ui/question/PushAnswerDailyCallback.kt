package schema.shangkao.net.activity.ui.question

import org.greenrobot.eventbus.EventBus

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.utils.hideLoading

class PushAnswerDailyCallback(private val skipStaticData: Boolean, val activity: AnswerPageWebActivity) :
    CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        hideLoading()
        if (200 == code) {
            // Unlike PushAnswerAutonomousCallback, this also posts a string event on success, before
            // staticDataGo. Subscribers match this exact text.
            EventBus.getDefault().post("EVENT_QUESTION_Daily_ANSWER")
            if (!skipStaticData) {
                activity.staticDataGo()
            }
        } else {
            toast(msg)
        }
    }

}
