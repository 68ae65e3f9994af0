/*
 * Checks that feedback is refused while empty and, once filled in, is stored by the server
 * together with its uploaded picture. The picture is a generated single-colour PNG. Its bytes are
 * compared with the file the server serves under the key found in the feedback row.
 */
package schema.shangkao.jobs

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Feedback with pictures (my tab → 意见反馈). The user has allowed the app file access. */
@RunWith(RobolectricTestRunner::class)
class AccountFeedbackTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * Fetches an uploaded file from the test server's shangkao/ path and reads the whole body.
     */
    private fun stored(app: AppDriver, key: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "shangkao/" + key).build()).execute().use { it.body!!.bytes() }

    @Test
    fun feedbackIsSentWithItsPicturesButNotEmpty() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_feedback")
            assertEquals("FeedbackActivity", name(app))
            app.tap("oneclick")
            assertEquals("请简述下问题", app.toast())
            // An empty send must not store a row.
            assertTrue(app.server.rows("feedback").isEmpty())

            val shot = app.galleryImage("shot1.png", 0x3366CC)
            app.tap("feedimg")
            // The first tap only goes through the permission prompt; the second tap opens the
            // picker.
            app.allow()
            app.tapText("取消") // back from the settings: the screen's own hint is still up
            app.tap("feedimg")
            app.pick(shot)
            assertEquals("FeedbackActivity", name(app))
            app.type("editview", "做题页面偶尔卡住，请看截图")
            app.type("contactedit", "13800000001")
            app.tap("oneclick")

            val row = app.server.rows("feedback").single()
            assertTrue(row, "做题页面偶尔卡住，请看截图" in row && "\"contact\":\"13800000001\"" in row)
            // The row holds the picture keys as a JSON array inside a string, so its quotes appear
            // escaped; the group takes the first key up to the next backslash.
            val key = Regex("\\[\\\\\"([^\\\\]+)\\\\\"\\]").find(row)?.groupValues?.get(1) ?: error("no picture in $row")
            assertArrayEquals(shot.readBytes(), stored(app, key))
        }
    }
}
