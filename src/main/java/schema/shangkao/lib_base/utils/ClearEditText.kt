/*
 * Adds a tap-to-clear icon in the end compound-drawable slot of an AppCompatEditText. The focus
 * listener and the text watcher both call showClear, which swaps that slot between the icon and
 * null while keeping the other three drawables. onTouchEvent treats an up-touch over that slot as
 * a clear.
 */
package schema.shangkao.lib_base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText with a clear button at its end, shown while it has focus and text; a tap on it
 * empties the field. The button is the layout's drawableRight/End, else the system's clear icon.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Resolved once during construction, before init empties the slot, so the layout's own end or
     * right drawable is captured first. The system icon is the fallback.
     */
    private val clearDrawable: Drawable? =
        (compoundDrawablesRelative[2] ?: compoundDrawables[2]
        ?: ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel))?.also {
            // A drawable fetched from resources has empty bounds and would draw nothing. It is
            // sized to 1.2 times the text size, so 16 px text gives a 19 px square.
            if (it.bounds.isEmpty) {
                val size = (textSize * 1.2f).toInt()
                it.setBounds(0, 0, size, size)
            }
        }

    init {
        showClear(false)
        setOnFocusChangeListener { _, hasFocus -> showClear(hasFocus && !text.isNullOrEmpty()) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                showClear(hasFocus() && !s.isNullOrEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun showClear(visible: Boolean) {
        val d = compoundDrawablesRelative
        setCompoundDrawablesRelative(d[0], d[1], if (visible) clearDrawable else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val shown = compoundDrawablesRelative[2]
        if (event.action == MotionEvent.ACTION_UP && shown != null) {
            // The hit area spans the drawable and its padding gap, from where the total right
            // padding begins to the inner edge of the plain padding.
            val start = width - totalPaddingRight
            if (event.x >= start && event.x <= width - paddingRight) {
                // Setting empty text fires onTextChanged, which hides the icon again.
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
