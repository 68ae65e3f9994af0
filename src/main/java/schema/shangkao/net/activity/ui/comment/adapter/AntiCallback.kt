/*
 * Applies a dislike to one comment's state and row views when invoked with a status code other
 * than 200; a code of 200 leaves everything unchanged.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

class AntiCallback constructor(
    private val data: CommentData,
    private val textView: TextView,
    private val likeView: ImageView,
    private val dislikeView: ImageView
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it != 200) {
            // Throws if count or anti_count is null. Otherwise the count goes up by one, e.g. 4
            // becomes 5.
            data.count?.anti_count = data.count?.anti_count!! + 1
            textView.text = data.count?.anti_count.toString()
            // user_action 2 marks a dislike. Only anti_count changes; praise_count is left as is.
            data.user_action = 2
            likeView.setImageResource(R.drawable.likeimg)
            dislikeView.setImageResource(R.drawable.dislikedimg)
        }
    }
}
