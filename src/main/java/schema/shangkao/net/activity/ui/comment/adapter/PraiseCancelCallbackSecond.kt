/*
 * Undoes a like exactly as PraiseCancelCallback does, on the same fields and views; invoking it
 * with 200 changes nothing.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

class PraiseCancelCallbackSecond constructor(
    private val data: CommentData,
    private val textView: TextView,
    private val likeView: ImageView,
    private val dislikeView: ImageView
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        if (it != 200) {
            // Throws if count or praise_count is null. For example, 1 becomes 0, and 0 would
            // become -1.
            data.count?.praise_count = data.count?.praise_count!! - 1
            textView.text = data.count?.praise_count.toString()
            // 0 marks no action. The dislike icon is reset too, so both icons end unselected.
            data.user_action = 0
            likeView.setImageResource(R.drawable.likeimg)
            dislikeView.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
