package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

@RunWith(RobolectricTestRunner::class)
class QuestionSheetPopupsTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Answer sheet → the year row's "自定义" → the year popup: a range picked from the chapter's years
     * ("a-b" keeps the years after a up to b) narrows the sheet to those questions.
     */
    @Test
    fun yearRangeFilter() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.sheet(app)
        app.tapText("自定义")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("选择年份", "2021", "2022", "2023")))
        app.tapText("2022")
        app.tapText("2023")
        app.tap("tv_filter_sure")
        assertTrue(app.texts().toString(), app.texts().contains("当前共2题，对0题，错0题，未做2题，正确率0%"))
        // questions 1 and 3 are of 2023; 2 (2022) and 4 (2021) are left out
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("1", "3")) && !app.texts().contains("2") && !app.texts().contains("4"))
    }

    /**
     * Answer page → 笔记: a note written in the note input is stored; tapping 笔记 again lists it.
     */
    @Test
    fun noteInputAndList() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.sheet(app)
        QuestionSheetJobs.question(app, 1)
        app.tap("tv_question_note")
        app.type("et_q_note", "吸烟是首要病因")
        app.tap("tv_save_small")
        val stored = app.server.rows("notes").single { it.contains("吸烟是首要病因") }
        assertTrue(stored, stored.contains("\"question_id\":1,"))
        app.tap("tv_question_note")
        assertTrue(app.texts().toString(), app.texts().contains("吸烟是首要病因"))
    }
}
