/*
 * Reuses up to maxSize WebViews. obtain takes a pooled view or creates a configured one, recycle
 * blanks a view and pools it or destroys it when the pool is full, and clear destroys all pooled
 * views. The queue is unsynchronized, so calls should stay on the main thread.
 */
package schema.shangkao.net.activity.ui.aigc

import android.content.Context
import android.webkit.WebView
import java.util.LinkedList
import java.util.Queue

class WebViewPool(private val context: Context, private val maxSize: Int = 3) {

    private val pool: Queue<WebView> = LinkedList()

    fun obtain(): WebView {
        // Pooled views keep the settings applied when they were created, so only new views need
        // configuring.
        return pool.poll() ?: WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
        }
    }

    fun recycle(webView: WebView) {
        // With maxSize 3 and three views already pooled, a fourth recycled view is destroyed
        // instead of being pooled.
        if (pool.size < maxSize) {
            // 清除内容
            webView.loadUrl("about:blank")
            pool.offer(webView)
        } else {
            webView.destroy()
        }
    }

    fun clear() {
        while (!pool.isEmpty()) {
            pool.poll()?.destroy()
        }
    }
}
