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
class AntiCancel(private val item: MyCommentDataItem,
                 private val textRef: Ref.ObjectRef<TextView>,
                 private val likeRef: Ref.ObjectRef<ImageView>,
                 private val dislikeRef: Ref.ObjectRef<ImageView>) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Only non-200 codes change anything. Both icons end up in their unselected state.
        if (code != 200) {
            item.user_action = 0
            // The !! throws if count or anti_count is null. For example, 4 becomes 3.
            item.count?.anti_count = item.count?.anti_count?.minus(1)!!
            textRef.element.text = item.count?.anti_count.toString()
            likeRef.element.setImageResource(R.drawable.likeimg)
            dislikeRef.element.setImageResource(R.drawable.dontlikeimg)
        }
    }
}
