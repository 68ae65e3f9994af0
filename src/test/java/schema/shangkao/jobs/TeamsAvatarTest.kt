/*
 * Covers two paths on the team create screen. A leader picks, crops and uploads an avatar while
 * creating a team, and the stored file is fetched back and compared with the picked picture. A
 * plain member, seeded into team 1, opens the same screen from the team page and finds every field
 * locked.
 */
package schema.shangkao.jobs

import android.widget.EditText
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The team avatar picked, cropped and uploaded on creating; a member's read-only view of a team. */
@RunWith(RobolectricTestRunner::class)
class TeamsAvatarTest {

    @Test
    fun aNewTeamIsStoredWithItsUploadedAvatar() {
        TeamsJobs.onTeamsHome().use { app ->
            app.tapText("创建我的小组")
            app.tap("iv_teams_img")
            // The first tap goes through the permission request and is cancelled, and the second
            // tap opens the picker.
            app.allow()
            app.tapText("取消")
            app.tap("iv_teams_img")
            val picture = app.galleryImage("team.png", 0x3366CC)
            app.pick(picture)
            // Leaves time for the crop and the upload to finish before the form is filled in.
            app.idle(1.0)
            app.type("et_teams_name", "夜读小组")
            app.type("et_teams_question_num", "15")
            app.type("et_teams_member_num", "8")
            app.tap("tv_teams_create")
            assertEquals("创建成功", app.toast())
            val team = app.server.rows("teams").single { "夜读小组" in it }
            // Takes the avatar path from the stored team row, for example "avatar":"t/x.png" gives
            // t/x.png.
            val avatar = Regex("\"avatar\":\"([^\"]+)\"").find(team)?.groupValues?.get(1) ?: error(team)
            // Uploads sit under the shangkao/ prefix of the test server's base URL, the same as
            // the proof pictures.
            val stored = OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "shangkao/" + avatar).build())
                .execute().use { it.body!!.bytes() }
            assertTrue(avatar, stored.contentEquals(picture.readBytes()))
        }
    }

    /** A member who is not the leader sees the team's settings but can change none. */
    @Test
    fun aMemberSeesTheTeamReadOnly() {
        AccountJobs.returningUser()
        // Adds user 1 to team 1 as an ordinary member, so the signed-in user belongs to the team
        // without leading it.
        AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("team_members").add(JsonObject().apply {
                addProperty("team_id", 1); addProperty("user_id", 1); addProperty("created_at", "2024-03-02 09:00:00")
            })
        }.use { app ->
            AccountJobs.signIn(app)
            app.tap("jumpText")
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("tv_message_notification")
            app.tapText("学习小组上线")
            app.tapText("临床冲刺小组")
            app.tap("tv_teams_edit")
            assertEquals("TeamsCreateActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "查看小组" in app.texts() && "每天20题，互相监督" in app.texts())
            // Read-only means a disabled name field, and neither save nor create being shown;
            // isShown also counts hidden parents.
            assertFalse((app.view("et_teams_name") as EditText).isEnabled)
            val page = app.top()!!
            fun shown(id: String) = page.findViewById<android.view.View>(page.resources.getIdentifier(id, "id", page.packageName)).isShown
            assertFalse(shown("tv_teams_save") || shown("tv_teams_create"))
            // Tapping the avatar in this view must not open a picker or leave the screen.
            app.tap("iv_teams_img")
            assertEquals("TeamsCreateActivity", app.top()?.javaClass?.simpleName)
        }
    }
}
