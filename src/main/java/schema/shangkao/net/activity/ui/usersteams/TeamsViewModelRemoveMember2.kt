/*
 * Sends each code and message, unchanged, to the callback held since construction.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class TeamsViewModelRemoveMember2(private val callback: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
