package schema.shangkao.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.widget.Spinner
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import schema.shangkao.start.AppDriver
import schema.shangkao.start.shownViewsIn

/** Host actions the key-point, dialogue-exam and native-page job tests need beyond AppDriver's. */

/** Picks the item at the position of the spinner with the id: the spinner tapped, then that row of its list. */
internal fun AppDriver.pick(spinnerId: String, position: Int) {
    tap(view(spinnerId) as Spinner)
    idle(0.2)
    val list = shownViews().filterIsInstance<android.widget.ListView>().lastOrNull() ?: error("the spinner $spinnerId opened no list")
    tap(list.getChildAt(position - list.firstVisiblePosition) ?: error("row $position of the spinner $spinnerId's list is not shown"))
    idle(0.5)
}

/** Swipes the pager with the id, a page at a time, to the page. */
internal fun AppDriver.swipe(pagerId: String, page: Int) {
    val pager = view(pagerId) as ViewPager
    while (pager.currentItem != page) {
        val was = pager.currentItem
        swipe(pager, back = page < was)
        check(pager.currentItem != was) { "a swipe did not turn $pagerId from page $was" }
    }
    idle(0.5)
}

/** Starts an activity from the top one (for screens of the app that nothing starts). */
internal fun AppDriver.startFromTop(intent: Intent) {
    top()!!.startActivity(intent)
    idle(0.5)
}

/** The stored rows of a stand-in table as JSON. */
internal fun AppDriver.rows(table: String): JsonArray =
    JsonArray().also { out -> server.rows(table).forEach { out.add(com.google.gson.JsonParser.parseString(it)) } }

/** The view of the top activity's shown fragment of that class (a pager keeps its neighbours too). */
internal fun AppDriver.fragmentView(fragmentClass: String): View {
    val activity = top() as FragmentActivity
    return activity.supportFragmentManager.fragments
        .firstOrNull { it.javaClass.simpleName == fragmentClass && it.view != null }?.view
        ?: error("no $fragmentClass in ${activity.javaClass.simpleName}")
}

/** The view with the id inside the fragment of that class. */
internal fun AppDriver.viewIn(fragmentClass: String, id: String): View {
    val res = top()!!.resources.getIdentifier(id, "id", top()!!.packageName)
    return fragmentView(fragmentClass).findViewById(res) ?: error("no view $id in $fragmentClass")
}

/** Taps the text inside the fragment of that class (its nearest tappable parent takes the tap). */
internal fun AppDriver.tapTextIn(fragmentClass: String, text: String) {
    tapTextOn(fragmentView(fragmentClass), text)
}

/** Taps the view (a list row's button, a tag). */
internal fun AppDriver.click(view: View) {
    tap(view)
    idle(0.5)
}

/** The view of the pager page at the position (its fragment's "position" argument). */
internal fun AppDriver.pageView(position: Int): View {
    val activity = top() as FragmentActivity
    return activity.supportFragmentManager.fragments
        .firstOrNull { it.arguments?.getInt("position", -1) == position && it.view != null }?.view
        ?: error("no page $position in ${activity.javaClass.simpleName}")
}

/** Taps the text inside the view (its nearest tappable parent takes the tap). */
internal fun AppDriver.tapTextOn(root: View, text: String) {
    tap(shownViewsIn(root).firstOrNull { it is TextView && it.text?.toString()?.trim() == text }
        ?: error("no text \"$text\" in the page"))
    idle(0.5)
}

/** Taps the view with the id inside the view. */
internal fun AppDriver.tapOn(root: View, id: String) {
    val res = top()!!.resources.getIdentifier(id, "id", top()!!.packageName)
    click(root.findViewById<View>(res) ?: error("no view $id in the page"))
}

/** The texts shown inside the view. */
internal fun textsOf(root: View): List<String> {
    return shownViewsIn(root).filterIsInstance<TextView>().filterNot { it.text.isNullOrBlank() }.map { it.text.toString().trim() }
}

/**
 * Opens the native answer pager (AnswerPageActivity, which nothing in the app starts) over the top
 * activity with the extras its initViews reads and the chapter's questions as the sheet hands them
 * on (the server's list, decrypted).
 */
internal fun AppDriver.openNativePager(chapterId: Int, answerMode: String, category: String = "chapter") {
    val reply = QuestionUser.post(server.baseUrl() + "api/question/getList", """{"identity_id":"1111","chapter_id":"$chapterId","type":"all"}""")
    val json = schema.shangkao.net.utils.AESCrypt().decrypt(schema.shangkao.lib_base.utils.AesKey.key, reply["data"].asString)
    val list: ArrayList<schema.shangkao.net.activity.ui.question.data.AnswerSheetData> = com.google.gson.Gson().fromJson(
        json, object : com.google.gson.reflect.TypeToken<ArrayList<schema.shangkao.net.activity.ui.question.data.AnswerSheetData>>() {}.type
    )
    val bundle = android.os.Bundle().apply {
        putBinder("bigData", schema.shangkao.net.activity.ui.identity.data.BigDataBinder(list))
        putInt("position", 0)
        putInt("totalSize", list.size)
        putString("identity_id", "1111")
        putString("category", category)
        putString("chapter_id", chapterId.toString())
        putString("subTitle", "内科学")
        putString("chapterTitle", "呼吸系统疾病")
        putString("type", "all")
        putString("answerMode", answerMode)
    }
    startFromTop(Intent(top(), schema.shangkao.net.activity.ui.question.AnswerPageActivity::class.java).putExtra("bundle", bundle))
}

/** Scrolls the list with the id inside the fragment of that class until the row is laid out. */
internal fun AppDriver.scrollList(fragmentClass: String, id: String, position: Int) {
    (viewIn(fragmentClass, id) as androidx.recyclerview.widget.RecyclerView).scrollToPosition(position)
    idle(0.5)
}


