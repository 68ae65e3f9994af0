package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import java.util.Calendar

/** Studying a unit's key points. */
@RunWith(RobolectricTestRunner::class)
class QuestionEssentialTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /** Home → unit square → key-point unit → chapter sheet → pages read and marked; analysis, voice, collect, comment, hourly stats. */
    @Test
    fun studyTheKeyPointsOfAChapter() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        // the nickname the my tab keeps (MineFragment), which writing a comment asks for
        SpUtils.putString("nickname", "尚考学员")
        app.tap("tv_question_sheet")
        app.idle(1.0)
        app.tapText("核心考点")
        assertEquals("EssentialHomeActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().containsAll(listOf("全部考点", "收藏考点", "考点错题", "呼吸系统考点")))
        app.scrollTo("考点自测", "rv_home")
        app.tapText("考点自测")
        assertEquals("QuestionEssentialSheetActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().any { it.startsWith("当前共2考点已看0个，查看率0%") })
        app.tapText("1")
        assertEquals("AnswerPageEssentialActivity", app.top()!!.javaClass.simpleName)
        // the first page's point is marked read
        val read = app.rows("answers").map { it.asJsonObject }.single { it["question_id"].asInt == 64 }
        assertEquals("3", read["unit_id"].asString)
        assertEquals(1, read["is_right"].asInt)

        // the second page, a subjective question, shows its own question
        app.swipe("vp_question", 1)
        assertTrue(app.texts().any { it.contains("简述慢性阻塞性肺疾病的诊断依据。") })
        app.tap("tv_question_answer")
        assertTrue(app.texts().any { it.contains("肺功能检查是判断持续气流受限的主要客观指标。") })
        app.tap("tv_question_audio")
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("简述慢性阻塞性肺疾病的诊断依据。", tts.lastSpokenText)
        app.tap("tv_question_collect")
        assertTrue(app.rows("collections").any { it.asJsonObject["question_id"].asInt == 4 })
        app.tap("tv_write_comment")
        app.type("content", "诊断要看肺功能。")
        app.tap("publish")
        assertTrue(app.rows("comments").any { it.asJsonObject["obj_id"].asString == "4" && it.asJsonObject["content"].asString == "诊断要看肺功能。" })

        // the summary's next chapter: this is the unit's last
        app.swipe("vp_question", 2)
        app.tap("tv_next_chapter")
        assertEquals("已经学完该题库", app.toast())

        // leaving files the study time of this hour
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        app.back()
        val stat = app.rows("study_stats").single().asJsonObject
        assertEquals(hour, stat["hour"].asInt)
        assertEquals(2, stat["count"].asInt)
        assertTrue(app.texts().any { it.startsWith("当前共2考点已看2个，查看率100%") })

        // redo clears the chapter's records
        app.tapText("重做")
        app.tapText("确定")
        val mine = app.rows("answers").map { it.asJsonObject }.filter { it["user_id"].asInt == 1 }
        assertTrue(mine.isNotEmpty() && mine.all { it["re_do"].asInt == 1 })
        assertTrue(app.texts().any { it.startsWith("当前共2考点已看0个，查看率0%") })
    }
}
