/*
 * A View that fills a triangle across its bounds in one of four directions. Color and direction
 * come from XML attributes and can be changed at runtime. onDraw rebuilds the shared path each
 * frame from the current width and height.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import schema.shangkao.net.R

class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * One filled, anti-aliased Paint is reused for every draw.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val path = Path()
    private var arrowDirection: ArrowDirection = ArrowDirection.DOWN
    private var arrowColor: Int = ContextCompat.getColor(context,android.R.color.black)

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TriangleView)
            // Index 1 is an ordinal into ArrowDirection with default 0 (UP), so any XML inflation
            // replaces the DOWN initial value.
            val directionOrdinal = typedArray.getInt(1, 0)
            arrowDirection = ArrowDirection.values()[directionOrdinal]
            // Index 0 gives the color, with black as the default.
            arrowColor = typedArray.getColor(0, ContextCompat.getColor(context,android.R.color.black))
            typedArray.recycle()
        }
        // The color is applied after the attributes, so the paint matches arrowColor from the
        // first draw.
        paint.color = arrowColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // The path is reused, so it is reset before the new vertices are added.
        path.reset()

        // Each branch puts two vertices at the ends of one edge and the third at the middle of the
        // opposite edge: a 20x10 view set to DOWN gets (0,10), (20,10) and (10,0).
        when (arrowDirection) {
            ArrowDirection.UP -> {
                path.moveTo(0f, 0f)  // Top left
                path.lineTo(width, 0f)  // Top right
                path.lineTo(width / 2, height)  // Bottom center
            }
            ArrowDirection.DOWN -> {
                path.moveTo(0f, height)  // Bottom left
                path.lineTo(width, height)  // Bottom right
                path.lineTo(width / 2, 0f)  // Top center
            }
            ArrowDirection.LEFT -> {
                path.moveTo(0f, height / 2)  // Left center
                path.lineTo(width, 0f)  // Top right
                path.lineTo(width, height)  // Bottom right
            }
            ArrowDirection.RIGHT -> {
                path.moveTo(0f, 0f)  // Top left
                path.lineTo(width, height / 2)  // Right center
                path.lineTo(0f, height)  // Bottom left
            }
        }

        // Closing joins the last vertex back to the first, so the fill covers the whole triangle.
        path.close()
        canvas.drawPath(path, paint)
    }

    fun setArrowColor(color: Int) {
        // Both fields are updated, so a later call to setArrowDirection keeps this color.
        arrowColor = color
        paint.color = color
        invalidate()  // Redraw with the new color
    }

    fun setArrowDirection(direction: ArrowDirection) {
        arrowDirection = direction
        invalidate()  // Redraw with the new direction
    }

    enum class ArrowDirection {
        UP, DOWN, LEFT, RIGHT
    }
}
