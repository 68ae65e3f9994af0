package schema.shangkao.jobs

import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.start.AppDriver
import schema.shangkao.start.shownViewsIn
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Other users acting on the comment, forum and AI jobs' data from their own devices. */
object CommentJobs {

    /** Another user (by mobile) signs in at the server and posts the form there, as their own app would. */
    fun postAs(app: AppDriver, mobile: String, path: String, form: Map<String, String>) {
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
    return shownViews().filter { it.id == res }.filterIsInstance<RecyclerView>().asReversed()
}

/** The shown list with the id that is on the screen (a pager's neighbour pages are not). */
fun AppDriver.list(id: String): RecyclerView = lists(id).firstOrNull()
    ?: error("no shown list $id in ${top()?.javaClass?.simpleName}")

/**
 * Scrolls the list with the id (without one, each shown list in turn) as a finger swipes, a screen
 * at a time (the start command's scroll step), down to its end and then up, until the text shows.
 */
fun AppDriver.scrollTo(text: String, id: String? = null) {
    if (texts().any { it.contains(text) }) return
    val lists = if (id != null) lists(id).take(1) else shownViews().filterIsInstance<RecyclerView>()
    // a list laid out whole inside a scroll view moves with that view
    val scrollers = lists.flatMap { list -> generateSequence<View>(list) { it.parent as? View }.filter { it is RecyclerView || it is androidx.core.widget.NestedScrollView || it is android.widget.ScrollView } }
    for (scroller in scrollers.distinct()) for (up in listOf(false, true)) {
        while (texts().none { it.contains(text) } && scroller.canScrollVertically(if (up) -1 else 1)) scroll(scroller, up)
    }
}

/** The row (a direct child) of the list with the id whose texts hold the text. */
fun AppDriver.row(listId: String, text: String): View {
    fun has(v: View) = shownViewsIn(v).any { it is android.widget.TextView && it.text?.toString()?.contains(text) == true }
    return lists(listId).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }.firstOrNull { it.isShown && has(it) }
        ?: error("no row with \"$text\" in $listId; it shows: ${texts()}")
}

/** Taps the view with the id inside the list row that shows the text, then lets the app work. */
fun AppDriver.tapIn(listId: String, text: String, id: String) {
    tap(rowView(listId, text, id))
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
    return shownViewsIn(row(listId, text)).filterIsInstance<android.widget.TextView>()
        .mapNotNull { it.text?.toString()?.trim()?.takeIf { t -> t.isNotEmpty() } }
}

/** Taps the list row that shows the text (its own listener, as a tap beside its buttons would). */
fun AppDriver.tapRow(listId: String, text: String) {
    tap(row(listId, text))
    idle(0.5)
}
