/*
 * For any result code other than 200, marks the comment as liked (user_action 1), adds one to its
 * like count, shows the new count, turns the like icon on and the dislike icon off.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

/**
 * Called with a result code. It updates the row views it was given.
 */
class PraiseAdd(private val item: MyCommentDataItem,
                private val textRef: TextView,
                private val likeRef: ImageView,
                private val dislikeRef: ImageView) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code != 200) {
            item.user_action = 1
            // Example: 7 becomes 8 and the text shows "8"; with a null count the assignment is
            // skipped and the text reads null.
            item.count?.praise_count = item.count?.praise_count?.plus(1)!!
            textRef.text = item.count?.praise_count.toString()
            likeRef.setImageResource(R.drawable.likedimg)
            dislikeRef.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
