/*
 * Receives a Bitmap loaded by Glide, shows it in the rounded image view, then hands the share view
 * to SharePicUtil.setView with 0 as the first argument. Only onResourceReady is overridden, so
 * nothing reaches SharePicUtil unless a bitmap arrives.
 */
package schema.shangkao.net.activity.ui.comment

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import schema.shangkao.net.utils.SharePicUtil

class ShareImageTarget(
    private val imageRef: RoundedImageView,
    private val sharePicRef: SharePicUtil,
    private val shareViewRef: View
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Set the bitmap before setView so the view passed on already shows it.
        imageRef.setImageBitmap(resource)
        sharePicRef.setView(0, shareViewRef)
    }
}
