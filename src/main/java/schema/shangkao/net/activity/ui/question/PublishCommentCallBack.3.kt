package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentCallBack(private val window: PublishCommentPopWindow) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            // The saved draft is wiped before dismissing; on failure both the window and the draft
            // stay.
            SpUtils.putString("commentImg", "")
            SpUtils.putString("commentContent", "")
            window.dismiss()
        } else {
            toast(msg)
        }
    }
}
