package schema.shangkao.lib_base.utils

/** What a verification-code input offers: a listener for its text and for a complete code. */
interface VerificationAction {

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)

    interface OnVerificationCodeChangedListener {

        /** The text changed (as TextWatcher.onTextChanged gives it). */
        fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int)

        /** Every digit of the code is in. */
        fun onInputCompleted(s: CharSequence)
    }
}
