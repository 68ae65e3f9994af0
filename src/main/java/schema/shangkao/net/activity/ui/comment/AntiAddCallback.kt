/*
 * For any result code other than 200, marks the comment disliked (user_action 2), raises its
 * dislike count and redraws the count and both icons.
 */
package schema.shangkao.net.activity.ui.comment

import android.widget.ImageView
import android.widget.TextView


import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class AntiAddCallback(
    private val item: MyCommentDataItem,
    private val antiText: TextView,
    private val likeIcon: ImageView,
    private val dislikeIcon: ImageView
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i != 200) {
            item.user_action = 2
            // With a null count nothing is incremented and the label then reads "null".
            item.count?.let { it.anti_count += 1 }
            antiText.text = item.count?.anti_count.toString()
            likeIcon.setImageResource(R.drawable.likeimg)
            dislikeIcon.setImageResource(R.drawable.dislikedimg)
        }
    }
}
