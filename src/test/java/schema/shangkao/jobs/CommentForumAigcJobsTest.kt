package schema.shangkao.jobs

import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

/** Jobs, each from the app's start as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class CommentForumAigcJobsTest {

    /** The server's answer to a GET the signed-in user makes, as the app's client would. */
    private fun AppDriver.get(path: String) = OkHttpClient().newCall(
        Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "${SpUtils.getString("token_type")} ${SpUtils.getString("access_token")}").build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /** My comments, per module, from the my tab. */
    @Test
    fun myComments() = AccountJobs.signedIn { app ->
        app.tab("navigation_my")
        app.tap("tv_my_comment")
        assertEquals(app.where(), "MyCommentListActivity", app.top()?.javaClass?.simpleName)
        assertTrue(app.where(), app.texts().any { it.contains("同意，戒烟也是最有效的干预。") })
    }

    /** Free AI question from home; the server keeps the session with the answer. */
    @Test
    fun askTheAiHelper() = AccountJobs.signedIn { app ->
        app.tab("navigation_home")
        app.tap("iv_q_ai")
        assertEquals(app.where(), "AigcInfoActivity", app.top()?.javaClass?.simpleName)
        app.type("et_input_question", "慢阻肺最重要的病因是什么")
        app.tap("tv_ask")
        val tags = app.get("api/aigc/getTagList?size=20&page=1").getAsJsonObject("data").getAsJsonArray("data")
        assertTrue(tags.toString(), tags.any { it.asJsonObject.get("tag").asString.startsWith("慢阻肺最重要的病因") })
    }
}
