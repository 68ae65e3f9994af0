package schema.shangkao.net.activity.ui.comment.fragment

import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

/**
 * Called with a result code. Views are read from the refs at call time, so whichever views the
 * refs hold then get updated.
 */
class PraiseCancel(private val item: MyCommentDataItem,
                   private val textRef: Ref.ObjectRef<TextView>,
                   private val likeRef: Ref.ObjectRef<ImageView>,
                   private val dislikeRef: Ref.ObjectRef<ImageView>) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Only non-200 codes change anything. A 200 leaves the item and views as they are.
        if (code != 200) {
            item.user_action = 0
            // The !! throws if count or praise_count is null. For example, 5 becomes 4.
            item.count?.praise_count = item.count?.praise_count?.minus(1)!!
            textRef.element.text = item.count?.praise_count.toString()
            likeRef.element.setImageResource(R.drawable.likeimg)
            dislikeRef.element.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
