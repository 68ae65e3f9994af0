package schema.shangkao.lib_base.utils.ninegridview

import android.content.Context
import android.widget.ImageView
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo

/** The pictures of a [NineGridView] and what a tap on one does (nothing, unless overridden). */
open class NineGridViewAdapter(context: Context, val imageInfo: List<ImageInfo>) {

    open fun onImageItemClick(
        context: Context?,
        nineGridView: NineGridView?,
        imageView: ImageView,
        index: Int,
        imageInfo: List<ImageInfo>?
    ) {
    }

    /** The view for one cell. */
    open fun generateImageView(context: Context): ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
