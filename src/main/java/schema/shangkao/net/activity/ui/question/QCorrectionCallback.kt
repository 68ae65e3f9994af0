/*
 * Wraps a CallBackIml so a suspend call relays a status code and message to it.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * 纠错接口回调
 */
class QCorrectionCallback(private val callback: CallBackIml){
    /**
     * Forwards code and message as given.
     */
    suspend operator fun invoke(code: Int, message: String){
        callback.callMessage(code,message)
    }
}
