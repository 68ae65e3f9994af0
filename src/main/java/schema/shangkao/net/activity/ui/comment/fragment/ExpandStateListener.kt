/*
 * Copies each expand or collapse of a TextCollapseView into the comment item's isShow flag, so the
 * state is kept on the data item; click-state changes are ignored.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.view.View
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.widget.TextCollapseView

class ExpandStateListener(private val item: MyCommentDataItem) : TextCollapseView.OnExpandStateChangeListener {

    override fun onClickStateChange(v: View?) {

    }

    override fun onExpandStateChanged(isExpanded: Boolean) {
        this.item.isShow = isExpanded
    }
}
