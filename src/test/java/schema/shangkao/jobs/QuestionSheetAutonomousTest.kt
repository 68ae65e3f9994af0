package schema.shangkao.jobs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

@RunWith(RobolectricTestRunner::class)
class QuestionSheetAutonomousTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Home → 自主组卷 → a saved self-made set (made as the personalised practice screen makes one)
     * of single-choice questions → its sheet → the first answered on the answer page: the graded answer goes
     * to the set's own record (/api/autonomous/answer).
     */
    @Test
    fun answerSelfMadeSet() {
        val (app, page, question) = openSet()
        page.call("""{"method":"postOptions","data":{"options":"${question["answer"].asString}","index":0}}""")
        page.call("""{"method":"postAnswers","data":{"answer":"${question["answer"].asString}","is_right":"1"}}""")
        val stored = app.server.rows("autonomous_answers").single()
        assertTrue(stored, stored.contains("\"question_id\":${question["question_id"].asInt},") && stored.contains("\"is_right\":1"))
    }

    /** A choice picked on the page and left unsent there is handed in from the sheet's 提交, once. */
    @Test
    fun sheetHandsInAPickedChoiceOnce() {
        val (app, page, question) = openSet()
        page.call("""{"method":"postOptions","data":{"options":"${question["answer"].asString}","index":0}}""")
        app.back()
        app.back()
        app.tapText("提交")
        val stored = app.server.rows("autonomous_answers")
        assertEquals(stored.toString(), 1, stored.count { "\"question_id\":${question["question_id"].asInt}," in it })
    }

    private fun openSet(): Triple<AppDriver, QuestionPage, JsonObject> {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionUser.post(
            app.server.baseUrl() + "api/autonomous/generateQuestion",
            """{"label_identity_id":"1111","last_identity_id":"111","chapter":"[101]","type":"[1]","question_number":"5","title":"呼吸冲刺","pattern":"practice","action_type":"all"}"""
        )
        app.tapText("自主组卷")
        app.tapText("呼吸冲刺-2题")
        assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
        val page = QuestionSheetJobs.question(app, 1)
        return Triple(app, page, JsonParser.parseString(page.received("getValue").single()).asJsonArray[0].asJsonObject)
    }
}
