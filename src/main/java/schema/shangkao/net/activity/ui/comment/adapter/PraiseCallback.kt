/*
 * Applies a like to one comment's state and row views when invoked with a code other than 200; a
 * code of 200 leaves everything unchanged.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

class PraiseCallback constructor(
    private val data: CommentData,
    private val textView: TextView,
    private val likeView: ImageView,
    private val dislikeView: ImageView
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it != 200) {
            // user_action 1 marks a like. Only praise_count changes; anti_count is left as is.
            data.user_action = 1
            // Throws if count or praise_count is null. Otherwise the count goes up by one, e.g. 7
            // becomes 8.
            data.count?.praise_count = data.count?.praise_count!! + 1
            textView.text = data.count?.praise_count.toString()
            likeView.setImageResource(R.drawable.likedimg)
            dislikeView.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
