package schema.shangkao.jobs

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/** The points mall, its goods page played through the page's bridge, and the exchange. */
@RunWith(RobolectricTestRunner::class)
class SignGoodsTest {

    /** My tab → points → mall → the goods → its page, loaded; the page's "exchange" opens the confirmation. */
    private fun toAffirm(goods: String): AppDriver {
        val app = AccountJobs.onMyTab()
        app.tap("tv_invite_reward")
        app.tap("tv_integral_buy")
        // the mall lists only the goods sold for points
        assertTrue(app.texts().toString(), "临床执医冲刺串讲课" !in app.texts())
        app.tapText(goods)
        assertEquals("SignGoodsInfoActivity", app.top()?.javaClass?.simpleName)
        val page = QuestionPage(app)
        page.loaded()
        val info = JsonParser.parseString(page.received("getShopInfo").single()).asJsonObject
        assertEquals(goods, info["name"].asString)
        // the user's 320 points, as the my tab stored them
        assertEquals(listOf("320"), page.received("getMyPonts"))
        page.call("""{"method":"payTo"}""")
        assertEquals("SignGoodsAffirmActivity", app.top()?.javaClass?.simpleName)
        return app
    }

    @Test
    fun exchangingTheCardSpendsThePoints() {
        toAffirm("7天会员体验卡").use { app ->
            app.tap("tv_affirm")
            app.tapText("确认兑换")
            // the confirmation closes, back on the goods page
            assertEquals("SignGoodsInfoActivity", app.top()?.javaClass?.simpleName)
            val order = app.server.rows("orders").single()
            assertTrue(order, "\"shop_id\":4," in order && "\"pay_type\":\"points\"" in order)
            assertTrue(app.server.rows("users").first().contains("\"points\":20,"))
        }
    }

    /** A price above the user's points: the button says so and exchanges nothing. */
    @Test
    fun aPriceAboveThePointsIsRefused() {
        toAffirm("尚考定制笔记本").use { app ->
            assertTrue(app.texts().toString(), "积分不足" in app.texts() && "建国路1号" in app.texts().joinToString())
            app.tap("tv_affirm")
            assertEquals("SignGoodsAffirmActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.server.rows("orders").isEmpty())
        }
    }
}
