/*
 * Clickable span for the commenter's name: a tap starts OtherPersonActivity with user_id as the
 * relation_id string extra, and drawing drops the underline and applies a resource colour.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.OtherPersonActivity

/**
 * 点击评论者的用户名，打开个人主页
 */
class OpenUserProfileSpan(
    private val outer: CommentChildAdapter,
    private val item: CommentData
) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(outer.context, OtherPersonActivity::class.java)
        intent.putExtra(
            "relation_id", "" + item.user_id
        )
        outer.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The parent call sets the link colour and underline first, and the two lines below then
        // override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = outer.context.resources.getColor(R.color.sk_base_darker_16648A)
    }
}
