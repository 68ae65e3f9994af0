/*
 * When the result code is anything but 200, marks the comment liked (user_action 1), adds one to
 * praise_count and shows the liked icon beside an unselected dislike icon.
 */
package schema.shangkao.net.activity.ui.comment

import android.widget.ImageView
import android.widget.TextView


import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class PraiseAddCallback(
    private val item: MyCommentDataItem,
    private val praiseText: TextView,
    private val likeIcon: ImageView,
    private val dislikeIcon: ImageView
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i != 200) {
            item.user_action = 1
            // A null count is not touched.
            item.count?.let { it.praise_count += 1 }
            praiseText.text = item.count?.praise_count.toString()
            likeIcon.setImageResource(R.drawable.likedimg)
            dislikeIcon.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
