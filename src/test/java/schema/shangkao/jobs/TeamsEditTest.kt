package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing a team (creating is TeamsHomeTest's): the leader edits the team from its page, which shows the new name. */
@RunWith(RobolectricTestRunner::class)
class TeamsEditTest {

    @Test
    fun leaderEditsTheTeam() {
        TeamsJobs.onTeamsHome("13800000002").use { app ->
            app.tapText("临床冲刺小组")
            app.tap("tv_teams_edit")
            assertEquals("TeamsCreateActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "编辑小组" in app.texts() && "每天20题，互相监督" in app.texts())
            app.type("et_teams_name", "临床冲刺二组")
            app.type("et_teams_desc", "每天30题")
            app.type("et_teams_question_num", "30")
            app.tap("tv_teams_save")
            assertEquals("修改成功", app.toast())
            assertEquals("MyTeamsActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "临床冲刺二组" in app.texts())
            val team = app.server.rows("teams").single { "\"team_id\":1," in it }
            assertTrue(team, "临床冲刺二组" in team && "每天30题" in team && "\"question_count\":30" in team)
            // the edit screen adds its add-member slot to its own copy of the members it was handed
            app.tap("tv_teams_edit")
            assertEquals(app.texts().toString(), 1, app.texts().count { it == "添加成员" })
        }
    }
}
