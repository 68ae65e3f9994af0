/*
 * Adapts a CallBackIml into a suspendable function object taking a code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 答疑帖图片上传接口回调
 */
class PutImgCallback(private val callback: CallBackIml){
    /**
     * Forwards both values unchanged; callers invoke it like a function.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
