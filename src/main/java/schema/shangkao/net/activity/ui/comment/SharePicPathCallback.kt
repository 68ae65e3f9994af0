/*
 * Receives the path of a generated share picture and opens a PopBottomShare pop with type "3" and
 * that path over the fragment's activity, with autoDismiss off.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import schema.shangkao.net.activity.ui.question.pop.PopBottomShare
import schema.shangkao.net.utils.SharePicUtil

class SharePicPathCallback(private val fragment: QuestionCommentFragment) : SharePicUtil.SharePicPathIml {
    override fun getSharePicPath(path: String) {
        // Both requireActivity calls throw if the fragment is detached when the path arrives.
        XPopup.Builder(fragment.requireActivity())
            .autoDismiss(false)
            .asCustom(PopBottomShare(fragment.requireActivity(), "3", path))
            .show()
    }
}
