package schema.shangkao.jobs

import com.alipay.sdk.app.AlipayAnswer
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import schema.shangkao.net.wxapi.WXPayEntryActivity
import schema.shangkao.start.AppDriver

/** The VIP centre's plan bought through PaymentActivity, /api/user/appPay and the payment stand-ins. */
@RunWith(RobolectricTestRunner::class)
class VipPaymentTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /** My tab → VIP card → buy → agreement popup → payment screen. */
    private fun toPayment(): AppDriver {
        val app = AccountJobs.onMyTab()
        app.tap("sharerel")
        assertTrue(app.texts().toString(), "确认协议并立即以30.00元购买" in app.texts())
        app.tap("tvBuy")
        app.tap("onbuy")
        assertEquals("PaymentActivity", name(app))
        return app
    }

    private fun orders(app: AppDriver) = app.server.rows("orders")

    @Test
    fun alipayCancelledLeavesTheOrderUnpaid() {
        toPayment().use { app ->
            // The 30.00 plan with the user's 10-off coupon (the 30-off one needs an order of 150).
            assertTrue(app.texts().toString(), "20.0" in app.texts() && "-￥10.0" in app.texts())
            app.tap("okzhifu")
            assertEquals("支付失败", app.toast())
            assertEquals("PaymentActivity", name(app))
            val order = orders(app).single()
            assertTrue(order, "\"pay_type\":\"alipay\"" in order && "\"total_fee\":20.0" in order && "\"status\":0" in order)
        }
    }

    @Test
    fun alipayPaidClosesPaymentAndTheVipCentre() {
        toPayment().use { app ->
            AlipayAnswer.paid { app.tap("okzhifu") }
            assertEquals("支付成功", app.toast())
            assertEquals("MainActivity", name(app))
        }
    }

    @Test
    fun wechatNotInstalledThenPaidAnswerClosesPayment() {
        toPayment().use { app ->
            app.tapText("微信")
            app.tap("okzhifu")
            assertEquals("PaymentActivity", name(app))
            assertTrue(orders(app).single().contains("\"pay_type\":\"wx\""))
            // WeChat answers the pay request as paid (errCode 0) to the app's entry activity.
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            entry.onResp(PayResp().apply { errCode = 0 })
            app.idle(0.5)
            assertEquals("支付成功", app.toast())
            assertEquals("MainActivity", name(app))
        }
    }
}
