package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

// Forwards the result code and message of setWrongQuestion to the callback
internal class QuestionSheetViewModelSetWrongQuestion2(private val callback: CallBackIml) {

    /**
     * Any code, error codes included, reaches the callback unchanged.
     */
    suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
