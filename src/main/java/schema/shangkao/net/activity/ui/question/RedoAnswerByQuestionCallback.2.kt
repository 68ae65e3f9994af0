package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Usable as a suspend (Int, String) handler; passes both arguments straight through.
 */
internal class RedoAnswerByQuestionCallback(val callback: CallBackIml) : suspend (Int, String) -> Unit {
    override suspend operator fun invoke(code: Int, message: String) {
        callback.callMessage(code, message)
    }
}
