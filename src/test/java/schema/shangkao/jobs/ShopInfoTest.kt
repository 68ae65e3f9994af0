package schema.shangkao.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A goods opened from a system message (url_type 2; the shop tab is hidden): details,
 * description, reviews, the seckill countdown, and buying at the seckill price.
 */
@RunWith(RobolectricTestRunner::class)
class ShopInfoTest {

    private fun webView(v: View): WebView? {
        if (v is WebView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) webView(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun seckillGoodsShowsItsCountdownReviewsAndIsBought() {
        val end = Date(System.currentTimeMillis() + (27 * 3600 + 1800) * 1000L)
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { seed ->
            ShopJobs.goodsMessage(seed, "冲刺课限时秒杀", 1)
            val goods = seed.getAsJsonArray("goods")[0].asJsonObject
            goods.addProperty("seckill", 1)
            goods.addProperty("seckill_end", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end))
            goods.addProperty("seckill_price", 99.0)
            ShopJobs.review(seed, 1, 2, "讲得很清楚")
            ShopJobs.review(seed, 1, 3, "高频考点都覆盖了")
            ShopJobs.review(seed, 1, 2, "第二遍听也有收获")
        }.use { app ->
            AccountJobs.signIn(app)
            app.tap("jumpText")
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("tv_message_notification")
            app.tapText("冲刺课限时秒杀")
            assertEquals("ShopInfoActivity", app.top()?.javaClass?.simpleName)
            val shown = app.texts()
            assertTrue(shown.toString(), "临床执医冲刺串讲课" in shown && "128人付款" in shown && "热销" in shown)
            // the countdown to the seckill's end: 1 day 3 hours and a half
            assertTrue(shown.toString(), "1天" in shown && "03" in shown)
            val seconds = app.shownText("tv_sencend")
            app.idle(2.0)
            assertNotEquals(seconds, app.shownText("tv_sencend"))
            // the description in its page, two reviews inline and all of them behind "more"
            val page = shadowOf(webView(app.top()!!.window.decorView)!!).lastLoadDataWithBaseURL
            assertTrue(page.data, "名师串讲高频考点" in page.data)
            assertEquals(2, listOf("讲得很清楚", "高频考点都覆盖了", "第二遍听也有收获").count { it in shown })
            app.tap("moreTxt")
            assertEquals("ShopCommentActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), listOf("讲得很清楚", "高频考点都覆盖了", "第二遍听也有收获").all { it in app.texts() })
            app.back()
            app.tap("buytv")
            assertEquals("PaymentActivity", app.top()?.javaClass?.simpleName)
            app.tap("okzhifu")
            // Alipay's answer comes back from its worker thread
            repeat(25) { if (app.toast() != "支付失败") app.idle(0.2) }
            // Alipay's stand-in answers cancelled; the order was opened at the seckill price less the 10-off coupon
            assertEquals("支付失败", app.toast())
            val order = app.server.rows("orders").single()
            assertTrue(order, "\"shop_id\":1," in order && "\"total_fee\":89.0" in order && "\"status\":0" in order)
        }
    }
}
