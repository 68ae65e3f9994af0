package schema.shangkao.jobs

import android.view.View
import android.view.ViewGroup
import schema.shangkao.start.AppDriver

/** Steps of the team jobs: the teams home reached as a user reaches it, and row taps. */
object TeamsJobs {

    /** A returning user signed in as [mobile], on the teams home opened from the system message (url_type 4). */
    fun onTeamsHome(mobile: String = "13800000001"): AppDriver {
        val app = AccountJobs.onMyTab(mobile)
        app.tap("tv_message_notification")
        app.tapText("学习小组上线")
        app.idle(1.0)
        return app
    }
}

/** Taps the [index]th shown view (0-based, in layout order) with the id, e.g. a list row's button. */
fun AppDriver.tapNth(id: String, index: Int) {
    val activity = top() ?: error("the app has closed")
    val want = activity.resources.getIdentifier(id, "id", activity.packageName)
    val found = shownViews().filter { it.id == want }
    check(index < found.size) { "only ${found.size} shown views with id $id in ${activity.javaClass.simpleName}" }
    tap(found[index])
    idle(0.0)
}
