package schema.shangkao.jobs

import schema.shangkao.start.QuestionPage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Study statistics and the rankings, reached from the user's own row in a team. */
@RunWith(RobolectricTestRunner::class)
class QuestionStaticTest {

    @Test
    fun theStatisticsPageGetsTheUsersFiguresPerPeriodAndOpensTheRankings() {
        AccountJobs.onMyTab("13800000002").use { app ->
            // ten minutes of chapter practice today, as the answer pages report study time
            val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
            AccountJobs.elsewhere(app, "api/answer/putStat", "stat" to
                """[{"identity_parent_id":111,"identity_id":1111,"duration":600,"count":1,"right":1,"only_right":1,"error":0,"only_count":1,"hour":9,"date":"$today","category":"chapter"}]""")
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.tapInRow("rv_teams_sign", 0, "tv_teams_stat")
            assertEquals("StaticHomeActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), "章节练习" in app.texts())

            val page = QuestionPage(app)
            page.loaded()
            assertEquals(listOf("android"), page.received("getDevice"))
            // user 2 answered questions 1 (right) and 2 (wrong) in the chapter practice, 6 (right) in daily practice
            val mine = JsonParser.parseString(page.received("getUserStatistics").single()).asJsonObject
            assertEquals(3, mine["count"].asInt)
            assertEquals(2, mine["right"].asInt)
            assertEquals("考友小林", mine["nickname"].asString)
            val day = JsonParser.parseString(page.received("getStatistics").single()).asJsonObject
            page.call("""{"method":"currentPeriod","data":"Month"}""")
            val month = JsonParser.parseString(page.received("getStatistics").last()).asJsonObject
            assertTrue("$day / $month", month["count"].asInt >= day["count"].asInt && month["count"].asInt == 3)
            val todays = month["trend"].asJsonArray.map { it.asJsonObject }.single { it["day_str"].asString == today }
            assertEquals("600", todays["duration"].asString)
            assertTrue(page.received("getRankingList").isNotEmpty())

            page.call("""{"method":"rankingList"}""")
            assertEquals("StaticHomeRankActivity", app.top()!!.javaClass.simpleName)
            val shown = app.texts()
            assertTrue(shown.toString(), shown.containsAll(listOf("日榜", "周榜", "月榜", "年榜")))
            assertTrue(shown.toString(), "考友小林" in shown)
            // back on the statistics, the 历年真题 tab's page
            app.back()
            app.tapText("历年真题")
            val year = QuestionPage(app)
            year.loaded()
            year.call("""{"method":"currentPeriod","data":"Month"}""")
            // the tab that shows plays its own page: no year-paper answers this month
            assertEquals(0, JsonParser.parseString(year.received("getStatistics").last()).asJsonObject["count"].asInt)
        }
    }
}
