/*
 * Receives HMS push callbacks. Foreground messages are turned into JSON with Gson and logged. A
 * refreshed token that is not empty is logged and saved to preferences under Contants.HWToken. The
 * one-argument onNewToken only defers to the superclass, and only the two-argument variant stores
 * the token.
 */
package schema.shangkao.jiguang.interface_.huawei

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import schema.shangkao.lib_base.utils.Contants
import schema.shangkao.lib_base.utils.SpUtils

/**
 *
 * 该类主要用于接收和处理来自华为推送服务器的消息。
 */
class HWMessageService : HmsMessageService() {
    /**
     * 该函数主要监听当前应用的前台消息。若收到的消息为通知消息，则由SDK在通知栏直接进行处理；若收到的消息为透传消息，则由应用来进行对应处理。
     * 前台消息
     * @param message
     */
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        // The whole RemoteMessage is turned into JSON only for this debug log, and the payload is
        // not passed on anywhere.
        Log.d(TAG, "onMessageReceived: ${Gson().toJson(message)}")
    }

    /**
     * 当系统重新分配向应用发送消息的令牌Token时，会调用此多态方法，
     * 参数为系统重新分配的令牌Token值。应用需要及时将新的Token更新到应用服务器上。
     *  token为系统重新分配的令牌Token值。
     */
    override fun onNewToken(token: String?) {
        super.onNewToken(token)
    }

    var TAG: String = "HMhdhdhd"

    /**
     * 当系统重新分配向应用发送消息的令牌Token时，会调用此方法，
     * 参数为系统重新分配的令牌Token值。应用需要及时将新的Token更新到应用服务器上。
     *  token为系统重新分配的令牌Token值。
     */
    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        Log.i(TAG, "have received refresh token " + token);

    //判断此时是否有token引用，如果有token
        if (!TextUtils.isEmpty(token)) {
            // TextUtils.isEmpty is true for both null and "", so the !! cannot throw once this
            // check passes.
            refreshedTokenToServer(token!!);
        }
    }
    /**
     * 若需要将令牌Token上报给应用服务器，请在此方法中完成相关的代码实现。
     * token为系统重新分配的令牌Token值。
     */
    private fun refreshedTokenToServer(token: String) {
        // The token is only kept locally here; this method itself makes no network call.
        Log.d(TAG, "sending token to server. token:" + token);
        // MainActivity sends the stored token to the server with the device (setDevice)
        SpUtils.putString(Contants.HWToken, token)
    }
}
