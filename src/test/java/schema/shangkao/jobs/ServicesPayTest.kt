package schema.shangkao.jobs

import android.content.ContextWrapper
import android.os.Bundle
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.channel.MMessageActV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schema.shangkao.start.AppDriver

/**
 * WeChat answers a payment started from the VIP centre. WeChat's side is the
 * served SDK's own channel (MMessageActV2) sending the PayResp from the package com.tencent.mm to
 * the app's WXPayEntryActivity, as WeChat does; the activity's handleIntent reads it.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesPayTest {

    private val context = RuntimeEnvironment.getApplication()

    /** WeChat sends the PayResp to the app's pay entry through the served SDK's own channel. */
    private fun wechatAnswers(app: AppDriver, errCode: Int) {
        val wechat = object : ContextWrapper(context) {
            override fun getPackageName() = "com.tencent.mm"
        }
        val extras = Bundle()
        PayResp().apply { this.errCode = errCode; prepayId = "wx-prepay-1" }.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = context.packageName
            targetClassName = "schema.shangkao.net.wxapi.WXPayEntryActivity"
            content = "weixin://sendresp"
            bundle = extras
        })
        app.idle(0.5)
    }

    @Test
    fun cancelledPaymentKeepsTheVipCentreAndPaidOneClosesIt() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { }.use { app ->
            AccountJobs.signIn(app)
            app.idle(4.0)
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("sharerel")
            assertEquals("VipCenterActivity", app.top()!!.javaClass.simpleName)

            wechatAnswers(app, -2)
            assertEquals("取消支付", app.toast())
            assertEquals("VipCenterActivity", app.top()!!.javaClass.simpleName)

            wechatAnswers(app, 0)
            assertEquals("支付成功", app.toast())
            // "okResult" closes the VIP centre
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
