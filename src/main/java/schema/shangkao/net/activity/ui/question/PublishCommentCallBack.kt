package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentCallBack(private val window:PublishCommentPopWindow) :CallBackIml{
    override fun callMessage(code: Int, msg: String) {
        // Only a 200 clears the saved comment draft and closes the window; the message always
        // toasts.
        if (code == 200){
            SpUtils.putString("commentImg","")
            SpUtils.putString("commentContent","")
            window.dismiss()
        }
        msg.toast()
    }
}
