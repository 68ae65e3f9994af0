package schema.shangkao.jobs

import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import schema.shangkao.net.widget.CustomClickableSpan
import schema.shangkao.start.AppDriver

/** The knowledge-point pages (blanks, related real questions, summary, point errors). */
@RunWith(RobolectricTestRunner::class)
class QuestionEssentialPointsTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    private fun answer(path: String, json: String) =
        QuestionUser.post(app!!.server.baseUrl() + path, """{"answer":"${json.replace("\"", "\\\"")}"}""")

    @Test
    fun learnAPointItsRealQuestionsAndItsErrors() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        // the point's two real questions answered earlier, one right and one wrong; a point question wrong
        answer("api/question/answer", """[{"identity_id":"1111","chapter_id":"101","question_id":"1","answer":"A"},{"identity_id":"1111","chapter_id":"101","question_id":"2","answer":"B"}]""")
        answer("api/unit/answer", """[{"unit_id":"3","chapter_id":"322","question_id":"4","answer":"不会","is_right":"0"}]""")

        app.tap("tv_question_sheet")
        app.idle(1.0)
        app.tapText("核心考点")
        app.scrollTo("考点自测", "rv_home")
        app.tapText("考点自测")
        app.tapText("1")
        assertEquals("AnswerPageEssentialActivity", app.top()!!.javaClass.simpleName)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertTrue(app.texts().contains("该考点对应真题共2道，正确率为50%"))

        // a tapped blank shows its words
        val title = app.viewIn("QuestionEssentialFragment", "tv_title") as TextView
        val blank = (title.text as Spanned).getSpans(0, title.text.length, CustomClickableSpan::class.java)[0]
        fun colour() = TextPaint().also { blank.updateDrawState(it) }.color
        assertEquals(Color.TRANSPARENT, colour())
        // Chinese glyphs measure no width here (the host has no CJK font), so no touch finds the blank's place
        blank.onClick(title)
        assertEquals(Color.parseColor("#FF7D00"), colour())

        // a related real question opens on the answer page
        val tags = app.viewIn("QuestionEssentialFragment", "tagFlowLayout") as ViewGroup
        app.click(tags.getChildAt(1))
        assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)
        app.back()

        // the summary: a row read aloud, then every real question redone
        app.swipe("vp_question", 2)
        val rows = app.viewIn("QuestionEssentialSummarizeFragment", "rv_q_summarize") as ViewGroup
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { r -> textsOf(r).any { it.contains("慢阻肺最重要的环境病因") } }
        app.tapOn(row, "iv_play_video")
        // the row is read, then the summary reads on to the next point
        assertEquals(listOf("慢阻肺最重要的环境病因是吸烟，典型病原体为肺炎链球菌的是大叶性肺炎。", "简述慢性阻塞性肺疾病的诊断依据。"), tts.spokenTextList.take(2))
        app.click(app.viewIn("QuestionEssentialSummarizeFragment", "tv_q_redo_all"))
        val redone = app.rows("answers").map { it.asJsonObject }.filter { it["user_id"].asInt == 1 && it["question_id"].asInt in listOf(1, 2) }
        assertEquals(listOf(1, 1), redone.map { it["re_do"].asInt })

        // the point errors: the chapter with a wrong point opens its questions
        app.back()
        app.back()
        app.tapText("考点错题")
        app.tapTextIn("EssentialRealQErrorFragment", "考点自测")
        assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)
    }
}
