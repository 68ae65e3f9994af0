/*
 * Records a dislike on a comment: for any code but 200 it sets user_action to 2, raises anti_count
 * by one, and shows the disliked icon beside the plain like icon.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

/** 踩的操作 */
class DislikeCallback(
    private val item: CommentData,
    private val antiText: TextView,
    private val likeImage: ImageView,
    private val dislikeImage: ImageView
) : (Int) -> Unit {
    override fun invoke(cancelCode: Int) {
        if (cancelCode != 200) {
            // 1点赞了，0取消点赞，2点踩了
            item.user_action = 2
            // This adds one where the cancel callbacks subtract it, so 4 becomes 5. A null count
            // or anti_count makes the !! throw.
            item.count?.anti_count = item.count?.anti_count?.plus(1)!!
            antiText.text = item.count?.anti_count.toString()
            likeImage.setImageResource(R.drawable.likeimg)
            dislikeImage.setImageResource(R.drawable.dislikedimg)
        }
    }
}
