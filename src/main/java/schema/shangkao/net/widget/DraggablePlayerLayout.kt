package schema.shangkao.net.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * The mini player's frame: a drag moves it around inside its parent; a tap still reaches the
 * views inside.
 */
class DraggablePlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE -> if (!dragging && movedPastSlop(ev)) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(event)
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && movedPastSlop(event)) dragging = true
                if (dragging) moveTo(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        downX = ev.rawX
        downY = ev.rawY
        startTranslationX = translationX
        startTranslationY = translationY
        dragging = false
    }

    private fun movedPastSlop(ev: MotionEvent) =
        Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop

    /** Follows the finger, kept inside the parent. */
    private fun moveTo(ev: MotionEvent) {
        val parentView = parent as? View ?: return
        val minX = -left.toFloat()
        val minY = -top.toFloat()
        translationX = (startTranslationX + ev.rawX - downX)
            .coerceIn(minX, maxOf(minX, (parentView.width - right).toFloat()))
        translationY = (startTranslationY + ev.rawY - downY)
            .coerceIn(minY, maxOf(minY, (parentView.height - bottom).toFloat()))
    }
}
