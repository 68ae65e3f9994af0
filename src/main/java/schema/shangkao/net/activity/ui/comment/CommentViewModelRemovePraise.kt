/*
 * Suspending invoke that relays the code and message, unaltered, to the callback's callMessage.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class CommentViewModelRemovePraise(private val callback: CallBackIml) {

    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
