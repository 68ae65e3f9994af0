/*
 * Forwards each HeyTap compatible data message to the superclass, giving it the application
 * context in place of the context it was called with.
 */
package schema.shangkao.jiguang.interface_.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

/**
 *消息透传回调接口定义。
 *
 * 开发中间件类通过此接口处理透传消息, 执行业务。
 */
class PushMessageService : CompatibleDataMessageCallbackService() {
    override fun processMessage(context: Context, message: DataMessage) {
        super.processMessage(context.applicationContext, message)
        message.content
    }


}
