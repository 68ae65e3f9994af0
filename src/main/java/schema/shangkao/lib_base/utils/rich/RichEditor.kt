package schema.shangkao.lib_base.utils.rich

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.json.JSONObject

/**
 * The forum's rich-text editor: the published WebView editor (jp.wasabeef.richeditor) plus links
 * that can be edited after insertion. A tap on a link in the text tells the listener set with
 * [setmLinkChangeListener] the link's text and address; [changeLink] then rewrites that link.
 */
class RichEditor @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : jp.wasabeef.richeditor.RichEditor(context, attrs, defStyleAttr) {

    private companion object {
        const val LINK_SCHEME = "re-link://"

        /** Reports taps on links and lets RE.changeLink rewrite the link tapped last. */
        const val LINK_SCRIPT = "javascript:(function(){" +
            "if(RE.changeLink)return;" +
            "RE.tappedLink=null;" +
            "RE.editor.addEventListener('click',function(e){" +
            "var a=e.target.closest?e.target.closest('a'):null;" +
            "if(!a)return;" +
            "RE.tappedLink=a;" +
            "window.location.href='$LINK_SCHEME'+encodeURIComponent(JSON.stringify({text:a.textContent,url:a.getAttribute('href')}));});" +
            "RE.changeLink=function(url,title){" +
            "if(!RE.tappedLink)return;" +
            "RE.tappedLink.setAttribute('href',url);" +
            "RE.tappedLink.textContent=title;" +
            "RE.callback();};" +
            "})();"
    }

    private var linkChangeListener: ((text: String, url: String) -> Unit)? = null

    /** Told (text, url) when a link in the text is tapped. */
    fun setmLinkChangeListener(listener: (text: String, url: String) -> Unit) {
        linkChangeListener = listener
    }

    /** Gives the link tapped last the address [url] and the text [title]. */
    fun changeLink(url: String, title: String) {
        exec("javascript:RE.changeLink(${JSONObject.quote(url)},${JSONObject.quote(title)});")
    }

    fun scrollToBottom() {
        scrollTo(0, (computeVerticalScrollRange() - height).coerceAtLeast(0))
    }

    /** The editor's HTML; empty (not null) before anything was typed or set. */
    override fun getHtml(): String = super.getHtml() ?: ""

    override fun createWebviewClient(): EditorWebViewClient = LinkWebViewClient()

    private inner class LinkWebViewClient : EditorWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            exec(LINK_SCRIPT)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith(LINK_SCHEME)) {
                onLinkTapped(url)
                return true
            }
            @Suppress("DEPRECATION")
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            if (url.startsWith(LINK_SCHEME)) {
                onLinkTapped(url)
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun onLinkTapped(url: String) {
        val link = JSONObject(Uri.decode(url.substring(LINK_SCHEME.length)))
        linkChangeListener?.invoke(link.optString("text"), link.optString("url"))
    }
}
