/*
 * Adapts CallBackIml to a suspend (Int, String) lambda, forwarding code and message straight to
 * callMessage without changes.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CollectCallback(private val callBack: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
