/*
 * Suspend function object that relays each code and message it receives, unchanged, to the wrapped
 * callback's callMessage.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class GetQuestionStatCallback(private val callBack: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
