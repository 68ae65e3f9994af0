/*
 * Wraps a CallBackIml so callers can invoke it as a suspend function.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 取消答疑帖笔记
 */
class RemoveNoteCallback(private val callback: CallBackIml){
    /**
     * Code and message are passed through as given.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
