/*
 * Relays a code and message to callMessage on the wrapped callback; invoke is suspend, so it needs
 * a coroutine scope.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class TeamsViewModelGetWeekknowledgeShareCalendarCreateCallback(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }

}
