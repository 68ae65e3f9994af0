package schema.shangkao.jobs

import android.app.AppOpsManager
import android.graphics.BitmapFactory
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import schema.shangkao.net.utils.ShareUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/** A mock exam from the exam list to the score report and the ranking. */
@RunWith(RobolectricTestRunner::class)
class QuestionExamTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /** Enrolled and opened from the list; the exam's page is answered and handed in. */
    private fun takeExamTwo(app: AppDriver): QuestionPage {
        assertEquals("QuestionExamListActivity", app.top()!!.javaClass.simpleName)
        // exam 1 counts the two users who enrolled and answered it
        assertTrue(app.rowTexts("rv_exam_list", 0).toString(), app.rowTexts("rv_exam_list", 0).any { "已有2人报名" in it })
        assertEquals("立即报名", app.rowTexts("rv_exam_list", 1).last())
        app.tapInRow("rv_exam_list", 1, "tv_to_apply")
        assertEquals("去考试", app.rowTexts("rv_exam_list", 1).last())
        app.tapInRow("rv_exam_list", 1, "tv_to_apply")
        assertEquals("QuestionExamInfoActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().toString(), "参加考试" in app.texts())
        // each question scores 1; the compound question counts its two sub-questions
        assertTrue(app.texts().toString(), "卷面分值：4分" in app.texts())
        app.tap("tv_take_exam")
        app.idle(1.0)
        assertEquals("QuestionExamAnswerActivity", app.top()!!.javaClass.simpleName)
        val page = QuestionPage(app)
        page.loaded()
        // the paper: the compound question 5 (sub-questions 51, 52), then 8 and 3
        val paper = JsonParser.parseString(page.received("getValue").single()).asJsonArray
        assertEquals(listOf(5, 8, 3), paper.map { it.asJsonObject["question_id"].asInt })
        page.call("""{"method":"postCurrent","data":{"value":0}}""")
        page.call("""{"method":"postSubmitemCurrent","data":{"value":0}}""")
        page.call("""{"method":"postOptions","data":{"options":"A","index":0}}""")
        page.call("""{"method":"postSubmitemCurrent","data":{"value":1}}""")
        page.call("""{"method":"postOptions","data":{"options":"C","index":0}}""")
        page.call("""{"method":"postCurrent","data":{"value":1}}""")
        page.call("""{"method":"postOptions","data":{"options":"A,B,C","index":0}}""")
        app.tap("tv_exam_submit")
        assertTrue(app.texts().toString(), app.texts().any { it.contains("您还有") && it.contains("1") })
        return page
    }

    @Test
    fun anExamHandedInIsGradedReportedByChapterAndRanked() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.openExamList()
        takeExamTwo(app)
        app.tapText("交卷")
        // stored at the server, one row per answered sub-question
        val stored = app.server.rows("exam_answers").single { "\"user_id\":1," in it }
        assertTrue(stored, "\"question_id\":\"51\"" in stored && "\"question_id\":\"52\"" in stored)

        assertEquals("QuestionStatisticsActivity", app.top()!!.javaClass.simpleName)
        fun shown(id: String) = (app.view(id) as android.widget.TextView).text.toString()
        assertEquals("4题", shown("tv_all_q"))
        assertEquals("2题", shown("tv_right_q"))
        assertEquals("1题", shown("tv_error_q"))
        assertEquals("1题", shown("tv_no_q"))
        assertEquals("50.00%", shown("tv_score_rate"))
        // handed in within a minute: the time it took, not the exam's 45 minutes
        assertEquals("0分钟", shown("tv_all_q_time"))
        assertTrue(app.texts().toString(), "内科学" in app.texts())

        // the report's share saves a picture of it, with all-files access granted
        app.tap("iv_right_btn")
        app.tap("tv_share_img")
        // the share asks for all-files access: the system setting, then the share again
        app.allow()
        app.tapText("取消")
        app.tap("tv_share_img")
        assertEquals("保存成功!", app.toast())
        val picture = BitmapFactory.decodeFile(ShareUtil().save_img_path + "questionShare.png")
        assertEquals(app.view("ll_question_sta").width, picture.width)

        // a chapter replays its questions in review, whose rank button opens the ranking
        app.tapText("内科学")
        app.row("rv_year_sta", 2)
        app.tapText("循环系统疾病")
        assertEquals("QuestionExamAnswerActivity", app.top()!!.javaClass.simpleName)
        // in review a label is chosen for the shown question (8)
        val review = QuestionPage(app)
        review.loaded()
        review.call("""{"method":"showLabel"}""")
        app.tapText("重点 0")
        app.tap("tv_pop_ok")
        val labels = app.server.rows("question_labels")
        assertTrue(labels.toString(), labels.any { "\"question_id\":8," in it && "\"label_id\":2" in it })
        // the answer sheet shows the multiple choice answered right (A,B,C) in green
        app.tap("tv_exam_sheet")
        val cell = app.view("tv_question_sheet_num") as android.widget.TextView
        assertEquals(android.graphics.Color.parseColor("#23A694"), cell.currentTextColor)
        // the sheet stays open over the bar until it is closed
        app.tapText("关闭")
        app.tap("tv_exam_rank")
        assertEquals("QuestionStatisticsRankActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().toString(), "尚考学员" in app.texts())

        // the exam list, opened again, shows the user's result
        repeat(10) { if (app.top()!!.javaClass.simpleName != "QuestionExamListActivity") app.back() }
        app.back()
        app.tap("tv_sp_more")
        val row = app.rowTexts("rv_exam_list", 1)
        assertTrue(row.toString(), "得分2.0 | 正确率50.0 | 排名1名" in row)
    }

    /** A hand-in the server never got keeps the selections, so handing in again sends them. */
    @Test
    fun aFailedHandInKeepsTheAnswers() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.openExamList()
        takeExamTwo(app)
        val port = java.net.URI(app.server.baseUrl()).port
        app.server.stop()
        app.tapText("交卷")
        // the request fails (OkHttp's retries included) before the server is back
        repeat(10) { Thread.sleep(200); app.idle(0.2) }
        assertEquals("QuestionExamAnswerActivity", app.top()!!.javaClass.simpleName)
        app.server.start(port)
        app.tap("tv_exam_submit")
        assertTrue(app.texts().toString(), app.texts().any { it.contains("您还有") && it.contains("1") })
        app.tapText("交卷")
        assertEquals("QuestionStatisticsActivity", app.top()!!.javaClass.simpleName)
        assertEquals("2题", (app.view("tv_right_q") as android.widget.TextView).text.toString())
    }

    /** A short-answer question is judged by the user: 答对 is handed in as right. */
    @Test
    fun aShortAnswerJudgedRightIsHandedInAsRight() {
        QuestionUser.prepare()
        val app = AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("exams")[1].asJsonObject.getAsJsonArray("question_ids").add(4)
        }.also { this.app = it }
        app.openExamList()
        app.tapInRow("rv_exam_list", 1, "tv_to_apply")
        app.tapInRow("rv_exam_list", 1, "tv_to_apply")
        app.tap("tv_take_exam")
        app.idle(1.0)
        val page = QuestionPage(app)
        page.loaded()
        page.call("""{"method":"postCurrent","data":{"value":1}}""")
        page.call("""{"method":"postOptions","data":{"options":"A,B,C","index":0}}""")
        page.call("""{"method":"postCurrent","data":{"value":3}}""")
        page.call("""{"method":"postAnswers","data":{"answer":"吸烟史与肺功能","is_right":""}}""")
        app.tap("tv_q_right")
        app.tap("tv_exam_submit")
        app.tapText("交卷")
        val stored = app.server.rows("exam_answers").single { "\"user_id\":1," in it }
        assertTrue(stored, Regex(""""question_id":"4"[^}]*"is_right":"?1""").containsMatchIn(stored))
    }
}

/** From the start: home's popups closed, logged in, the square's exam list opened. */
internal fun AppDriver.openExamList() {
    idle(4.0)
    closeHomePopups()
    QuestionUser.login(this)
    showSquare()
    tap("tv_sp_more")
}
