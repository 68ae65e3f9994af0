/*
 * Creates two sets on the server through the same generateQuestion request the app sends. It then
 * checks that the 自主组卷 tab lists them as title plus "-2题", opens one to its sheet, deletes the
 * other by long press, and starts a new set from tv_go_question_small. titles reads the server's
 * list, so the deletion is confirmed in the stored data and not only on screen.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Home's personalised sets tab (HomePersonalizedFragment). */
@RunWith(RobolectricTestRunner::class)
class EntryPersonalizedTabTest {

    /** A set the user made earlier, as PersonalizedHomeFragment asks the server for one. */
    private fun made(app: AppDriver, title: String) = QuestionUser.post(
        app.server.baseUrl() + "api/autonomous/generateQuestion",
        """{"label_identity_id":"1111","last_identity_id":"111","chapter":["101","102"],"type":[],"year":[],""" +
            """"pattern":"practice","action_type":"","question_number":"2","title":"$title"}"""
    )

    /**
     * Asks for the first page of up to 20 sets for identity 111, and keeps only their titles.
     */
    private fun titles(app: AppDriver) = QuestionUser.post(
        app.server.baseUrl() + "api/autonomous/list", """{"last_identity_id":"111","page":"1","size":"20"}"""
    ).getAsJsonArray("data").map { it.asJsonObject["title"].asString }

    @Test
    fun setsAreListedOpenedDeletedAndNewOnesStartFromTheConditionScreen() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            made(app, "呼吸循环")
            made(app, "心内复习")
            app.tapText("自主组卷")
            assertTrue(app.texts().toString(), "心内复习-2题" in app.texts())
            // Both titles may not be on screen at once, so each is scrolled into view in
            // rv_history before it is checked or tapped.
            app.scrollTo("呼吸循环-2题", "rv_history")
            assertTrue(app.texts().toString(), "呼吸循环-2题" in app.texts())
            app.scrollTo("心内复习-2题", "rv_history")

            app.tapText("心内复习-2题")
            assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), "心内复习" in app.texts())
            app.back()

            app.scrollTo("呼吸循环-2题", "rv_history")
            app.longText("呼吸循环-2题")
            app.tapText("删除")
            // Only 心内复习 is left on the server after the delete is confirmed.
            assertEquals(listOf("心内复习"), titles(app))
            assertTrue(app.texts().toString(), "呼吸循环-2题" !in app.texts())

            // The small start button leads to the condition screen for a new set.
            app.tap("tv_go_question_small")
            assertEquals("PersonalizedConditionActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
