package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Accepts every result and ignores both the code and the message.
 */
class QuestionInfoCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
    }
}
