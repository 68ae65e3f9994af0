package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Ignores the question-info response entirely: neither the code nor the message is used.
 */
class QuestionInfoCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {

    }
}
