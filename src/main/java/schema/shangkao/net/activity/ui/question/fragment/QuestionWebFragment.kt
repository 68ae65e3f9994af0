/*
 * Hosts a WebView that shows the question page and passes data both ways with its JavaScript.
 * initViews turns on JavaScript, registers WebAppInterface as "AndroidInterface" so page scripts
 * can call back into the app, then loads the question URL. Tapping the write-comment view turns
 * the host activity's mylist into JSON and hands it to the page's getValue function. The click
 * path only works while the fragment is attached to an AnswerPageActivity.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.question.AnswerPageActivity
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.databinding.FragmentQuestionWebBinding

class QuestionWebFragment : LazyFragment<FragmentQuestionWebBinding, QuestionAnswerPageViewModel>(), View.OnClickListener {

    override val mViewModel by viewModels<QuestionAnswerPageViewModel>()
    val mCommentModel = CommentViewModel()

    var position = 0                    //在totalSize中第几题
    var totalSize = 0                   //当前页面总的题目数

    var question_from = "real"          //题目来源
    var category = ""                   //题目分类
    var type = "all"                    //题目类型
    var identity_id = ""                //对应的标识id
    lateinit var questionBean: AnswerSheetData    //题目数据

    var answerMode = "practice"

    override fun FragmentQuestionWebBinding.initViews() {

        binding().run {
            webQuestion.settings.javaScriptEnabled = true
            webQuestion.webChromeClient = WebChromeClient()
            webQuestion.webViewClient = WebViewClient()
            // Registered before loadUrl so the object is there when the page first loads; scripts
            // reach it as window.AndroidInterface.
            webQuestion.addJavascriptInterface(WebAppInterface(), "AndroidInterface") //前端与app通信
            webQuestion.loadUrl(NetworkUrl.getQuestionWebUrl())
            tvWriteComment.setOnClickListener(this@QuestionWebFragment)
        }
    }

    override fun lazyViewModel(): QuestionAnswerPageViewModel {
        return mViewModel
    }

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun initWebData() {
    }

    override fun onVisible() {
    }

    override fun onHide() {

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_write_comment -> { //传递数据给网页
                // The cast throws if the fragment is hosted by any other activity or is detached,
                // because activity is then null.
                val json = Gson().toJson((activity as AnswerPageActivity).mylist)
                // 以转义后的JS字符串字面量传入，避免数据中的引号破坏脚本
                val javascriptFunction = "javascript:getValue(${Gson().toJson(json)})"
                // The null callback throws away whatever the script returns.
                binding().webQuestion.evaluateJavascript(javascriptFunction,null);
            }
        }

    }


    class WebAppInterface {
        /**
         * Only annotated methods are exposed to page scripts. WebView calls them on a background
         * thread, not the main thread.
         */
        @JavascriptInterface
        fun getValue(value: String) { //收到的数据
            println("Value from JavaScript: $value")
        }
    }
}
