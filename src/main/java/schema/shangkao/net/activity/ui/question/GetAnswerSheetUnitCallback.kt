package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Error callback that forwards the code and message to [CallBackIml.callMessage].
 */
internal class GetAnswerSheetUnitCallback(private val callBack: CallBackIml) : suspend (Int, String) -> Unit {
    /**
     * Code and message pass through unchanged, and any exception from callMessage reaches the
     * caller.
     */
    override suspend operator fun invoke(errorCode: Int, errorMsg: String) {
        callBack.callMessage(errorCode, errorMsg)
    }
}
