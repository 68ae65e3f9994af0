/*
 * Its invoke suspends and passes the code and message as-is to callback.callMessage.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CommentViewModelSetVote(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
