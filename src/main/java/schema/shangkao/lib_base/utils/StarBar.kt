/*
 * The mark lives in starMark: onDraw reads it to colour each star, and every touch goes through
 * setStarMark, which clamps the value, ignores repeats, redraws and then tells the listener.
 * onMeasure asks for five 24dp cells plus padding. onDraw and the touch handler both split the
 * content width into five equal cells, so a touch maps to the star drawn under it.
 */
package schema.shangkao.lib_base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * A row of [STAR_COUNT] stars for a rating: a touch or drag sets the mark to the whole star under
 * the finger (1 to 5), filled stars in gold and the rest grey. The mark starts at 0 (none given).
 */
class StarBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val STAR_COUNT = 5
    }

    /**
     * onDraw fills star i when i < starMark, so a set mark of 2.5 fills three stars (indices 0, 1
     * and 2).
     */
    private var starMark = 0f
    private var onStarChange: ((Float) -> Unit)? = null
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFB400") }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val star = Path()

    fun getStarMark(): Float = starMark

    fun setStarMark(mark: Float) {
        // Values are kept within 0 to 5. An unchanged value returns at once, so dragging inside
        // one star reports that star only once.
        val value = mark.coerceIn(0f, STAR_COUNT.toFloat())
        if (value == starMark) return
        starMark = value
        invalidate()
        // The listener runs after the redraw is requested, and also for marks set from code, not
        // only for touches.
        onStarChange?.invoke(value)
    }

    fun setOnStarChangeListener(listener: (Float) -> Unit) {
        onStarChange = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = ScreenUtils.dp2Pix(context, 24f)
        // resolveSize keeps an exact size or an upper bound from the parent, and uses the
        // five-cell size only where the parent leaves the choice.
        val width = resolveSize(defaultSize * STAR_COUNT + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(defaultSize + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun cellWidth(): Float = (width - paddingLeft - paddingRight).toFloat() / STAR_COUNT

    override fun onDraw(canvas: Canvas) {
        val cell = cellWidth()
        // The radius is 45% of the smaller of the cell width and the content height, so the star
        // fits both ways with a small gap.
        val radius = min(cell, (height - paddingTop - paddingBottom).toFloat()) * 0.45f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until STAR_COUNT) {
            val cx = paddingLeft + cell * i + cell / 2f
            star.reset()
            // Five outer points with an inner point between each, starting at the top.
            for (p in 0 until 10) {
                // Even points lie on the outer radius and odd points on 0.4 of it. Each step turns
                // 36 degrees, and the -90 degree offset puts point 0 straight above the centre.
                val r = if (p % 2 == 0) radius else radius * 0.4f
                val angle = Math.PI / 5 * p - Math.PI / 2
                val x = cx + (r * cos(angle)).toFloat()
                val y = cy + (r * sin(angle)).toFloat()
                if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
            }
            star.close()
            canvas.drawPath(star, if (i < starMark) fillPaint else emptyPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar returns false, so it takes no part in the gesture.
        if (!isEnabled) return false
        when (event.action) {
            // Returning true on ACTION_DOWN is what makes the view receive the MOVE and UP events
            // of the same gesture.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val x = event.x - paddingLeft
                // Rounding up picks the star under the finger: with 100px cells, x = 130 gives
                // 1.3, rounded to 2 stars. A touch in the left padding gives 0 or less, which is
                // raised to 1, so a touch can never clear the mark.
                setStarMark(ceil(x / cellWidth()).coerceIn(1f, STAR_COUNT.toFloat()))
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
