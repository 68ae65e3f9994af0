/*
 * Clickable span for a user name inside child-comment text. Tapping it opens OtherPersonActivity
 * for the user who wrote that comment, and the name draws without an underline in a fixed color.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.OtherPersonActivity

class CommentUserSpan constructor(
    private val outer: CommentChildAdapter,
    private val data: CommentData
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(outer.context, OtherPersonActivity::class.java)
        // Concatenating with "" sends user_id as a String extra under relation_id.
        intent.putExtra("relation_id", "" + data.user_id)
        outer.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false //去除下划线
        ds.color = outer.context.resources.getColor(R.color.sk_base_darker_16648A)
    }
}
