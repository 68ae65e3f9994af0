/*
 * Draws one filled circular segment whose color and size come from XML attributes or from
 * setBgColor. The init block reads the styled attributes once. onDraw then uses circleBack and
 * circleHalf to paint the segment in a square anchored at the view's top-left corner.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import schema.shangkao.net.R

class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    //初始化画笔并在View中定义形状和颜色

    private val paint = Paint()

    private var circleBack: Int = Color.GREEN
    /**
     * Radius in pixels, since getDimension returns pixels. The drawn circle's bounding box is 2 *
     * circleHalf on each side, so 400 by 400 with the default.
     */
    private var circleHalf: Float = 200.0f
    private var percent: String = ""
    private var mschedual : Int = 0

    //测量文字宽度
    private fun getTextWidth(str: String, Textsizes: Float): Float {
        val paint = TextPaint()
        paint.textSize = Textsizes
        return paint.measureText(str)
    }

    init {
        //参数与值相匹配
        if (attrs != null) {
            // Indices 0, 1 and 2 below are positions in the R.styleable.ProgressCircleView array,
            // read as a color, a dimension and an integer.
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressCircleView,
                defStyleAttr,
                0
            )
            try {
                circleBack = a.getColor(0, circleBack)
                circleHalf =
                    a.getDimension(1, circleHalf)
                mschedual =
                    a.getInteger(2, mschedual)

            } finally {
                // Placed in finally so the TypedArray is recycled even if a read throws.
                a.recycle()
            }
        }
    }

    //定义onDraw
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // View的宽高
        val width = this.width
        val height = this.height

        // 定义绘制圆弧的画笔
        paint.color = circleBack
        // FILL with useCenter false fills the area between the arc and its chord. The arc runs
        // from 25 to 155 degrees clockwise from the right edge, so on screen the segment lies
        // below the circle's center.
        paint.style = Paint.Style.FILL

        // 绘制圆弧
        val oval =
            RectF(circleHalf/8, 0.0f, circleHalf * 2 - circleHalf/8, circleHalf * 2)
        // startAngle: 圆弧起始角度，单位为度。
        // sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。
        // useCenter: 如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形；
        // paint: 绘制圆弧的画板属性，如颜色，是否填充等。(自己定义)
        canvas.drawArc(
            0.0f,
            0.0f,
            circleHalf * 2,
            circleHalf * 2,
            25.0f,
            130.0f,
            false,
            paint
        )
        return
    }

    /**
     * Changes the fill color and calls invalidate so that onDraw runs again with it.
     */
    fun setBgColor(c : Int){
        circleBack = c
        invalidate()
    }
}
