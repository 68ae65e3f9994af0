/*
 * Meant to be registered on a WebView so page scripts can call into Kotlin: log messages reach the
 * onMessage callback, and toast messages are shown with a fixed prefix.
 */
package schema.shangkao.net.activity.ui.aigc

import android.content.Context
import android.webkit.JavascriptInterface
import android.widget.Toast

class MarkdownBridge(private val context: Context, private val onMessage: (String) -> Unit) {

    /**
     * 这个方法会被 HTML 中 JavaScript 调用
     */
    @JavascriptInterface
    fun logFromJS(message: String) {
        // JavascriptInterface methods run on a WebView background thread, so onMessage must not
        // touch views directly.
        onMessage(message)
    }

    /**
     * 显示来自 JS 的 Toast
     */
    @JavascriptInterface
    fun toastFromJS(msg: String) {
        Toast.makeText(context, "来自 JS: $msg", Toast.LENGTH_SHORT).show()
    }
}
