/*
 * Drives the app under Robolectric from start-up to the search screen. It seeds ten earlier
 * keywords, logs in as user 13800000002 and runs two searches one after the other. It then checks
 * four things: the result rows, the highlighted keyword in the hit's title, the stored keyword
 * history, and the answer page the hit opens. The driver is kept in a field so the @After method
 * can close it even when an assertion fails partway.
 */
package schema.shangkao.jobs

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/** Searching questions from home's search button. */
@RunWith(RobolectricTestRunner::class)
class QuestionSearchTest {
    /**
     * Null until the test starts the app, so close() does nothing if the start itself failed.
     */
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Takes the last text of each row as that row's title; the row count comes from the adapter,
     * and the !! throws if the list has no adapter yet.
     */
    private fun titles(app: AppDriver): List<String> {
        val rv = app.view("rv_search_content") as RecyclerView
        return (0 until rv.adapter!!.itemCount).map { app.rowTexts("rv_search_content", it).last() }
    }

    @Test
    fun aNewSearchReplacesTheResultsAndAHitOpensTheSavedAnswer() {
        QuestionUser.prepare()
        // The history is stored newest first, so 旧词9 and 旧词10 sit at the tail; they are the two
        // pushed out when two new keywords take the list past ten.
        SpUtils.putString("QUESTION_QUESTION_SEARCH_HISTORY", Gson().toJson((1..10).map { "旧词$it" }))
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app, "13800000002")
        app.tap("iv_sousuo")
        assertEquals("QuestionSearchActivity", app.top()!!.javaClass.simpleName)
        // The seeded history must already be shown before anything is typed.
        assertTrue(app.texts().toString(), "旧词10" in app.texts())

        app.type("et_search", "心")
        app.enter("et_search")
        assertTrue(titles(app).toString(), titles(app).any { it.startsWith("急性心肌梗死") })
        // Scrolling to the end loads a further page of "心" results, which the next search must not
        // carry over.
        app.scrollToEnd("rv_search_content")
        // a new keyword after a load-more starts from its first page
        app.type("et_search", "铁锈色痰")
        app.enter("et_search")
        // Exactly one row means both the first page and the loaded-more page of "心" results were
        // replaced, not appended to.
        assertEquals(listOf("男，25岁。突发寒战高热、咳铁锈色痰2天。最可能的病原体是"), titles(app))
        val title = (app.view("tv_q_search_title") as TextView).text as Spanned
        // single() fails if the title colours the keyword zero times or in more than one span.
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals("铁锈色痰", title.substring(title.getSpanStart(span), title.getSpanEnd(span)))
        // the ten newest keywords are kept, newest first
        val history = Gson().fromJson(SpUtils.getString("QUESTION_QUESTION_SEARCH_HISTORY"), List::class.java)
        // Worked case: 10 seeded plus 2 new keywords is 12; keeping 10 gives 铁锈色痰, 心, then 旧词1 to
        // 旧词8.
        assertEquals(listOf("铁锈色痰", "心") + (1..8).map { "旧词$it" }, history)

        // the hit opens the question with the answer this user saved (B)
        app.tapRow("rv_search_content", 0)
        assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)
        val page = QuestionPage(app)
        page.loaded()
        // The page's getValue message is a JSON array, and its first element is the question
        // shown.
        val question = JsonParser.parseString(page.received("getValue").single()).asJsonArray[0].asJsonObject
        assertEquals(2, question["question_id"].asInt)
        assertEquals("B", question["user_answer"].asString)
    }
}
