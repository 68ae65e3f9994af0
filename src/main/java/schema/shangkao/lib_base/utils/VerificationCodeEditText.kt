/*
 * The code length comes from the length filter present when the field is built. It is put back as
 * the only length filter, so typing stops at that many digits. A TextWatcher passes each change to
 * the listener and reports a complete code once the text reaches that length.
 */
package schema.shangkao.lib_base.utils

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field for a numeric verification code. Its length is the layout's android:maxLength, else
 * [DEFAULT_FIGURES]; once that many digits are in, the listener hears onInputCompleted.
 */
class VerificationCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), VerificationAction {

    companion object {
        const val DEFAULT_FIGURES = 6
    }

    private var listener: VerificationAction.OnVerificationCodeChangedListener? = null

    /**
     * This initializer runs before the init block, and it reads the filters the superclass
     * constructor set from the layout. android:maxLength="4" gives 4; with no length filter the
     * code has 6 digits.
     */
    private val figures: Int =
        filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: DEFAULT_FIGURES

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Any existing length filters are dropped and exactly one is appended, while other filters
        // are kept in their order.
        filters = filters.filter { it !is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(figures)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text is passed to the listener as an empty string, so the listener always
                // gets a non-null value.
                listener?.onVerCodeChanged(s ?: "", start, before, count)
            }
            override fun afterTextChanged(s: Editable?) {
                // This fires each time the text reaches full length, so deleting a digit and
                // typing it again reports completion a second time.
                if (s != null && s.length == figures) listener?.onInputCompleted(s)
            }
        })
    }

    override fun setOnVerificationCodeChangedListener(listener: VerificationAction.OnVerificationCodeChangedListener?) {
        this.listener = listener
    }

    /** Focuses the field and opens the soft keyboard on it. */
    fun showKeyBoard(context: Context) {
        isFocusable = true
        isFocusableInTouchMode = true
        // The field is made focusable first because requestFocus does nothing for a view that
        // cannot take focus.
        requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
