package schema.shangkao.lib_base.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen size and dp/px conversion. A null context (a fragment not attached yet) falls back to the
 * system display metrics.
 */
object ScreenUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    fun dp2Pix(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    fun px2dip(context: Context?, px: Int): Int = (px / metrics(context).density + 0.5f).toInt()

    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
