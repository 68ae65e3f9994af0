package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

/** 踩的操作 */
class DislikeCallback(
    private val item: CommentData,
    private val antiText: Ref.ObjectRef<TextView?>,
    private val likeImage: Ref.ObjectRef<ImageView?>,
    private val dislikeImage: Ref.ObjectRef<ImageView?>
) : (Int) -> Unit {
    override fun invoke(cancelCode: Int) {
        if (cancelCode != 200) {
            // 1点赞了，0取消点赞，2点踩了
            item.user_action = 2
            // Throws if count or anti_count is null. The dislike icon shows selected and the like
            // icon is reset, since states 1 and 2 exclude each other.
            item.count?.anti_count = item.count?.anti_count?.plus(1)!!
            antiText.element!!.text = item.count?.anti_count.toString()
            likeImage.element!!.setImageResource(R.drawable.likeimg)
            dislikeImage.element!!.setImageResource(R.drawable.dislikedimg)
        }
    }
}
