package schema.shangkao.net.activity.ui.comment.adapter

import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.CommentData

class PraiseCallback constructor(
    private val data: CommentData,
    private val textView: Ref.ObjectRef<TextView>,
    private val likeView: Ref.ObjectRef<ImageView>,
    private val dislikeView: Ref.ObjectRef<ImageView>
) : (Int) -> Unit {
    /**
     * Marks a like: user_action 1, praise_count up by one, filled like icon and plain dislike
     * icon. count and praise_count must be non-null.
     */
    override fun invoke(it: Int) {
        if (it != 200) {
            data.user_action = 1
            data.count?.praise_count = data.count?.praise_count!! + 1
            textView.element.text = data.count?.praise_count.toString()
            likeView.element.setImageResource(R.drawable.likedimg)
            dislikeView.element.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
