/*
 * Turns a CallBackIml into a suspend function object that relays code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 取消答疑帖收藏
 */
class RemoveCollectCallback(private val callback: CallBackIml){
    /**
     * Forwards the pair unchanged.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
