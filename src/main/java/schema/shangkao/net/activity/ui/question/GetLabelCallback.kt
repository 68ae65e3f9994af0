/*
 * Wraps CallBackIml as a suspend (Int, String) function and relays both arguments to callMessage
 * in order.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class GetLabelCallback(private val callBack: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
