package schema.shangkao.jobs

import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Sets up a returning user for the comment, forum and AI jobs, the way the app stores one. */
object CommentJobs {

    /** Consent given and an exam identity chosen (IdentitySelectionActivity.saveData's keys). */
    fun returningUser() {
        SpUtils.putBoolean("isagree1", true)
        SpUtils.put("last_identity_id", "111")
        SpUtils.put("last_identity_name", "临床执业医师·综合笔试")
        SpUtils.put("app_id", 1)
        SpUtils.put("app_question_name", "临床执业医师·综合笔试")
        SpUtils.put("children", """[{"identity_id":1111,"title":"章节练习","category":"chapter","sort":1,"children":[]}]""")
        SpUtils.put("question_channels", "[]")
    }

    /** Logs user 1 in at the stand-in server and stores the token as LoginViewModel does. */
    fun signIn(app: AppDriver, mobile: String = "13800000001") {
        val body = FormBody.Builder().add("type", "1").add("mobile", mobile).add("password", "123456").build()
        val text = OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "api/user/login").post(body).build())
            .execute().use { it.body!!.string() }
        val data = JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
        SpUtils.put("access_token", data.get("access_token").asString)
        SpUtils.put("token_type", data.get("token_type").asString)
        val info = data.getAsJsonObject("user_info")
        SpUtils.put("nickname", info.get("nickname").asString)
        SpUtils.putInt("user_id", info.get("user_id").asInt)
        SpUtils.putString("avatar", info.get("avatar").asString)
    }
}

/** The shown list (RecyclerView) with the id, in the top activity or a popup over it. */
fun AppDriver.list(id: String): RecyclerView {
    val app = top() ?: error("the app has closed")
    val res = app.resources.getIdentifier(id, "id", app.packageName)
    fun search(v: View): RecyclerView? {
        if (!v.isShown) return null
        if (v.id == res && v is RecyclerView) return v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) search(v.getChildAt(i))?.let { return it }
        return null
    }
    val roots = android.view.WindowManagerGlobal.getInstance().getRootViews(app.window.attributes.token).mapNotNull { it.view }
    return roots.asReversed().firstNotNullOfOrNull { search(it) } ?: error("no shown list $id in ${app.javaClass.simpleName}")
}

/** Scrolls the list with the id down as a finger would, a screen at a time, until the text shows (or its end). */
fun AppDriver.scrollTo(id: String, text: String) {
    repeat(30) {
        if (texts().any { it.contains(text) }) return
        val list = list(id)
        if (!list.canScrollVertically(1)) return
        list.scrollBy(0, list.height / 2)
        idle(0.2)
    }
}
