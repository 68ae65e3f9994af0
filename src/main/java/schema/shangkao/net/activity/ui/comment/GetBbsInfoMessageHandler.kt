/*
 * Invoking it passes the code and message, unchanged, to the callback it holds; it must run in a
 * coroutine.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class GetBbsInfoMessageHandler(
    callback: CallBackIml
) {
    private val callback = callback // 回调接口

    // 通知消息
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
