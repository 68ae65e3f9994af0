package schema.shangkao.jobs

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage
import java.io.File

/** Sharing with the team from the teams home, and opening what the team shared. */
@RunWith(RobolectricTestRunner::class)
class TeamsShareTest {

    /**
     * FileProvider keeps the roots it read (this test's files folders) in a static cache, while
     * Robolectric gives each test new folders: the next test in this sandbox reads them afresh.
     */
    @After
    fun forgetFileProviderRoots() {
        forgetFileProviderPaths()
    }

    /** The leader of 临床冲刺小组 (user 2) on the teams home, the seed changed as [change] says. */
    private fun leaderOnTeamsHome(change: (JsonObject) -> Unit = {}): AppDriver {
        AccountJobs.returningUser()
        val app = AccountJobs.startWithSeed(change)
        AccountJobs.signIn(app, "13800000002")
        app.tap("jumpText")
        app.closeHomePopups()
        app.tab("navigation_my")
        app.tap("tv_message_notification")
        app.tapText("学习小组上线")
        return app
    }

    @Test
    fun aTextSharedWithTheTeamIsStoredAndListed() {
        leaderOnTeamsHome().use { app ->
            app.tap("tv_write_team_share")
            assertEquals("TeamsToShareActivity", app.top()?.javaClass?.simpleName)
            app.type("et_teams_share_title", "今晚复盘")
            app.type("et_teams_share_content", "把错题再做一遍")
            app.tap("tv_teams_create_share")
            assertEquals("创建分享成功", app.toast())
            val share = app.server.rows("team_shares").single { "今晚复盘" in it }
            assertTrue(share, "\"team_id\":1," in share && "\"user_id\":2," in share && "\"type\":1," in share)
            assertEquals("UsersTeamsHomeActivity", app.top()?.javaClass?.simpleName)
            app.scrollTo("今晚复盘")
            assertTrue(app.texts().toString(), "今晚复盘" in app.texts())
        }
    }

    /** A shared question: its encrypted text is decrypted with the shared key and shown on the answer page. */
    @Test
    fun aSharedQuestionOpensOnTheAnswerPage() {
        leaderOnTeamsHome().use { app ->
            app.scrollTo("这题易错")
            assertTrue(app.texts().toString(), "这题易错" in app.texts())
            app.tapNth("rl_share_content", 0)
            assertEquals("AnswerPageWebSortActivity", app.top()?.javaClass?.simpleName)
            val page = QuestionPage(app)
            page.loaded()
            val question = JsonParser.parseString(page.received("getValue").single()).asJsonArray[0].asJsonObject
            assertEquals("男，25岁。突发寒战高热、咳铁锈色痰2天。最可能的病原体是", question["title"].asString)
        }
    }

    /** A shared attachment: downloaded from the storage and offered to other apps through the FileProvider. */
    @Test
    fun aSharedAttachmentIsDownloadedAndOffered() {
        val bytes = "内科错题整理".toByteArray()
        leaderOnTeamsHome { seed ->
            seed.getAsJsonArray("team_shares").add(JsonObject().apply {
                addProperty("id", 3); addProperty("team_id", 1); addProperty("user_id", 2); addProperty("type", 3)
                addProperty("title", "错题本"); addProperty("content", "整理好了"); addProperty("attachment_url", "user-images/team-notes.txt")
                addProperty("created_at", "2024-03-05 20:00:00")
            })
        }.use { app ->
            // a member uploaded the file to the bucket as the app's OSS client does (PUT /bucket/key)
            OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "shangkao/user-images/team-notes.txt")
                .put(bytes.toRequestBody()).build()).execute().close()
            app.scrollTo("team-notes.txt")
            app.tapText("team-notes.txt")
            app.allow()
            app.tapText("取消")
            app.tapText("team-notes.txt")
            app.idle(1.0)
            val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shangkao/team-notes.txt")
            assertEquals("内科错题整理", file.readText())
            val chooser = app.outsideIntents().last()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            @Suppress("DEPRECATION")
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("schema.shangkao.net.fileprovider", uri.authority)
            assertEquals("team-notes.txt", uri.lastPathSegment)
        }
    }
}
