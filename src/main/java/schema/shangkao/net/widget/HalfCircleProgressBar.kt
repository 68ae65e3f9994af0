/*
 * Draws a half-circle progress indicator as two stroked arcs sharing one bounding rectangle: a
 * fixed 180-degree background arc and a progress arc whose sweep is progress/max of 180 degrees.
 * Styled attributes read in init set the stroke width, both colours and the start offset. Each
 * public setter updates the shared fields and paints and then calls invalidate, so onDraw redraws
 * from that state.
 */
package schema.shangkao.net.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.min
import schema.shangkao.net.R

class HalfCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Attributes
    private var progressBarWidth: Float = 10f
    private var progressColor: Int = Color.BLUE
    private var backgroundColor: Int = Color.GRAY

    // Progress value
    private var progress: Int = 0
    /**
     * Denominator for the sweep; setMax keeps it at zero or above, and zero makes the progress arc
     * empty.
     */
    private var max: Int = 100

    // Paint objects
    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = backgroundColor
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = progressColor
        strokeCap = Paint.Cap.ROUND
    }

    // Offset added to the arc start angle
    private var rotationAngle: Float = 0f // In degrees

    /**
     * Property initializers above run before this block, so the paints start with the default
     * colours; updatePaint at the end copies the loaded values into them.
     */
    init {
        // Load custom attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressBar)
        progressBarWidth = typedArray.getDimension(R.styleable.HalfCircleProgressBar_progressBarWidth, 10f)
        progressColor = typedArray.getColor(R.styleable.HalfCircleProgressBar_progressColor, Color.BLUE)
        backgroundColor = typedArray.getColor(R.styleable.HalfCircleProgressBar_backgroundColor, Color.GRAY)
        rotationAngle = typedArray.getFloat(R.styleable.HalfCircleProgressBar_rotationAngle, 0f)
        typedArray.recycle()

        updatePaint()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Calculate center and radius
        val centerX = width / 2f
        val centerY = height / 2f
        // The stroke straddles the arc path, so subtracting the full stroke width keeps it inside
        // the view; a 200x100 view with width 10 gives radius (100 - 10) / 2 = 45.
        val radius = (min(width, height) - progressBarWidth) / 2

        // Define the rectangle for drawing the arcs
        val rect = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )

        // Draw background arc (180 degrees)
        canvas?.drawArc(rect, rotationAngle + 90f, 180f, false, backgroundPaint)

        // Draw progress arc
        val sweepAngle = if (max > 0) progress.toFloat() / max * 180f else 0f
        // Android angles run clockwise from 3 o'clock, so +90 starts at the bottom and the arc
        // climbs the left side; progress 30 of max 60 gives sweep 90, ending at 9 o'clock.
        canvas?.drawArc(rect, rotationAngle + 90f, sweepAngle, false, progressPaint)
    }

    // Update paint styles based on current attributes
    private fun updatePaint() {
        backgroundPaint.strokeWidth = progressBarWidth
        progressPaint.strokeWidth = progressBarWidth
        progressPaint.color = progressColor
        backgroundPaint.color = backgroundColor
    }

    // Public Methods
    fun setProgress(value: Int) {
        setProgressInternal(value)
    }

    fun setMax(value: Int) {
        // Non-positive values become 0; progress is not clamped again here.
        max = if (value > 0) value else 0
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressColor = color
        progressPaint.color = progressColor
        invalidate()
    }

    fun setGBColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = backgroundColor
        invalidate()
    }

    fun setProgressBarWidth(width: Float) {
        // Zero or negative widths become 0 before being copied to both paints.
        progressBarWidth = if (width > 0) width else 0f
        updatePaint()
        invalidate()
    }

    /**
     * The animator drives the "progress" property through setProgress on each frame, so every step
     * is clamped and redraws only when the value changes; it starts from the current progress.
     */
    fun setProgressWithAnimation(value: Int, duration: Long = 500) {
        val animator = ObjectAnimator.ofInt(this, "progress", progress, value)
        animator.duration = duration
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    // Internal method to handle progress setting
    private fun setProgressInternal(value: Int) {
        // Clamps to the range 0..max; with max 100, -5 becomes 0 and 150 becomes 100.
        val newProgress = when {
            value < 0 -> 0
            value > max -> max
            else -> value
        }
        // Skips invalidate when the clamped value is unchanged.
        if (progress != newProgress) {
            progress = newProgress
            invalidate()
        }
    }

    fun setRotationAngle(angle: Float) {
        rotationAngle = angle
        invalidate()
    }


}
