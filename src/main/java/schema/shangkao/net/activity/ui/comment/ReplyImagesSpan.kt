/*
 * Span on reply text that, when tapped, shows the reply's own images (reply_comment_img) in an
 * XPopup image viewer, drawn without underline in an accent colour.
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

class ReplyImagesSpan(
    private val item: MyCommentDataItem,
    private val owner: ReplyCommentAdapter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            val images = item.reply_comment_img
            // An empty image list returns before any viewer is built.
            if (images.isEmpty()) return
            val list = mutableListOf<String>()
            for (k in images.indices) {
                list.add(ShangKaoApplication().getOssUrl(images[k].img))
            }
            // Opens at index 0 with no source view to animate from; errors while building URLs or
            // the popup are swallowed.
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
