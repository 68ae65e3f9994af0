/*
 * Forwards a code and message, as given, to the held callback's callMessage method.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class TeamsViewModelQuestionGetAnswer2(private val callback: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
