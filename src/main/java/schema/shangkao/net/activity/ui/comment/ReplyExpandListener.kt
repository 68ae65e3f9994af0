/*
 * Listener for a TextCollapseView that copies each expand or collapse into the item's isShow flag;
 * click notifications are ignored.
 */
package schema.shangkao.net.activity.ui.comment

import android.view.View

import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.widget.TextCollapseView

class ReplyExpandListener(private val item: MyCommentDataItem) : TextCollapseView.OnExpandStateChangeListener {

    override fun onClickStateChange(v: View?) {}

    override fun onExpandStateChanged(isExpanded: Boolean) {
        item.isShow = isExpanded
    }
}
