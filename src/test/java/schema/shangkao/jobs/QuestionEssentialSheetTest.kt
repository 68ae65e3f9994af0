package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** The key-point sheet's filter popup, and its next chapter when a later chapter exists. */
@RunWith(RobolectricTestRunner::class)
class QuestionEssentialSheetTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /** Key-point unit → its first chapter → the summary's "next chapter": the sheet shows the unit's next chapter. */
    @Test
    fun nextChapter() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        app.tap("tv_question_sheet")
        app.idle(1.0)
        app.tapText("核心考点")
        app.tapText("呼吸系统考点")
        assertEquals("QuestionEssentialSheetActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("当前共2考点已看0个") })
        app.tapText("1")
        app.swipe("vp_question", 2)
        app.tap("tv_next_chapter")
        assertEquals("QuestionEssentialSheetActivity", app.top()!!.javaClass.simpleName)
        app.idle(1.0)
        assertTrue(app.texts().toString(), app.texts().contains("循环系统考点") && app.texts().any { it.startsWith("当前共2考点已看0个") })
    }

    /** Key-point sheet → 筛选 popup: the chosen answer mode shows on the sheet and is applied again when the sheet is reopened. */
    @Test
    fun filter() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        app.tap("tv_question_sheet")
        app.idle(1.0)
        app.tapText("核心考点")
        app.tapText("呼吸系统考点")
        app.tap("ll_filter")
        app.tapText("背题模式")
        app.tap("tv_filter_sure")
        assertEquals("背题模式", (app.view("tv_filter") as android.widget.TextView).text.toString())
        app.back()
        app.tapText("呼吸系统考点")
        assertEquals("QuestionEssentialSheetActivity", app.top()!!.javaClass.simpleName)
        assertEquals("背题模式", (app.view("tv_filter") as android.widget.TextView).text.toString())
    }
}
