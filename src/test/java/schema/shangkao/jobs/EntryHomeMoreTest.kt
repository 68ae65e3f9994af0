/*
 * Drives home against a seeded fake server, one scenario per test. Each test calls prepare, starts
 * the app with a seed edited in its lambda, idles four seconds, usually closes the home popups,
 * and then taps through the UI. The seed lambda is the only place server data changes before
 * launch, so the locked chapter and the newer release are already there when home first asks for
 * them. Results are read from the top activity, the shown texts, SpUtils preferences and, for
 * enrolment, a fresh server reply.
 */
package schema.shangkao.jobs

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils

/**
 * A locked chapter, column sorting, the bank square, and what home
 * shows from the server at start (red banner, centre ad, version check).
 */
@RunWith(RobolectricTestRunner::class)
class EntryHomeMoreTest {

    @Test
    fun aLockedChapterOpensTheUnlockPopup() {
        QuestionUser.prepare()
        // 外科学 sits behind activity 1 (share or buy to unlock)
        AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("chapters").map { it.asJsonObject }.first { it["chapter_id"].asInt == 110 }.addProperty("activity_id", 1)
        }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            app.tapText("外科学")
            val shown = app.texts()
            // Both unlock choices must be present while the child chapter 普通外科 is absent, which
            // shows the tap opened the popup instead of expanding the chapter.
            assertTrue(shown.toString(), "vip解锁（推荐）" in shown && "免费解锁" in shown)
            assertTrue(shown.toString(), "普通外科" !in shown)
        }
    }

    @Test
    fun columnsSortedByDraggingAreKeptAndReorderHome() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            app.tap("iv_q_column")
            assertEquals("QuestionColumnSortActivity", app.top()!!.javaClass.simpleName)
            // Item 0 is dragged to position 2. The stored order checked below then has 随机练习 first
            // and 章节练习 third.
            app.drag("rv_column", 0, 2)
            app.back()
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            // The order is stored under question_channels as a JSON array of objects with a title.
            // A missing key gives "[]", so the equality fails instead of throwing.
            val kept = JsonParser.parseString(SpUtils.getString("question_channels", "[]")).asJsonArray.map { it.asJsonObject["title"].asString }
            assertEquals(listOf("随机练习", "历年真题", "章节练习", "自主组卷", "人机对练"), kept)
            val home = app.texts()
            // Home must follow the new order without a restart, so the two titles' positions in
            // the shown texts are compared.
            assertTrue(home.toString(), home.indexOf("随机练习") < home.indexOf("章节练习"))
        }
    }

    @Test
    fun theBankSquareShowsUnitsAndExamsAndEnrolls() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            app.tap("tv_question_sheet")
            app.idle(1.0)
            val shown = app.texts()
            assertTrue(shown.toString(), listOf("冲刺专区", "冲刺密卷", "核心考点", "全真模考", "临床综合笔试·全真模考一").all { it in shown })
            app.tapText("去报名")
            // Enrolment is checked on the server and not in the UI. The exam list for identity 111
            // is fetched again after 去报名, and its first unit's is_enroll must be 1.
            val exams = QuestionUser.post(app.server.baseUrl() + "api/exam/getExamList", """{"identity_id":"111","unit_num":"2"}""")
            assertEquals(1, exams.getAsJsonObject("data").getAsJsonArray("unit")[0].asJsonObject["is_enroll"].asInt)
            app.tapText("冲刺密卷")
            assertEquals("QuestionUnitInfoActivity", app.top()!!.javaClass.simpleName)
        }
    }

    @Test
    fun homeShowsTheServersBannerCentreAdAndUpdate() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { seed ->
            seed.getAsJsonObject("release").apply {
                // The seeded release names version 2.0 with an apk path and a message, so the
                // version check offers an update dialog whose okTv button is asserted.
                addProperty("app_url", "apk/sk-2.0.apk"); addProperty("version", "2.0"); addProperty("message", "修复若干问题")
            }
        }.use { app ->
            app.idle(4.0)
            assertTrue(app.shown("ll_red_ad").isShown)
            assertTrue(app.shown("banner_center_ad").isShown)
            // The shown texts are the failure message, so a missing dialog reports what the screen
            // held.
            assertTrue(app.texts().toString(), app.shown("okTv").isShown)
        }
    }
}
