package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

/** 点赞的操作 */
class PraiseCallback(
    private val item: CommentData,
    private val praiseText: Ref.ObjectRef<TextView?>,
    private val likeImage: Ref.ObjectRef<ImageView?>,
    private val dislikeImage: Ref.ObjectRef<ImageView?>
) : (Int) -> Unit {

    override fun invoke(status: Int) {
        if (status != 200) {
            // 1点赞了，0取消点赞，2点踩了
            item.user_action = 1
            // Throws if count or praise_count is null. The like icon shows selected and the
            // dislike icon is reset, since states 1 and 2 exclude each other.
            item.count?.praise_count = item.count?.praise_count?.plus(1)!!
            praiseText.element!!.text = item.count?.praise_count.toString()
            likeImage.element!!.setImageResource(R.drawable.likedimg)
            dislikeImage.element!!.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
