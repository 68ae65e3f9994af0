/*
 * Hosts a WebView page for mock exams and acts as the native half of a two-way bridge with it.
 * Startup reads the mode from the intent bundle. In practice mode it keeps exam parameters and
 * waits for the page's startExam request before fetching encrypted questions. In any other mode it
 * takes a ready list and sends it once the page loads. Data goes out through sendValueToWeb, and
 * page messages return through WebAppInterface to handler on the main thread. positionMain,
 * positionSon and questionData track the shown question for option marking and speech, and
 * pushAnswer grades the stored selections, reports the score to the page and posts results through
 * the view model.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.utils.AesKey
import android.os.Build
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.lang.reflect.Type
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.databinding.ActivityAnswerPageMockWebBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

/**
 * Implements TextToSpeech.OnInitListener so that onInit receives the engine's status after the
 * asynchronous start in initViews.
 */
@EventBusRegister
class AnswerPageMockWebActivity :
    BaseFrameActivity<ActivityAnswerPageMockWebBinding, QuestionSheetViewModel>(),
    TextToSpeech.OnInitListener {

    /**
     * Index into mylist of the question the page shows, set by "postCurrent" messages; positionSon
     * is set by "postSubmitemCurrent" and is not reset when positionMain changes.
     */
    var positionMain = 0
    var positionSon = 0
    /**
     * Question whose explain and restore texts are read aloud, and whose question_id becomes the
     * utterance id; in practice mode it stays null until a "postCurrent" message arrives.
     */
    var questionData: AnswerSheetData? = null
    /**
     * Created first thing in initViews and shut down in onDestroy, so it must not be touched
     * before initViews runs.
     */
    private lateinit var textToSpeech: TextToSpeech
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * In non-practice mode this is replaced by the bundle's list; in practice mode the same
     * instance is refilled by the examQuestionlist observer.
     */
    var mylist: ArrayList<AnswerSheetData> = ArrayList() //问题集合

    //剩余时间
    var duration = 0
    var describe = ""
    /**
     * Sent as human_machine_id when answers are posted in pushAnswer.
     */
    var exam_id = 0
    /**
     * Passed to the page through getQuestionsDescript after being escaped.
     */
    var type_describe = ""
    /**
     * Relative path appended to the image base URL in loadQuestionData.
     */
    var question_url = ""
    /**
     * Must hold an integer string when lock is 1, since startExam converts it with toInt for the
     * unlock popup.
     */
    var activity_id = ""
    /**
     * Any value other than "practice" is treated as review of a supplied list; "goBack" switches
     * it to "memory".
     */
    var answerMode = "practice"
    /**
     * When 1, "startExam" shows the unlock popup first; the popup's callback sets it to 0 before
     * loading questions.
     */
    var lock = 0
    /**
     * Last type asked for by "voicePlay", used to decide whether a repeated tap stops speech and
     * to label "voiceEnd" callbacks.
     */
    var voiceType = ""

    /**
     * Fields are filled before initWeb because the WebViewClient reads answerMode, duration,
     * type_describe and mylist when the page finishes loading.
     */
    override fun ActivityAnswerPageMockWebBinding.initViews() {
        // Engine setup is asynchronous; onInit reports the result later, and speech can start only
        // after that.
        textToSpeech = TextToSpeech(this@AnswerPageMockWebActivity, this@AnswerPageMockWebActivity)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // extend the layout into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above the window draws into the short-edge cutout, and the system bars
            // are hidden along with the fullscreen flag.
            val lp: WindowManager.LayoutParams = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
        // The "bundle" extra is required; a missing bundle throws here.
        answerMode = intent.getBundleExtra("bundle")!!.getString("answerMode", "practice")
        //如果是练习模式需要从接口获取题目
        if (answerMode == "practice") {
            // Practice-mode values default to 0 or the empty string when absent.
            duration = intent.getBundleExtra("bundle")!!.getInt("duration", 0)
            exam_id = intent.getBundleExtra("bundle")!!.getInt("exam_id", 0)
            type_describe = intent.getBundleExtra("bundle")!!.getString("type_describe", "")
            activity_id = intent.getBundleExtra("bundle")!!.getString("activity_id", "")
            question_url = intent.getBundleExtra("bundle")!!.getString("question_url", "")
            lock = intent.getBundleExtra("bundle")!!.getInt("lock", 0)
        } else { //背诵模式，直接使用直接传入的题目
            // The list arrives inside a binder rather than as a parcel, and the cast assumes its
            // payload is an ArrayList.
            val bigData = intent.getBundleExtra("bundle")
                ?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>
            mylist = bigData.t as ArrayList<AnswerSheetData>
            // positionMain is still 0, so the first question becomes current; an empty list throws
            // here.
            questionData = mylist[positionMain]
        }

        initWeb()
    }

    /**
     * Nothing is fetched up front; questions are requested only when the page sends "startExam".
     */
    override fun initRequestData() {
    }

    /**
     * Fires when getExamQuestionText publishes its response, which is an encrypted string of the
     * question list.
     */
    override fun initObseve() {
        mViewModel.examQuestionlist?.observe(this) {
            hideLoading()
            try {
                val crypt = AESCrypt()
                // Decryption, JSON parsing or sorting failures all land in the catch below, which
                // shows a toast and leaves mylist unchanged.
                val decPassword = crypt.decrypt(AesKey.key, it as String)
                val type: Type = object : TypeToken<List<AnswerSheetData>?>() {}.type
                val mylistdddd: ArrayList<AnswerSheetData> =
                    Gson().fromJson(decPassword, type)
                // Sorting uses AnswerSheetData's own natural ordering before the list is sent, so
                // page indexes match mylist positions.
                mylistdddd.sort()
                // The list is cleared and refilled in place, so other code holding mylist sees the
                // new questions.
                mylist.clear()
                mylist.addAll(mylistdddd)
                val jsonArray = handleQuestionData(mylist)
                // Backslashes are doubled first so that later replacements are not escaped twice;
                // the result survives inside the single-quoted JavaScript literal built by
                // sendValueToWeb. For example, it's becomes it\'s, and a newline becomes the two
                // characters \n.
                sendValueToWeb(
                    "getValue",
                    jsonArray.toString().replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                )
            } catch (e: Exception) {
                toast("获取题目失败")
                e.printStackTrace()
            }
        }
    }

    /**
     * Marks an option as selected (type 1) when its key occurs in optionans and clears it
     * otherwise. For example, "AC" over keys A, B, C, D gives types 1, 0, 1, 0. The match is by
     * substring.
     */
    private fun doSelectOption(optionans: String, index: Int) {
        // on a shared-stem question the options are those of the sub-question shown (postSubmitemCurrent)
        val question = mylist[index].sonQuestion?.getOrNull(positionSon) ?: mylist[index]
        for (i in question.option.indices) {
            // Every option must have a key, or this throws.
            val key = question.option.get(i).key!!
            if (optionans.contains(key)) {
                question.option.get(i).type = 1
            } else {
                question.option.get(i).type = 0
            }
        }
    }

    /**
     * Converts questions into the JSON shape the page reads, recursing once into sub-questions;
     * "index" is the position within the list passed in, so sub-questions are numbered from 0
     * inside their parent.
     */
    private fun handleQuestionData(mylist: List<AnswerSheetData>): JSONArray {
        val mylistdddd = JSONArray()
        for (i in mylist.indices) {
            val json = JSONObject()
            json.put("material", mylist[i].material)
            json.put("question_id", mylist[i].question_id)
            json.put("index", i)
            json.put("type_str", mylist[i].type_str)
            json.put("type", mylist[i].type)
            json.put("point", mylist[i].point)
            json.put("title", mylist[i].title)
            val titleImg = mylist[i].title_img
            if (!titleImg.isNullOrEmpty()) {
                // The image host is read from preferences, with a built-in fallback base when
                // unset.
                val baseurl: String = SpUtils.getString("ImageurlDefault", "http://oss.example")!!
                json.put(
                    "title_img",
                    "$baseurl/questionTg/$titleImg?x-oss-process=style/skTg"
                )
            } else {
                json.put("title_img", "")
            }
            val material = mylist[i].material
            val son = mylist[i].sonQuestion
            // A question with both material and sub-questions carries only its sub-question array;
            // explain, answer and options are emitted on the sub-questions instead.
            if (!material.isNullOrEmpty() && !son.isNullOrEmpty() && son.size > 0) { //有小题的情况
                val sonJson = handleQuestionData(son)
                json.put("sonQuestion", sonJson)
            } else {
                json.put("explain", mylist[i].explain)
                // If building the OSS URL throws, the explain_img key is simply left out.
                try {
                    val explainImg = mylist[i].explain_img
                    if (!explainImg.isNullOrEmpty()) {
                        val ossUrl: String = ShangKaoApplication().getOssUrl(explainImg)
                        json.put("explain_img", ossUrl)
                    }
                } catch (_: Exception) {
                }
                json.put("restore", mylist[i].restore)
                try {
                    val restoreImg = mylist[i].restore_img
                    if (!restoreImg.isNullOrEmpty()) {
                        val ossUrl: String = ShangKaoApplication().getOssUrl(restoreImg)
                        json.put("restore_img", ossUrl)
                    }
                } catch (_: Exception) {
                }
                // The option loop below also gathers selected keys without separators, so A and C
                // selected gives options_answers "AC" for the page to restore the selection.
                json.put("answer", mylist[i].answer)
                val jsonArray = JSONArray()
                var option_answer = ""
                for (j in mylist[i].option.indices) {
                    val option = mylist[i].option[j]
                    val jsonOption = JSONObject()
                    jsonOption.put("key", option.key)
                    // Option titles must be non-null; doubled backslashes are collapsed to single
                    // ones before sending.
                    jsonOption.put("title", option.title!!.replace("\\\\", "\\"))
                    try {
                        val image = option.image
                        if (!image.isNullOrEmpty()) {
                            val ossUrl: String = ShangKaoApplication().getOssUrl(image)
                            jsonOption.put("img", ossUrl)
                        } else {
                            jsonOption.put("img", "")
                        }
                    } catch (_: Exception) {
                        // On a URL failure only the log entry is written, and the option is sent
                        // without an img key.
                        Log.e("DFL", "onPageFinished: $option")
                    }
                    jsonArray.put(jsonOption)
                    if (option.type == 1) {
                        option_answer += option.key
                    }
                }
                json.put("option", jsonArray)
                json.put("outlines", mylist[i].outlines)
                json.put("options_answers", option_answer)
                // user_answer is added only once pushAnswer or the caller has attached answer
                // data. It holds the answer text, or is_right when the text is empty, and the
                // answer must not be null.
                val optionData = mylist[i].userAnswerData
                if (optionData != null) {
                    if (optionData.answer!!.isNotEmpty()) {
                        json.put("user_answer", optionData.answer)
                    } else {
                        json.put("user_answer", optionData.is_right)
                    }
                }
            }
            mylistdddd.put(json)
        }
        return mylistdddd
    }

    private fun initWeb() {
        mViewBinding.webviewQues.isHapticFeedbackEnabled = false
        // JavaScript must be on for both the page logic and the "Android" bridge registered below.
        mViewBinding.webviewQues.settings.javaScriptEnabled = true
        mViewBinding.webviewQues.overScrollMode = View.OVER_SCROLL_NEVER
        //隐藏滚动条
        mViewBinding.webviewQues.isVerticalScrollBarEnabled = false
        mViewBinding.webviewQues.isHorizontalScrollBarEnabled = false
        // The standard cache policy is used, so cached page assets are reused when they are still
        // valid.
        mViewBinding.webviewQues.settings.cacheMode = WebSettings.LOAD_DEFAULT
        mViewBinding.webviewQues.settings.setGeolocationEnabled(false)
        mViewBinding.webviewQues.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        mViewBinding.webviewQues.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        mViewBinding.webviewQues.settings.useWideViewPort = true
        mViewBinding.webviewQues.settings.loadWithOverviewMode = true
        mViewBinding.webviewQues.settings.setSupportZoom(false)
        mViewBinding.webviewQues.settings.defaultFontSize = 17
        // Allows the page to load local file resources, and DOM storage below lets the page keep
        // its own state.
        mViewBinding.webviewQues.settings.allowFileAccess = true
        // 启用 DOM 存储
        mViewBinding.webviewQues.settings.domStorageEnabled = true
        // 设置编码格式
        mViewBinding.webviewQues.settings.defaultTextEncodingName = "UTF-8"
        // Compatibility mode lets a secure page load some insecure resources such as images.
        mViewBinding.webviewQues.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mViewBinding.webviewQues.webChromeClient = WebChromeClient()
        // The flag makes the initial data go out once, even if onPageFinished is called again for
        // the same WebView.
        mViewBinding.webviewQues.webViewClient = object : WebViewClient() {
            var isPageFinished = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isPageFinished) { // 仅处理第一次完成
                    isPageFinished = true
                    // The mode is sent first so the page knows how to treat the calls that follow.
                    sendValueToWeb("getType", escapeJsString(answerMode))
                    if (answerMode == "practice") {
                        sendValueToWeb("getDevice", "android")
                        // The number goes out quoted, so the page receives the remaining seconds
                        // as a string such as '90'.
                        sendValueToWeb("getRemainingTime", duration)
                        sendValueToWeb("getQuestionsDescript", escapeJsString(type_describe))
                    } else {
                        // Outside practice mode, the supplied list, with any user answers, is sent
                        // at once.
                        val jsonArray = handleQuestionData(mylist)
                        sendValueToWeb(
                            "getValue",
                            jsonArray.toString().replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                        )
                    }
                }
            }
        }
        // The interface is registered before loadUrl so the loaded page can call
        // window.Android.callBackValue.
        mViewBinding.webviewQues.addJavascriptInterface(WebAppInterface(handler), "Android")
        val url = NetworkUrl.mockExamWebUrl
        mViewBinding.webviewQues.loadUrl(url)
    }

    /**
     * A Handler built without a Looper binds to the creating thread, here the main thread. Bridge
     * calls, which arrive on a WebView background thread, are handled with UI access. Each message
     * is a JSON object dispatched by its "method" field with parameters under "data".
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val json = msg.obj.toString()
            val jsonObject = JSONObject(json)
            when (val method = jsonObject.optString("method")) {
                "startExam" -> if (lock == 1) {
                    //如果锁定，则弹出解锁提示
                    val popQuestionUnlockList = PopQuestionUnlockList(this@AnswerPageMockWebActivity, activity_id.toInt(), object : PopQuestionUnlockList.PopQuestionUnlockListener {
                        // After a successful unlock the lock flag is cleared, so a later
                        // "startExam" loads directly.
                        override fun onclickgBack(activity_id: Int) {
                            lock = 0
                            loadQuestionData()
                        }
                    })
                    // autoDismiss(false) keeps the unlock popup open until the popup itself closes
                    // it.
                    XPopup.Builder(this@AnswerPageMockWebActivity)
                        .autoDismiss(false)
                        .asCustom(popQuestionUnlockList)
                        .show()
                } else {
                    loadQuestionData()
                }

                "postCurrent" -> {
                    // Switching questions stops narration so speech for the previous question does
                    // not continue.
                    positionMain = jsonObject.optJSONObject("data").optInt("value")
                    questionData = mylist[positionMain]
                    stopSpeech()
                }

                "postSubmitemCurrent" -> {
                    positionSon = jsonObject.optJSONObject("data").optInt("value")
                    // Requires that the current main question has a sub-question at that position.
                    questionData = mylist[positionMain].sonQuestion[positionSon]
                    stopSpeech()
                }

                "destory" -> {
                    // An empty examSeconds closes the page without submitting; a missing data
                    // object also ends here through the catch. Submission itself does not close
                    // the activity.
                    try {
                        var examSeconds = jsonObject.optJSONObject("data").optString("examSeconds","")
                        if(examSeconds.isEmpty()){
                            this@AnswerPageMockWebActivity.finish()
                        }else{
                            pushAnswer(examSeconds)
                        }
                    } catch (_: Exception) {
                        this@AnswerPageMockWebActivity.finish()
                    }
                }

                "examSubmit" ->
                    try {
                        // Any exception from reading the payload or grading is ignored, and
                        // nothing is submitted then.
                        val examSeconds = jsonObject.optJSONObject("data").optString("examSeconds")
                        pushAnswer(examSeconds)
                    } catch (e: Exception) {

                    }

                "postOptions" ->                     //当前选项
                {
                    // index is the main-question position, and options is the concatenated
                    // selected keys passed to doSelectOption.
                    val optionans = jsonObject.optJSONObject("data").optString("options")
                    val index = jsonObject.optJSONObject("data").optInt("index")
                    doSelectOption(optionans, index)
                }

                "showImgs" -> {
                    // Each entry of data.images must be a string URL, and the viewer opens at
                    // data.startPosition.
                    val photoList = arrayListOf<String>()
                    for (i in 0 until jsonObject.optJSONObject("data").optJSONArray("images")
                        .length()) {
                        val jsonObject2 =
                            jsonObject.optJSONObject("data").optJSONArray("images")[i]
                        photoList.add(jsonObject2 as String)
                    }
                    val startPosition = jsonObject.optJSONObject("data").optInt("startPosition")
                    // A null source view opens the viewer without a transition from a thumbnail.
                    XPopup.Builder(this@AnswerPageMockWebActivity)
                        .asImageViewer(
                            null,
                            startPosition,
                            photoList,
                            { _, _ ->

                            }, SmartGlideImageLoader(false, 0)
                        )
                        .show()
                }

                "showLabel" -> {

                }

                "voicePlay" -> {
                    // Acts as a toggle: tapping "explain" while explain is speaking stops it and
                    // reports voiceEnd. Tapping "restore" during explain speech starts restore
                    // instead, and QUEUE_FLUSH drops the explain text.
                    val voicename = jsonObject.optJSONObject("data").optString("type")
                    if (voicename == "explain") {
                        if (textToSpeech.isSpeaking && voicename == voiceType) {
                            textToSpeech.stop()
                            sendValueToWeb("voiceEnd", "explain")
                        } else {
                            playStart(questionData!!.explain!!)
                        }
                    } else if (voicename == "restore") {
                        if (textToSpeech.isSpeaking && voicename == voiceType) {
                            textToSpeech.stop()
                            sendValueToWeb("voiceEnd", "restore")
                        } else {
                            playStart(questionData!!.restore!!)
                        }
                    }
                    // Recorded after the check so the comparison above uses the previous type.
                    voiceType = voicename
                }

                "postAnswers", "showAiItem", "showAiMore", "questionCorrection", "editAnswer" -> {

                }

                "goBack" -> {
                    // Switches the page to review: the mode is resent, then the full list, which
                    // now carries the user answers that pushAnswer attached.
                    answerMode = "memory"
                    sendValueToWeb("getType", answerMode)
                    val jsonArray = handleQuestionData(mylist)
                    sendValueToWeb(
                        "getValue",
                        jsonArray.toString().replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
                            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                    )
                }
            }
        }
    }

    /**
     * Utterance callbacks arrive off the main thread, so onDone posts here to talk to the WebView.
     * stopSpeech sends a second "voiceEnd" only if speech is still running.
     */
    val handlerSpeech: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            sendValueToWeb("voiceEnd", voiceType)
            stopSpeech()
        }
    }

    private fun escapeJsString(value: String): String {
        return value.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
            .replace("<", "\\u003C")
    }

    /**
     * Inserts value's string form between single quotes unchanged, so callers must escape text
     * first. For example, ("getRemainingTime", 90) runs javascript:getRemainingTime('90').
     */
    private fun sendValueToWeb(methodName: String, value: Any) {
        val jsCode = "javascript:$methodName('$value')"
        Log.e("DFL", "sendValueToWeb: $jsCode")
        mViewBinding.webviewQues.evaluateJavascript(jsCode) {
        }
    }

    /**
     * Speech is stopped and the engine released before the WebView is torn down.
     */
    override fun onDestroy() {
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
        if (mViewBinding.webviewQues != null) {
            val parent = mViewBinding.webviewQues.parent
            (parent as ViewGroup).removeView(mViewBinding.webviewQues)
            mViewBinding.webviewQues.stopLoading()
            mViewBinding.webviewQues.settings.javaScriptEnabled = false
            mViewBinding.webviewQues.clearCache(true)
            mViewBinding.webviewQues.clearHistory()
            mViewBinding.webviewQues.clearView()
            mViewBinding.webviewQues.removeAllViews()
            mViewBinding.webviewQues.destroy()
        }
    }

    /**
     * Web 交互接口
     */
    class WebAppInterface(val handlerweb: Handler) {
        /**
         * Called by the page as Android.callBackValue(json) on a WebView thread; the string is
         * passed unparsed to the main-thread handler.
         */
        @JavascriptInterface
        fun callBackValue(value: String) {
            Log.e("DFL", "Value from callBackValue: $value")
            val chapmsg = Message()
            chapmsg.obj = value
            handlerweb.sendMessage(chapmsg)
        }
    }

    /**
     * Any "okResult" broadcast on the bus closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(eventBusMessage: String) {
        if ("okResult" == eventBusMessage) {
            finish()
        }
    }

    /**
     * Requests Chinese speech; failure is only logged and does not stop the page.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech.setLanguage(Locale.CHINA)
            // 检查是否支持该语言
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    /**
     * Sends voiceEnd only when something was actually speaking, so idle calls stay silent.
     */
    fun stopSpeech() {
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop() // 停止当前说话
            sendValueToWeb("voiceEnd", voiceType)
        }
    }

    /**
     * Empty text is ignored. The listener is replaced on each call, and questionData must be set
     * because its question_id becomes the utterance id.
     */
    fun playStart(text: String) {
        // 播放文本
        if(text.isNotEmpty()){
            textToSpeech.setOnUtteranceProgressListener(object :
                UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    Log.e("dfl", "onStart: ")
                }
    
                override fun onDone(utteranceId: String?) {
                    Log.e("dfl", "onDone: $utteranceId")
                    // The message code is not read by handlerSpeech; any message ends the playback
                    // state.
                    handlerSpeech.sendEmptyMessage(100)
                }
    
                override fun onError(utteranceId: String?) {
                    Log.e("dfl", "onError: ")
                }
            })
            // 播放文本
            textToSpeech.speak(
                text,
                TextToSpeech.QUEUE_FLUSH,
                null,
                questionData!!.question_id.toString()
            )
        }
    }

    /**
     * 提交答题结果
     */
    fun pushAnswer(examSeconds:String){
        // The fields gathered below are posted through humanMachineAnswer.
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        var right_count = 0
        var error_count = 0
        var score: Double = 0.0
        var answerdata = JSONArray()
        // a shared-stem question is graded, sent and counted by its sub-questions
        val questions = mylist.flatMap { if (it.sonQuestion.isNullOrEmpty()) listOf(it) else it.sonQuestion }
        for (data in questions) {
            // A question without options is a case question, whose answer text holds the verdict.
            // Only entries still marked -1 are graded, so a repeated submit does not count them
            // twice. For example, an answer of "1" sets is_right to 1, adds one right and adds the
            // question's score.
            if (data.option.isNullOrEmpty()) { //案例题
                //将数据同步到data
                if(data.userAnswerData != null){
                    val userAnswerData = data.userAnswerData!!
                    if(userAnswerData.answer!!.length > 0){
                        if(userAnswerData.is_right == -1) {
                            userAnswerData.is_right = userAnswerData.answer!!.toInt()
                            val jsonObject = JSONObject()
                            jsonObject.put("parent_id",data.parent_id.toString())
                            jsonObject.put("question_id",data.question_id.toString())
                            jsonObject.put("answer",userAnswerData.answer)
                            jsonObject.put("is_right",userAnswerData.is_right)
                            if(userAnswerData.is_right == 1){
                                right_count++
                                score += data.score
                            }else{
                                error_count++
                            }
                            answerdata.put(jsonObject)
                        }
                    }
                }
            } else {
                // Selected keys are joined with commas and every option's selection is cleared, so
                // after submission the choice survives only in userAnswerData.
                var option_answer = ""
                for (j in data.option.indices) {
                    if (data.option[j].type == 1) {
                        option_answer += data.option[j].key + ","
                    }
                    data.option[j].type = 0
                }
                // An unanswered option question is neither right nor wrong and ends up in
                // not_answer_count.
                if (option_answer != "") {
                    // Both sides drop commas before the comparison. For example, a key of "A,C"
                    // and selections A and C ("A,C,") both become "AC" and count as right. A null
                    // key never matches.
                    var answer: String? = data.answer?.replace(",", "")?.trim()
                    var select_answers: String =
                        option_answer.replace(",", "").trim()
                    //将数据同步到data
                    val userAnswerData = UserAnswerData(
                        select_answers,
                        data.chapter_id,
                        0,
                        "",
                        0,
                        data.question_id,
                        0,
                        0,
                        0,
                        0)
                    // The payload sends is_right as a string, while userAnswerData keeps it as a
                    // number.
                    var is_right = "0"
                    if(answer.equals(select_answers)){
                        userAnswerData.is_right = 1
                        right_count++
                        score += data.score
                        is_right = "1"
                    }else{
                        userAnswerData.is_right = 0
                        error_count++
                    }
                    // Attaching the answer lets handleQuestionData emit user_answer when "goBack"
                    // resends the list.
                    data.userAnswerData = userAnswerData
                    val jsonObject = JSONObject()
                    jsonObject.put("parent_id",data.parent_id.toString())
                    jsonObject.put("question_id",data.question_id.toString())
                    jsonObject.put("answer",select_answers)
                    jsonObject.put("is_right",is_right)
                    answerdata.put(jsonObject)
                }
            }
        }
        // Right answers over all flattened questions, as a percentage; for example, 3 right of 4
        // gives 75.0. An empty list stays at 0.
        var accuracy: Double = 0.0
        if(questions.size > 0){
            accuracy = right_count * 100.0 / questions.size
        }
        val jsonObject = JSONObject()
        jsonObject.put("score",score)
        jsonObject.put("accuracy",RegularUtils.getNumber(accuracy))
        // The page gets score and accuracy before the server request is made.
        sendValueToWeb("getScore",jsonObject.toString())

        hashMap.put("answer", answerdata.toString())
        hashMap.put("human_machine_id", exam_id.toString())
        hashMap.put("duration",examSeconds)
        hashMap.put("score",score.toString())
        hashMap.put("accuracy",RegularUtils.getNumber(accuracy))
        hashMap.put("right_count",right_count.toString())
        hashMap.put("error_count",error_count.toString())
        // For example, 10 questions with 6 right and 2 wrong gives 2 unanswered.
        hashMap.put("not_answer_count",(questions.size - right_count - error_count).toString())
        // Loading is shown here and hidden in the callback, whatever the result code.
        showLoading(this)
        // A non-200 code shows the server message; a success needs no further action here.
        mViewModel.humanMachineAnswer(hashMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if(code != 200){
                    toast(msg)
                }
            }

        })
    }

    //获取模拟
    fun loadQuestionData() {
        // Fetches base + "/" + question_url, so base B and path p request "B/p". The decrypted
        // list reaches the page through the examQuestionlist observer, and this callback only
        // hides the loading view.
        showLoading(this@AnswerPageMockWebActivity)
        val baseurl: String = SpUtils.getString("ImageurlDefault", "http://oss.example")!!
        mViewModel.getExamQuestionText(
            baseurl + "/" + question_url,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                }
            })
    }

}
