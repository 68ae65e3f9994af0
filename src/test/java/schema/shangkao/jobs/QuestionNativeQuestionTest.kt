package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Answering one question on the native choice and subjective pages. */
@RunWith(RobolectricTestRunner::class)
class QuestionNativeQuestionTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    private fun stored(questionId: Int) =
        app!!.rows("answers").map { it.asJsonObject }.last { it["user_id"].asInt == 1 && it["question_id"].asInt == questionId }

    @Test
    fun answerChoiceAndSubjectiveQuestions() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        app.openNativePager(101, "practice")
        assertEquals("AnswerPageActivity", app.top()!!.javaClass.simpleName)

        // single choice: the stats line, then an answer submitted, graded and marked
        var page = app.pageView(0)
        assertTrue(textsOf(page).any { it.endsWith("人收藏") })
        app.tapTextOn(page, "A.吸烟")
        app.tapOn(page, "tv_submit_answer")
        assertTrue(textsOf(page).containsAll(listOf("正确答案: A", "提交答案： A")))
        assertEquals("A", stored(1)["answer"].asString)
        assertEquals(1, stored(1)["is_right"].asInt)
        app.tapOn(page, "tv_question_collect")
        assertTrue(app.rows("collections").any { it.asJsonObject["question_id"].asInt == 1 })
        app.tapOn(page, "tv_question_praise")
        assertEquals("CommentActivity", app.top()!!.javaClass.simpleName)
        // a comment's share: the picture of the comment with its question goes to the share popup
        app.scrollTo("这题记住吸烟是最重要的危险因素就行。", "recycle")
        app.tapIn("recycle", "这题记住吸烟是最重要的危险因素就行。", "publishTime")
        app.allow()
        app.tapText("取消")
        app.tapIn("recycle", "这题记住吸烟是最重要的危险因素就行。", "publishTime")
        app.idle(1.0)
        assertTrue(app.texts().toString(), app.shownViews().any { it is schema.shangkao.net.activity.ui.question.pop.PopBottomShare })
        app.tapText("取消")
        app.back()
        app.reach(app.pageView(0), "tv_question_correction")
        app.tapOn(app.pageView(0), "tv_question_correction")
        assertEquals("QuestionCorrectionActivity", app.top()!!.javaClass.simpleName)
        app.back()
        app.reach(app.pageView(0), "ll_q_label")
        app.tapOn(app.pageView(0), "ll_q_label")
        app.tapText("易错 0")
        app.tap("tv_pop_ok")
        val label = app.rows("question_labels").single().asJsonObject
        assertEquals(listOf(1, 1, 1), listOf(label["user_id"].asInt, label["question_id"].asInt, label["label_id"].asInt))

        // multiple choice: the letters chosen match the answer written with commas
        app.swipe("vp_question", 2)
        page = app.pageView(2)
        for (option in listOf("A.呼气性呼吸困难", "B.双肺哮鸣音", "D.呼气相延长")) app.tapTextOn(page, option)
        app.tapOn(page, "tv_submit_answer")
        assertTrue(textsOf(page).containsAll(listOf("正确答案: A,B,D", "提交答案： ABD")))
        assertEquals(1, stored(3)["is_right"].asInt)

        // subjective: reveal the answer, then judge it right
        app.swipe("vp_question", 3)
        page = app.pageView(3)
        app.tapOn(page, "tv_submit_answer")
        assertTrue(textsOf(page).containsAll(listOf("肺功能检查是判断持续气流受限的主要客观指标。", "答对了", "答错了")))
        app.tapOn(page, "tv_q_right")
        assertEquals(1, stored(4)["is_right"].asInt)
    }
}

/** Scrolls the page's scroll view, as a finger swipes, down and then up until the view with the id shows. */
private fun AppDriver.reach(page: android.view.View, id: String) {
    val target = page.findViewById<android.view.View>(page.resources.getIdentifier(id, "id", page.context.packageName))
        ?: error("no view $id in the page")
    val scroller = schema.shangkao.start.shownViewsIn(page).first { it is androidx.core.widget.NestedScrollView }
    for (up in listOf(false, true)) {
        while (!schema.shangkao.start.shows(target) && scroller.canScrollVertically(if (up) -1 else 1)) scroll(scroller, up)
    }
}
