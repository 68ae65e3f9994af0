package schema.shangkao.net.activity.ui.comment.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

/**
 * This handles the result of publishing from the pop-up window. It holds the window and the
 * fragment so that success can close one and reload the other.
 */
class PublishCommentCallback(val window: PublishCommentPopWindow, val fragment: MyCommentFragment): CallBackIml {
    /**
     * On code 200 closes the publish window, clears the saved comment draft and refreshes the list;
     * the message is shown in every case.
     */
    override fun callMessage(code: Int, msg: String) {
        if (code == 200){
            window.dismiss();
            // Both draft keys are cleared together, so the stored draft no longer holds the text
            // or image just sent.
            SpUtils.putString("commentImg", "");
            SpUtils.putString("commentContent","");
            fragment.mBinding.smartRefresh.autoRefresh();
        }
        toast(msg)
    }
}
