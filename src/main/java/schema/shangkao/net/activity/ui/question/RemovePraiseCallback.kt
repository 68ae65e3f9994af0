/*
 * Adapts a CallBackIml into a suspendable call carrying a code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 取消答疑帖点赞
 */
class RemovePraiseCallback(private val callback: CallBackIml){
    /**
     * Forwards both values without changing them.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
