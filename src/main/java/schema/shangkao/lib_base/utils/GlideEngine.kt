/*
 * A single shared ImageEngine that PictureSelector and the app's screens use to load images
 * through Glide. Each load method first checks canLoad and a non-null ImageView and returns
 * quietly if either fails. It then builds a Glide request shaped for its use: plain, with a
 * placeholder, size-bounded, blurred, album cover or grid cell. pauseRequests and resumeRequests
 * forward to Glide for the same context.
 */
package schema.shangkao.lib_base.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.security.MessageDigest
import com.luck.picture.lib.engine.ImageEngine

/**
 * Glide behind PictureSelector's ImageEngine, and the app's own image loads. A context that is
 * null or belongs to a finishing activity loads nothing, since Glide refuses a destroyed activity.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Created on first use; with the private constructor, this is the only instance.
         */
        private val instance by lazy { GlideEngine() }

        fun createGlideEngine(): GlideEngine = instance
    }

    /**
     * Refuses null contexts and finishing or destroyed activities; any other context, such as the
     * application, passes.
     */
    private fun canLoad(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))

    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        // The !! holds because canLoad returns true only for a non-null context.
        Glide.with(context!!).load(url).into(imageView)
    }

    /** Shows [placeholder] (a drawable or a colour) while loading and when the load fails. */
    fun loadImage(context: Context?, url: String?, placeholder: Int, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        Glide.with(context!!).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    override fun loadImage(context: Context?, imageView: ImageView?, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!canLoad(context) || imageView == null) return
        // override makes Glide decode at maxWidth × maxHeight px instead of the view's measured
        // size.
        Glide.with(context!!).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /** A blurred, centre-cropped copy of the image, for header backgrounds. */
    fun loadBlurImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        Glide.with(context!!).load(url).transform(CenterCrop(), BlurByScaling()).into(imageView)
    }

    /** Blurs by shrinking the bitmap to a tenth and scaling it back up with filtering. */
    private class BlurByScaling : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Integer division reaches zero for sides under 10 px, so each side is kept at least
            // 1. For example, 1080 × 8 shrinks to 108 × 1.
            val small = Bitmap.createScaledBitmap(
                toTransform, maxOf(1, toTransform.width / 10), maxOf(1, toTransform.height / 10), true
            )
            // Scaling back up with filtering is what produces the blur. The result keeps the
            // source's size, not outWidth × outHeight.
            return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
        }

        /**
         * Glide caches transformed results under this key, so it must be the same for every
         * instance and distinct from other transformations. equals and hashCode agree with it.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("GlideEngine.BlurByScaling".toByteArray())
        }

        override fun equals(other: Any?) = other is BlurByScaling

        override fun hashCode() = "GlideEngine.BlurByScaling".hashCode()
    }

    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        // Decoded at 180 px, then halved by sizeMultiplier, so covers load at about 90 × 90 px
        // before the crop.
        Glide.with(context!!).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop()).into(imageView)
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!canLoad(context) || imageView == null) return
        // Grid cells decode at 200 × 200 px and crop to fill the view.
        Glide.with(context!!).load(url).override(200, 200).centerCrop().into(imageView)
    }

    override fun pauseRequests(context: Context?) {
        // Pauses the requests of this context's Glide request manager until resumeRequests is
        // called.
        if (canLoad(context)) Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        if (canLoad(context)) Glide.with(context!!).resumeRequests()
    }
}
