package schema.shangkao.jobs

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.net.activity.ui.question.ShorthandHomeActivity
import schema.shangkao.start.AppDriver

/**
 * The native answer pager (AnswerPageActivity) and the shorthand home. Nothing in
 * the app starts them (README, "Left out"), so they are opened with the extras their code reads.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionNativePagerTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    private fun rowsOf(questionId: Int) =
        app!!.rows("answers").map { it.asJsonObject }.filter { it["user_id"].asInt == 1 && it["question_id"].asInt == questionId }

    @Test
    fun submitTheSheetSeeItsStatsAndRedoAQuestion() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)

        // test mode: a pick moves on; "交卷" with questions left asks, then submits and counts
        app.openNativePager(101, "test")
        app.tapTextOn(app.pageView(0), "A.吸烟")
        app.tapTextOn(app.pageView(1), "B.金黄色葡萄球菌")
        app.tapText("交卷")
        assertTrue(app.texts().contains("您还有3题未做"))
        app.tapText("交卷")
        assertTrue(app.texts().contains("总共5题,做对1,做错1"))
        assertEquals(1, rowsOf(1).single()["is_right"].asInt)
        assertEquals(2, rowsOf(2).single()["is_right"].asInt)
        app.tapText("确定")
        assertEquals("MainActivity", app.top()!!.javaClass.simpleName)

        // a key-point list: the answered question is redone
        app.openNativePager(101, "practice", "points")
        val page = app.pageView(0)
        app.tapTextOn(page, "A.吸烟")
        app.tapOn(page, "tv_submit_answer")
        app.tapText("重做本题")
        assertTrue(rowsOf(1).all { it["re_do"].asInt == 1 })
        app.back()

        app.startFromTop(Intent(app.top(), ShorthandHomeActivity::class.java))
        assertEquals("ShorthandHomeActivity", app.top()!!.javaClass.simpleName)
    }
}
