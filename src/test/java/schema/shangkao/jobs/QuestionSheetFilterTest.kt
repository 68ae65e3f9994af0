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
class QuestionSheetFilterTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Answer sheet: a difficulty filter row keeps only those questions and its choice is saved and
     * applied again when the sheet is reopened; "重做" (with the filter on) clears the chapter's
     * records on the server and on the sheet.
     */
    @Test
    fun filterAndRedo() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.answer(app, 1, "A")
        QuestionSheetJobs.answer(app, 2, "B")
        QuestionSheetJobs.sheet(app)
        assertTrue(app.texts().containsAll(listOf("1", "4", "当前共6题，对1题，错1题，未做4题，正确率16.67%")))
        app.tapText("3星")
        assertTrue(app.texts().contains("当前共4题，对0题，错1题，未做3题，正确率0%"))
        assertFalse(app.texts().contains("1") || app.texts().contains("4"))
        assertTrue(SpUtils.getString("SEARCH_QUESTION_IDapp_id1111")!!.contains(""""field":"difficulty","id":"3""""))
        app.back()
        app.tapText("呼吸系统疾病")
        // the saved choice is applied again; scrolled past the filter rows, the summary bar says so
        app.scroll("nested_scroll_view")
        assertTrue(app.texts().containsAll(listOf("已选：练习模式 | 3星", "当前共4题，对0题，错1题，未做3题，正确率0%")))
        assertFalse(app.texts().contains("1"))

        app.tapText("重做")
        app.tapText("确定")
        assertTrue(app.texts().contains("当前共4题，对0题，错0题，未做4题，正确率0%"))
        assertTrue(QuestionSheetJobs.userAnswers(app, 101).all { it.asJsonObject["re_do"].asInt == 1 })
    }
}
