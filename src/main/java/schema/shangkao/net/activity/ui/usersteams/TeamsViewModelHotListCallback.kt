/*
 * Invoking it from a coroutine sends the code and message unchanged to the wrapped callback's
 * callMessage.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class TeamsViewModelHotListCallback(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }

}
