/*
 * Handles a publish-comment response: on code 200 it either refreshes the fragment's list or
 * inserts the new entry locally, then clears the saved draft and closes the pop window.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow

class PublishCommentCallback(
    private val commentType: String,
    private val parentId: String,
    private val fragment: QuestionCommentFragment,
    private val replyId: String,
    private val position: String,
    private val params: HashMap<String, String>,
    private val window: PublishCommentPopWindow
) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            // Both values "0", or any non-empty replyId, trigger a full refresh; e.g. commentType
            // "1", parentId "42", replyId "" falls through to addPositionData.
            if ("0" == commentType && "0" == parentId)
                fragment.mBinding.smartRefresh.autoRefresh()
            else if (replyId != "")
                fragment.mBinding.smartRefresh.autoRefresh()
            else
                fragment.addPositionData(parentId, position, params["img"])
            // Draft text and image are cleared only on success, so a failed publish keeps them.
            SpUtils.putString("commentImg", "")
            SpUtils.putString("commentContent", "")
            window.dismiss()
        }
        // The message is toasted for every code, including failures.
        toast(msg)
    }
}
