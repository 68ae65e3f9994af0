package schema.shangkao.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.config.CustomIntentKey
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File
import java.io.FileOutputStream

/**
 * PictureSelector's crop step. No crop screen (uCrop) is in the build, so the picked image is
 * handed back whole: it is copied to the destination PictureSelector chose, and that file comes
 * back as the crop result (LocalMedia.isCut / getCutPath), as a crop screen would return it.
 */
class ImageCropEngine(private val context: Context) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val result = Intent()
        val resultCode = try {
            val input = if (srcUri.scheme == null || srcUri.scheme == "file") {
                File(srcUri.path!!).inputStream()
            } else {
                context.contentResolver.openInputStream(srcUri)!!
            }
            val target = File(destinationUri.path!!)
            target.parentFile?.mkdirs()
            input.use { src -> FileOutputStream(target).use { src.copyTo(it) } }
            result.putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, Uri.fromFile(target))
            Activity.RESULT_OK
        } catch (e: Exception) {
            result.putExtra(Crop.EXTRA_ERROR, e)
            Crop.RESULT_CROP_ERROR
        }
        // Delivered after onStartCrop returns, as a crop screen's result would be.
        Handler(Looper.getMainLooper()).post {
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, resultCode, result)
        }
    }
}
