package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.widget.PopCommonCenter

/**
 * 功能：答题内嵌web页面
 */
@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel> (),
    View.OnClickListener, TextToSpeech.OnInitListener {

    class WebAppInterface(val handlerweb: Handler) {
        @JavascriptInterface
        fun callBackValue(value: String) {
            Log.e("DFL", "Value from callBackValue: $value")
            val message = Message()
            message.obj = value
            handlerweb.sendMessage(message)
        }
    }

    var isMaterials = false             //是否是资料模式
    var chapterList: ArrayList<FristBean> = ArrayList()
    /**
     * Created while the activity is built on the main thread, so this Handler delivers the page's
     * callback values on the main looper.
     */
    private val handler= Handler()

    private fun initWeb() {
        // 设置不允许触摸反馈
        binding.webviewQues.isHapticFeedbackEnabled = false
        // 设置 WebView 允许 JavaScript
        binding.webviewQues.settings.javaScriptEnabled = true
        binding.webviewQues.overScrollMode = View.OVER_SCROLL_NEVER
        binding.webviewQues.isVerticalScrollBarEnabled = false
        binding.webviewQues.isHorizontalScrollBarEnabled = false
        binding.webviewQues.settings.cacheMode = WebSettings.LOAD_DEFAULT
        //关闭 Geolocation
        binding.webviewQues.settings.setGeolocationEnabled(false)
        binding.webviewQues.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //提高页面的优先级
        binding.webviewQues.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // 为百分之百 在web页面解决自适应
        binding.webviewQues.settings.useWideViewPort = true
        binding.webviewQues.settings.loadWithOverviewMode = true
        //不支持缩放
        binding.webviewQues.settings.setSupportZoom(false)
        binding.webviewQues.settings.setDefaultFontSize(17)
        //开启文件流的允许
        binding.webviewQues.settings.allowFileAccess = true
        //开启 DOM storage 支持
        binding.webviewQues.settings.domStorageEnabled = true
        binding.webviewQues.settings.defaultTextEncodingName = "UTF-8"
        binding.webviewQues.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        // 设置 WebView 客户端，可以选择处理 URL 加载逻辑等
        binding.webviewQues.webChromeClient = WebChromeClient()
        binding.webviewQues.webViewClient = object : WebViewClient() {
            // onPageFinished can fire more than once for one client, for example on redirects or
            // reloads; this flag makes the setup below run only for the first finished load.
            var isPageFinished = false  // 标志变量

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isPageFinished) {
                    // The question data is sent inside a quoted JavaScript string, so it is
                    // escaped first. Backslashes must be escaped before anything else, or the
                    // backslashes added for quotes and newlines would be doubled. For example, a'b
                    // becomes a\'b. U+2028 and U+2029 are escaped because they end a JavaScript
                    // string literal just as \n does.
                    isPageFinished = true

                    // 此处可以继续发送其他信息，例如初始化等
                    sendValueToWeb("getValue", handleQuestionData(mylist).toString()
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029"))

                    sendValueToWeb("getDevice", "android")
                    sendValueToWeb("setCurrent", positionMain)
                    sendValueToWeb("getType", answerMode)

                    // In materials mode only the data, device, position and type are sent; stats,
                    // labels, saved answers and the AI hint are skipped.
                    if (!isMaterials) {
                        initStat()
                        initLabel()
                        getSubMyAnswer()

                        // A missing key reads as false, so the AI hint runs until "is_open_app"
                        // has been stored as true.
                        val isFirstApp = SpUtils.getBoolean("is_open_app",false)

                        if(isFirstApp == false){
                            //如果是初次进入 就触发ai提示相关接口
                            initAiData()
                        }
                    }
                    // The tab switch is sent 500 ms after the messages above, and positionChildren
                    // is reset to 0 so it is applied only once.
                    if (positionChildren > 0) {
                        Handler().postDelayed({
                            sendValueToWeb("onTabsChange",positionChildren)
                            positionChildren=0
                        }, 500L)
                    }
                }
            }
        }
        //获取web返回值
        binding.webviewQues.addJavascriptInterface(WebAppInterface(handler), "Android")

        // 加载目标 URL
        binding.webviewQues.loadUrl(NetworkUrl.questionWebUrl)
    }



    private fun nextChapter() {
        val center = PopCommonCenter(
            this,
            "温馨提示", "",
            "已经是本章节最后一题，是否进入下一章节？", "取消", "进入下一章节", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val intent = Intent()
                    intent.putExtra("goto_next_chapter", true)
                    // Entries with have == 1 hold sub-chapters and are matched through children;
                    // other entries are matched by their own chapter_id.
                    for (j in 0..<chapterList.size) {
                        if(chapterList[j].have==1){
                            for (k in 0..<chapterList[j].children.size) {
                                if(chapter_id.toInt() == chapterList[j].children[k].chapter_id){//获取到了当前的进度章节
                                    // Moves to the next sub-chapter under the same parent if there
                                    // is one.
                                    if(k<chapterList[j].children.size-1){
                                        intent.putExtra("subTitle", chapterList[j].title)
                                        intent.putExtra("chapterTitle",chapterList[j].children[k+1].title)
                                        intent.putExtra("chapter_id", chapterList[j].children[k+1].chapter_id.toString())
                                        setResult(RESULT_OK, intent)
                                        finish()
                                        return
                                    }else if(j < chapterList.size - 1){//章节需要跳转第一个到下一个大章节的第一个小章节
                                        // 跳过没有小章节的大章节
                                        var nextIndex = j + 1
                                        // nextIndex grows while l scans upward, so parents with no
                                        // children are skipped. Example: current child is last
                                        // under j = 2, entry 3 is empty, and entry 4 has children,
                                        // so the first child of entry 4 is picked.
                                        for (l in 0..<chapterList.size) {
                                            if(l==nextIndex){
                                                if(chapterList[l].children.isNotEmpty()){
                                                    intent.putExtra("subTitle", chapterList[l].title)
                                                    intent.putExtra("chapterTitle",chapterList[l].children[0].title)
                                                    intent.putExtra("chapter_id", chapterList[l].children[0].chapter_id.toString())
                                                    setResult(RESULT_OK, intent)
                                                    finish()
                                                    return
                                                }else {
                                                    nextIndex++
                                                }
                                            }
                                        }
                                    }else {
                                        toast("已经是最后一个章节")
                                        break
                                    }
                                }
                            }
                        }else{
                            if(chapter_id.toInt() == chapterList[j].chapter_id){
                                if(j<chapterList.size - 1){
                                    intent.putExtra("subTitle", chapterList[j+1].title)
                                    intent.putExtra("chapterTitle","")
                                    intent.putExtra("chapter_id", chapterList[j+1].chapter_id)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }else {
                                    toast("已经是最后一个章节")
                                    return
                                }
                            }
                        }
                    }
                }

                override fun onClickCancel() {}
            })
        // autoDismiss(false) keeps the popup from closing by itself after a button click; on a
        // match, finish() ends the whole activity.
        XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(center).show()
    }
    private fun previousChapter() {
        val center = PopCommonCenter(
            this,
            "温馨提示", "",
            "已经是本章节第一题，是否查看上一章节？", "取消", "进入上一章节", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val intent = Intent()
                    // The same "goto_next_chapter" flag is used as in nextChapter; the caller
                    // tells the two apart only by the chapter_id returned.
                    intent.putExtra("goto_next_chapter", true)
                    for (j in 0..<chapterList.size) {
                        if(chapterList[j].have==1){
                            for (k in 0..<chapterList[j].children.size) {
                                if(chapter_id.toInt() == chapterList[j].children[k].chapter_id){//获取到了当前的进度章节
                                    if(k>0){
                                        intent.putExtra("subTitle", chapterList[j].title)
                                        intent.putExtra("chapterTitle",chapterList[j].children[k-1].title)
                                        intent.putExtra("chapter_id", chapterList[j].children[k-1].chapter_id.toString())
                                        setResult(RESULT_OK, intent)
                                        finish()
                                        return
                                    }else if(j > 0){//章节需要跳转到上一个大章节的第一个小章节
                                        // Only the parent directly before j is checked, and its
                                        // first sub-chapter is chosen, not its last. Unlike
                                        // nextChapter, parents with no children are not skipped.
                                        for (l in chapterList.size-1 downTo 0) {
                                            if(l==j-1){
                                                if(chapterList[l].children.isNotEmpty()){
                                                    intent.putExtra("subTitle", chapterList[l].title)
                                                    intent.putExtra("chapterTitle",chapterList[l].children[0].title)
                                                    intent.putExtra("chapter_id", chapterList[l].children[0].chapter_id.toString())
                                                    setResult(RESULT_OK, intent)
                                                    finish()
                                                    return
                                                }
                                            }
                                        }
                                    }else {
                                        toast("已经是第一个章节")
                                        break
                                    }
                                }
                            }
                        }else{
                            if(chapter_id.toInt() == chapterList[j].chapter_id){
                                if(j>0){
                                    intent.putExtra("subTitle", chapterList[j-1].title)
                                    intent.putExtra("chapterTitle","")
                                    intent.putExtra("chapter_id", chapterList[j-1].chapter_id)
                                    setResult(RESULT_OK, intent)
                                    finish()
                                }else {
                                    toast("已经是第一个章节")
                                    return
                                }
                            }
                        }
                    }
                }

                override fun onClickCancel() {}
            })
        XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(center).show()
    }


}
