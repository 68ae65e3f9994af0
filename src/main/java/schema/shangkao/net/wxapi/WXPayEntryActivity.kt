/*
 * Handles WeChat SDK callbacks for payments: on creation it builds an IWXAPI and passes the
 * launching intent to it, and the SDK reports back through onResp with this activity as handler. A
 * pay response shows a toast, posts "okResult" over EventBus only on success, then finishes the
 * activity; other response types leave it open.
 */
package schema.shangkao.net.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.toast

@EventBusRegister
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the one just handed to the SDK
        // when the activity is reused.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }


    override fun onResp(baseResp: BaseResp?) {
        Log.d("WXPayEntryActivity", "微信返回错误码:" + baseResp?.errCode)
        // Type 5 is the WeChat pay response
        if (baseResp?.type == 5) {
            // Only errCode 0 counts as success; every other code, failures included, gets the
            // cancel toast.
            if (baseResp.errCode == 0) {
                toast("支付成功")
                EventBusUtils.postEvent("okResult")
            } else {
                Log.e("java", "onResp: ${baseResp.errCode}")
                toast("取消支付")
            }
            finish()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(event: EventBusMessage<Any>) {
    }
}
