/*
 * Lets a CallBackIml stand in for a suspend (Int, String) function, relaying each call's code and
 * message to callMessage unchanged.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class QuestionGetAnswerCallback(val callback: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
