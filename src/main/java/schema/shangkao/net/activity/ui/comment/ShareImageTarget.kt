package schema.shangkao.net.activity.ui.comment

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import kotlin.jvm.internal.Ref
import schema.shangkao.net.utils.SharePicUtil

class ShareImageTarget(
    private val imageRef: Ref.ObjectRef<RoundedImageView>,
    private val sharePicRef: Ref.ObjectRef<SharePicUtil>,
    private val shareViewRef: Ref.ObjectRef<View>
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Set the bitmap before setView so the view passed on already shows it. sharePicRef must
        // be set by now, or !! throws.
        imageRef.element.setImageBitmap(resource)
        sharePicRef.element!!.setView(0, shareViewRef.element)
    }
}
