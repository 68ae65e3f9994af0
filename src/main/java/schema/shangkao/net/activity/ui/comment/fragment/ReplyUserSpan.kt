/*
 * A clickable span for the replied-to user's name. It is drawn in a dark colour with no underline,
 * and a tap opens OtherPersonActivity for that user, started from the adapter's context.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.my.OtherPersonActivity

class ReplyUserSpan constructor(private val mAdapter: MyCommentAdapter, private val item: MyCommentDataItem) : ClickableSpan() {
    /**
     * 除掉ClickableSpan所具有的下划线
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = mAdapter.context.resources.getColor(R.color.sk_base_darker_16648A)
    }

    /**
     * 处理点击事件的方法
     *
     * @param view 点击控件
     */
    override fun onClick(view: View) {
        val intent = Intent(mAdapter.context, OtherPersonActivity::class.java)
        // The "" + prefix makes the extra a String whatever reply_user_id's type is, so the
        // receiver has to read it with getStringExtra; a null id arrives as the text null.
        intent.putExtra("relation_id", "" + item.reply_user_id)
        mAdapter.context.startActivity(intent)
    }
}
