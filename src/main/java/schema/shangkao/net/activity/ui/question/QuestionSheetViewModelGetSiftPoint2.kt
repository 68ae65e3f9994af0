package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

// Passes the code and message on to the callback.
internal class QuestionSheetViewModelGetSiftPoint2(private val callback: CallBackIml) : suspend (Int, String) -> Unit {

    /**
     * Exceptions from callMessage are not caught here; they reach the suspending caller.
     */
    override suspend fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
