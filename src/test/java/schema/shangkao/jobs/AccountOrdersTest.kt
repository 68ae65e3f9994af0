/*
 * Seeds orders for user 1 and follows them through the order list. The parcel link sends one
 * intent out of the app, a row opens the order's detail, and a review is written and stored.
 * Orders are built as JSON objects and set into the seed before the app starts; Gson's add
 * replaces any orders array the seed already had. The second test seeds twelve orders, so the list
 * has to scroll.
 */
package schema.shangkao.jobs

import android.content.Intent
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Orders, an order's detail, a bought goods' review and the parcel link (my tab → 我的订单). */
@RunWith(RobolectricTestRunner::class)
class AccountOrdersTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /** User 1 bought the course (shop 1) and exchanged points for the notebook (shop 3), which was posted. */
    private fun withOrders(seed: JsonObject) {
        seed.add("orders", JsonArray().apply {
            add(order(1, 1, "1", 199.0, null))
            add(order(2, 3, "4", 0.0, "YT1234567890"))
        })
    }

    /**
     * Builds one seeded order; shop type 4 is paid with points and every other type with the other
     * pay method. For id 1 the order number is SK202403010001, the one the detail check looks for.
     */
    private fun order(id: Int, shop: Int, type: String, fee: Double, express: String?) = JsonObject().apply {
        addProperty("id", id)
        addProperty("order_id", "SK2024030${id}0001")
        addProperty("user_id", 1)
        addProperty("shop_id", shop)
        addProperty("shop_type", type)
        addProperty("identity_id", 111)
        addProperty("pay_type", if (type == "4") "points" else "alipay")
        addProperty("total_fee", fee)
        addProperty("status", 1)
        addProperty("trade_no", "T$id")
        addProperty("pay_time", "2024-03-0$id 10:00:00")
        addProperty("created_at", "2024-03-0$id 10:00:00")
        // Only posted orders get an express number, which the list shows after 物流信息 and which the
        // parcel link uses.
        if (express != null) addProperty("express", express)
    }

    @Test
    fun ordersShowTheirDetailTheParcelLinkAndTakeAReview() {
        AccountJobs.onMyTab(seed = ::withOrders).use { app ->
            app.tap("tv_my_order")
            assertEquals("OrderListActivity", name(app))
            assertTrue(app.texts().toString(), "尚考定制笔记本" in app.texts() && "物流信息：YT1234567890" in app.texts())

            app.tapInRow("尚考定制笔记本", "tv_tracking_look")
            // single fails unless the tap sent exactly one intent out of the app, and that intent
            // views the tracking page for this express number.
            val browse = app.outsideIntents().single()
            assertEquals(Intent.ACTION_VIEW, browse.action)
            assertEquals("http://m.kuaidi100.com/index_all.html?postid=YT1234567890", browse.dataString)

            app.scrollTo("临床执医冲刺串讲课")
            app.tapText("临床执医冲刺串讲课")
            assertEquals("OrderInfoActivity", name(app))
            assertTrue(app.texts().toString(), app.texts().any { "SK202403010001" in it })
            app.back()

            app.tapInRow("临床执医冲刺串讲课", "giComment")
            assertEquals("ShopPushCommentActivity", name(app))
            app.type("editText", "讲得很清楚，考点全覆盖")
            app.tap("conmitTv")
            assertEquals("ThankCustomerActivity", name(app))
            val review = app.server.rows("comments").last()
            // The review is stored with module type 4 and obj_id 1, the bought course's shop id.
            assertTrue(review, "讲得很清楚，考点全覆盖" in review && "\"module_type\":\"4\"" in review && "\"obj_id\":\"1\"" in review)
            // After the thank-you screen, the app goes back to the order list by itself within
            // this wait.
            app.idle(3.5)
            assertEquals("OrderListActivity", name(app))
        }
    }

    /** A goods order shown in a row that a parcel order used before offers no parcel link. */
    @Test
    fun goodsOrdersBelowParcelsShowNoParcelLink() {
        val seed = { seed: JsonObject ->
            seed.add("orders", JsonArray().apply {
                // Six course orders, then six posted notebook orders with ids 7 to 12, each with
                // its own express number.
                for (id in 1..6) add(order(id, 1, "1", 199.0, null))
                for (id in 7..12) add(order(id, 3, "4", 0.0, "YT12345678$id"))
            })
        }
        AccountJobs.onMyTab(seed = seed).use { app ->
            app.tap("tv_my_order")
            assertTrue(app.texts().toString(), "查看物流" in app.texts())
            // At the end of the list only course orders are shown, and none of them may carry a
            // parcel line or a parcel link.
            app.scrollToEnd("recyView")
            assertTrue(app.texts().toString(), "临床执医冲刺串讲课" in app.texts() && app.texts().none { it.startsWith("物流信息") })
            assertTrue(app.texts().toString(), "查看物流" !in app.texts())
        }
    }
}
