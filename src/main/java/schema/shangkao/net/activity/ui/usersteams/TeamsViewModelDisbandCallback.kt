/*
 * Wraps a callback so one suspend call relays a code and message to its callMessage unchanged.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class TeamsViewModelDisbandCallback(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }

}
