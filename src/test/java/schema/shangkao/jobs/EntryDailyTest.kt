package schema.shangkao.jobs

import schema.shangkao.start.QuestionPage
import android.Manifest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Daily practice. Its way in here is the daily button of HomeQuestionFragment,
 * which the error list (home's 错题 shortcut) hosts.
 */
@RunWith(RobolectricTestRunner::class)
class EntryDailyTest {

    @Test
    fun todaysSetIsAnsweredScoredRankedAndShared() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            // home's 错题 shortcut sits on its 自主组卷 page
            app.tapText("自主组卷")
            app.tapText("错题")
            app.tap("tv_daily_practice")
            assertEquals("DailyPracticeHomeActivity", app.top()!!.javaClass.simpleName)
            assertEquals("开始今日打卡", (app.shown("tv_start_card") as android.widget.TextView).text.toString())

            // today's set on the answer page: the first question answered, the rest left
            app.tap("tv_start_card")
            app.idle(1.0)
            assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)
            val page = QuestionPage(app)
            page.loaded()
            val set = JsonParser.parseString(page.received("getValue").single()).asJsonArray
            assertEquals(5, set.size())
            // the day's pick changes with the date: the first choice question is the one answered
            fun choice(q: JsonObject) = q["answer"]?.asString.orEmpty().isNotEmpty() && q["point"].asString in setOf("1", "2", "3")
            val at = set.indexOfFirst { choice(it.asJsonObject) }
            val right = set[at].asJsonObject["answer"].asString
            // another of today's questions answered right elsewhere (chapter practice) meanwhile
            val other = set.filterIndexed { i, q -> i != at && choice(q.asJsonObject) }.first().asJsonObject
            val elsewhere = JsonArray().apply { add(JsonObject().apply { add("question_id", other["question_id"]); add("answer", other["answer"]) }) }
            QuestionUser.post(app.server.baseUrl() + "api/question/answer", JsonObject().apply { addProperty("answer", elsewhere.toString()) }.toString())
            page.call("""{"method":"postCurrent","data":{"value":$at}}""")
            page.call("""{"method":"postOptions","data":{"options":"$right","index":0}}""")
            page.call("""{"method":"postAnswers","data":{"answer":"$right","is_right":"1"}}""")
            app.tap("tv_right_text")
            app.tapText("交卷")
            assertTrue(app.texts().toString(), "总共1题,做对1,做错0" in app.texts())
            app.tapText("确定")

            // back home: the day counts, and the start button now shows the score grid
            assertEquals("DailyPracticeHomeActivity", app.top()!!.javaClass.simpleName)
            assertEquals("1", (app.shown("tv_study_day") as android.widget.TextView).text.toString())
            app.tap("tv_start_card")
            assertEquals("DailyPracticeSheetActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), (1..5).all { "$it" in app.texts() })
            // the sheet counts only what was handed in today
            assertEquals("1", (app.shown("tv_daily_q_num") as android.widget.TextView).text.toString())
            app.back()

            app.tap("tv_ranking_list")
            assertEquals("DailyPracticeRankActivity", app.top()!!.javaClass.simpleName)
            app.back()

            // the share card goes to WeChat Moments; the WeChat SDK reports the request refused
            app.tap("tv_daily_share")
            app.tap("tv_daily_share")
            // the share asks for all-files access: the system setting, then the share again
            app.allow()
            app.tapText("取消")
            app.tap("tv_daily_share")
            app.tap("tv_daily_share")
            assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") && it.msg.startsWith("sendReq") && it.msg.contains("fail") })
        }
    }
}
