/*
 * Relays the given code and message to the constructor's callback; callers need a coroutine.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class TeamsViewModelSearch2(private val callback: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
