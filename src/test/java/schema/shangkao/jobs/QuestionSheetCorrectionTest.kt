/*
 * Runs the correction screen for question 2 of chapter 101. Submission is refused twice, first
 * with no part chosen and then with no content, and nothing is stored in between. A filled-in
 * report is then stored with its part, its content and the chapter, and the app returns to the
 * answer page.
 */
package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

@RunWith(RobolectricTestRunner::class)
class QuestionSheetCorrectionTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /** Answer page → 纠错: an empty description is refused; a filled one is stored for the question. */
    @Test
    fun reportQuestionError() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.sheet(app)
        val page = QuestionSheetJobs.question(app, 2)
        page.call("""{"method":"questionCorrection","data":{}}""")
        assertEquals("QuestionCorrectionActivity", app.top()!!.javaClass.simpleName)

        app.tap("tv_sub_correction")
        // The part is checked before the content, so this toast comes first.
        assertEquals("请选择纠错选项", app.toast())
        // Choosing the analysis part is stored as part "explain", as the last assertions check.
        app.tap("tv_analysis_correction")
        app.tap("tv_sub_correction")
        assertEquals("请填写纠错内容", app.toast())
        // Neither refused submission may leave a row on the server.
        assertTrue(app.server.rows("corrections").isEmpty())

        app.type("edt_correction", "解析中的病因写错了")
        app.tap("tv_sub_correction")
        assertEquals("提交成功", app.toast())
        // A successful submit closes the correction screen and returns to the answer page.
        assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)
        val stored = app.server.rows("corrections").single()
        assertTrue(stored, stored.contains("\"question_id\":2") && stored.contains("\"part\":\"explain\""))
        assertTrue(stored, stored.contains("\"content\":\"解析中的病因写错了\"") && stored.contains("\"chapter_id\":101"))
    }
}
