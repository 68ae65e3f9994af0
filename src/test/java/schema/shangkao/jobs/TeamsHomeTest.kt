/*
 * Reaches the study-teams home from the 学习小组上线 system message and checks two things a user with no
 * team can do there. Joining a listed team must add a team_members row for user 1, and creating a
 * team from the first slot must store it with the user as leader.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The study-teams home, reached from a system message that opens it (url_type 4). */
@RunWith(RobolectricTestRunner::class)
class TeamsHomeTest {

    @Test
    fun joiningAHotTeamMakesTheUserAMember() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.idle(1.0)
            assertEquals("UsersTeamsHomeActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "临床冲刺小组" in app.texts())
            // 加入 is tapped twice, the second time on whatever the first brings up with the same
            // label.
            app.tapText("加入")
            app.tapText("加入")
            // Matches the serialized row by key order, with team_id directly followed by user_id.
            assertTrue(app.server.rows("team_members").toString(), app.server.rows("team_members").any { "\"team_id\":1,\"user_id\":1," in it })
        }
    }

    /** With no team, the strip's first slot creates one; the user leads the stored team. */
    @Test
    fun creatingATeamStoresItWithTheUserAsLeader() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.tapText("创建我的小组")
            assertEquals("TeamsCreateActivity", app.top()?.javaClass?.simpleName)
            app.type("et_teams_name", "夜读小组")
            app.type("et_teams_question_num", "15")
            app.type("et_teams_member_num", "8")
            app.type("et_teams_desc", "晚上九点打卡")
            app.tap("tv_teams_create")
            assertEquals("创建成功", app.toast())
            val team = app.server.rows("teams").single { "夜读小组" in it }
            // max_number may be stored as the string "8" or the number 8, and the replace turns
            // "max_number":"8" into "max_number":8, so both forms pass.
            assertTrue(team, "\"leader_id\":1," in team && "\"max_number\":8" in team.replace("\"8\"", "8"))
        }
    }
}
