/*
 * Binds chat-style list items: each row gets a name, an avatar and either a plain TextView or a
 * WebView. The WebView loads a bundled page and, once loading finishes, calls its
 * renderMarkdownWithMath function with the item's text. The item's type string picks the branch:
 * "0" and "3" use the TextView with the raw text, while "1" and any other value use the WebView
 * with the text first passed through convertToMhchem. Rendering is asynchronous, so the text
 * reaches the page through a WebViewClient installed on each bind.
 */
package schema.shangkao.net.activity.ui.aigc.adapter

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.json.JSONObject
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.WebViewPool
import schema.shangkao.net.activity.ui.aigc.data.AigcInfoListData

class AigcInfoAdapter(
            layoutRes: Int,
            private val pool: WebViewPool,
            private val listener: OnItemActionListener?
        ) : BaseQuickAdapter<AigcInfoListData, BaseViewHolder>(layoutRes), LoadMoreModule {

        interface OnItemActionListener {
            fun onButtonClick(position: Int, view: View)
        }

    fun convertToMhchem(markdown: String): String {
        var result = markdown.replace(Regex("\\\\text\\{([^}]+)\\}")) { m -> m.groupValues[1] }
        result = result.replace("->", "->")
        result = result.replace(Regex("\\\\uparrow"), "^")

        // 处理可能跨行的公式（$$...$$ 或 \[...\]）
        val converted = result.replace(Regex("(\\$\\$|\\\\\\[)([\\s\\S]+?)(\\$\\$|\\\\\\])")) { mr ->
            "\$$\\ce{" + mr.groupValues[2].trim() + "}\$\$"
        }

        return converted
    }

    override fun convert(holder: BaseViewHolder, item: AigcInfoListData) {
        holder.setText(R.id.tv_user_name, item.username)
        val ivUserHead = holder.getView<ImageView>(R.id.iv_headimg)
        val webview = holder.getView<WebView>(R.id.webcontent)
        val tvAiContent = holder.getView<TextView>(R.id.tv_content_ai)
        // trimIndent strips the indentation shared by all lines before conversion; the TextView
        // branches still show the untouched aicontent.
        var content = item.aicontent.trimIndent()
        content = convertToMhchem(content)
        // JavaScript must be enabled for the evaluateJavascript calls made after the page finishes
        // loading.
        webview.settings.javaScriptEnabled = true
        // 加载渲染页面（assets/index.html）
        webview.loadUrl("file:///android_asset/index.html")
        // Types "0" and "3" differ only in whether tv_look_analysis is shown.
        if (item.type=="0"){
            holder.setBackgroundResource(R.id.webcontent, R.drawable.ffffffff_left_top_6)
            ivUserHead.setImageResource(R.mipmap.aigc_icon)
            holder.setGone(R.id.ll_ai,false)
            holder.setGone(R.id.webcontent,true)
            holder.setVisible(R.id.tv_look_analysis,false)
            tvAiContent.text=item.aicontent
        }else  if (item.type=="1"){
            holder.setBackgroundResource(R.id.webcontent, R.drawable.ffffffff_left_top_6)
            ivUserHead.setImageResource(R.mipmap.aigc_icon)
            // 页面加载完成后用 JS 渲染 markdown（正确转义字符串）
            webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 转成 JSON 字符串以避免转义问题
                    val js = "renderMarkdownWithMath(${JSONObject.quote(content)})"
                    webview.evaluateJavascript(js, null)
                }
            }
            holder.setGone(R.id.ll_ai,true)
            holder.setGone(R.id.webcontent,false)
        }else if (item.type=="3"){
            holder.setBackgroundResource(R.id.webcontent, R.drawable.ffffffff_left_top_6)
            ivUserHead.setImageResource(R.mipmap.aigc_icon)
            holder.setGone(R.id.ll_ai,false)
            holder.setGone(R.id.webcontent,true)
            holder.setVisible(R.id.tv_look_analysis,true)
            tvAiContent.text=item.aicontent
        }else{
            // Any type other than "0", "1" or "3" gets the alternate background and the avatar
            // from the stored "avatar" preference, resolved through getOssUrl.
            holder.setBackgroundResource(R.id.webcontent, R.drawable.fff5f5dc_left_top_6)
            val imageUrl = SpUtils.getString("avatar","").toString()
            GlideEngine.createGlideEngine().loadImage(context, ShangKaoApplication().getOssUrl(imageUrl), R.mipmap.aigc_icon, ivUserHead)
            // 页面加载完成后用 JS 渲染 markdown（正确转义字符串）
            webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 转成 JSON 字符串以避免转义问题
                    val js = "renderMarkdownWithMath(${JSONObject.quote(content)})"
                    webview.evaluateJavascript(js, null)
                }
            }
            holder.setGone(R.id.ll_ai,true)
            holder.setGone(R.id.webcontent,false)
        }

    }
}
