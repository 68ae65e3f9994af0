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
class PraiseAdd(private val item: MyCommentDataItem,
                private val textRef: Ref.ObjectRef<TextView>,
                private val likeRef: Ref.ObjectRef<ImageView>,
                private val dislikeRef: Ref.ObjectRef<ImageView>) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Nothing changes on 200. Any other code marks the item as praised.
        if (code != 200) {
            item.user_action = 1
            // The !! throws if count or praise_count is null. For example, 5 becomes 6.
            item.count?.praise_count = item.count?.praise_count?.plus(1)!!
            textRef.element.text = item.count?.praise_count.toString()
            likeRef.element.setImageResource(R.drawable.likedimg)
            dislikeRef.element.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
