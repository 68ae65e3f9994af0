package schema.shangkao.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import schema.shangkao.start.AppDriver
import schema.shangkao.start.shows
import schema.shangkao.start.shownViewsIn

/** Host actions the exam, unit, search and statistics job tests need beyond AppDriver's. */

/** The shown view with the id in the top activity. */
internal fun AppDriver.view(id: String): View {
    val activity = top()!!
    val res = activity.resources.getIdentifier(id, "id", activity.packageName)
    return shownViews().firstOrNull { it.id == res } ?: error("no shown $id in ${activity.javaClass.simpleName}")
}

/** Scrolls the list with the id to its end, as a finger does: the refresh layout around it loads its next page. */
internal fun AppDriver.scrollToEnd(id: String) {
    val list = view(id)
    while (list.canScrollVertically(1)) scroll(list)
    idle(0.5)
}

/** The row at the position of the list with the id, scrolled into view as a finger does. */
internal fun AppDriver.row(list: String, position: Int): View {
    val rv = view(list) as RecyclerView
    while (true) {
        rv.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { shows(it) }?.let { return it }
        val up = position < rv.getChildAdapterPosition(rv.getChildAt(0))
        check(rv.canScrollVertically(if (up) -1 else 1)) { "row $position of $list is not shown" }
        scroll(rv, up)
    }
}

/** The texts of one row of the list with the id. */
internal fun AppDriver.rowTexts(list: String, position: Int): List<String> {
    val row = row(list, position)
    return shownViewsIn(row).filterIsInstance<TextView>().filter { it.text.isNotBlank() }.map { it.text.toString() }
}

/** Taps the row of the list with the id, as a finger on the row does. */
internal fun AppDriver.tapRow(list: String, position: Int) {
    tap(row(list, position))
    idle(0.5)
}

/** Taps the view with the id inside a row of the list with the id. */
internal fun AppDriver.tapInRow(list: String, position: Int, id: String) {
    val row = row(list, position)
    tap(row.findViewById<View>(row.resources.getIdentifier(id, "id", row.context.packageName)))
    idle(0.5)
}

/** Shows home's question-square page (HomeFragment.homecell: unit lists and mock exams) by its tab. */
internal fun AppDriver.showSquare() {
    tap("tv_question_sheet")
    idle(1.0)
}
