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
        val body = FormBody.Builder().add("type", "1").add("mobile", mobile).add("password", "12345678").build()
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

    /** Another user (by mobile) signs in at the server and posts the form there, as their own app would. */
    private fun postAs(app: AppDriver, mobile: String, path: String, form: Map<String, String>) {
        val client = OkHttpClient()
        fun post(path: String, body: FormBody, auth: String? = null) = client.newCall(
            Request.Builder().url(app.server.baseUrl() + path).post(body).apply { auth?.let { header("Authorization", it) } }.build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val login = post("api/user/login", FormBody.Builder().add("type", "1").add("mobile", mobile).add("password", "12345678").build())
            .getAsJsonObject("data")
        val auth = login.get("token_type").asString + " " + login.get("access_token").asString
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val answer = post(path, body, auth)
        check(answer.get("code").asInt == 200) { answer.toString() }
    }

    /** Another user deletes their comment on a forum post. */
    fun removeAs(app: AppDriver, mobile: String, commentId: Int) =
        postAs(app, mobile, "api/comment/remove", mapOf("id" to commentId.toString(), "module_type" to "6"))

    /** Another user replies to a comment. */
    fun replyAs(app: AppDriver, mobile: String, module: String, objId: String, commentId: Int, text: String) =
        postAs(app, mobile, "api/comment/save", mapOf("module_type" to module, "obj_id" to objId, "reply_id" to commentId.toString(), "content" to text))
}

/** The shown lists (RecyclerView) with the id, in the top activity and the popups over it, topmost first. */
fun AppDriver.lists(id: String): List<RecyclerView> {
    val app = top() ?: error("the app has closed")
    val res = app.resources.getIdentifier(id, "id", app.packageName)
    val out = mutableListOf<RecyclerView>()
    fun search(v: View) {
        if (!v.isShown) return
        if (v.id == res && v is RecyclerView) out += v
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) search(v.getChildAt(i))
    }
    android.view.WindowManagerGlobal.getInstance().getRootViews(app.window.attributes.token).mapNotNull { it.view }.asReversed().forEach { search(it) }
    return out
}

/** The shown list with the id that is on the screen (a pager's neighbour pages are not). */
fun AppDriver.list(id: String): RecyclerView = lists(id).firstOrNull { it.getGlobalVisibleRect(android.graphics.Rect()) }
    ?: error("no shown list $id in ${top()?.javaClass?.simpleName}")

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

/** The row (a direct child) of the list with the id whose texts hold the text. */
fun AppDriver.row(listId: String, text: String): View {
    fun has(v: View): Boolean = v is android.widget.TextView && v.text?.toString()?.contains(text) == true ||
        v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
    return lists(listId).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }.firstOrNull { it.isShown && has(it) }
        ?: error("no row with \"$text\" in $listId; it shows: ${texts()}")
}

/** Taps the view with the id inside the list row that shows the text, then lets the app work. */
fun AppDriver.tapIn(listId: String, text: String, id: String) {
    rowView(listId, text, id).performClick()
    idle(0.5)
}

/** The view with the id in the list row that shows the text, outside the row's own nested lists. */
fun AppDriver.rowView(listId: String, text: String, id: String): View {
    val row = row(listId, text)
    val res = row.resources.getIdentifier(id, "id", row.context.packageName)
    fun search(v: View): View? {
        if (v.id == res) return v
        if (v is ViewGroup && v !is RecyclerView) for (i in 0 until v.childCount) search(v.getChildAt(i))?.let { return it }
        return null
    }
    return (0 until (row as ViewGroup).childCount).firstNotNullOfOrNull { search(row.getChildAt(it)) } ?: error("no $id in the row \"$text\"")
}

/** Texts of the list row that shows the text. */
fun AppDriver.rowTexts(listId: String, text: String): List<String> {
    val out = mutableListOf<String>()
    fun collect(v: View) {
        if (!v.isShown) return
        if (v is android.widget.TextView) v.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(row(listId, text))
    return out
}

/** Taps the list row that shows the text (its own listener, as a tap beside its buttons would). */
fun AppDriver.tapRow(listId: String, text: String) {
    row(listId, text).performClick()
    idle(0.5)
}

/**
 * Types into the rich-text editor (a WebView) with the id, as its page reports the typed text:
 * the editor page sends its HTML through a "re-callback://" address (Robolectric runs no script).
 */
fun AppDriver.typeRich(id: String, html: String) {
    val app = top() ?: error("the app has closed")
    val editor = app.findViewById<android.webkit.WebView>(app.resources.getIdentifier(id, "id", app.packageName))
    val client = org.robolectric.Shadows.shadowOf(editor).webViewClient
    @Suppress("DEPRECATION")
    client.shouldOverrideUrlLoading(editor, "re-callback://" + java.net.URLEncoder.encode(html, "UTF-8"))
    idle(0.2)
}
