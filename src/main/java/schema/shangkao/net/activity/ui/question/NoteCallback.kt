/*
 * Wraps CallBackIml as a suspend (Int, String) function, passing code then message straight
 * through to callMessage.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class NoteCallback(private val callBack: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
