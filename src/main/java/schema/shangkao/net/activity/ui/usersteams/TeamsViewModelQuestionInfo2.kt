/*
 * Relays a result code and message to the callback supplied when constructed, unchanged.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class TeamsViewModelQuestionInfo2(private val callback: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
