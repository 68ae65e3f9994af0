package schema.shangkao.lib_base.utils.floatingActionButton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton

/**
 * A round action button (its look comes from the layout) that slides off the bottom edge on
 * [hide] and back on [show], or goes and comes at once when not animated. A sibling that labels
 * it (android:labelFor) goes and comes with it.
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
        val offScreen = offScreen()
        for (view in withLabels()) {
            view.animate().cancel()
            view.visibility = VISIBLE
            if (animate) {
                view.translationY = offScreen
                view.animate().translationY(0f).setDuration(200).start()
            } else {
                view.translationY = 0f
            }
        }
    }

    fun hide(animate: Boolean) {
        if (!shown) return
        shown = false
        val offScreen = offScreen()
        for (view in withLabels()) {
            view.animate().cancel()
            if (animate) {
                view.animate().translationY(offScreen).setDuration(200)
                    .withEndAction { if (!shown) view.visibility = INVISIBLE }.start()
            } else {
                view.visibility = INVISIBLE
            }
        }
    }

    /** This button and the siblings whose android:labelFor names it. */
    private fun withLabels(): List<View> {
        val siblings = parent as? ViewGroup ?: return listOf(this)
        return listOf(this) + (0 until siblings.childCount).map { siblings.getChildAt(it) }
            .filter { it !== this && id != NO_ID && it.labelFor == id }
    }

    /** Far enough down to leave the parent: own height, bottom margin and the gap below. */
    private fun offScreen(): Float {
        val bottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        val below = (parent as? ViewGroup)?.let { it.height - bottom } ?: 0
        return (height + bottomMargin + below).toFloat()
    }
}
