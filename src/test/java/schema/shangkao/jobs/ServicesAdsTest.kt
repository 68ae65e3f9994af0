/*
 * Seeds exactly five system messages, one for each url_type route, then signs in and opens the
 * message list from the My tab. Each message is tapped in turn. The test checks the screen that
 * opens, and for types 1 and 2 it also checks the extra carrying url_info. After each one, back
 * must land on the list again.
 */
package schema.shangkao.jobs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A system message's tap opens the screen its url_type names (adsGotoActivity). */
@RunWith(RobolectricTestRunner::class)
class ServicesAdsTest {

    @Test
    fun messageTapOpensTheScreenItsTypeNames() {
        // Each triple holds url_type, url_info and the expected screen name; only types 1 and 2
        // have their url_info checked.
        val routes = listOf(
            Triple("2", "1", "ShopInfoActivity"),
            Triple("3", "", "VipCenterActivity"),
            Triple("1", "https://m.example.com/act", "WebViewActivity"),
            Triple("4", "", "UsersTeamsHomeActivity"),
            Triple("5", "", "DailyPracticeHomeActivity"),
        )
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { seed ->
            // only these, so that the list shows them all
            val messages = JsonArray().also { seed.add("messages", it) }
            routes.forEachIndexed { i, (type, info, _) ->
                messages.add(JsonObject().apply {
                    // Ids 100 to 104 keep the messages apart, and the title 消息 plus the type is
                    // the text each step taps.
                    addProperty("id", 100 + i); addProperty("app_id", 1); addProperty("title", "消息$type")
                    addProperty("content", "点开看看"); addProperty("banner", ""); addProperty("url_type", type)
                    addProperty("url_info", info); addProperty("typeName", "活动"); addProperty("updated_at", "2024-03-05 09:00:00")
                })
            }
        }.use { app ->
            AccountJobs.signIn(app)
            app.idle(4.0)
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("tv_message_notification")
            assertEquals("SystemMessageActivity", app.top()!!.javaClass.simpleName)
            // The steps run in list order; each one relies on the previous back having returned to
            // the list.
            for ((type, info, screen) in routes) {
                app.tapText("消息$type")
                val top = app.top()!!
                assertEquals(screen, top.javaClass.simpleName)
                // Types 3, 4 and 5 carry empty url_info, so only the screen they open is checked.
                when (type) {
                    "1" -> assertEquals(info, top.intent.getStringExtra("url"))
                    "2" -> assertEquals(info, top.intent.getStringExtra("shop_id"))
                }
                // If back does not reach the list, the next tapText would search the wrong screen,
                // so this is asserted each time.
                app.back()
                assertEquals("SystemMessageActivity", app.top()!!.javaClass.simpleName)
            }
        }
    }
}
