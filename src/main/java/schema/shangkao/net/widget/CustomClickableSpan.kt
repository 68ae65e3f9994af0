package schema.shangkao.net.widget

import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * A clickable blank in a text: drawn in the colour set with [setCorlor] (transparent hides the
 * words), without the link underline. A tap reports the blank's words, the point under its start
 * in the view and its start and end offsets.
 */
class CustomClickableSpan : ClickableSpan() {

    interface OnClickLineListener {
        fun onClick(v: View?, content: String?, x: Int, y: Int, mStart: Int, mEnd: Int)
    }

    private var onClickLineListener: OnClickLineListener? = null
    private var color: Int? = null

    fun setOnClickLineListener(listener: OnClickLineListener?) {
        onClickLineListener = listener
    }

    fun setCorlor(color: Int) {
        this.color = color
    }

    override fun updateDrawState(ds: TextPaint) {
        color?.let { ds.color = it }
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        val textView = widget as? TextView ?: return
        val text = textView.text as? Spanned ?: return
        val start = text.getSpanStart(this)
        val end = text.getSpanEnd(this)
        if (start < 0) return
        var x = 0
        var y = 0
        textView.layout?.let {
            val line = it.getLineForOffset(start)
            x = it.getPrimaryHorizontal(start).toInt() + textView.totalPaddingLeft
            y = it.getLineBottom(line) + textView.totalPaddingTop
        }
        onClickLineListener?.onClick(widget, text.subSequence(start, end).toString(), x, y, start, end)
    }
}
