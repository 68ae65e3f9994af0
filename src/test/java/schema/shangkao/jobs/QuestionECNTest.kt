package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

@RunWith(RobolectricTestRunner::class)
class QuestionECNTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Home → 错题: the chapter of a wrong answer is listed; the menu's switch asks the server to
     * take a wrong question off once answered right, and after answering it right on the answer
     * page the list no longer holds it. Home → 评论 lists the chapter of the user's comment.
     */
    @Test
    fun myWrongQuestions() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.answer(app, 1, "B")
        app.tapText("自主组卷")
        app.tap("tv_q_error")
        assertEquals("QuestionECNActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().containsAll(listOf("我的错题", "内科学")))
        app.tap("iv_right_btn")
        app.tap("switch_remove")
        app.idle(1.0)
        assertEquals("1", SpUtils.getString("clear_question"))
        assertTrue(app.server.rows("users").any { it.contains("\"user_id\":1,") && it.contains("\"clear_question\":\"1\"") })
        app.tapText("取消")
        app.back()

        app.tapText("章节练习")
        QuestionSheetJobs.sheet(app)
        val page = QuestionSheetJobs.question(app, 1)
        page.call("""{"method":"postOptions","data":{"options":"A","index":0}}""")
        page.call("""{"method":"postAnswers","data":{"answer":"A","is_right":"1"}}""")
        app.back()
        app.back()
        app.tapText("自主组卷")
        app.tap("tv_q_error")
        assertFalse(app.texts().contains("内科学"))
        app.back()

        app.tap("tv_q_ping")
        assertTrue(app.texts().containsAll(listOf("我的评论", "内科学")))
    }
}
