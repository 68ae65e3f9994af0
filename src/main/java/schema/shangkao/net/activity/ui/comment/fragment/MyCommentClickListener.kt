/*
 * Routes a click on one comment item to MyCommentFragmentInitViews3.handleClick, forwarding the
 * item, the fragment, the clicked view and four Ref holders.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.view.View
import kotlin.jvm.internal.Ref
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class MyCommentClickListener(
    val item: MyCommentDataItem,
    val commentIdRef: Ref.ObjectRef<String?>,
    val replyFirstIdRef: Ref.ObjectRef<String?>,
    val replyIdRef: Ref.ObjectRef<String?>,
    val fragment: MyCommentFragment,
    val moduleTypeRef: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(view: View) {
        MyCommentFragmentInitViews3.handleClick(item, commentIdRef, replyFirstIdRef, replyIdRef, fragment, moduleTypeRef, view)
    }
}
