/*
 * Suspend function object that passes each integer code and message, unchanged, to the wrapped
 * callback's callMessage.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class AigcGetTagListCallback(private val callBack: CallBackIml) :
    suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
