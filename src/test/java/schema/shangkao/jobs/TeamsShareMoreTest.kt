package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** A unit shared with the user's team (units, exams and self-made sets share one path), and a share's comments. */
@RunWith(RobolectricTestRunner::class)
class TeamsShareMoreTest {

    /** The leader of 临床冲刺小组 shares a unit from its page: the share names the unit and goes to the user's first team. */
    @Test
    fun aUnitSharedWithTheTeamIsStoredWithTheUnit() {
        QuestionUser.prepare()
        AppDriver.start().use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app, "13800000002")
            app.showSquare()
            app.tapInRow("rv_home_square", 0, "tv_sp_more")
            app.tapText("高频考题")
            app.idle(1.0)
            app.tap("tv_unit_team")
            assertEquals("TeamsToShareActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "高频考题" in app.texts())
            app.type("et_teams_share_title", "这套题单必刷")
            app.tap("tv_teams_create_share")
            assertEquals("创建分享成功", app.toast())
            val share = app.server.rows("team_shares").single { "这套题单必刷" in it }
            assertTrue(share, "\"team_id\":1," in share && "\"type\":4," in share && "\"unit_id\":2" in share && "高频考题" in share)
            assertEquals("UsersTeamsHomeActivity", app.top()?.javaClass?.simpleName)
        }
    }

    /** A member comments on a team share: the comment page shows the share and the server stores the comment under it. */
    @Test
    fun aCommentOnATeamShareIsStored() {
        TeamsJobs.onTeamsHome("13800000002").use { app ->
            app.scrollTo("这题易错")
            app.tapNth("ll_teams_share_comment", 0)
            assertEquals("CommentActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "这题易错" in app.texts())
            app.tap("commentText")
            app.type("content", "这题我也做错了。")
            app.tap("publish")
            val comment = app.server.rows("comments").single { "这题我也做错了。" in it }
            assertTrue(comment, "\"user_id\":2," in comment)
        }
    }
}
