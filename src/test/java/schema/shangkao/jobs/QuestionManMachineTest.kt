package schema.shangkao.jobs

import cn.jzvd.Jzvd
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/** The dialogue (human–machine) mock exam. */
@RunWith(RobolectricTestRunner::class)
class QuestionManMachineTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /** Dialogue tab → paper → exam page (paper file decrypted, timer, submit) → history → review; a shared-stem paper; the PC page. */
    @Test
    fun takeADialogueMockExamAndReviewIt() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        app.tapText("人机对练")
        app.tap("tv_phone_in")
        assertEquals("ManMachineHomeActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().containsAll(listOf("综合笔试机考", "机考模拟卷一")))
        app.pick("spinner2", 2)
        assertTrue(app.texts().contains("机考冲刺卷"))
        app.tap("iv_exam_enter")
        assertEquals("AnswerPageMockWebActivity", app.top()!!.javaClass.simpleName)

        val page = QuestionPage(app)
        page.loaded()
        assertEquals(listOf("practice"), page.received("getType"))
        assertEquals(listOf("30"), page.received("getRemainingTime"))
        // the paper is locked: starting offers the unlock ways; a share unlocks it
        page.call("""{"method":"startExam"}""")
        // While the paper is locked, startExam offers the unlock ways instead of handing the page
        // its questions, so nothing has reached getValue yet.
        assertTrue(page.received("getValue").isEmpty())
        app.tapText("免费解锁")
        app.tap("tv_unlock_confirm")
        // the join is sent three seconds (of the device's own time) after the share
        Thread.sleep(3500)
        app.idle(1.0)
        // the paper file, fetched from the image host and decrypted, reaches the page
        val paper = JsonParser.parseString(page.received("getValue").single()).asJsonArray
        assertEquals(5, paper.size())
        assertEquals("慢性阻塞性肺疾病最常见的病因是", paper[0].asJsonObject["title"].asString)
        page.call("""{"method":"postOptions","data":{"options":"A","index":0}}""")
        page.call("""{"method":"postOptions","data":{"options":"B","index":1}}""")
        page.call("""{"method":"postOptions","data":{"options":"A,B,D","index":2}}""")
        page.call("""{"method":"examSubmit","data":{"examSeconds":"125"}}""")
        val score = JsonParser.parseString(page.received("getScore").single()).asJsonObject
        // Two of the five questions are right, one is wrong and two are left unanswered, so
        // accuracy is 2 / 5 = 40 percent; this matches the history counts checked below.
        assertEquals(2.0, score["score"].asDouble, 0.0)
        assertEquals("40", score["accuracy"].asString)
        val stored = app.rows("hm_answers").last().asJsonObject
        assertEquals(4, stored["human_machine_id"].asInt)
        assertEquals(125, stored["duration"].asInt)
        // Only the three questions that were given an option are sent, not all five.
        assertEquals(3, stored.getAsJsonArray("answer").size())

        page.call("""{"method":"destory"}""")
        assertEquals("ManMachineHomeActivity", app.top()!!.javaClass.simpleName)
        app.tap("iv_exam_history")
        assertTrue(app.texts().containsAll(listOf("机考冲刺卷", "答对：2", "答错：1", "未答：2")))
        app.tap("tv_look_analysis")
        assertEquals("AnswerPageMockWebActivity", app.top()!!.javaClass.simpleName)
        val review = QuestionPage(app)
        review.loaded()
        // The review opens the same page with the memory type instead of practice, with the stored
        // answers filled in.
        assertEquals(listOf("memory"), review.received("getType"))
        val answered = JsonParser.parseString(review.received("getValue").single()).asJsonArray
        assertEquals("B", answered[1].asJsonObject["user_answer"].asString)

        app.back()
        app.back()
        // the shared-stem paper: its sub-questions are graded, sent (with their parent) and counted
        app.pick("spinner2", 1)
        app.tap("iv_exam_enter")
        val stem = QuestionPage(app)
        stem.loaded()
        stem.call("""{"method":"startExam"}""")
        // postCurrent moves to a top-level question and postSubmitemCurrent to a sub-question
        // under it. The index in postOptions stays 0 for both sub-answers and becomes 1 only for
        // the next top-level question.
        stem.call("""{"method":"postCurrent","data":{"value":0}}""")
        stem.call("""{"method":"postSubmitemCurrent","data":{"value":0}}""")
        stem.call("""{"method":"postOptions","data":{"options":"A","index":0}}""")
        stem.call("""{"method":"postSubmitemCurrent","data":{"value":1}}""")
        stem.call("""{"method":"postOptions","data":{"options":"C","index":0}}""")
        stem.call("""{"method":"postCurrent","data":{"value":1}}""")
        stem.call("""{"method":"postOptions","data":{"options":"A","index":1}}""")
        stem.call("""{"method":"examSubmit","data":{"examSeconds":"60"}}""")
        val stemScore = JsonParser.parseString(stem.received("getScore").single()).asJsonObject
        assertEquals(2.0, stemScore["score"].asDouble, 0.0)
        assertEquals("50", stemScore["accuracy"].asString)
        val sent = app.rows("hm_answers").last().asJsonObject.getAsJsonArray("answer").map { it.asJsonObject }
        // Sub-questions 51 and 52 go out as answers of their own, ahead of question 7, and the
        // first of them carries its parent question 5.
        assertEquals(listOf(51, 52, 7), sent.map { it["question_id"].asInt })
        assertEquals(5, sent[0]["parent_id"].asInt)
        stem.call("""{"method":"destory"}""")
        app.back()
        app.tap("tv_pc_in")
        assertTrue(app.texts().any { it.startsWith("手机端无法完全还原人机对话考场环境") })
        val video = app.view("jz_video") as Jzvd
        // The PC page loads its sample video straight into the player, and the test checks this
        // through the URL the player was given.
        assertEquals("http://media.example/wechat/humansamplevideo.mp4", video.jzDataSource.currentUrl.toString())
    }
}
