/*
 * Forwards the given code and message directly to callMessage on the injected callback,
 * suspending.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CommentViewModelReplyMyList(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
