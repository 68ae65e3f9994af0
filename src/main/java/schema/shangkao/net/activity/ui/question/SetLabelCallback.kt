/*
 * Wraps a CallBackIml behind a suspend invoke operator for a code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 答疑帖设置标签接口回调
 */
class SetLabelCallback(private val callback: CallBackIml){
    /**
     * Relays the pair unchanged to the wrapped callback.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
