/*
 * Undoes a like unless the result code is 200, resetting user_action to 0, decrementing
 * praise_count and restoring both icons to their unselected images.
 */
package schema.shangkao.net.activity.ui.comment

import android.widget.ImageView
import android.widget.TextView


import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class PraiseCancelCallback(
    private val item: MyCommentDataItem,
    private val praiseText: TextView,
    private val likeIcon: ImageView,
    private val dislikeIcon: ImageView
) : (Int) -> Unit {

    override fun invoke(i: Int) {
        if (i != 200) {
            item.user_action = 0
            // Runs only when count is non-null, so a missing count stays missing.
            item.count?.let { it.praise_count -= 1 }
            praiseText.text = item.count?.praise_count.toString()
            likeIcon.setImageResource(R.drawable.likeimg)
            dislikeIcon.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
