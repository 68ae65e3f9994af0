/*
 * Two tests cover the AI question-answering jobs. One renames and deletes a session record and
 * checks each change both on screen and in the server's aigc_tags rows. The other caps the daily
 * free asks at 1 in the seed, so the first question is answered and stored in aigc_answers, and
 * the second leads to VipCenterActivity.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** The AI question-answering jobs, from home as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class AigcJobsTest {

    /** The session records from the AI page: list, rename, delete. */
    @Test
    fun sessionRecords() = AccountJobs.signedIn { app ->
        app.tab("navigation_home")
        app.tap("iv_q_ai")
        app.tapText("答疑记录")
        // where() is the failure message, describing what the screen showed.
        assertEquals(app.where(), "AigcMainRecordActivity", app.top()?.javaClass?.simpleName)
        app.tapIn("rv_aigc_record", "心衰用药", "tv_aigc_edit")
        app.type("edit_name", "心衰的用药原则")
        app.tap("tv_pop_com_confirm")
        assertTrue(app.where(), app.texts().contains("心衰的用药原则"))
        assertTrue(app.server.rows("aigc_tags").toString(), app.server.rows("aigc_tags").any { it.contains("心衰的用药原则") })
        app.tapIn("rv_aigc_record", "心衰的用药原则", "tv_aigc_delete")
        app.tap("tv_pop_com_confirm")
        assertFalse(app.where(), app.texts().contains("心衰的用药原则"))
        // The deletion is checked by tag id: the test relies on the seeded session being stored
        // with tag_id "2", since the renamed text alone would not prove the row is gone.
        assertFalse(app.server.rows("aigc_tags").toString(), app.server.rows("aigc_tags").any { it.contains("\"tag_id\":\"2\"") })
    }

    /** A free question is answered from the question bank; once the day's free asks are used, the VIP screen. */
    @Test
    fun freeAsksRunOutToVip() {
        AccountJobs.returningUser()
        // With ai_daily_asks set to 1, exactly one free question is allowed per day.
        AccountJobs.startWithSeed { it.getAsJsonObject("app").addProperty("ai_daily_asks", 1) }.use { app ->
            AccountJobs.signIn(app)
            app.idle(4.0)
            app.closeHomePopups()
            app.tab("navigation_home")
            app.tap("iv_q_ai")
            app.type("et_input_question", "慢阻肺最重要的病因是什么")
            app.tap("tv_ask")
            val answers = app.server.rows("aigc_answers")
            // The stored answer must pair the question with text from the bank's answer, here
            // containing "吸烟".
            assertTrue(answers.toString(), answers.any { it.contains("慢阻肺最重要的病因是什么") && it.contains("吸烟") })
            app.type("et_input_question", "心衰首选什么药")
            app.tap("tv_ask")
            // After the second ask the shown image leads to the VIP screen instead of an answer.
            app.tap("iv_base_img")
            assertEquals(app.where(), "VipCenterActivity", app.top()?.javaClass?.simpleName)
        }
    }
}
