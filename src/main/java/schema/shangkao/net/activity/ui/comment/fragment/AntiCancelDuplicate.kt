/*
 * For any result code other than 200, clears the comment's action to 0, takes one off its dislike
 * count, shows the new count and resets both icons to their unselected images.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

/**
 * Performs the same steps as AntiCancel. It updates the row views it was given.
 */
class AntiCancelDuplicate(private val item: MyCommentDataItem,
                          private val textRef: TextView,
                          private val likeRef: ImageView,
                          private val dislikeRef: ImageView) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code != 200) {
            item.user_action = 0
            // If count is null, the whole assignment, including the !!, is skipped, and the text
            // below shows null instead of a number.
            item.count?.anti_count = item.count?.anti_count?.minus(1)!!
            textRef.text = item.count?.anti_count.toString()
            likeRef.setImageResource(R.drawable.likeimg)
            dislikeRef.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
