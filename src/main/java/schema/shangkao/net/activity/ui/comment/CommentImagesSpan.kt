/*
 * Clickable span, drawn without underline, that opens the comment's attached images in a
 * full-screen XPopup viewer, taking its context and colour from the owning ReplyCommentAdapter.
 */
package schema.shangkao.net.activity.ui.comment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class CommentImagesSpan(
    private val item: MyCommentDataItem,
    private val owner: ReplyCommentAdapter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            val images = item.comment_img
            if (images.isEmpty()) return
            val list = mutableListOf<String>()
            for (k in images.indices) {
                // Each img path goes through getOssUrl so the viewer receives full URLs rather
                // than stored paths.
                list.add(ShangKaoApplication().getOssUrl(images[k].img))
            }
            // With no source view and position 0, the viewer opens on the first image; any
            // exception here is dropped silently.
            XPopup.Builder(owner.context)
                .asImageViewer(null, 0, list, { _, _ -> }, SmartGlideImageLoader(true, 0))
                .show()
        } catch (e: Exception) {
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = owner.context.resources.getColor(R.color.sk_base_colorAccent44)
    }
}
