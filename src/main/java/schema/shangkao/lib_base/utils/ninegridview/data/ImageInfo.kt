package schema.shangkao.lib_base.utils.ninegridview.data

import java.io.Serializable

/** One picture of a [schema.shangkao.lib_base.utils.ninegridview.NineGridView]. */
class ImageInfo : Serializable {
    /** Shown in the grid. */
    var thumbnailUrl: String? = null
    /** Opened by a tap. */
    var bigImageUrl: String? = null
    /** The picture's own size in px, which gives a lone picture its shape. */
    var imageViewWidth: Int = 0
    var imageViewHeight: Int = 0
}
