/*
 * Handles the result of publishing a comment: status 200 clears the stored commentImg and
 * commentContent strings and dismisses the popup window, while any other status toasts the message
 * and leaves the window open.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentCallback(private val window: PublishCommentPopWindow) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {//成功
            SpUtils.putString("commentImg", "")
            SpUtils.putString("commentContent", "")
            window.dismiss()
        } else {
            toast(msg)
        }
    }

}
