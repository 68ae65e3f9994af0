/*
 * Forwards the result code to onResult and then toasts the message, in the same order as
 * MyCommentFragmentPutParse1.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class MyCommentFragmentRemoveAction1(
    private val onResult: (Int) -> Unit
) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        onResult.invoke(code)
        toast(msg)
    }
}
