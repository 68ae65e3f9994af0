package schema.shangkao.jobs

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** The team page (MyTeamsActivity), opened from a team on the teams home. */
@RunWith(RobolectricTestRunner::class)
class TeamsPageTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    private fun member(app: AppDriver, team: Int, user: Int) =
        app.server.rows("team_members").any { "\"team_id\":$team,\"user_id\":$user," in it }

    /** An outsider joins from the page; as a member the page invites, shows the whole rank and quits. */
    @Test
    fun memberJoinsInvitesSeesTheRankAndQuits() {
        TeamsJobs.onTeamsHome().use { app ->
            app.tapText("临床冲刺小组")
            assertEquals("MyTeamsActivity", name(app))
            app.tap("tv_teams_invite")
            app.tapText("加入")
            assertTrue(member(app, 1, 1))
            // the page turns to the member's at once
            assertTrue(app.texts().toString(), "组员" in app.texts() && "退出" in app.texts())
            // the home is opened again from the message, now with the user's team in its first slot
            app.back()
            app.back()
            app.tapText("学习小组上线")
            app.tapText("临床冲刺小组")
            assertTrue(app.texts().toString(), "组员" in app.texts() && "退出" in app.texts())
            // the invite is a WeChat mini-program share; there is no WeChat here
            app.tap("tv_teams_invite")
            assertEquals("您还没有安装微信", app.toast())
            app.tap("tv_teams_rank")
            assertEquals("TeamsRankHomeActivity", name(app))
            assertTrue(app.texts().toString(), "尚考学员" in app.texts() && "考友小林" in app.texts())
            app.back()
            app.tap("tv_teams_dissolve")
            app.tapText("退出")
            assertFalse(member(app, 1, 1))
            assertEquals("UsersTeamsHomeActivity", name(app))
            // the home reloads: no team of the user's any more
            assertTrue(app.texts().toString(), "创建我的小组" in app.texts())
        }
    }

    /** The leader removes a member (the server drops the member), then disbands the team. */
    @Test
    fun leaderRemovesAMemberThenDisbands() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("team_members").add(JsonObject().apply {
                addProperty("team_id", 1); addProperty("user_id", 1); addProperty("created_at", "2024-03-02 09:00:00")
            })
        }.use { app ->
            AccountJobs.signIn(app, "13800000002")
            app.tap("jumpText")
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.tapText("临床冲刺小组")
            assertEquals("MyTeamsActivity", name(app))
            assertTrue(app.texts().toString(), "组长" in app.texts() && "尚考学员" in app.texts())
            // the member's row leaves the list (the rank below keeps its figures till it reloads)
            val rows = app.texts().count { it == "尚考学员" }
            app.tap("tv_teams_sign_right")
            app.tapText("移出")
            assertFalse(member(app, 1, 1))
            assertEquals(rows - 1, app.texts().count { it == "尚考学员" })
            app.tap("tv_teams_dissolve")
            app.tapText("解散")
            assertTrue(app.server.rows("teams").none { "\"team_id\":1," in it })
            assertEquals("UsersTeamsHomeActivity", name(app))
            assertTrue(app.texts().toString(), "临床冲刺小组" !in app.texts())
            // no team now: the old team's shares are gone with it
            assertTrue(app.shownViews().none { it.id == schema.shangkao.net.R.id.ll_teams_share })
        }
    }
}
