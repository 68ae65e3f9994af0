/*
 * Clickable span that opens an image viewer for a comment's pictures. On a tap it parses item.img
 * as a JSON list of HeaderBean, hides the nine-grid view, turns each entry's img into a URL
 * through getOssUrl, and passes the list to an XPopup image viewer. Any exception in these steps
 * is logged, and the click then has no further effect.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.text.TextPaint
import android.util.Log
import android.text.style.ClickableSpan
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

/** 打开图片查看器的点击事件 */
class ShowImagesSpan(
    private val item: CommentData,
    private val nineGridViewRef: NineGridView,
    private val outer: CommentChildAdapter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            val listType = object : TypeToken<List<HeaderBean>?>() {}.type
            // If img is null or not a JSON list, the assignment throws and control goes to the
            // catch below.
            val bean: MutableList<HeaderBean> =
                Gson().fromJson(item.img, listType)
            // An empty list returns before the grid is hidden, so nothing changes on screen.
            if (bean.isEmpty()) {
                return
            }
            nineGridViewRef.visibility = View.GONE
            val viewList: MutableList<String> = ArrayList()
            for (i in 0 until bean.size) {
                viewList.add(ShangKaoApplication().getOssUrl(bean[i].img))
            }
            // No source view is given, and position 0 opens the first image. The update listener
            // does nothing.
            XPopup.Builder(outer.context).asImageViewer(
                null, 0,
                viewList,
                { popupView: ImageViewerPopupView, position: Int -> }, SmartGlideImageLoader(true, 0)
            )
                .show()
        } catch (e: Exception) {
            Log.e("ShowImagesSpan", "Failed to open image viewer", e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = outer.context.resources.getColor(R.color.sk_base_colorAccent44)
    }
}
