/*
 * Hands each code and message to the constructor's callback, unchanged, through a suspending call.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class TeamsViewModelMyJoinList2(private val callback: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
