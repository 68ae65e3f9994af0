/*
 * Callback that hands the result code to onResult first and then shows the message as a toast.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class MyCommentFragmentPutParse1(
    private val onResult: (Int) -> Unit
) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        onResult.invoke(code)
        toast(msg)
    }
}
