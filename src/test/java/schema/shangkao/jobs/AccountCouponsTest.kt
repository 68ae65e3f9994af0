/*
 * Exercises user 1's coupons through the UI: listing them, redeeming a code, giving a coupon to
 * another mobile, and choosing one on the payment screen. Results are checked on screen and in the
 * server's user_coupons rows, filtered by user id. The second test changes the seed before the app
 * starts, so the discounts it checks come from that changed coupon.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Coupons (my tab → 优惠券) and picking one when paying. */
@RunWith(RobolectricTestRunner::class)
class AccountCouponsTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * Matching the user id together with its trailing comma keeps user 1 from matching user 10 or
     * 12.
     */
    private fun owned(app: AppDriver, user: Int) = app.server.rows("user_coupons").filter { "\"user_id\":$user," in it }

    @Test
    fun couponsAreListedRedeemedAndGiven() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_my_coupon")
            assertEquals("MyCouponActivity", name(app))
            // Lets the coupon list load before the shown texts are read.
            app.idle(0.6)
            val shown = app.texts()
            assertTrue(shown.toString(), "A1B2C3" in shown && "D4E5F6" in shown && "￥30" in shown && "已使用" in shown)

            app.tap("tv_exchange_coupons")
            app.type("edit_name", "NEW10")
            app.tap("tv_pop_com_confirm")
            assertEquals("兑换成功", app.toast())
            // Two coupons before, three after redeeming; the new coupon's code is then taken from
            // the last stored row.
            assertEquals(3, owned(app, 1).size)
            val redeemed = com.google.gson.JsonParser.parseString(owned(app, 1).last()).asJsonObject["code"].asString
            app.scrollTo(redeemed)
            assertTrue(app.texts().toString(), redeemed in app.texts())

            app.tapInRow("D4E5F6", "tv_send")
            app.type("edit_name", "13800000002")
            app.tap("tv_pop_com_confirm")
            assertEquals("转赠成功", app.toast())
            assertTrue(app.texts().toString(), "D4E5F6" !in app.texts() && "A1B2C3" in app.texts())
            // The given coupon leaves user 1's list and becomes user 2's only coupon.
            assertTrue(owned(app, 2).single().contains("\"code\":\"D4E5F6\""))
        }
    }

    @Test
    fun couponIsPickedWhenPaying() {
        // the year coupon made a 5-off one without a threshold: both fit the 30.00 plan
        val seed: (com.google.gson.JsonObject) -> Unit = {
            it.getAsJsonArray("coupons")[1].asJsonObject.apply { addProperty("value", "5"); addProperty("min_order_amount", "0") }
        }
        AccountJobs.onMyTab(seed = seed).use { app ->
            app.tap("sharerel")
            app.tap("tvBuy")
            app.tap("onbuy")
            assertEquals("PaymentActivity", name(app))
            // Before any choice is made, the payment screen already applies a 10-off coupon.
            assertTrue(app.texts().toString(), "-￥10.0" in app.texts())
            app.tap("tv_use_coupon")
            assertEquals("MyCouponChoiceActivity", name(app))
            assertTrue(app.texts().toString(), "A1B2C3" in app.texts() && "D4E5F6" in app.texts())
            app.tapInRow("D4E5F6", "iv_choice")
            assertEquals("PaymentActivity", name(app))
            // With the 5-off coupon chosen, 30.00 − 5 gives the 25.0 shown.
            assertTrue(app.texts().toString(), "-￥5.0" in app.texts() && "25.0" in app.texts())
        }
    }
}
