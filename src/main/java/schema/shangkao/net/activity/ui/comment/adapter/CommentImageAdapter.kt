/*
 * Nine-grid image adapter for comment pictures. After the base click handling, it opens a
 * full-screen viewer over all images in the grid, starting at the tapped one.
 */
package schema.shangkao.net.activity.ui.comment.adapter

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.lib_base.utils.ninegridview.NineGridViewAdapter
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo
import schema.shangkao.net.ShangKaoApplication

class CommentImageAdapter(
    list: ArrayList<ImageInfo>,
    context: Context
) :
    NineGridViewAdapter(context, list) {
    override fun onImageItemClick(
        context: Context?,
        nineGridView: NineGridView?,
        imageView: ImageView,
        index: Int,
        imageInfo: List<ImageInfo>?
    ) {
        super.onImageItemClick(context, nineGridView, imageView, index, imageInfo)
        val viewImgs = ArrayList<String>()
        // imageInfo must not be null, or the !! throws. Each bigImageUrl goes through getOssUrl in
        // order, so viewer positions match grid indices.
        for (i in imageInfo!!.indices) {
            viewImgs.add(ShangKaoApplication().getOssUrl(imageInfo[i].bigImageUrl))
        }
        // The tapped imageView is the source view for the viewer, and the position-change callback
        // does nothing.
        XPopup.Builder(context)
            .asImageViewer(
                imageView, index,
                viewImgs,
                { popupView: ImageViewerPopupView, position: Int ->
                },
                SmartGlideImageLoader(false, 0)
            )
            .show()

    }

}
