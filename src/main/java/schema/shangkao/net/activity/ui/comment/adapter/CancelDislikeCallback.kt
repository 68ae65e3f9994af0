/*
 * Undoes a dislike on a comment: for a code other than 200 it sets user_action to 0, lowers
 * anti_count by one, and shows the new count with both icons unselected; a code of 200 changes
 * nothing.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

/** 取消踩的操作 */
class CancelDislikeCallback(
    private val item: CommentData,
    private val antiText: TextView,
    private val likeImage: ImageView,
    private val dislikeImage: ImageView
) : (Int) -> Unit {

    override fun invoke(cancelCode: Int) {
        if (cancelCode != 200) {
            // 1点赞了，0取消点赞，2点踩了
            item.user_action = 0
            // A count of 5 becomes 4. A null count or anti_count makes the !! throw.
            item.count?.anti_count = item.count?.anti_count?.minus(1)!!
            antiText.text = item.count?.anti_count.toString()
            likeImage.setImageResource(R.drawable.likeimg)
            dislikeImage.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
