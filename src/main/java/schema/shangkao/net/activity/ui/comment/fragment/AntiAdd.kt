package schema.shangkao.net.activity.ui.comment.fragment

import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

/**
 * Called with a result code. Views are read from the refs when invoked, not when this object is
 * built.
 */
class AntiAdd(private val item: MyCommentDataItem,
              private val textRef: Ref.ObjectRef<TextView>,
              private val likeRef: Ref.ObjectRef<ImageView>,
              private val dislikeRef: Ref.ObjectRef<ImageView>) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Nothing changes on 200. Any other code sets action 2 and shows the dislike icon.
        if (code != 200) {
            item.user_action = 2
            // The !! throws if count or anti_count is null. For example, 4 becomes 5.
            item.count?.anti_count = item.count?.anti_count?.plus(1)!!
            textRef.element.text = item.count?.anti_count.toString()
            likeRef.element.setImageResource(R.drawable.likeimg)
            dislikeRef.element.setImageResource(R.drawable.dislikedimg)
        }
    }
}
