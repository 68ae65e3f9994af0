/*
 * For any result code other than 200, clears the user's reaction (user_action 0), lowers the
 * dislike count and shows both icons in their unselected state.
 */
package schema.shangkao.net.activity.ui.comment

import android.widget.ImageView
import android.widget.TextView


import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class AntiCancelAltCallback(
    private val item: MyCommentDataItem,
    private val antiText: TextView,
    private val likeIcon: ImageView,
    private val dislikeIcon: ImageView
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i != 200) {
            item.user_action = 0
            // Example: anti_count 5 becomes 4; a null count is left alone.
            item.count?.let { it.anti_count -= 1 }
            antiText.text = item.count?.anti_count.toString()
            likeIcon.setImageResource(R.drawable.likeimg)
            dislikeIcon.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
