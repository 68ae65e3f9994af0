package schema.shangkao.lib_base.utils

import android.graphics.Bitmap
import android.os.Environment
import schema.shangkao.lib_base.app.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageUtil {

    /** Saves [bitmap] as a PNG in the app's pictures folder and returns the file's path. */
    @Throws(IOException::class)
    fun saveBitmapBackPath(bitmap: Bitmap): String {
        val app = BaseApplication.application
        val dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(app.filesDir, "pictures")
        if (!dir.exists() && !dir.mkdirs()) throw IOException("cannot create $dir")
        val file = File(dir, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** [bitmap] scaled to [width] × [height] px. */
    fun resizeImage(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}
