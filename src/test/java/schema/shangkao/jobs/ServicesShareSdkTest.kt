package schema.shangkao.jobs

import android.content.Context
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import schema.shangkao.net.activity.ui.question.pop.PopBottomShare
import java.lang.reflect.Proxy

/**
 * WeChat as if installed: the API the served SDK's factory hands out keeps the requests it is
 * given (the real one hands them to the WeChat app, which is not here).
 */
@Implements(WXAPIFactory::class)
class InstalledWeChat {
    companion object {
        val sent = mutableListOf<BaseReq>()

        @JvmStatic
        @Implementation
        fun createWXAPI(context: Context, appId: String, checkSignature: Boolean): IWXAPI =
            Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
                when (method.name) {
                    "sendReq" -> { sent += args[0] as BaseReq; true }
                    "isWXAppInstalled", "registerApp" -> true
                    "getWXAppSupportAPI" -> 0x28000000
                    else -> null
                }
            } as IWXAPI
    }
}

/**
 * A comment picture shared from the share popup to a WeChat chat and to moments.
 * Not Weibo: the app's share hands everything straight to the served SDK, whose native library
 * is built for Android on Arm only.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstalledWeChat::class], instrumentedPackages = ["com.tencent.mm.opensdk.openapi"])
class ServicesShareSdkTest {

    @Test
    fun pictureSharedToWeChatChatAndMoments() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { }.use { app ->
            val path = app.commentPicture()
            val activity = app.top()!!

            fun share(button: String) {
                XPopup.Builder(activity).autoDismiss(false).asCustom(PopBottomShare(activity, "3", path)).show()
                app.idle(0.5)
                app.tap(button)
                app.idle(0.5)
            }
            share("tv_share_wx")
            share("tv_share_wx_circle")
            val scenes = InstalledWeChat.sent.map { (it as SendMessageToWX.Req).scene }
            assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline), scenes)
            InstalledWeChat.sent.forEach { assertEquals(WXImageObject::class.java, (it as SendMessageToWX.Req).message.mediaObject.javaClass) }
        }
    }
}
