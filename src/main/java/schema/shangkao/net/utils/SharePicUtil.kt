/*
 * Builds a share image off screen. A fixed layout is inflated without being attached to this view,
 * and an optional share view is added to its top section. Each section is measured at screen
 * width, drawn to a bitmap on a background thread, and stacked top over bottom. The result is
 * saved, and its file path is passed to the registered listener. Call setSharePicPath before
 * setView, because the drawing thread reads the listener only after saving.
 */
package schema.shangkao.net.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.IOException
import schema.shangkao.lib_base.utils.ImageUtil
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R

/**
 * 填充view生成最后生成分享的图片
 */
class SharePicUtil : LinearLayout {
    //View的宽高
    private var heightTop = 0
    private var heightBottom = 0
    private var widthTop = 0
    private var widthBottom = 0
    /**
     * Screen width in pixels, used as the width of the final image and as the target width of each
     * section bitmap.
     */
    private var weight = 0
    //view显示类型，为0时分享内容加入顶部布局
    private var showType = 0
    /**
     * Inflated with attachToRoot false, so it never becomes a child of this LinearLayout; its
     * sections are laid out and drawn by hand.
     */
    private var rootContentView: View? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        weight = ScreenUtils.getScreenWidth(context)
        rootContentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_share_comment_view, this, false)
        initView()
    }

    private fun initView() {
        lltopView = rootContentView?.findViewById(R.id.lltopView)
        llbottomView = rootContentView?.findViewById(R.id.llbottomView)
        applogo = rootContentView?.findViewById(R.id.applogo)
        tv1 = rootContentView?.findViewById(R.id.tv1)
        tv2 = rootContentView?.findViewById(R.id.tv2)
        tv3 = rootContentView?.findViewById(R.id.tv3)
        qcode = rootContentView?.findViewById(R.id.qcode)
    }

    /**
     * Runs layout on a detached view. Width is exactly the screen width, and height is capped at
     * Int.MAX_VALUE shr 2, so content takes its natural height. The final layout call uses the
     * measured size, which makes measuredWidth, measuredHeight and draw() usable.
     */
    private fun layoutView(v: View) {
        val screenWidth = ScreenUtils.getScreenWidth(context)
        val measuredWidth =
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
        val measuredHeight =
            View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        v.layout(0, 0, screenWidth, ScreenUtils.getScreenHeight(context))
        v.measure(measuredWidth, measuredHeight)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }

    private var lltopView: LinearLayout? = null
    private var llbottomView: LinearLayout? = null
    private var applogo: ImageView? = null
    private var tv1: TextView? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null
    private var qcode: ImageView? = null

    fun setView(
        showType: Int,
        shareView: View
    ) {
        this.showType = showType
        // For any showType other than 0, shareView is not added and only the fixed layout is
        // rendered.
        if (showType == 0) {
            lltopView?.addView(shareView)
        }
        lltopView?.let { layoutView(it) }
        llbottomView?.let { layoutView(it) }
        widthTop = lltopView?.measuredWidth ?: 0
        heightTop = lltopView?.measuredHeight ?: 0
        widthBottom = llbottomView?.measuredWidth ?: 0
        heightBottom = llbottomView?.measuredHeight ?: 0
        startDraw()
    }

    private fun draw() {
        // For example, a 1200 px top section and a 300 px bottom section give a bitmap of screen
        // width by 1500 px.
        val bitmapHeight = heightTop + heightBottom
        val bitmap: Bitmap = try {
            Bitmap.createBitmap(
                weight,
                bitmapHeight, Bitmap.Config.ARGB_8888
            )
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Bitmap.createBitmap(
                weight,
                bitmapHeight, Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        // -0x1 is 0xFFFFFFFF, opaque white, so any area not covered by a section bitmap stays
        // white.
        canvas.drawColor(-0x1)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        var gradientBitmap = lltopView?.let { getLinearLayoutBitmap(it, widthTop, heightTop) }
        gradientBitmap?.let { canvas.drawBitmap(it, 0f, 0f, paint) }
        canvas.save()
        gradientBitmap = llbottomView?.let { getLinearLayoutBitmap(it, widthBottom, heightBottom) }
        // The bottom section is drawn at y = heightTop, directly below the top section.
        gradientBitmap?.let { canvas.drawBitmap(it, 0f, heightTop.toFloat(), paint) }
        try {
            // This runs on the worker thread, so getSharePicPath is also called on that thread.
            val path = ImageUtil.saveBitmapBackPath(bitmap)
            if (sharePicPath != null && sharePicPath != null) {
                sharePicPath!!.getSharePicPath(path)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun getLinearLayoutBitmap(linearLayout: LinearLayout, w: Int, h: Int): Bitmap? {
        // The section is drawn at its measured size and then passed to ImageUtil.resizeImage with
        // weight by h as the target size.
        val tempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(tempBitmap)

        // 绘制布局内容到画布上
        linearLayout.draw(canvas)

        // 生成最终的Bitmap并调整大小以适应宽度
        val finalBitmap: Bitmap = ImageUtil.resizeImage(tempBitmap, weight, h)

        return finalBitmap
    }

    fun startDraw() {
        // Each call starts a new thread, so repeated setView calls each draw and save a separate
        // image.
        val t = Thread { draw() }
        t.start()
    }

    private var sharePicPath: SharePicPathIml? = null
    fun setSharePicPath(sharePicPath: SharePicPathIml) {
        this.sharePicPath = sharePicPath
    }

    interface SharePicPathIml {
        fun getSharePicPath(path: String)
    }
}
