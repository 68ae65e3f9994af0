package schema.shangkao.jobs

import android.content.Intent
import android.os.Bundle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schema.shangkao.net.activity.ui.question.QuestionNoteListActivity
import schema.shangkao.start.AppDriver
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuestionNoteListTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    /**
     * Notes of question 1 (nothing in the app starts this screen: it is started with the extras it
     * reads): mine are empty, all show others' public notes in the chosen order; a note with a
     * picture from the gallery is written and stored with the uploaded picture.
     */
    @Test
    fun notesOfQuestion() {
        val app = QuestionSheetJobs.home().also { this.app = it }
        app.open(Intent(app.top(), QuestionNoteListActivity::class.java).putExtra("bundle", Bundle().apply { putInt("question_id", 1) }))
        assertEquals("QuestionNoteListActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().containsAll(listOf("原创", "喜欢", "评论", "精华")))
        assertFalse(app.texts().contains(OTHERS_NOTE))
        app.tap("tv_note_all")
        assertTrue(app.texts().containsAll(listOf("时间顺序", "时间倒序", "最多点赞", "最多回复", OTHERS_NOTE)))

        app.tap("tv_add_note")
        app.type("et_q_note", "戒烟是最有效的预防")
        app.tap("iv_add_img")
        app.allow()
        app.tap("iv_add_img")
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "note.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        app.pick(picture)
        app.tap("tv_save_small")
        val stored = app.server.rows("notes").last()
        assertEquals("成功", app.toast())
        assertTrue(stored, stored.contains("\"user_id\":1,") && stored.contains("戒烟是最有效的预防") && stored.contains("app/"))
    }

    private companion object {
        const val OTHERS_NOTE = "吸烟是第一位的环境因素，戒烟是最有效的预防措施。"
    }
}
