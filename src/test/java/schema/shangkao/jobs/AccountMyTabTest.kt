/*
 * Opens the my tab as a signed-in user and checks what it shows and where its buttons lead, by the
 * shown texts and the top activity's class name. The last test signs in with the second mobile and
 * counts that user's rows in the server's answers table before and after clearing.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The my tab and the screens it opens, reached from the app's start as a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AccountMyTabTest {

    /**
     * Simple class name of the top activity, or null when no screen is open.
     */
    private fun name(app: schema.shangkao.start.AppDriver) = app.top()?.javaClass?.simpleName

    @Test
    fun myTabShowsTheProfileCardAndTheVipCard() {
        AccountJobs.onMyTab().use { app ->
            val shown = app.texts()
            assertTrue(shown.toString(), "尚考学员" in shown)
            // user 1 has no vip_day: the card offers to open membership
            assertTrue(shown.toString(), "立即开通" in shown && "开通学途会员" in shown)
        }
    }

    @Test
    fun systemMessagesAreListedAndOpenTheirTarget() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_message_notification")
            assertEquals("SystemMessageActivity", name(app))
            val shown = app.texts()
            assertTrue(shown.toString(), "学习小组上线" in shown && "题库更新" in shown)
            // its target (url_type 4) is the study teams' home
            app.tapText("学习小组上线")
            assertEquals("UsersTeamsHomeActivity", name(app))
        }
    }

    @Test
    fun helpButtonOpensTheHelpCentreWithItsCategories() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_help_center")
            assertEquals("OnlineCenterActivity", name(app))
            val shown = app.texts()
            assertTrue(shown.toString(), "常见问题" in shown && "账号与会员" in shown && "如何切换考试科目？" in shown)
            // the first tab lists its own articles only
            assertTrue(shown.toString(), "忘记密码怎么办？" !in shown)
            app.tapText("如何切换考试科目？")
            assertEquals("HelpContentActivity", name(app))
        }
    }

    @Test
    fun clearingAnswerRecordsRemovesTheUsersAnswersOfTheCurrentBank() {
        AccountJobs.onMyTab("13800000002").use { app ->
            fun mine() = app.server.rows("answers").count { it.contains("\"user_id\":2,") }
            // User 2 starts with three stored answers; matching the id with its trailing comma
            // keeps ids such as 20 out of the count.
            assertEquals(3, mine())
            app.tap("tv_set")
            assertEquals("SettingActivity", name(app))
            app.tap("tv_clear_question")
            app.tap("tv_pop_com_confirm")
            // All of user 2's answers are gone and the other users' two answers remain, so
            // clearing removes this user's rows only.
            assertEquals(0, mine())
            assertEquals(2, app.server.rows("answers").size)
        }
    }
}
