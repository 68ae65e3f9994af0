/*
 * Clears a dislike when the result code is not 200: user_action returns to 0, anti_count drops by
 * one and both icons revert to unselected.
 */
package schema.shangkao.net.activity.ui.comment

import android.widget.ImageView
import android.widget.TextView


import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class AntiCancelCallback(
    private val item: MyCommentDataItem,
    private val antiText: TextView,
    private val likeIcon: ImageView,
    private val dislikeIcon: ImageView
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i != 200) {
            item.user_action = 0
            item.count?.let { it.anti_count -= 1 }
            // Shows the decremented count, e.g. 3 after 4; a null count yields "null".
            antiText.text = item.count?.anti_count.toString()
            likeIcon.setImageResource(R.drawable.likeimg)
            dislikeIcon.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
