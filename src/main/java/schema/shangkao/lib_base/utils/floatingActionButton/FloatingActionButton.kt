package schema.shangkao.lib_base.utils.floatingActionButton

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A round action button (its look comes from the layout) that slides off the bottom edge on
 * [hide] and back on [show], or goes and comes at once when not animated.
 */
class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private var shown = true

    fun show(animate: Boolean) {
        if (shown) return
        shown = true
        animate().cancel()
        visibility = VISIBLE
        if (animate) {
            translationY = offScreen()
            animate().translationY(0f).setDuration(200).start()
        } else {
            translationY = 0f
        }
    }

    fun hide(animate: Boolean) {
        if (!shown) return
        shown = false
        animate().cancel()
        if (animate) {
            animate().translationY(offScreen()).setDuration(200)
                .withEndAction { if (!shown) visibility = INVISIBLE }.start()
        } else {
            visibility = INVISIBLE
        }
    }

    /** Far enough down to leave the parent: own height, bottom margin and the gap below. */
    private fun offScreen(): Float {
        val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val below = (parent as? ViewGroup)?.let { it.height - bottom } ?: 0
        return (height + bottomMargin + below).toFloat()
    }
}
