/*
 * Passes the code and message straight to the callback's callMessage in a suspend call, adding no
 * logic.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CommentViewModelRemoveCommentById(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }


}
