/*
 * Adapts CallBackIml to a suspend (Int, String) lambda that forwards code and message, unchanged,
 * to callMessage.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class GetPointsQuestionCallback(private val callBack: CallBackIml) :
    suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
