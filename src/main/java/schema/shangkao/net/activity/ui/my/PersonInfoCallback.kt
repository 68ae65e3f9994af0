/*
 * Wraps a CallBackIml as a suspend (Int, String) function, handing each code and message to
 * callMessage unchanged.
 */
package schema.shangkao.net.activity.ui.my

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class PersonInfoCallback(private val callback: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend fun invoke(code: Int, msg: String) {
        callback.callMessage(code, msg)
    }
}
