package schema.shangkao.net.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view that underlines the blanks given with [setLines], in the text colour, whether their
 * words are shown or not.
 */
class UnderlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var lines: MutableList<UnderLineOptions> = mutableListOf()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.displayMetrics.density
    }

    fun setLines(lines: MutableList<UnderLineOptions>) {
        this.lines = lines
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        linePaint.color = currentTextColor
        val length = text.length
        for (option in lines) {
            val start = option.lineStart.coerceIn(0, length)
            val end = option.lineEnd.coerceIn(0, length)
            if (start >= end) continue
            val firstLine = layout.getLineForOffset(start)
            val lastLine = layout.getLineForOffset(end - 1)
            for (line in firstLine..lastLine) {
                val left = if (line == firstLine) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
                val right = if (line == lastLine && layout.getLineForOffset(end) == line) {
                    layout.getPrimaryHorizontal(end)
                } else {
                    layout.getLineRight(line)
                }
                val y = (layout.getLineBaseline(line) + layout.paint.descent() / 2 + totalPaddingTop).toFloat()
                canvas.drawLine(left + totalPaddingLeft, y, right + totalPaddingLeft, y, linePaint)
            }
        }
    }
}
