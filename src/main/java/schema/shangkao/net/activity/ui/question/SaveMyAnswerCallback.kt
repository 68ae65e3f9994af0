/*
 * Forwards each invocation's code and message to the held CallBackIml's callMessage, so it fits
 * any suspend (Int, String) -> Unit parameter.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class SaveMyAnswerCallback(val callback: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
