/*
 * HeyTap push data-message service that passes each message straight to the superclass without
 * handling it itself.
 */
package schema.shangkao.jiguang.interface_.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService

class AppPushMessageService :DataMessageCallbackService() {
    override fun processMessage(context: Context?, message: DataMessage) {
        super.processMessage(context, message)
    }
}
