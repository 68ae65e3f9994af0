/*
 * Runs the answer page of chapter 101 through the QuestionSheetJobs steps. page.call sends JSON
 * messages into the app as the web page would, and page.received returns what the app sent back to
 * the page. Server state is checked both through server rows and through the getUserAnswer call.
 * The first test covers shuffled options, a label and collecting. The second covers a free-text
 * answer with a picture, its deletion, and the move to the next chapter.
 */
package schema.shangkao.jobs

import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schema.shangkao.start.AppDriver
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuestionSheetAnswerPageTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Sheet with shuffled options → question 1: the option the user picks is stored under its real
     * letter; a label chosen for it and collecting / uncollecting reach the server.
     */
    @Test
    fun shuffledOptionsLabelsAndCollect() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.sheet(app)
        // Tapped on the sheet before question 1 opens, so the getValue data read below carries the
        // shuffled keys.
        app.tap("tv_option_shuffle")
        val page = QuestionSheetJobs.question(app, 1)
        val first = JsonParser.parseString(page.received("getValue").single()).asJsonArray[0].asJsonObject
        // Takes whatever key shuffling gave the option titled 吸烟. The stored answer is then
        // expected under the real letter A, so the test passes only if the app maps the shown key
        // back.
        val shown = first.getAsJsonArray("option").map { it.asJsonObject }.first { it["title"].asString == "吸烟" }["key"].asString
        // postOptions comes before postAnswers, the order the page sends them, with the shown key,
        // not the real letter.
        page.call("""{"method":"postOptions","data":{"options":"$shown","index":0}}""")
        page.call("""{"method":"postAnswers","data":{"answer":"$shown","is_right":"1"}}""")
        // Chapter 101 is the chapter 呼吸系统疾病 opens, so its stored answers hold exactly one row, for
        // question 1.
        val stored = QuestionSheetJobs.userAnswers(app, 101).single().asJsonObject
        assertEquals("A", stored["answer"].asString)
        assertEquals(1, stored["is_right"].asInt)

        page.call("""{"method":"showLabel","data":{}}""")
        // The label's count is shown with its name; it reads 0 before saving and 1 when the popup
        // opens again.
        app.tapText("易错 0")
        app.tap("tv_pop_ok")
        assertTrue(app.server.rows("question_labels").single().contains("\"label_id\":1"))
        page.call("""{"method":"showLabel","data":{}}""")
        assertTrue(app.texts().contains("易错 1"))
        app.tap("iv_pop_close")

        // The same button toggles: the first tap adds the collection row and the second removes
        // it.
        app.tap("tv_question_collect")
        assertTrue(app.server.rows("collections").single().contains("\"question_id\":1"))
        app.tap("tv_question_collect")
        assertTrue(app.server.rows("collections").isEmpty())
    }

    /**
     * Question 4 (answered in the user's own words): my answer with a picture is saved, then its
     * picture and text deleted (the answer is deleted on the server); on the
     * chapter's last question "next chapter" opens the next chapter's sheet.
     */
    @Test
    fun myAnswerAndNextChapter() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        QuestionSheetJobs.sheet(app)
        val page = QuestionSheetJobs.question(app, 4)
        page.call("""{"method":"editAnswer","data":{}}""")
        app.type("et_q_note", "反复咳嗽咳痰")
        app.tap("iv_add_img")
        // The first tap on the picture button asks for a permission; after allow() the second tap
        // opens the picker.
        app.allow()
        app.tap("iv_add_img")
        // 64 bytes written to a cache file named .png, so the saved row is expected to contain the
        // .png name.
        app.pick(File(RuntimeEnvironment.getApplication().cacheDir, "answer.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        app.tap("tv_save_small")
        assertEquals("录入成功", app.toast())
        val saved = app.server.rows("my_answers").single()
        assertTrue(saved, saved.contains("\"question_id\":4") && saved.contains("反复咳嗽咳痰") && saved.contains(".png"))
        assertTrue(page.received("getEditAnswer").contains("反复咳嗽咳痰"))

        page.call("""{"method":"editAnswer","data":{}}""")
        app.tap("iv_note_delete")
        // With both the picture and the text removed, saving deletes the answer's row on the
        // server.
        app.type("et_q_note", "")
        app.tap("tv_save_small")
        assertTrue(app.server.rows("my_answers").toString(), app.server.rows("my_answers").isEmpty())
        assertEquals("", page.received("getEditAnswerImg").last())

        // Sent as the page does on the chapter's last question, which offers 进入下一章节.
        page.call("""{"method":"lastCurrent","data":{}}""")
        app.tapText("进入下一章节")
        assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
        app.idle(1.0)
        // The next chapter's sheet is fresh: 3 questions, none answered.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("循环系统疾病", "当前共3题，对0题，错0题，未做3题，正确率0%")))
    }
}
