/*
 * Records a collapsible text view's expand state back into the comment, so isShow holds the last
 * toggle; click notifications are ignored.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.view.View
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.widget.TextCollapseView

class CommentExpandListener constructor(private val data: CommentData) :
    TextCollapseView.OnExpandStateChangeListener {
    override fun onClickStateChange(v: View?) {
    }

    override fun onExpandStateChanged(expanded: Boolean) {
        data.isShow=expanded
    }
}
