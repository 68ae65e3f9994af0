/*
 * Lets a suspend caller hand a code and message straight on to the wrapped callback's callMessage.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class TeamsViewModelCreateCallback(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }

}
