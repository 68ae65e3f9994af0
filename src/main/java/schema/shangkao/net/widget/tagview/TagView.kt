/*
 * A FrameLayout that keeps a checked flag and adds state_checked to its drawable state, so
 * selector backgrounds follow it; toggle and setChecked share one change check.
 */
package schema.shangkao.net.widget.tagview

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

class TagView(context: Context?) : FrameLayout(context!!), Checkable {
    companion object {
        private val CHECK_STATE = intArrayOf(android.R.attr.state_checked)
    }

    private var checked = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asking for one extra slot leaves room for mergeDrawableStates to add state_checked.
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) mergeDrawableStates(states, CHECK_STATE)
        return states
    }

    override fun setChecked(checked: Boolean) {
        // Equal values return early, so no needless drawable refresh happens.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun getTagView(): View = getChildAt(0)


    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

}
