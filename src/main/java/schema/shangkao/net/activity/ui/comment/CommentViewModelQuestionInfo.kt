/*
 * Hands the result code and message, unchanged, to the injected callback's callMessage from a
 * suspending call.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CommentViewModelQuestionInfo(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }


}
