/*
 * A clickable text span for a comment's images. It is drawn in an accent colour with no underline.
 * When tapped, it passes every entry of the item's img list through getOssUrl and opens an XPopup
 * image viewer at index 0. An empty list, or any exception, leaves the tap without effect.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem

class ContentImageSpan constructor(private val item: MyCommentDataItem, private val mAdapter: MyCommentAdapter) : ClickableSpan() {
    /**
     * 除掉ClickableSpan所具有的下划线
     */
    override fun updateDrawState(ds: TextPaint) {
        // super first applies the link colour and an underline, so the two assignments after it
        // must follow it to override both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = mAdapter.context.resources.getColor(R.color.sk_base_colorAccent44)
    }

    /**
     * 处理点击事件的方法
     *
     * @param view 点击控件
     */
    override fun onClick(view: View) {
        try {
            val img = item.img
            if (img.isEmpty()) {
                return
            }
            val list = ArrayList<Any>()
            for (j in img.indices) {
                // A new ShangKaoApplication instance is created for each image; the list keeps img
                // order, so the first entry is the first one shown.
                list.add(ShangKaoApplication().getOssUrl(img[j].img))
            }
            XPopup.Builder(mAdapter.context)
                    .asImageViewer(null, 0, list, { _, _ -> }, SmartGlideImageLoader(true, 0))
                    .show()
        } catch (e: Exception) {
        }
    }
}
