/*
 * Wraps a CallBackIml behind a suspend invoke operator taking a code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 答疑帖重做接口回调
 */
class RedoAnswerByQuestionCallback(private val callback: CallBackIml){
    /**
     * Passes both values straight through, with no checks.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code, message)
    }
}
