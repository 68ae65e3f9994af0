/*
 * Forwards each code and message it is invoked with to the wrapped callback's callMessage,
 * suspending as needed.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class TeamsViewModelGetTeamStatByTypeCallback(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }

}
