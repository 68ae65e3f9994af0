package schema.shangkao.net.utils

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that hands the click to [domoIml].
 */
class TextClick(private val domoIml: DomoIml) : ClickableSpan() {
    override fun onClick(widget: View) {
        domoIml.clickToast()
    }
}
