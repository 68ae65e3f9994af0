/*
 * Reports the outcome of publishing a comment: the server message is toasted on every call, and on
 * code 200 the popup closes and the activity's smartView starts a refresh.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentResultCallback(val window: PublishCommentPopWindow,val activity:ReplyCommentActivity) : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if(code==200){
            window.dismiss()
            // The saved commentImg and commentContent values are cleared only after a successful
            // post, so a failed post leaves them in place.
            SpUtils.putString("commentImg","")
            SpUtils.putString("commentContent","")
            activity.mViewBinding.smartView.autoRefresh()
        }
        msg.toast()
    }
}
