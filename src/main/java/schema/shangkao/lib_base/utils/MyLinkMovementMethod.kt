package schema.shangkao.lib_base.utils

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * A touch listener that gives a TextView's ClickableSpans their taps. A tap on a span is consumed;
 * elsewhere the touch goes on to the view's own click listener, and the text does not scroll the
 * way LinkMovementMethod would make it.
 */
class MyLinkMovementMethod private constructor() : View.OnTouchListener {

    companion object {
        private val shared by lazy { MyLinkMovementMethod() }

        fun getInstance(): MyLinkMovementMethod = shared
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val textView = v as? TextView ?: return false
        val text = textView.text as? Spanned ?: return false
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false
        val layout = textView.layout ?: return false
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val line = layout.getLineForVertical(y)
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return false
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val spans = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (spans.isEmpty()) return false
        if (action == MotionEvent.ACTION_UP) spans[0].onClick(textView)
        return true
    }
}
