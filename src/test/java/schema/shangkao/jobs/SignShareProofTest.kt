/*
 * Follows the sign-in screen's share task from its row to the proof screen, where a gallery
 * picture is picked and sent. The test then reads the stored proof row and fetches the uploaded
 * file back from the test server to compare it byte for byte.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in's share task: the share-for-points proof, a screenshot picked and uploaded, kept by the server for review. */
@RunWith(RobolectricTestRunner::class)
class SignShareProofTest {

    @Test
    fun aShareScreenshotIsUploadedAndSentAsProof() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_invite_reward")
            app.tapInRow("上传分享截图审核后发放", "tv_sign_do_task")
            assertTrue(app.texts().toString(), "一起来刷题" in app.texts())
            app.tap("rl_upload_img")
            // The first tap goes through the permission request, 取消 closes what it leaves up, and
            // the second tap reaches the picker.
            app.allow()
            app.tapText("取消")
            app.tap("rl_upload_img")
            val picture = app.galleryImage("moments.png", 0x33AA55)
            app.pick(picture)
            app.tap("tv_sign_ok")
            assertEquals("请求成功", app.toast())
            val proof = app.server.rows("point_asks").single()
            assertTrue(proof, "\"user_id\":1," in proof && "\"points_type\":2," in proof)
            // The row holds the image list as an escaped JSON string, so a row containing
            // [\"a.png\"] yields a.png; no match fails with the whole row as the message.
            val img = Regex("\\[\\\\\"([^\\\\]+)\\\\\"\\]").find(proof)?.groupValues?.get(1) ?: error(proof)
            val stored = OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "shangkao/" + img).build()).execute().use { it.body!!.bytes() }
            assertTrue(img, stored.contentEquals(picture.readBytes()))
        }
    }
}
