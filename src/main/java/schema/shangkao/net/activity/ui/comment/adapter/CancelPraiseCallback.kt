/*
 * Undoes a like on a comment: for a status other than 200 it resets user_action to 0, cuts
 * praise_count by one and repaints the like and dislike icons unselected.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

/** 取消点赞的操作 */
class CancelPraiseCallback(
    private val item: CommentData,
    private val praiseText: TextView,
    private val likeImage: ImageView,
    private val dislikeImage: ImageView
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if (status != 200) {
            // 1点赞了，0取消点赞，2点踩了
            item.user_action = 0
            // A count of 3 becomes 2. A null count or praise_count makes the !! throw.
            item.count?.praise_count = item.count?.praise_count?.minus(1)!!
            praiseText.text = item.count?.praise_count.toString()
            likeImage.setImageResource(R.drawable.likeimg)
            dislikeImage.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
