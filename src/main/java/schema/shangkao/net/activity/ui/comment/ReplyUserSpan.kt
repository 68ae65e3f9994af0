/*
 * Span on the replied-to user's name that opens OtherPersonActivity for that user and draws the
 * name in a dark colour without underline.
 */
package schema.shangkao.net.activity.ui.comment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.my.OtherPersonActivity

class ReplyUserSpan(private val owner: ReplyCommentAdapter, private val item: MyCommentDataItem) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(owner.context, OtherPersonActivity::class.java)
        // reply_user_id is sent as a String extra under the key relation_id, whatever its own
        // type.
        intent.putExtra("relation_id", "${item.reply_user_id}")
        owner.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = owner.context.resources.getColor(R.color.sk_base_darker_16648A)
    }
}
