package schema.shangkao.jobs

import android.view.View
import android.widget.TextView
import schema.shangkao.start.AppDriver

/**
 * Host actions the entry job tests need beyond AppDriver's:
 * finding a shown view and tapping or typing beside a row's text.
 */

/** The shown view with the id (resource name), the topmost one first. */
internal fun AppDriver.shown(id: String): View {
    val app = top()!!.application
    val res = app.resources.getIdentifier(id, "id", app.packageName)
    return shownViews().lastOrNull { it.id == res } ?: error("no shown view $id; it shows: ${texts()}")
}

/** Taps the view [id] in the row (or item) that shows [text]. */
internal fun AppDriver.tapBesideText(text: String, id: String) {
    val app = top()!!.application
    val res = app.resources.getIdentifier(id, "id", app.packageName)
    var row: View? = shownViews().lastOrNull { it is TextView && it.text?.toString()?.trim() == text }
        ?: error("no shown text \"$text\"; it shows: ${texts()}")
    while (row != null && row.findViewById<View>(res) == null) row = row.parent as? View
    tap(row?.findViewById(res) ?: error("no $id beside \"$text\""))
    idle(0.1)
}

/** Types into the last shown field with the id (e.g. a list's footer), in place of what it held. */
internal fun AppDriver.typeLast(id: String, text: String) {
    type(shown(id) as TextView, text)
    idle(0.1)
}
