/*
 * Shows one exam question inside a WebView and wires the native toolbar around it for collecting,
 * notes, labels, comments, praise, correction, sharing and marking the answer right or wrong.
 * initViews reads the question bean and session context (identity_id, category, answerMode) from
 * the fragment arguments, configures the WebView and loads the question page; when the page
 * finishes, the host AnswerPageActivity's list is handed to the page's getValue function.
 * questionBean.stat is the shared state behind the toolbar: initStat draws it when present, or
 * requests it when null, and the questionStat observer stores the reply and calls initStat again
 * to draw it. Every server call goes through mViewModel or mCommentModel with a CallBackIml, where
 * code 200 means success and any other code shows msg as a toast. Results that other screens need
 * are broadcast as EventBus events, so initViews must run before any click handler, because all of
 * them read questionBean.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels

import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.AnswerPageActivity
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.QuestionCorrectionActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopNoteList
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.FragmentQuestionWebBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/**
 * All toolbar clicks arrive in onClick and are dispatched by view id. initViews registers this
 * fragment only on praise, collect and note, so the other branches run only for views that also
 * have this fragment as their click listener.
 */
class QuestionWebviewFragment : LazyFragment<FragmentQuestionWebBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {
    /**
     * The view model is scoped to this fragment, so the stat, label and note LiveData belong to
     * this one question page.
     */
    protected override val mViewModel by viewModels<QuestionAnswerPageViewModel>()


    /**
     * position and totalSize are read from the arguments in initViews and default to 0 when the
     * keys are absent.
     */
    var position = 0
    var totalSize = 0
    /**
     * Assigned in initViews from the "question" parcelable. Every handler reads it, so any access
     * before initViews throws. Its stat, label and userAnswerData fields are changed in place to
     * mirror server results.
     */
    lateinit var questionBean: AnswerSheetData
    /**
     * Assigned only when the note input popup is opened in the tv_question_note branch; getPictrue
     * and upImage push the picked and uploaded images into it.
     */
    lateinit var putnote: PopNoteInput

    /**
     * Showing or hiding the page triggers no reload or refresh.
     */
    override fun onVisible() {

    }

    override fun onHide() {

    }

    /**
     * Web setup happens in initViews instead, so this hook does nothing.
     */
    override fun initWebData() {

    }

    /**
     * Order matters here: the JavaScript interface, the client and the settings must all be in
     * place before loadUrl, or the first page load would run without the "android" object and
     * without the onPageFinished hand-off.
     */
    override fun FragmentQuestionWebBinding.initViews() {
        tvQuestionPraise.setOnClickListener(this@QuestionWebviewFragment)
        tvQuestionCollect.setOnClickListener(this@QuestionWebviewFragment)
        tvQuestionNote.setOnClickListener(this@QuestionWebviewFragment)
        // The `!!` throws when the fragment was created without a "question" argument.
        questionBean = arguments?.getParcelable("question")!!
        position = requireArguments().getInt("position", 0)
        totalSize = requireArguments().getInt("totalSize", 0)
        identity_id = requireArguments().getString("identity_id", "")
        category = requireArguments().getString("category", "")
        // answerMode defaults to "practice"; pushAnswer treats "test" and "fast" specially, and
        // any other value is submitted normally.
        answerMode = requireArguments().getString("answerMode", "practice")
        question_from = requireArguments().getString("question_from", "real")
        mBinding.webQuestion.isHapticFeedbackEnabled = false
        // The client keeps the activity so that onPageFinished can cast it to AnswerPageActivity;
        // hosting this fragment in any other activity throws a ClassCastException when the page
        // finishes.
        mBinding.webQuestion.webViewClient = MyWebViewClient(requireActivity())
        // Exposes JSMethod to page scripts as window.android, so the page can call
        // android.postMessage(json).
        mBinding.webQuestion.addJavascriptInterface(JSMethod(), "android");
        initWebConfig(mBinding.webQuestion)
        // The page loads only a fixed URL; the question data reaches it afterwards through
        // getValue in onPageFinished.
        mBinding.webQuestion!!.loadUrl(NetworkUrl.questionWebUrl)
    }

    private class MyWebViewClient constructor(context: FragmentActivity) :
        WebViewClient() {
        var activity: FragmentActivity
        /**
         * Every navigation is loaded in the same WebView, and returning true stops the system from
         * handing the link to a browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }


        //网页加载完成
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Runs after each page load, including pages reached by following links, so getValue
            // is called again each time.
            val activity1 = activity as AnswerPageActivity
            // Serialises twice: the inner toJson turns mylist into JSON text, and the outer one
            // turns that text into a quoted JavaScript string literal. For a list [1], the inner
            // call gives [1], the outer gives "[1]", and the script becomes getValue("[1]"), so
            // the page receives a string that it must parse itself. The callback only logs the
            // script's return value.
            view.evaluateJavascript("javascript:getValue(" + Gson().toJson(Gson().toJson(activity1.mylist)) + ")") { s ->
                Log.e(
                    "DFL",
                    "onPageFinished: $s"
                )
            }
        }

        //处理加载Https网页
        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError?
        ) {
            //证书无效时拒绝加载
            handler.cancel()

        }

        init {
            activity = context
        }
    }

    /**
     * Runs ldata as script when a WebView is given. With a null WebView nothing happens, but a
     * null ldata with a non-null WebView throws at the `!!`.
     */
    fun addWebFunc(webview: WebView?, ldata: String?) {
        if (webview != null) {
            webview.evaluateJavascript(ldata!!, null)
        }
    }

    override fun initRequestData() {
    }

    var question_from: String = "real"
    /**
     * Created directly rather than through viewModels. The same instance is passed to
     * PublishCommentPopWindow, and publishComment reads its headerUrl, so the image the popup
     * attaches is visible to the submit callback.
     */
    val mCommentModel = CommentViewModel()

    /**
     * category shapes every request: "unit" sends identity_id as unit_id, "autonomous" reports to
     * the activity without a request from here, "points" raises a separate refresh event, and any
     * other value takes the default path.
     */
    var category: String = ""
    /**
     * type is only ever "all" here and is used only inside the refresh event payload.
     */
    var type: String = "all"
    var identity_id: String = ""
    var answerMode: String = "practice"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_q_label, R.id.ll_q_label_content -> {
                gotoLabel()
            }

            // Opens the comment screen for this question. unit_id carries identity_id only in the
            // "unit" category and "0" in every other; the praise branch and publishComment follow
            // the same rule.
            R.id.ll_question_comment -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", "${questionBean.question_id}")
                intent.putExtra("module_type", "1")
                intent.putExtra("chapter_parent_id", "${questionBean.chapter_parent_id}")
                intent.putExtra("chapter_id", "${questionBean.chapter_id}")
                intent.putExtra("identity_id", "${questionBean.identity_id}")
                if (category == "unit") {
                    intent.putExtra("unit_id", "$identity_id")
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }

            R.id.tv_q_error -> {
                // Hides the right/wrong bar with a slide-out animation before recording the
                // answer.
                mBinding.llRightError.visibility = View.GONE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.layout_botton_out
                    )
                )
                questionBean.userAnswerData = UserAnswerData(
                    "0",
                    questionBean.chapter_id,
                    0,
                    identity_id!!,
                    0,
                    questionBean.question_id!!, 0, 0, 0, 0
                )
                // pushAnswer replaces userAnswerData with its own record, so the answer it sends
                // uses b = 0.
                pushAnswer(0)
            }

            // Same as the wrong branch, but it records the question as answered correctly.
            R.id.tv_q_right -> {
                mBinding.llRightError.visibility = View.GONE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.layout_botton_out
                    )
                )
                pushAnswer(1)
            }

            R.id.tv_question_collect -> {
                // Nothing happens until stat is loaded, because adding or removing the bookmark
                // depends on is_collect.
                if (questionBean.stat == null) {
                    return;
                }
                var params = HashMap<String, String>()
                params.put("question_id", "${questionBean.question_id}")
                // is_collect equal to 0 sends collect; any other value sends removeCollect. The
                // flag changes only on code 200, and initStat redraws in both outcomes, so a
                // failed call leaves the icon as it was.
                if (questionBean.stat!!.is_collect == 0 ) {
                    mViewModel.collect(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                questionBean.stat!!.is_collect = 1
                            } else {
                                toast(msg)
                            }
                            initStat()
                        }
                    })
                } else {
                    mViewModel.removeCollect(
                        params,
                        object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                if (code == 200) {
                                    questionBean.stat!!.is_collect = 0
                                } else {
                                    toast(msg)
                                }
                                initStat()
                            }
                        }
                    )
                }
            }

            // The correction screen receives identity_id under the key "identity_unit", next to
            // category, chapter_id and question_id.
            R.id.tv_question_correction -> {
                val intent = Intent(requireActivity(), QuestionCorrectionActivity::class.java)
                intent.putExtra("category", category)
                intent.putExtra("identity_unit", identity_id)
                intent.putExtra("chapter_id", "${questionBean.chapter_id}")
                intent.putExtra("question_id", "${questionBean.question_id}")
                startActivity(intent)
            }

            R.id.tv_question_friend -> {
                var ldata = "ddfd"
                // Posting to the WebView runs the script on the UI thread after the current click
                // finishes; the value passed is a fixed literal wrapped in single quotes.
                mBinding.webQuestion.post {
                    mBinding.webQuestion.evaluateJavascript("javascript:getValue('" + ldata + "')",
                        null)
                }
                // The share popup is given the WebView itself; autoDismiss(false) keeps it open
                // until the popup closes itself.
                var pushSubmit = PopQuestionShare(requireActivity(), mBinding.webQuestion)
                XPopup.Builder(context).autoDismiss(false).asCustom(pushSubmit)
                    .show()
            }

            R.id.tv_question_note -> {
                if (questionBean.stat == null) {
                    return;
                }
                // A question that already has a note (is_note == 1) opens the list of the user's
                // own notes, first page of 20. Any other value opens the input popup to write a
                // new one.
                if (questionBean.stat!!.is_note == 1) {
                    // Disabling the button blocks repeated list requests; the callback re-enables
                    // it whatever code comes back.
                    mBinding.tvQuestionNote.setClickable(false)
                    var params = HashMap<String, String>()
                    params.put("question_id", "${questionBean.question_id}")
                    params.put("page", "1")
                    params.put("size", "20")
                    params.put("type", "own")
                    mViewModel.getOwnNote(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            mBinding.tvQuestionNote.setClickable(true)
                            if (code == 200) {
                                var pushSubmit = PopNoteList(requireActivity(),
                                    questionBean.question_id!!,
                                    mViewModel.noteListData.value as ArrayList, object : PopNoteList.PopNoteListener {
                                        // Deleting the last note resets is_note to 0 and paints
                                        // the same grey icon and text that initStat uses for an
                                        // un-noted question.
                                        override fun onclickDelete() {
                                            questionBean.stat!!.is_note = 0
                                            mBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
                                            val drawable =
                                                activity?.resources?.getDrawable(
                                                    R.mipmap.question_answer_note
                                                )
                                            drawable?.setBounds(
                                                0, 0,
                                                drawable.minimumWidth,
                                                drawable.minimumHeight
                                            )
                                            mBinding.tvQuestionNote.setCompoundDrawables(null,
                                                drawable,
                                                null,
                                                null)
                                        }
                                    })
                                XPopup.Builder(activity).moveUpToKeyboard(false)
                                    .enableDrag(true)
                                    .asCustom(pushSubmit).show()
                            } else {
                                toast(msg)
                            }
                        }
                    })

                } else {
                    // A new input popup replaces putnote each time, so picked images always go to
                    // the popup currently open.
                    putnote =
                        PopNoteInput(requireActivity(),
                            R.style.QuestionNoteDialog,
                            object : PopNoteInput.PopNotePushListener {
                                override fun onclickImg() {
                                    // With storage permission granted the gallery opens; otherwise
                                    // a dialog offers to open this app's system settings page, and
                                    // cancelling does nothing.
                                    if (isGrantExternalRW(activity!!)) {
                                        getPictrue();
                                    } else {
                                        var string =
                                            resources.getString(R.string.permission_read_write);
                                        XPopup.Builder(context)
                                            .autoDismiss(false)
                                            .asCustom(
                                                PopCommonCenter(
                                                    context!!,
                                                    "温馨提示",
                                                    "",
                                                    string,
                                                    "取消", "前往设置", object :
                                                        PopCommonCenter.PopCommonCenterListener {
                                                        override fun onClickConfirm() {
                                                            val intent =
                                                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                            // The "package" URI built from this app's package
                                                            // name makes the settings screen open on this app's
                                                            // details page.
                                                            intent.data = Uri.fromParts("package",
                                                                activity!!.packageName,
                                                                null);
                                                            startActivity(intent);
                                                        }

                                                        override fun onClickCancel() {

                                                        }
                                                    }
                                                )
                                            )
                                            .show();
                                    }
                                }

                                // Sends the note text, the image JSON from the popup and
                                // selectType as show_status. On code 200 it sets is_note to 1 and
                                // paints the note button red with the filled icon, matching
                                // initStat's noted look.
                                override fun onclickgBack(
                                    content: String,
                                    selectType: Int,
                                    imgJson: String,

                                    ) {
                                    var params = HashMap<String, String>()
                                    params.put("question_id", "${questionBean.question_id}")
                                    params.put("content", content)
                                    params.put("img", imgJson)
                                    params.put("show_status", "${selectType}")
                                    mViewModel.note(params, object : CallBackIml {
                                        override fun callMessage(code: Int, msg: String) {
                                            if (code == 200) {
                                                questionBean.stat!!.is_note = 1
                                                mBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
                                                val drawable =
                                                    activity?.resources?.getDrawable(R.mipmap.question_answer_note_yes)
                                                drawable?.setBounds(
                                                    0, 0,
                                                    drawable.minimumWidth,
                                                    drawable.minimumHeight
                                                )
                                                mBinding.tvQuestionNote.setCompoundDrawables(null,
                                                    drawable,
                                                    null,
                                                    null)
                                            } else {
                                                toast(msg)
                                            }
                                        }
                                    })
                                }

                                // Dismissing without submitting keeps neither the text nor the
                                // images.
                                override fun onDismiss(content: String, imgJson: String) {
                                }
                            })
                    putnote?.show()
                }
            }

            // Opens the same comment screen as the comment branch with the same extras, plus
            // question_praise = true.
            R.id.tv_question_praise -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", "${questionBean.question_id}")
                intent.putExtra("module_type", "1")
                intent.putExtra("question_praise", true)
                intent.putExtra("chapter_parent_id", "${questionBean.chapter_parent_id}")
                intent.putExtra("chapter_id", "${questionBean.chapter_id}")
                intent.putExtra("identity_id", "${questionBean.identity_id}")
                if (category == "unit") {
                    intent.putExtra("unit_id", "$identity_id")
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            /**
             * TODO 提交评论
             */
            R.id.tv_write_comment -> {
                publishComment()
            }
        }
    }

    /**
     * Lets the user pick at most one image, GIFs included. For each result the popup first gets a
     * HeaderBean with the local realPath and true as its third argument, and upImage then starts
     * the upload of the same file.
     */
    fun getPictrue() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The `!!` throws if the selector reports a null result list.
                    for (index in result!!.indices) {
                        var headerImg = HeaderBean(
                            result.get(index).height, result.get(index).realPath, true,
                            result.get(index).width
                        )
                        if (putnote != null) {
                            putnote!!.putImg(headerImg)
                        }
                        upImage(
                            result.get(index).height,
                            result.get(index).width,
                            result.get(index).realPath
                        )
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * b and c receive height and width, in the order getPictrue passes them. Only the callback
     * with upProgress == 100 is acted on; the remote upPath is then posted to the UI thread and
     * added to the popup as a second HeaderBean, with false as its third argument. Earlier
     * progress values are ignored.
     */
    fun upImage(b: Int, c: Int, path: String) {
        val application = ShangKaoApplication()
        application.ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                if (upProgress == 100) {
                    PictureThreadUtils.runOnUiThread(Runnable {
                        if (putnote != null) {
                            val headerImg = HeaderBean(
                                b, upPath, false, c
                            )
                            putnote!!.putImg(headerImg)
                        }
                    })
                }
            }
        })
    }

    /**
     * TODO 直接标记为对错
     */
    private fun pushAnswer(b: Int) {
        // In test mode the answer is stored with -1 in the slot that normally holds b. The skip
        // event is posted and the method returns without any server request or stat change.
        if (answerMode == "test") {
            questionBean.userAnswerData = UserAnswerData(
                "$b",
                questionBean.chapter_id,
                0,
                identity_id!!,
                -1,
                questionBean.question_id!!, 0, 0, 0, 0
            )
            EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            return
        }
        // Outside test mode, b fills both the answer string and the slot that fast mode later
        // reads back as is_right.
        questionBean.userAnswerData = UserAnswerData(
                "$b",
                questionBean.chapter_id,
                0,
                identity_id!!,
                b,
                questionBean.question_id!!, 0, 0, 0, 0
        )
        // In fast mode a correct answer posts the skip event before the submission is sent: b = 1
        // skips at once, while b = 0 stays on the question. In both cases the request below still
        // goes out.
        if (answerMode == "fast" && questionBean.userAnswerData!!.is_right == 1){
            EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
        }
        // The request sends one record as a JSON array string. For category "unit", identity_id
        // "12" and b = 1, answer becomes
        // [{"unit_id":"12","chapter_id":…,"question_id":…,"answer":"1","is_right":1}]; for any
        // other category, identity_id comes from the question instead of unit_id.
        var params = HashMap<String, String>()

        // 动态添加 JSONArray
        val jsonArray = JSONArray()
        // 添加数据到 JSONArray
        val item = JSONObject()
        if (category == "unit") {
            item.put("unit_id", identity_id)
        } else {
            item.put("identity_id","${questionBean.identity_id}")
        }
        item.put("chapter_id","${questionBean.chapter_id}")
        item.put("question_id","${questionBean.question_id}")
        item.put("answer", questionBean.userAnswerData!!.answer)
        item.put("is_right", questionBean.userAnswerData!!.is_right)
        jsonArray.put(item)

        // 将 JSONArray 放入参数
        params.put("answer", jsonArray.toString())

        // Unit answers go to putAnswerUnit. On success only the refresh event is posted, carrying
        // category, identity_id and type as JSON text, and the local right and wrong counts are
        // not changed here.
        if (category == "unit") {
            mViewModel.putAnswerUnit(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        var object1 = JSONObject()
                        object1.put("category", category)
                        object1.put("identity_id", identity_id)
                        object1.put("type", type)
                        EventBus.getDefault()
                            .post(EventBusMessage("EVENT_QUESTION_ANSWER_REFRESH", questionBean,object1.toString()))
                    } else {
                        toast(msg)
                    }
                }
            })
        } else if (category == "autonomous") {
            // For "autonomous" the activity is told about the answer and nothing is sent from
            // here. The local right or wrong count is raised and redrawn, and the `!!` on stat
            // throws if stats were never loaded.
            var mActivity = activity as AnswerPageActivity
            mActivity.pushAnswer(true);
            //TODO 自助组织
            if (b == 1) {
                questionBean.stat!!.user_right_count =
                    questionBean.stat!!.user_right_count!! + 1
            } else {
                questionBean.stat!!.user_error_count =
                    questionBean.stat!!.user_error_count!! + 1
            }
            initStat()
        } else  {
            mViewModel.putAnswer(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        // "points" answers raise the essential-answer refresh event tagged
                        // "putAnswer" and leave the local counts to whoever handles it.
                        if (category == "points"){
                            EventBus.getDefault()
                                .post(
                                    EventBusMessage(
                                        "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                        questionBean,
                                        "putAnswer",
                                    )
                                )
                        }else{
                            // Any other category raises the local right or wrong count and redraws
                            // it, saves the resume position, then posts the same refresh event as
                            // the unit path.
                            if (b == 1) {
                                questionBean.stat!!.user_right_count = questionBean.stat!!.user_right_count!! + 1
                            } else {
                                questionBean.stat!!.user_error_count = questionBean.stat!!.user_error_count!! + 1
                            }
                            initStat()

                            var object1 = JSONObject()
                            object1.put("category", category)
                            object1.put("identity_id", identity_id)
                            object1.put("type", type)

                            var data = QuestionGoToAnswerData(
                                    questionBean.chapter_id,
                                    questionBean.chapter_parent_id,
                                    questionBean.question_id,
                                    identity_id,
                                    SpUtils.getString("last_identity_id", "").toString()
                            )
                            // Saves the resume position under a key built from the last identity,
                            // category and user id, falling back to -1 when there is no user. For
                            // last_identity_id "5", category "chapter" and user 42 the key is
                            // question_goto_answer5:chapter@42, and the value is the
                            // QuestionGoToAnswerData as JSON.
                            SpUtils.putString(
                                    "question_goto_answer" + SpUtils.getString("last_identity_id", "") + ":" + category + "@" + (SpUtils.getInt(
                                            "user_id",
                                            -1
                                    )),
                                    Gson().toJson(data)
                            )

                            EventBus.getDefault()
                                .post(EventBusMessage("EVENT_QUESTION_ANSWER_REFRESH", questionBean,object1.toString()))
                        }

                    } else {
                        toast(msg)
                    }
                }
            })
        }

    }

    /**
     * TODO 初始化答题状态（错题，收藏、笔记）
     */
    private fun initStat() {
        // With no stat yet, it requests one instead of drawing. The scope key follows category:
        // unit_id = identity_id for "unit", identity_id = identity_id for "points", and otherwise
        // the question's own identity_id. The reply reaches questionStat, whose observer stores it
        // and calls back here to draw.
        if (questionBean.stat == null) {
            var params = HashMap<String, String>()
            if (category == "unit") {
                params.put("unit_id", "$identity_id")
            } else if (category == "points") {
                params.put("identity_id", "$identity_id")
            } else {
                params.put("identity_id", "${questionBean.identity_id}")
            }
            params.put("chapter_id", "${questionBean.chapter_id}")
            params.put("question_id", "${questionBean.question_id}")
            mViewModel.getQuestionStat(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // A successful request shows nothing here; drawing waits for the observer.
                    if (code != 200) {
                        toast(msg)
                    }
                }
            })
        } else {
            // Counts over 999 show as "999+", and 0 hides the badge; collect and note turn red when set.
            val count = questionBean.stat!!.comment_count
            mBinding.tvQuestionCommentNum.visibility = if (count > 0) View.VISIBLE else View.GONE
            mBinding.tvQuestionCommentNum.text = if (count > 999) "999+" else "$count"
            // Any non-zero is_collect counts as collected, but only an is_note of exactly 1 counts
            // as noted; an is_collect of 2 draws red, while an is_note of 2 draws grey.
            val collected = questionBean.stat!!.is_collect != 0
            val collect = activity?.resources?.getDrawable(
                if (collected) R.mipmap.question_answer_collect_yes else R.mipmap.question_answer_collect
            )
            collect?.setBounds(0, 0, collect.minimumWidth, collect.minimumHeight)
            mBinding.tvQuestionCollect.setTextColor(Color.parseColor(if (collected) "#ff4036" else "#333333"))
            mBinding.tvQuestionCollect.setCompoundDrawables(null, collect, null, null)
            val noted = questionBean.stat!!.is_note == 1
            val note = activity?.resources?.getDrawable(
                if (noted) R.mipmap.question_answer_note_yes else R.mipmap.question_answer_note
            )
            note?.setBounds(0, 0, note.minimumWidth, note.minimumHeight)
            mBinding.tvQuestionNote.setTextColor(Color.parseColor(if (noted) "#ff4036" else "#333333"))
            mBinding.tvQuestionNote.setCompoundDrawables(null, note, null, null)
        }
    }

    //TODO 选择标签
    private fun gotoLabel() {
        // The popup receives the label list cast to ArrayList and reports back the edited list. An
        // unchanged list, compared element by element in order, sends nothing.
        var pushSubmit = PopQuestionLabelChoice(
            requireContext(),
            questionBean.label as ArrayList<QuestionLabelData>,
            object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener {

                override fun onclickeItem(labelData: List<QuestionLabelData>) {
                    if (!areListsEqual(questionBean.label!!, labelData)) {
                        // The local label list is replaced before the server answers, so a failed
                        // setLabel leaves the new selection shown with only a toast.
                        questionBean.label = labelData as MutableList<QuestionLabelData>
                        var jsonArray = JSONArray()
                        // Only labels with is_action == 1 are sent, as a JSON array of their ids;
                        // for example, ids 3 and 7 selected give label_id "[3,7]".
                        for (index in 0 until questionBean.label!!.size) {
                            if (questionBean.label!!.get(index).is_action == 1) {
                                jsonArray.put(questionBean.label!!.get(index).id!!)
                            }
                        }
                        var params = HashMap<String, String>()
                        params.put("question_id", "${questionBean.question_id}")
                        params.put("label_id", "$jsonArray")
                        mViewModel.setLabel(params, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                if (code == 200) {
                                } else {
                                    toast(msg)
                                }
                            }
                        })
                    }

                }
            })
        XPopup.Builder(context).autoDismiss(false).asCustom(pushSubmit)
            .show()
    }

    /**
     * TODO 普通接口更新数据
     */
    override fun initObseve() {
        // Both observers use the fragment as lifecycle owner. A stat arriving from the server
        // replaces questionBean.stat and redraws the toolbar at once.
        mViewModel.questionStat.observe(this) {
            questionBean.stat = it
            initStat()
        }
        // The label list from the server replaces the local one, which gotoLabel later shows and
        // compares against.
        mViewModel.questionLabel.observe(this) {
            questionBean.label = it as MutableList<QuestionLabelData>
        }
    }

    /**
     * Lists are equal only with the same size and equal elements at each index, so [a, b] against
     * [b, a] returns false.
     */
    fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
        if (list1.size != list2.size) return false
        for (i in list1.indices) {
            if (list1[i] != list2[i]) return false
        }
        return true
    }

    /**
     * 基础设置
     */
    fun initWebConfig(webview: WebView) {
        // A fully transparent background lets the fragment's own layout show behind the page.
        webview.setBackgroundColor(Color.parseColor("#00000000"));
        webview.overScrollMode = WebView.OVER_SCROLL_NEVER
        webview.isVerticalScrollBarEnabled = false;
        webview.isHorizontalScrollBarEnabled = false;
        // JavaScript must stay on, or neither the getValue hand-off nor android.postMessage would
        // work.
        webview.settings.javaScriptEnabled = true;
        webview.settings.cacheMode = WebSettings.LOAD_DEFAULT;
        webview.settings.setGeolocationEnabled(false);
        webview.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Wide viewport with overview mode fits the page width to the view, and the default font
        // size is fixed at 17.
        webview.settings.useWideViewPort = true;
        webview.settings.loadWithOverviewMode = true;
        //设置支持缩放
        webview.settings.setSupportZoom(true);
        webview.settings.setDefaultFontSize(17);
        webview.settings.allowFileAccess = true
        webview.settings.domStorageEnabled = true;
        webview.settings.defaultTextEncodingName = "UTF-8";
        webview.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // The page never shows native dialogs: alert() is confirmed at once, confirm() is
        // cancelled so it returns false, and prompt() is cancelled so it returns null. Returning
        // true tells the WebView each call was handled.
        webview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                result?.cancel()
                return true
            }

            override fun onJsPrompt(
                webView: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                result?.cancel()
                return true
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Teardown order: detach the WebView from its parent, stop loading, turn off JavaScript, clear
     * it, and destroy it last, since a destroyed WebView must not be called again. The parent cast
     * throws if the view has no parent at this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBinding.webQuestion != null) {
            var weboverride: ViewGroup = mBinding.webQuestion.getParent() as ViewGroup
            weboverride.removeView(mBinding.webQuestion)
            mBinding.webQuestion.stopLoading()
            mBinding.webQuestion.settings.javaScriptEnabled = false
            mBinding.webQuestion.clearHistory()
            mBinding.webQuestion.clearView()
            mBinding.webQuestion.removeAllViews()
            mBinding.webQuestion.destroy()
        }
    }

    class JSMethod {
        @JavascriptInterface
        fun postMessage(json: String) {
            Log.d("123232323", "postMessage: $json")
        }
    }

    /**
     * Opens the comment composer only when isCompleteData approves the current activity. The popup
     * does not dismiss itself, so it stays open after a failed submit and closes only on success
     * or back press.
     */
    fun publishComment() {
            if (isCompleteData(requireActivity())) {
                var xpopup = XPopup.Builder(requireActivity())
                    .hasShadowBg(false) // 去掉半透明背景
                    .isLightStatusBar(true)
                    .autoOpenSoftInput(true) //是否自动打开输入法
                    .dismissOnBackPressed(true) //点击返回键是否消失
                    .dismissOnTouchOutside(false) //点击外边是否消失
                    .enableDrag(false)
                    .moveUpToKeyboard(true)
                    .autoDismiss(false)
                    .asCustom(
                        PublishCommentPopWindow(
                            requireActivity(),
                            "",
                            "",
                            "",
                            mCommentModel,
                        ) { content: String, popwindow: PublishCommentPopWindow ->
                            var params = HashMap<String, String>()
                            // A new top-level comment: reply_first_id, reply_id and reply_user_id
                            // are all "0".
                            params.put("obj_id","${questionBean.question_id}")
                            params.put("content", content)
                            params.put("reply_first_id", "0")
                            params.put("reply_id", "0")
                            params.put("reply_user_id", "0")
                            // An attached image, when its img is non-empty, is sent as a
                            // one-element JSON list and also cached under "commentImg".
                            if (mCommentModel.headerUrl.value != null && mCommentModel.headerUrl.value!!.img.length > 0) {
                                val list = ArrayList<Any>()
                                list.add(mCommentModel.headerUrl.value!!)
                                params.put("img", "${Gson().toJson(list)}")
                                SpUtils.putString(
                                    "commentImg",
                                    Gson().toJson(mCommentModel.headerUrl.value!!).toString()
                                )
                            }
                                params.put("chapter_parent_id", "${questionBean.chapter_parent_id}")
                                params.put("chapter_id", "${questionBean.chapter_id}")
                                params.put("identity_id", "${questionBean.identity_id}")
                                params.put("module_type", "1")
                                if (category == "unit") {
                                    params.put("unit_id", "$identity_id")
                                } else {
                                    params.put("unit_id", "0")
                                }

                                mCommentModel.publishContent(
                                    params,
                                    object : CallBackIml {
                                        override fun callMessage(code: Int, msg: String) {
                                            // On success the cached image and text drafts are
                                            // cleared and the popup is closed; on failure they are
                                            // kept and msg is shown.
                                            if (code == 200) {
                                                SpUtils.putString("commentImg", "")
                                                SpUtils.putString("commentContent", "")
                                                popwindow.dismiss()
                                            } else {
                                                toast(msg)
                                            }
                                        }
                                    }
                                )
                        }
                    )
                xpopup.show()
            }
    }

}
