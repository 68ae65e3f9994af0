/*
 * Suspend function object that passes its integer code and message string directly to the wrapped
 * callback's callMessage.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class GetOwnNoteCallback(private val callBack: CallBackIml) :
    suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
