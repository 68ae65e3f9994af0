/*
 * Drives the app from the My tab through the notification entry into the teams home, searches for
 * a team by a word of its name, then joins it from the results and checks the stored membership
 * row.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching the teams by name from the teams home and joining the one found. */
@RunWith(RobolectricTestRunner::class)
class TeamsSearchTest {

    @Test
    fun searchFindsTheTeamByNameAndJoinsIt() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.type("et_teams_search", "早起")
            app.tap("tv_teams_search")
            assertEquals("TeamsSearchActivity", app.top()?.javaClass?.simpleName)
            val shown = app.texts()
            // Both halves are needed: 早起刷题团 contains the typed 早起 and must show, while 临床冲刺小组 does
            // not contain it and must be filtered out.
            assertTrue(shown.toString(), "早起刷题团" in shown && "临床冲刺小组" !in shown)
            app.tap("iv_teams_hot_add")
            app.tapText("加入")
            // Matches the serialised row text; the trailing comma keeps user_id 1 from also
            // matching 10 or 12.
            assertTrue(app.server.rows("team_members").toString(), app.server.rows("team_members").any { "\"team_id\":2,\"user_id\":1," in it })
        }
    }
}
