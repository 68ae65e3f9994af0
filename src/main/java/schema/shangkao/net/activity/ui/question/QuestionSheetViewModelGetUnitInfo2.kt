package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

// Passes the code and message on to the callback.
internal class QuestionSheetViewModelGetUnitInfo2(private val callback: CallBackIml) : suspend (Int, String) -> Unit {

    /**
     * Code and message reach the callback as received, without any filtering.
     */
    override suspend fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
