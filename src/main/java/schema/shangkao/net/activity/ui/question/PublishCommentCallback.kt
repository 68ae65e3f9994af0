/*
 * Completes comment publishing: on code 200 clears the commentImg and commentContent drafts in
 * SpUtils, then dismisses the popup; otherwise toasts msg and keeps the popup open.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentCallback(val window: PublishCommentPopWindow) : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (200 == code) {
            SpUtils.putString("commentImg", "")
            SpUtils.putString("commentContent", "")
            window.dismiss()
        } else {
            toast(msg)
        }
    }

}
