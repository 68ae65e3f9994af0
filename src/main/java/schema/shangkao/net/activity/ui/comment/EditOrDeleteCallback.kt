/*
 * On code 200 it posts a forumRefresh event through EventBusUtils and then finishes the fragment's
 * host activity; any other code is ignored, with no toast.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusUtils

class EditOrDeleteCallback(private val fragment: QuestionCommentFragment) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {
            EventBusUtils.postEvent(EventBusMessage("forumRefresh", ""))
            // requireActivity throws if the fragment is detached when the response arrives.
            fragment.requireActivity().finish()
        }
    }
}
