/*
 * Shows a list of exam questions inside a WebView page and keeps native state in step with what
 * the page displays. The page calls the "Android" JavaScript bridge, which posts each JSON string
 * to `handler` on the main thread, where it is dispatched on its "method" field. Native code
 * answers through sendValueToWeb, which calls named JavaScript functions. questionData is the
 * shared current question (a top-level item or a sub-question of a material item); stats, labels,
 * AI records, notes and answer submission all read and mutate it, so it must be set before they
 * run. Answers go to QuestionSheetViewModel one at a time or as a batch, and EventBus posts tell
 * other screens to refresh.
 */
package schema.shangkao.net.activity.ui.question

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcQuestionRecordActivity
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.OptionData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopNoteList
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsActivity
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Answer-sheet page activity. Holds the state for the player, full-screen mode,
 * dragging, text-to-speech, list data, note editing and handlers.
 */
@EventBusRegister
open class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    View.OnClickListener, TextToSpeech.OnInitListener {
    /**
     * The activity-scoped view model. Other code reaches it through getQuestionViewModel,
     * questionViewModel or viewModel, so a subclass that overrides the hook changes every caller
     * at once.
     */
    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Open hook returning the view model used for every request. delMyAnswer, getSubMyAnswer,
     * gotoLabel and the batch submitter call it directly; the two properties below also resolve
     * through it.
     */
    protected open fun getQuestionViewModel(): QuestionSheetViewModel {
        return mViewModel
    }
    /**
     * The property's default JVM getter would be named getQuestionViewModel, which clashes with
     * the open method above. The JvmName annotation gives the getter a different JVM name so both
     * can exist.
     */
    @get:JvmName("questionViewModelProperty")
    val questionViewModel: QuestionSheetViewModel get() = getQuestionViewModel()
    /**
     * Second alias for the same hook; initObseve registers its observers through it.
     */
    val viewModel: QuestionSheetViewModel get() = getQuestionViewModel()
    /**
     * Built with a plain constructor, not through viewModels(), so it is not retained across a
     * configuration change. publishComment passes it to the comment popup and reads the uploaded
     * comment image back from its headerUrl.
     */
    val mCommentModel = CommentViewModel()
    //    上一题  下一题 题目序号
    var positionMain = 0 // 数据源中当前数据项索引
    /**
     * Index into mylist[positionMain].sonQuestion. Only the page's postSubmitemCurrent message
     * changes it.
     */
    var positionSon = 0
    /**
     * Read from the bundle. When it is above zero, the first page load sends it to the page as
     * onTabsChange after 500 ms and then resets it to 0, so it applies to the first load only.
     */
    var positionChildren = 0// 当前数据项的子节点索引
    /**
     * Read from the bundle, default "all". Only "all" keeps the submit/statistics button for
     * ordinary categories. It is also copied into the refresh event payload after each answer.
     */
    var type = ""
    /**
     * Records which text was last asked to be read aloud ("explain" or "restore"). A second tap on
     * the same kind stops speech instead of restarting it, and voiceEnd reports this kind back to
     * the page.
     */
    var voiceType = ""
    /**
     * Chooses endpoints and parameter keys throughout. Values tested in the code are "unit",
     * "points", "autonomous", "Daily", "year", "stat" and "search"; any other value takes the
     * default branches.
     */
    var category = "" //分类
    /**
     * Assigned once in initViews from loadQuestionList. It must be assigned before the WebView
     * finishes loading, because onPageFinished serialises it and the handler indexes into it.
     */
    lateinit var mylist: List<AnswerSheetData>
    var identity_id = ""//主身份
    /**
     * Values the code branches on are "practice" (the bundle default), "fast", "test" and
     * "memory". "test" defers every submission until the paper is handed in.
     */
    var answerMode = ""//答题模式:practice-练习,test-考试,fast-秒杀
    /**
     * True while the current top-level item has non-empty material. In that case the first page
     * load skips the stat, label, answer and AI requests until the page reports a sub-question
     * through postSubmitemCurrent.
     */
    var isMaterials = false             //是否是资料模式
    /**
     * Set by the skip event to the question being left. gotoAnswer returns it to the caller in
     * test mode when it is above 0, and the batch submit stores it as the resume point.
     */
    var goto_answer_q_id = 0 //上次结束时的题目
    var totalSize = 0// 总数
    var subTitle = ""
    /**
     * 主数据
     */
    var questionData: AnswerSheetData? = null
    /**
     * editAnswer and editImg are the draft text and first image path of the "my answer" editor.
     * They persist between openings of that editor and are cleared when the page moves to another
     * top-level question.
     */
    var editAnswer = ""
    /**
     * noteContent and noteImg hold the draft of the new-note editor in the same way as the answer
     * draft, so dismissing the note popup keeps what was typed.
     */
    var noteContent = ""
    var editImg = ""
    var noteImg = ""
    /**
     * The popup most recently opened, either the answer editor or the note editor. getPictrue and
     * upImage push picked and uploaded images into it, so they only work after one of the popups
     * has assigned it.
     */
    lateinit var putnote: PopNoteInput
    /**
     * Chapter being worked on, from the bundle. Chapter navigation and the batch submit's resume
     * record parse it with toInt, so a non-numeric value throws there.
     */
    var chapter_id = "" //当前做的章节
    /**
     * 普通的题目，在顶部显示对应的大章节题目
     */
    var chapterTitle = ""
    /**
     * Main-thread handler that runs the 500 ms progress poll of the video player. Its queue is
     * cleared before each new player starts and in onDestroy.
     */
    private val handlerplay = Handler(Looper.getMainLooper())
    /**
     * Optional chapter tree from the bundle. While it is empty, the page's lastCurrent and
     * firstCurrent messages are ignored, so chapter navigation is off.
     */
    var chapterList = ArrayList<FristBean>()
    /**
     * AI record list last sent to the page as getAiList. initObseveLambda10 refills it from each
     * reply.
     */
    var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    private lateinit var textToSpeech: TextToSpeech
    /**
     * seekBar, tvCurrent, tvDuration, btnFullscreen and btnPlayPause are found inside the player
     * view's controller layout by initVideoPlayer. The icon helpers and the progress poll must not
     * run before a player has been set up.
     */
    private lateinit var seekBar: SeekBar
    private lateinit var tvCurrent: TextView
    private lateinit var tvDuration: TextView
    private lateinit var btnFullscreen: ImageButton
    /**
     * Guards enterFullscreen and exitFullscreen so the player view is not moved twice, and tells
     * the dialog's back key whether to restore the mini player or close normally.
     */
    private var isFullscreen = false
    /**
     * offsetX and offsetY are the distance from the touch point to the dragged view's top-left
     * corner, taken at ACTION_DOWN. Subtracting them on each move keeps the same grab point under
     * the finger.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * Turns true once the finger has moved more than 5 px from where it went down. A release
     * without a drag counts as a tap.
     */
    private var isDragging = false
    private lateinit var btnPlayPause: ImageButton
    private var finalX = 0f
    /**
     * Replaced by each initVideoPlayer call. Other code checks ::player.isInitialized before
     * touching it; updatePlayPauseIcon does not, and relies on being called only after a player
     * exists.
     */
    private lateinit var player: ExoPlayer
    /**
     * Built on first use by enterFullscreen and then reused; onDestroy dismisses it.
     */
    private var fullscreenDialog: Dialog? = null
    /**
     * Together with miniIndexInParent, records where the player view sat before fullscreen so
     * exitFullscreen can put it back at the same child index.
     */
    private var miniParent: ViewGroup? = null// 缓存原始父布局
    private var miniIndexInParent = -1 // 用于恢复 mini 放回原 parent 的位置

    /**
     * Handler() with no Looper binds to the thread that builds the activity, which is the main
     * thread. JavaScript interface calls arrive on a WebView background thread, so WebAppInterface
     * posts each message here and every case below can touch views and fields.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message body is the raw string passed to Android.callBackValue. It must be a
            // JSON object with a "method" field and, for most methods, a "data" object. A
            // malformed string makes the JSONObject constructor throw on the main thread.
            val jsonStr = msg.obj.toString()
            val json = JSONObject(jsonStr)  // 直接解析原始内容
            val method = json.optString("method")
            // Method names not listed below are ignored.
            when (method) {
                "postCurrent" -> {
                    // The drafts belong to the previous question, so they are dropped before the
                    // index changes.
                    noteContent = ""
                    noteImg = ""
                    editAnswer = ""
                    editImg = ""
                    // data.value is an index into mylist. An index outside the list throws on the
                    // next line.
                    positionMain = json.optJSONObject("data").optInt("value")
                    questionData=mylist[positionMain]
                    // A null material throws here. An empty string marks a plain question, which
                    // loads its extras at once; a material item waits until the page selects one
                    // of its sub-questions.
                    var str =  mylist[positionMain].material!!
                    //更新可做题大题信息
                   if(str.isEmpty()){
                       isMaterials = false
                       //更新可做题小题信息
                       initStat()
                       initLabel()
                       getSubMyAnswer()
                       // The "is_open_app" preference switches the AI feature off when true. The
                       // same check guards every initAiData call in this class.
                       if(SpUtils.getBoolean("is_open_app",false)==false){
                           initAiData()
                       }
                   }else{
                       isMaterials = true
                   }
                    //其他信息
                    stopSpeech()
                    setChapterTitle()
                    // Any playing video belongs to the previous question, so the player is
                    // released and the floating window hidden. Errors from release are swallowed.
                    if(::player.isInitialized){
                        try {
                            player.release()
                            mViewBinding.miniContainer.visibility = View.GONE
                        } catch (_:Exception){}
                    }
                }
                "postSubmitemCurrent" -> {
                    //修改选中题号
                    positionSon = json.optJSONObject("data").optInt("value")
                    // Throws if the current top-level item has no sub-question at positionSon.
                    // From here on, questionData is the sub-question, so stats, labels and answers
                    // refer to it.
                    val question = mylist[positionMain].sonQuestion[positionSon]
                    questionData=question
                    //更新可做题小题信息
                    initStat()
                    initLabel()
                    getSubMyAnswer()
                    if(SpUtils.getBoolean("is_open_app",false)==false){
                        initAiData()
                    }
                    //其他信息
                    stopSpeech()
                    setChapterTitle()
                }
                "lastCurrent" -> {
                    //下一章
                    if (answerMode == "test") return
                    if (chapterList.size <= 0) return
                    nextChapter()
                }
                "firstCurrent" -> {
                    //上一章
                    if (answerMode == "test") return
                    if (chapterList.size <= 0) return
                    previousChapter()

                }
                "showLabel" -> {
                    gotoLabel()
                }
                "postOptions" -> {
                    // options is a string of the chosen option keys, matched by substring in
                    // doSelectOption.
                    val options = json.optJSONObject("data").optString("options")
                    val index = json.optJSONObject("data").optInt("index")
                    doSelectOption(options)
                    //滑动页面
                    if(answerMode=="fast" && questionData!!.answer!!.replace(",", "").length<=1){
                        if(questionData!!.point!="3"){
                            pushAnswer()
                        }
                    }
                }
                "showImgs" -> {
                    // Collects data.images into a list. Each element must be a string; any other
                    // element type throws ClassCastException on the cast below.
                    val srcList = arrayListOf<String>()
                    val size = json.optJSONObject("data").optJSONArray("images").length()
                    for (i in 0 until size){
                        srcList.add(json.optJSONObject("data").optJSONArray("images").get(i) as String)
                    }
                    val position = json.optJSONObject("data").optInt("startPosition")
                    // Opens the XPopup image viewer at data.startPosition. The null source view
                    // means there is no transition from a thumbnail.
                    XPopup.Builder(this@AnswerPageWebActivity)
                        .asImageViewer(null, position, srcList, { popupView, _ -> }, SmartGlideImageLoader(false, 0))
                        .show()
                }
                "editAnswer" -> {
                    editMyAnswer()
                }
                "voicePlay" -> {
                    // This local shadows the class field `type`, so the checks below compare the
                    // requested kind with voiceType.
                    val type = json.optJSONObject("data").optString("type")
                    // Toggle rule: if speech is running and the same kind was requested last time,
                    // speech stops and the page is told it ended. Otherwise playStart speaks the
                    // new text and drops anything queued. voiceType is updated after either
                    // branch.
                    if(type=="explain"){
                        if (textToSpeech.isSpeaking && type==voiceType) {
                            textToSpeech.stop()
                            sendValueToWeb("voiceEnd", "explain")
                        }else{
                            playStart(questionData!!.explain!!)
                        }
                    }else if(type=="restore"){
                        if (textToSpeech.isSpeaking&& type==voiceType) {
                            textToSpeech.stop()
                            sendValueToWeb("voiceEnd", "restore")
                        }else{
                            playStart(questionData!!.restore!!)
                        }
                    }
                    voiceType=type
                }
                "postAnswers" -> {
                    val answer = json.optJSONObject("data").optString("answer")
                    val is_right = json.optJSONObject("data").optString("is_right")
                    // Only point "1", "2" and "3" questions carry on to submission. Any other
                    // point shows the right/wrong bar and stores a placeholder answer with
                    // is_right 3, which setChapterTitle reads as waiting for the user's own
                    // judgement.
                    if(questionData!!.point=="1" ||questionData!!.point=="2" || questionData!!.point=="3"){

                    }else{
                        mViewBinding.llRightError.visibility = View.VISIBLE
                        // Positional arguments follow the UserAnswerData constructor order used in
                        // pushAnswer: answer, chapter_id, id, identity_id, is_right, question_id,
                        // then four zeros.
                        val userAnswerData = UserAnswerData("",questionData!!.chapter_id,0,identity_id,3,questionData!!.question_id,0,0,0,0)
                        questionData!!.userAnswerData = userAnswerData
                        return
                    }
                    //交卷
                    if(answerMode=="test"){

                    }else{
                        //滑动页面
                        if(answerMode=="fast" && questionData!!.answer!!.replace(",", "").length<=1){
                            if(questionData!!.point!="3"){
                                return
                            }
                        }
                        pushAnswer()
                    }
                }
                "videoCallback" -> {
                    //判断是否是当前视频，是：播放/暂停  不是：直接播放
                    if(::player.isInitialized){
                        val mediaUrl = player.currentMediaItem?.localConfiguration?.uri.toString().substringBefore("?")
                        val shangKaoApplication = ShangKaoApplication()
                        if(shangKaoApplication.getOssUrl("questionVideo/"+questionData!!.video!!).substringBefore("?")==mediaUrl
                            && mViewBinding.miniContainer.visibility == View.VISIBLE){
                            if(player.isPlaying){
                                player.pause()
                            }else{
                                player.play()
                            }
                            updatePlayPauseIcon()
                            return
                        };
                        // An empty or null video, or the literal text "null", means the question
                        // has no video, and nothing happens.
                        if(!questionData!!.video.isNullOrEmpty()){
                            if(questionData!!.video!="null"){
                                initVideoPlayer(ShangKaoApplication().getOssUrl("questionVideo/"+questionData!!.video!!))
                            }
                        }
                    }else{
                        if(!questionData!!.video.isNullOrEmpty()){
                            if(questionData!!.video!="null"){
                                val shangKaoApplication = ShangKaoApplication()
                                initVideoPlayer(shangKaoApplication.getOssUrl("questionVideo/"+questionData!!.video!!))
                            }
                        }
                    }

                 }
                "questionCorrection" -> {
                    //题目纠错
                    stopSpeech()
                    // Opens the correction screen with the current question's identifiers.
                    // category and identity_id come from the activity, not from the question.
                    val intent = Intent(this@AnswerPageWebActivity, QuestionCorrectionActivity::class.java)
                    intent.putExtra("category", category)
                    intent.putExtra("identity_unit", identity_id)
                    intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("question_id", questionData!!.question_id.toString())
                    startActivity(intent)
                }
                "showAiItem" -> {
                    stopSpeech()
                    // data here is itself a record object. Gson maps it onto
                    // AigcQuestionRecordData, and its ids are used for the detail screen while
                    // parent_id comes from the current question.
                    val dataStr = json.optString("data")
                    val recordItem = Gson().fromJson(dataStr, AigcQuestionRecordData::class.java)
                    val intent = Intent(this@AnswerPageWebActivity, AigcInfoActivity::class.java)
                    intent.putExtra("tag_id",recordItem.tag_id )
                    intent.putExtra("tag",recordItem.tag)
                    intent.putExtra("chapter_id", recordItem.chapter_id.toString())
                    intent.putExtra("question_id", recordItem.question_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("identity_id", identity_id)
                    startActivity(intent)
                }
                "showAiMore" -> {
                    // Opens the full AI record list for the current question.
                    val intent = Intent(this@AnswerPageWebActivity, AigcQuestionRecordActivity::class.java)
                    intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
                    intent.putExtra("question_id", questionData!!.question_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("identity_id", identity_id)
                    startActivity(intent)

                }

            }
        }
    }
    /**
     * TextToSpeech reports onDone on its own thread. This main-thread handler receives the empty
     * message sent from playStart's listener, tells the page reading has ended and stops speech.
     * The message contents are ignored.
     */
    private val handlerSpeech: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            sendValueToWeb("voiceEnd", voiceType)
            stopSpeech()
        }
    }

    /**
     * A full-screen, untitled dialog used only to host the player view. Its back key restores the
     * mini player while in fullscreen instead of closing it. The immersive flags hide the status
     * and navigation bars, and the screen is kept on.
     */
    private fun buildFullscreenDialog(): Dialog {
        return object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            override fun onBackPressed() {
                when {
                    isFullscreen -> exitFullscreen()
                    else -> super.onBackPressed()
                }
            }
        }.apply {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

    }
    /**
     * Moves the existing PlayerView object into the dialog rather than making a second view, so
     * the same player keeps playing. Calling it again while in fullscreen does nothing.
     */
    private fun enterFullscreen() {
        if (isFullscreen) return

        // 记录原父容器与位置
        miniParent = mBinding.playerView.parent as? ViewGroup
        miniIndexInParent = miniParent?.indexOfChild(mBinding.playerView) ?: -1

        // 把 PlayerView 从小窗移除
        (mBinding.playerView.parent as? ViewGroup)?.removeView(mBinding.playerView)

        // 创建/显示全屏 Dialog，并把 PlayerView 放进去
        if (fullscreenDialog == null) fullscreenDialog = buildFullscreenDialog()
        fullscreenDialog!!.apply {
            // A new black FrameLayout is built on each entry and set as the dialog's content,
            // replacing the one from the last entry.
            val root = FrameLayout(this@AnswerPageWebActivity).apply {
                setBackgroundColor(Color.BLACK)
                addView(
                    mBinding.playerView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
            setContentView(root)
            show()
        }

        isFullscreen = true
        // 强制横屏观看
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Portrait is requested before the guard, so every call, even outside fullscreen, forces
     * portrait.
     */
    private fun exitFullscreen() {
        requestedOrientation=  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (!isFullscreen) return

        // 从全屏容器移除
        (mBinding.playerView.parent as? ViewGroup)?.removeView(mBinding.playerView)

        // 挂回小窗原位
        val p = miniParent
        val idx = miniIndexInParent
        // The range includes childCount because adding at that index appends at the end. When the
        // old parent is gone or the index no longer fits, the view is added to miniContainer,
        // filling it.
        if (p != null && idx in 0..p.childCount) {
            p.addView(mBinding.playerView, idx)
        } else {
            // 兜底：挂到固定 id 的小窗容器
            findViewById<ViewGroup>(R.id.miniContainer)
                .addView(mBinding.playerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // Dismissed only after the view has been moved back, so the player view is not detached
        // with the dialog's content.
        fullscreenDialog?.dismiss()
        isFullscreen = false
    }

    /**
     * Formats a position as mm:ss, or hh:mm:ss from one hour up. 3 725 000 ms gives h=1,
     * m=62%60=2, sec=3725%60=5, so "01:02:05"; 65 000 ms gives "01:05".
     */
    private fun formatTime(ms: Long): String {
        val s = TimeUnit.MILLISECONDS
        val h =s.toHours(ms)
        val m = s.toMinutes(ms) % 60
        val sec = s.toSeconds(ms) % 60
        return if (h > 0) "%02d:%02d:%02d".format(h, m, sec) else "%02d:%02d".format(m, sec)
    }





    /**
     * Deletes the saved free-form answer of the current question. On code 200 the page's answer
     * text and image are cleared with empty strings; any other code shows the server message.
     * Callers clear the local copies first.
     */
    private fun delMyAnswer() {
        val params: HashMap<String, String> = HashMap()
        params["question_id"] = "${questionData!!.question_id}"
        getQuestionViewModel().delMyAnswer(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    sendValueToWeb("getEditAnswer", "")
                    sendValueToWeb("getEditAnswerImg", "")
                } else {
                    toast(msg)
                }
            }
        })
    }


    /**
     * Marks each option as selected (type 1) when its key occurs in the given string, and clears
     * it (type 0) otherwise. For example, "AC" selects A and C. "memory" mode and unknown modes
     * leave the options untouched. A null key throws.
     */
    private fun doSelectOption(optionans: String) {
        when (answerMode) {
            "fast", "practice" -> {
                for (i in 0..<questionData!!.option.size) {
                    if (optionans.contains(questionData!!.option[i].key!!)) {

                        questionData!!.option[i].type = 1
                    } else {

                        questionData!!.option[i].type = 0
                    }
                }
            }


            "memory" -> {

            }

            "test" -> {
                for (i in 0..<questionData!!.option.size) {
                    if (optionans.contains(questionData!!.option[i].key!!)) {

                        questionData!!.option[i].type = 1
                    } else {

                        questionData!!.option[i].type = 0
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Opens the "my answer" editor. The draft is seeded from the question's saved answer only when
     * no local draft exists, so an unsaved draft survives closing and reopening. onDismiss keeps
     * the draft; onclickgBack either saves it or deletes it.
     */
    private fun editMyAnswer() {
        if (editAnswer.isEmpty()) {
            editAnswer = if (questionData!!.edit_answer.isNullOrEmpty()) "" else "${questionData!!.edit_answer}"
        }
        if (editImg.isEmpty()) {
            editImg = if (questionData!!.edit_img.isNullOrEmpty()) "" else "${questionData!!.edit_img}"
        }
        putnote = PopNoteInput(this@AnswerPageWebActivity, true, "请填写我的答案", editAnswer, editImg, R.style.QuestionNoteDialog, object : PopNoteInput.PopNotePushListener {
            override fun onDismiss(content: String, imgJson: String) {
                editAnswer = content
                // imgJson must be a JSON array. Only the first element's "img" value is kept, so
                // the editor holds at most one image.
                val imgJsonObj = JSONArray(imgJson)
                if (imgJsonObj.length() > 0) {
                    editImg = imgJsonObj.optJSONObject(0).optString("img", "")
                } else {
                    editImg = ""
                }


            }

            override fun onclickImg() {
                // Without external read/write permission, a dialog offers the settings screen
                // instead of the picker.
                if (isGrantExternalRW(this@AnswerPageWebActivity)) {
                    getPictrue()
                } else {
                    val string: String = resources.getString(R.string.permission_read_write)
                    val center = PopCommonCenter(this@AnswerPageWebActivity, "温馨提示", "", string, "取消", "前往设置", EditMyAnswerSettingsListener(this@AnswerPageWebActivity))
                    XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(center).show()
                }
            }

            override fun onclickgBack(content: String, selectType: Int, imgJson: String) {
                val imgJsonObj = JSONArray(imgJson)
                // Submitting with no text and no image counts as deleting the answer, locally and
                // on the server. Anything else is saved.
                if (content.isEmpty() && imgJsonObj.length() <= 0) {
                    questionData!!.edit_answer = ""
                    questionData!!.edit_img = ""
                    editAnswer = ""
                    editImg = ""
                    delMyAnswer()
                } else {
                    saveMyAnswer(content, imgJsonObj)
                }

            }
        })
        putnote.setCanceledOnTouchOutside(true)
        putnote!!.show()
    }

    /**
     * Loads the free-form answer only for questions whose point is not "1", "2" or "3". A cached
     * answer or image is sent to the page directly. Otherwise a request goes out, and the reply
     * reaches initObseveLambda9 through the mySubAnswer observer.
     */
    private fun getSubMyAnswer() {
        if (questionData!!.point != "1") {
            if (questionData!!.point != "2") {
                if (questionData!!.point != "3") {

                    if (questionData!!.edit_answer.isNullOrEmpty() && questionData!!.edit_img.isNullOrEmpty()) {
                        val params: HashMap<String, String> = HashMap()
                        params["question_id"] = "${questionData!!.question_id}"
                        getQuestionViewModel().getMyAnswer(params, SubMyAnswerCallback())
                    } else {
                        if (!questionData!!.edit_answer.isNullOrEmpty()) {
                            sendValueToWeb("getEditAnswer", "${questionData!!.edit_answer}")
                        }

                        if (!questionData!!.edit_img.isNullOrEmpty()) {
                            // The stored value is an object path, so it is turned into a full URL
                            // with getOssUrl before the page gets it.
                            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl("${questionData!!.edit_img}"))
                        }


                    }
                }
            }
        }
    }





    /**
     * Leaving the page: in test mode with a skipped question recorded, the caller receives
     * goto_answer_q_id as a RESULT_OK result. The activity always finishes.
     */
    private fun gotoAnswer() {
        if (answerMode == "test") {
            if (goto_answer_q_id > 0) {
                val intent = Intent()
                intent.putExtra("goto_answer_q_id", goto_answer_q_id)
                setResult(RESULT_OK, intent)
            }
        }
        finish()
    }

    /**
     * Opens the label chooser. The question's label list is cast to ArrayList, which throws if it
     * holds another list type. When the user's choice differs, the labels are replaced and only
     * those with is_action 1 are sent. initLabel then shows the new labels on the page at once
     * without waiting for the server.
     */
    private fun gotoLabel() {
        val labelpop = PopQuestionLabelChoice(this@AnswerPageWebActivity, questionData!!.label as ArrayList<QuestionLabelData>, object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener {
            override fun onclickeItem(labelData: List<QuestionLabelData>) {
                // The lists are compared element by element in order, so the same labels in a new
                // order also count as a change.
                if (!areListsEqual(questionData!!.label,labelData)){
                    questionData!!.label = labelData as MutableList<QuestionLabelData>
                    val array = JSONArray()
                    for (i in questionData!!.label.indices) {
                        if (questionData!!.label[i].is_action == 1) {
                            array.put(questionData!!.label[i].id)
                        }
                    }
                    val params: HashMap<String, String> = HashMap()
                    params["question_id"] = "${questionData!!.question_id}"
                    if (questionData!!.parent_id != null && questionData!!.parent_id!!.isNotEmpty()) {
                        params["parent_id"] = "${questionData!!.parent_id}"
                    }
                    // A JSONArray of ids prints as JSON text; ids 3 and 7 give "[3,7]".
                    params["label_id"] = "${array}"
                    getQuestionViewModel().setLabel(params, GotoLabelCallback())
                    initLabel()
                }
            }
        })
        XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(labelpop).show()
    }

    /**
     * Turns a question list into the JSON the page loads. It recurses once into sonQuestion for
     * material items. "index" is the position in the list passed in, so for sub-questions it
     * counts inside their parent. Items with sub-questions carry no explanation or options of
     * their own. options_answers joins the keys of selected options, e.g. "AC", so selections
     * survive a reload of the page.
     */
    private fun handleQuestionData(mylist: List<AnswerSheetData>): JSONArray {
        // This local shadows the questionData field; the field is not touched here.
        val questionData = JSONArray()
        for (i in mylist.indices) {
            val data = JSONObject()
            data.put("material", mylist[i].material)
            data.put("question_id", mylist[i].question_id)
            data.put("index", i)
            data.put("type_str", mylist[i].type_str)
            data.put("type", mylist[i].type)
            data.put("point", mylist[i].point)
            data.put("title", mylist[i].title)
            // The literal text "null" is treated as no video, as in the videoCallback case.
            if (!mylist[i].video.isNullOrEmpty() && !mylist[i].video.equals("null")) {
                data.put("video", ShangKaoApplication().getOssUrl("questionVideo/" + mylist[i].video!!))
            }
            if (mylist[i].title_img != null && mylist[i].title_img!!.isNotEmpty()) {
                // The title image URL is built from the stored image base preference, the
                // questionTg folder, the file name and an image-style query parameter. A missing
                // title image sends an empty string.
                data.put("title_img", SpUtils.getString("ImageurlDefault", "http://oss.example") + "/questionTg/" + mylist[i].title_img!! + "?x-oss-process=style/skTg")
            } else {
                data.put("title_img", "")
            }
            if (mylist[i].material != null && mylist[i].material!!.isNotEmpty() && mylist[i].sonQuestion != null
                && mylist[i].sonQuestion!!.isNotEmpty() && mylist[i].sonQuestion!!.size > 0
            ) {
                data.put("sonQuestion", handleQuestionData(mylist[i].sonQuestion!!))
            } else {
                data.put("explain", mylist[i].explain)
                // explain_img and restore_img are dereferenced with !!, so a null value in either
                // throws.
                data.put("explain_img", ShangKaoApplication().getOssUrl(mylist[i].explain_img!!))
                data.put("restore", mylist[i].restore)
                data.put("restore_img", ShangKaoApplication().getOssUrl(mylist[i].restore_img!!))
                data.put("answer", mylist[i].answer)
                val optionJsonArray = JSONArray()
                var answerOption = ""
                for (option_index in mylist[i].option!!.indices) {
                    val jsonObject = JSONObject()
                    jsonObject.put("key", mylist[i].option!![option_index].key)
                    // In Kotlin source "\\\\" is two backslashes and "\\" is one, so each doubled
                    // backslash in an option title is collapsed to a single one.
                    jsonObject.put("title", mylist[i].option!![option_index].title!!.replace("\\\\", "\\"))
                    // If building the image URL throws, the error is logged and the option is
                    // still added, but without an "img" key.
                    try {
                        if (mylist[i].option!![option_index].image != null && mylist[i].option!![option_index].image!!.isNotEmpty()) {
                            jsonObject.put("img", ShangKaoApplication().getOssUrl(mylist[i].option!![option_index].image!!))
                        } else {
                            jsonObject.put("img", "")
                        }
                    } catch (e: Exception) {
                        Log.e("DFL", "onPageFinished: " + mylist[i].option!![option_index].toString())
                    }
                    optionJsonArray.put(jsonObject)
                    if (mylist[i].option!![option_index].type == 1) {
                        answerOption += mylist[i].option!![option_index].key
                    }
                }
                data.put("option", optionJsonArray)
                data.put("outlines", mylist[i].outlines)
                data.put("options_answers", answerOption)
                // user_answer is the stored answer text when there is one. Otherwise it is the
                // numeric is_right value, as for self-judged questions.
                if (mylist[i].userAnswerData!=null) {
                    if (mylist[i].userAnswerData!!.answer!!.isNotEmpty()) {
                        data.put("user_answer", mylist[i].userAnswerData!!.answer)
                    } else {
                        data.put("user_answer", mylist[i].userAnswerData!!.is_right)
                    }
                }
            }
            questionData.put(data)
        }
        return questionData
    }
    /**
     * 动画更新进度值
     */
    private fun increaseProgress(newProgress: Int) {
        // Animates the progress property of rectProgressBar from its current value to newProgress
        // over 600 ms.
        val animator = ObjectAnimator.ofInt(
            viewBinding.rectProgressBar,
            "progress",
            newProgress.toInt()
        )
        animator.duration = 600
        animator.start()
    }
    /**
     * 获取AI分析数据 优先取AnswerSheetData
     */
    private fun initAiData() {
        // AI records cached on the question are reused without a request. Otherwise page 1 with
        // two records is requested, and the reply arrives in initObseveLambda10 through the
        // aigcTaglist observer, which caches it on the question.
        if (questionData!!.aigcRecordList != null && questionData!!.aigcRecordList!!.size > 0) {
            aigcRecordList = questionData!!.aigcRecordList!!
            val jsonData = Gson().toJson(aigcRecordList)
            sendValueToWeb("getAiList", jsonData)
        }else {
            val params = HashMap<String, String>()
            params["question_id"] = questionData!!.question_id.toString()
            if(questionData!!.parent_id!=null && questionData!!.parent_id!!.isNotEmpty()){
                params["parent_id"] = questionData!!.parent_id.toString()
            }
            params["size"] = "2"
            params["page"] = "1"
            questionViewModel.aigcGetTagList(params,AiDataCallback())
        }
    }
    /**
     * 获取标签。优先本地缓存数据
     */
    private fun initLabel(){
        //向WEB传递Android缓存的标签
        if (questionData!!.label!=null && questionData!!.label!!.size>0) {
            // The Gson round trip makes a separate copy, so sorting does not reorder the
            // question's own label list. Collections.sort needs QuestionLabelData to be
            // Comparable. The loop adds index 0, adds index 1 and breaks, so the page gets at most
            // two labels.
            val tempList = Gson().fromJson(
                Gson().toJson(questionData!!.label),
                object : TypeToken<List<QuestionLabelData>>() {}.type
            ) as List<QuestionLabelData>
            Collections.sort(tempList)
            val tempArray  = ArrayList<String?>()
            for (i in tempList.indices) {
                tempArray.add(tempList[i].label)
                if (i>=1){
                    break
                }
            }
            val jsonData = Gson().toJson(tempArray)
            sendValueToWeb("getLabel", jsonData)
        }else {
            val params = HashMap<String, String>()
            params["question_id"] = questionData!!.question_id.toString()
            if(questionData!!.parent_id!=null && questionData!!.parent_id!!.isNotEmpty()){
                params["parent_id"] = questionData!!.parent_id.toString()
            }
            // The reply arrives through the questionLabel observer, which stores it on whatever
            // questionData is current at that moment.
            questionViewModel.getLabel(params,LabelCallback())
        }
    }
    /**
     * Re-serialises the reply and reads its "data" member as text. optString on an array member
     * returns the array's JSON text, which Gson then parses into the record list. The list is
     * stored on questionData, so initAiData reuses it without another request, and is then sent to
     * the page.
     */
    private fun initObseveLambda10(activity:AnswerPageWebActivity,it:Any) {
        val jsonObject = JSONObject(Gson().toJson(it))
        val aiData = jsonObject.optString("data")
        val qList = Gson().fromJson(
            aiData,
            object : TypeToken<ArrayList<AigcQuestionRecordData>>() {}.type
        ) as ArrayList<AigcQuestionRecordData>
        activity.aigcRecordList.clear()
        activity.aigcRecordList.addAll(qList)
        questionData!!.aigcRecordList = activity.aigcRecordList
        aigcRecordList = questionData!!.aigcRecordList!!
        val jsonData = Gson().toJson(aigcRecordList)
        sendValueToWeb("getAiList", jsonData)
    }
    /**
     * Handles the saved free-form answer. edit_img is expected to be a JSON array string, and a
     * missing or empty value is treated as "[]" so the array parse does not fail. edit_answer is
     * always overwritten, even with an empty text, but only a non-empty text is sent to the page.
     * Only the first image is kept.
     */
    private fun initObseveLambda9(activity:AnswerPageWebActivity,it:Any) {
        val json = Gson().toJson(it)
        val jsonObject = JSONObject(json)
        val answerText = jsonObject.optString("answer_text","")
        var editImg= jsonObject.optString("edit_img","[]")
        if (editImg==null || editImg.isEmpty()){
            editImg =  "[]"
        }
        val jsonJsonArray = JSONArray(editImg)
        questionData!!.edit_answer = answerText
        if (answerText.isNotEmpty()) {
            sendValueToWeb("getEditAnswer", questionData!!.edit_answer.toString())
        }
        if (jsonJsonArray.length()>0) {
            questionData!!.edit_img = jsonJsonArray.optJSONObject(0).optString("img","")
            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl(questionData!!.edit_img.toString()))
        }
    }
    /**
     * 发送统计信息
     */
    private fun initStat() {
        // Cached stats are redrawn at once. Otherwise the id key depends on category: "unit" sends
        // unit_id, "points" sends identity_id from the activity, and any other category sends the
        // question's own identity_id. The reply goes through the questionStat observer.
        if (questionData!!.stat != null) {
            sendWebStat()
        } else {
            val params = HashMap<String, String>()
            if (category.toString() == "unit") {
                params["unit_id"] = identity_id
            } else if (category.toString() == "points") {
                params["identity_id"] = identity_id
            } else {
                params["identity_id"] = questionData!!.identity_id.toString()
            }
            params["chapter_id"] = questionData!!.chapter_id.toString()
            params["question_id"] = questionData!!.question_id.toString()
            if(questionData!!.parent_id!=null && questionData!!.parent_id!!.isNotEmpty()){
                params["parent_id"] = questionData!!.parent_id.toString()
            }
            questionViewModel.getQuestionStat(params,StatCallback())
        }
    }

    /**
     * 初始化视频播放和UI元素
     */
    private fun initVideoPlayer(videoUrl: String) {

        // Shows the floating window and builds a fresh player for videoUrl; any previous one is
        // released first. playWhenReady starts playback once prepared. The control views are then
        // looked up inside the player view's controller layout and wired up.
        mViewBinding.miniContainer.setVisibility(View.VISIBLE)
        mViewBinding.playerView.setUseController(true)


// 初始化播放器
        if (::player.isInitialized) {
            try {
                player.release()
            } catch (_: Exception) {}
        }
        player = ExoPlayer.Builder(this).build().apply {
            mViewBinding.playerView.player = this
            setMediaItem(MediaItem.fromUri(videoUrl))
            prepare()
            playWhenReady = true
        }

        // 初始化UI元素
        btnPlayPause = mViewBinding.playerView.findViewById(R.id.btn_play_pause)
        btnFullscreen = mViewBinding.playerView.findViewById(R.id.btn_fullscreen)
        seekBar = mViewBinding.playerView.findViewById(R.id.seekbar)
        tvCurrent = mViewBinding.playerView.findViewById(R.id.tv_current)
        tvDuration = mViewBinding.playerView.findViewById(R.id.tv_duration)

        // 播放/暂停按钮
        btnPlayPause.setOnClickListener {
            if (player.isPlaying) {
                player.pause()
            } else {
                player.play()
            }
            updatePlayPauseIcon()
        }

        // 全屏按钮
        btnFullscreen.setOnClickListener {
            if (isFullscreen) {
                exitFullscreen()
            } else {
                enterFullscreen()
            }
            updateFullscreenIcon()
        }

        // 进度条拖动
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var userTouch = false

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The seek bar is treated as a 0–100 percentage. Progress 25 on a 200 000 ms
                    // video seeks to 50 000 ms.
                    val newPosition = (progress.toLong() * player.duration) / 100
                    player.seekTo(newPosition)
                    tvCurrent.text = formatTime(newPosition)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                userTouch = true
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                userTouch = false
            }
        })

        // 定时更新进度条
        handlerplay.removeCallbacksAndMessages(null)
        // Re-posts itself every 500 ms until the handler's queue is cleared. A duration of 0 or
        // less, as before the media is prepared, skips the bar update but still refreshes the play
        // icon. For example, 30 000 ms into 120 000 ms gives progress 25.
        handlerplay.post(object : Runnable {
            override fun run() {
                val duration = player.duration
                if (duration > 0) {
                    val currentPosition = player.currentPosition
                    val progress = (currentPosition * 100) / duration
                    seekBar.progress = progress.toInt()
                    tvCurrent.text = formatTime(currentPosition)
                    tvDuration.text = formatTime(duration)
                }
                updatePlayPauseIcon()
                handlerplay.postDelayed(this, 500)
            }
        })

        // 监听播放完成事件
        player.addListener(object : Player.Listener {
            // At the end the position goes back to 0 and playback pauses, so the next press of
            // play starts from the beginning.
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    player.seekTo(0)   // 回到起点
                    player.pause()     // 播放完后暂停
                }
            }
        })
    }


    /**
     * In test mode, counts questions and answered questions before handing in; other modes open
     * the statistics instead. A sub-question counts as answered when it has stored answer data or
     * any selected option. A top-level item counts as answered when it has a non-empty answer or
     * any selected option. With 10 counted and 7 answered, the dialog reports 3 left; with none
     * left, the batch submits at once.
     */
    private fun onSubmitClick(v: View) {
        if (answerMode.equals("test")) {
            //算一下判断没有
            var unUserAnswerCount = 0  //已作答或含非0类型选项的题目数量
            var countQuestion = 0 //总题量
            for (index in mylist.indices) {
                // 如果有子题
                if (mylist[index]!!.sonQuestion != null && mylist[index]!!.sonQuestion?.isEmpty() == false && mylist[index]!!.sonQuestion!!.size > 0) {
                    for (index1 in 0 until mylist[index]!!.sonQuestion!!.size) {
                        countQuestion++

                        // 未作答且选项类型全为0的子题不计入
                        if (mylist[index]!!.sonQuestion!![index1]!!.userAnswerData == null
                            && mylist[index]!!.sonQuestion!![index1]!!.option.none { it!!.type != 0 }) {
                            continue
                        }
                        unUserAnswerCount++
                    }
                } else {
                    countQuestion++
                    // question
                    if (mylist[index]!!.userAnswerData == null || mylist[index]!!.userAnswerData!!.answer!!.isEmpty()) {
                        // 未作答且选项类型全为0的题不计入
                        if (mylist[index].option.none { it!!.type != 0 }) {
                            continue
                        }
                    }
                    unUserAnswerCount++
                }
            }

            // A positive difference means some questions are still open, so the user must confirm
            // through PushAnswerPopListener before handing in.
            if (countQuestion - unUserAnswerCount > 0) {

                var questionNeverAnswer = countQuestion - unUserAnswerCount
                val em = PopCommonCenter(
                    this,
                    "温馨提示",
                    "您还有<big>" + questionNeverAnswer + "</big>题未做",
                    "是否确定交卷",
                    "继续答题",
                    "交卷",
                    PushAnswerPopListener(this)
                )
                XPopup.Builder(this).autoDismiss(false).asCustom(em).show()
            } else {
                pushAnswer(false)
            }
        } else {
            staticDataGo()
        }
    }

    /**
     * Bridge object exposed to page scripts. callBackValue runs on a WebView background thread, so
     * it does no work itself; it only wraps the string in a Message for handlerweb, which is the
     * main-thread `handler`.
     */
    class WebAppInterface(val handlerweb: Handler) {
        @JavascriptInterface
        fun callBackValue(value: String) {
            Log.e("DFL", "Value from callBackValue: $value")
            val message = Message()
            message.obj = value
            handlerweb.sendMessage(message)
        }
    }


    /**
     * Configures the WebView for the question page, sets up the bridge and loads
     * NetworkUrl.questionWebUrl. All first-time data is pushed from onPageFinished.
     */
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
        binding.webviewQues.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        // 设置 WebView 客户端，可以选择处理 URL 加载逻辑等
        binding.webviewQues.webChromeClient = WebChromeClient()
        binding.webviewQues.webViewClient = object : WebViewClient() {
            // onPageFinished can fire more than once for one WebView. The flag makes the initial
            // data push run once per client.
            var isPageFinished = false  // 标志变量

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Order matters: the full list goes first (getValue), so the index sent by
                // setCurrent refers to data the page already holds. Then the device name and
                // answer mode follow. Plain questions also get stats, labels, the saved answer
                // and, when allowed, AI records.
                if (!isPageFinished) {
                    isPageFinished = true

                    // 此处可以继续发送其他信息，例如初始化等
                    sendValueToWeb("getValue", handleQuestionData(mylist).toString())

                    sendValueToWeb("getDevice", "android")
                    sendValueToWeb("setCurrent", positionMain)
                    sendValueToWeb("getType", answerMode)

                    if (!isMaterials) {
                        initStat()
                        initLabel()
                        getSubMyAnswer()

                        val isFirstApp = SpUtils.getBoolean("is_open_app",false)

                        if(isFirstApp == false){
                            //如果是初次进入 就触发ai提示相关接口
                            initAiData()
                        }
                    }
                    if (positionChildren > 0) {
                        // Handler() here binds to the main thread where onPageFinished runs. The
                        // 500 ms delay gives the page time before it switches tabs, and
                        // positionChildren is cleared so the jump is not repeated.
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



    /**
     * After confirmation, finds chapter_id in chapterList and finishes with RESULT_OK,
     * goto_next_chapter, the new titles and the next chapter_id for the caller to open. In a group
     * (have==1) the next child is picked; after a group's last child, the first child of the next
     * group that has children is picked. With children [11, 12] and current 12, a following group
     * [21] gives "21". A flat chapter moves to the next list entry.
     */
    private fun nextChapter() {
        val center = PopCommonCenter(
            this,
            "温馨提示", "",
            "已经是本章节最后一题，是否进入下一章节？", "取消", "进入下一章节", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val intent = Intent()
                    intent.putExtra("goto_next_chapter", true)
                    for (j in 0..<chapterList.size) {
                        if(chapterList[j].have==1){
                            for (k in 0..<chapterList[j].children.size) {
                                if(chapter_id.toInt() == chapterList[j].children[k].chapter_id){//获取到了当前的进度章节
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
                                        // Walks forward past groups without children. Each time l
                                        // reaches nextIndex and that group is empty, nextIndex
                                        // grows by one, so the next l is tested. For example, if
                                        // group 1 is empty and group 2 is not, the result comes
                                        // from group 2. When every later group is empty, no result
                                        // is set.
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
                                    intent.putExtra("chapter_id", chapterList[j+1].chapter_id.toString())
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
        XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(center).show()
    }
    /**
     * Mirror of nextChapter going backwards. Inside a group it picks the previous child. From a
     * group's first child it moves to the group before, but picks that group's first child (index
     * 0), and only when that group has children. A flat chapter moves to the previous list entry.
     * Finishing returns the same extras as nextChapter.
     */
    private fun previousChapter() {
        val center = PopCommonCenter(
            this,
            "温馨提示", "",
            "已经是本章节第一题，是否查看上一章节？", "取消", "进入上一章节", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val intent = Intent()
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
                                    intent.putExtra("chapter_id", chapterList[j-1].chapter_id.toString())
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

    /**
     * Submits the current choice question on its own. Selected keys are joined as "A,C,", and
     * every option is reset to unselected so the batch submitter will not count this choice again.
     * Both answers are compared with commas removed: a correct answer "A,C" and a choice of A then
     * C both become "AC" and count as right. Keys follow option order, not tap order.
     */
    private fun pushAnswer() {
        if (questionData!!.option!= null) {
            if (questionData!!.option!!.size > 0) {
                // Collect the keys of the selected options and reset their selection state
                var userAnswer = ""
                for (i in 0 until questionData!!.option.size) {
                    if (questionData!!.option!![i].type == 1) {
                        userAnswer += "${questionData!!.option!![i].key},"
                    }
                    questionData!!.option!![i].type = 0
                }
                val answer: String? =
                    questionData!!.answer?.replace(",", "")?.trim()
                val currentAnswer: String = userAnswer.replace(",", "").trim()
                val answerData = UserAnswerData(
                    answer = currentAnswer,
                    chapter_id = questionData!!.chapter_id,
                    id = 0,
                    identity_id = identity_id,
                    is_right = 0,
                    question_id = questionData!!.question_id,
                    re_do = 0,
                    right_count = 0,
                    error_count = 0,
                    user_id = 0
                )
                // The result is stored on the question before any request, so the page and the
                // native stats update at once whatever the server replies.
                val isRight = if (answer == currentAnswer) {
                    answerData.is_right = 1
                    "1"
                } else {
                    answerData.is_right = 0
                    "0"
                }
                questionData!!.userAnswerData = answerData
                initStat()
                initLabel()
                if(SpUtils.getBoolean("is_open_app", false) == false) {
                    initAiData()
                }
                val submitData = HashMap<String, String>()
                val sbArr = JSONArray()
                val sb = JSONObject()
                // The id key follows the same category rule as initStat.
                if (category == "unit") {
                    sb.put("unit_id", identity_id)
                } else if (category == "points") {
                    sb.put("identity_id", identity_id)
                } else {
                    sb.put("identity_id", questionData!!.identity_id.toString())
                }
                sb.put("chapter_id", questionData!!.chapter_id.toString())
                sb.put("question_id", questionData!!.question_id.toString())
                if (questionData!!.parent_id!= null && questionData!!.parent_id!!.length > 0) {
                    sb.put("parent_id", questionData!!.parent_id)
                }
                sb.put("answer", submitAnswer(questionData!!.question_id, currentAnswer))
                sb.put("is_right", isRight)
                sbArr.put(sb)
                submitData["answer"] = sbArr.toString()
                // "unit" uses its own endpoint. The refresh event is posted only on code 200, but
                // the local counters are bumped and redrawn straight away.
                if (category == "unit") {
                    questionViewModel.putAnswerUnit(submitData, object : CallBackIml {

                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                val reData = JSONObject()
                                reData.put("category", category)
                                reData.put("identity_id", identity_id)
                                reData.put("type", type)
                                EventBus.getDefault().post(
                                    EventBusMessage(
                                        "EVENT_QUESTION_ANSWER_REFRESH",
                                        questionData!!,
                                        reData.toString()
                                    )
                                )
                            } else {
                                msg.toast()
                            }
                        }

                    })
                    if (questionData!!.stat != null) {
                        if (isRight == "1") {
                            questionData!!.stat!!.user_right_count = questionData!!.stat!!.user_right_count + 1
                            questionData!!.stat!!.right_count = questionData!!.stat!!.right_count + 1
                        } else {
                            questionData!!.stat!!.error_count = questionData!!.stat!!.error_count + 1
                            questionData!!.stat!!.user_error_count = questionData!!.stat!!.user_error_count + 1
                        }
                    }
                    initStat()
                } else if (category == "autonomous") {
                    // "autonomous" resubmits the whole list through the batch path. This
                    // question's selections were just cleared, so it reaches the batch only
                    // through the stored userAnswerData.
                    pushAnswer(true)
                    if (questionData!!.stat != null) {
                        if (isRight == "1") {
                            questionData!!.stat!!.user_right_count = questionData!!.stat!!.user_right_count + 1
                            questionData!!.stat!!.right_count = questionData!!.stat!!.right_count + 1
                        } else {
                            questionData!!.stat!!.error_count = questionData!!.stat!!.error_count + 1
                            questionData!!.stat!!.user_error_count = questionData!!.stat!!.user_error_count + 1
                        }
                    }
                    initStat()
                } else {
                    // Other categories: "points" only posts the essential-list refresh. The rest
                    // bump the counters, store a resume record and post the answer refresh, all
                    // after code 200.
                    questionViewModel.putAnswer(submitData, object : CallBackIml {

                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                if (category == "points") {
                                    EventBus.getDefault().post(
                                        EventBusMessage(
                                            "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                            questionData!!,
                                            "putAnswer"
                                        )
                                    )
                                } else {
                                    if (questionData!!.stat != null) {
                                        if (isRight == "1") {
                                            questionData!!.stat!!.user_right_count = questionData!!.stat!!.user_right_count + 1
                                            questionData!!.stat!!.right_count = questionData!!.stat!!.right_count + 1
                                        } else {
                                            questionData!!.stat!!.error_count = questionData!!.stat!!.error_count + 1
                                            questionData!!.stat!!.user_error_count = questionData!!.stat!!.user_error_count + 1
                                        }
                                    }
                                    initStat()
                                    val reData = JSONObject()
                                    reData.put("category", category)
                                    reData.put("identity_id", identity_id)
                                    reData.put("type", type)
                                    // Remember the last answered question so answering can be resumed
                                    SpUtils.putString(
                                        "question_goto_answer" + SpUtils.getString("last_identity_id", "") + ":" + category + "@"
                                                + SpUtils.getInt("user_id", -1),
                                        Gson().toJson(
                                        QuestionGoToAnswerData(
                                            chapter_id = questionData!!.chapter_id,
                                            chapter_parent_id = questionData!!.chapter_parent_id,
                                            question_id = questionData!!.question_id,
                                            identity_id = identity_id,
                                            last_identity_id = SpUtils.getString("last_identity_id", "").toString()
                                            )
                                        )
                                    )
                                    EventBus.getDefault().post(
                                        EventBusMessage(
                                            "EVENT_QUESTION_ANSWER_REFRESH",
                                            questionData!!,
                                            reData.toString()
                                        )
                                    )
                                }
                            } else {
                                msg.toast()
                            }
                        }

                    })
                }
            }
        }
    }

    /**
     * Clears the server-side answer for the current question, only when it has a non-empty stored
     * answer; otherwise a not-answered toast is shown. question_ids is an ArrayList printed as
     * text, e.g. "[123]". On success the local answer and selections are cleared, the page is
     * told, and the essential list is asked to refresh.
     */
    private fun redoQuestion() {
        if (questionData!!.userAnswerData!= null) {
            if (questionData!!.userAnswerData!!.answer!!.length > 0) {
                showLoading()
                val answers = HashMap<String, String>()
                val questionIds = ArrayList<Any>()
                questionIds.add(questionData!!.question_id)
                answers["question_ids"] = questionIds.toString()
                answers["identity_id"] = identity_id
                questionViewModel.redoAnswerByQuestion(answers, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            questionData!!.userAnswerData = null
                            for (i in 0 until questionData!!.option.size) {
                                questionData!!.option!![i].type = 0
                            }
                            sendValueToWeb("redoAnswerByQuestion", "")
                            EventBus.getDefault().post(
                                EventBusMessage(
                                    "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                    questionData!!,
                                    "redoAnswerByQuestion"
                                )
                            )
                        } else {
                            msg.toast()
                        }
                    }
                })
                return
            }
        }
        "该题还未作答".toast()
    }
    /**
     * Updates the question, the draft and the page before calling the server, so the page shows
     * the edit even if the save fails. Only non-empty parts go into the request. The whole image
     * array is sent, while only its first "img" is kept locally. setItemSubmit tells the page the
     * edit was submitted.
     */
    private fun saveMyAnswer(myAnswer:String,imgList: JSONArray) {
        val answers = HashMap<String, String>()
        answers["question_id"] = questionData!!.question_id.toString()
        if (myAnswer.isNotEmpty()) {
            questionData!!.edit_answer = myAnswer
            editAnswer = myAnswer
            sendValueToWeb("getEditAnswer", myAnswer)
            answers["answer_text"] = myAnswer
        }
        if (imgList.length() > 0) {
            questionData!!.edit_img = imgList.optJSONObject(0).optString("img", "")
            editImg = imgList.optJSONObject(0).optString("img", "")
            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl(questionData!!.edit_img.toString()))
            answers["edit_img"] = imgList.toString()
        }
        sendValueToWeb("setItemSubmit", "")
        questionViewModel.saveMyAnswer(answers, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    "录入成功".toast()
                } else {
                    "录入失败，请稍后重试".toast()
                }
            }
        })
    }

    /**
     * Calls a page function with one string argument. Escaping makes any value survive inside
     * single quotes: backslashes are doubled first, or the backslashes added before quotes would
     * be doubled too. For example, it's becomes 'it\'s'. Numbers arrive as strings, so setCurrent
     * 3 sends '3'. evaluateJavascript must be called on the main thread.
     */
    private fun sendValueToWeb(functionName: String, value: Any) {
        // Escape the value so it stays inside the single-quoted JavaScript string
        val escaped = value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        val cmd = "javascript:" + functionName + "('" + escaped + "')"
        Log.e("DFL", "sendValueToWeb: ${cmd}")
        viewBinding.webviewQues.evaluateJavascript(cmd) { }
    }

    /**
     * 向WEB发统计信息
     */
    private fun sendWebStat() {
        if (questionData!!.stat != null) {
            if (questionData!!.stat!!.comment_count > 999) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text = "999+"
            } else if (questionData!!.stat!!.comment_count > 0) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text =
                    questionData!!.stat!!.comment_count.toString()
            } else {
                mViewBinding.tvQuestionCommentNum.visibility = View.GONE
            }

            if (questionData!!.stat!!.is_collect == 0) {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_collect)
                // setCompoundDrawables uses the drawable's bounds as given, so they are set to the
                // intrinsic size first or the icon would draw with empty bounds.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_collect_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null) //只放上边
            }
            if (questionData!!.stat!!.is_praise == 0) {
                mViewBinding.tvQuestionPraise.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_praise)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionPraise.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_praise_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null) //只放上边
            }
            if (questionData!!.stat!!.is_note == 0) {
                mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_note)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_note_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null) //只放上边
            }

            val jsonObject = JSONObject()
            val userTotalCount =
                questionData!!.stat!!.user_right_count + questionData!!.stat!!.user_error_count
            val totalCount = questionData!!.stat!!.right_count + questionData!!.stat!!.error_count
            jsonObject.put(
                "user_answer_count",
                questionData!!.stat!!.user_error_count + questionData!!.stat!!.user_right_count
            )
            jsonObject.put("user_right_count", questionData!!.stat!!.user_right_count)
            // With 3 right and 1 wrong, 300/4 gives 75.0, which RegularUtils.getNumber formats.
            // Without any answers "0" is sent instead of dividing by zero.
            if (userTotalCount > 0) {
                jsonObject.put(
                    "user_accuracy",
                    RegularUtils.getNumber(
                        (questionData!!.stat!!.user_right_count * 100).toDouble() / (questionData!!.stat!!.user_error_count + questionData!!.stat!!.user_right_count).toDouble()
                    )
                )

            } else {
                jsonObject.put(
                    "user_accuracy", "0"
                )
            }

            jsonObject.put(
                "answer_count",
                questionData!!.stat!!.right_count + questionData!!.stat!!.error_count
            )
            jsonObject.put("answer_right", questionData!!.stat!!.right_count)
            // Computed before the zero check. With no answers at all, 0.0/0.0 gives NaN, every
            // comparison below is false, and difficulty becomes 5 while "accuracy" is sent as "0".
            val accuracyW =
                (questionData!!.stat!!.right_count * 100).toDouble() / (questionData!!.stat!!.error_count + questionData!!.stat!!.right_count).toDouble()
            if (totalCount > 0) {
                jsonObject.put(
                    "accuracy", RegularUtils.getNumber(accuracyW)
                )
            } else {
                jsonObject.put("accuracy", "0")
            }
            jsonObject.put(
                "collect_count", questionData!!.stat!!.collect_count
            )
            // Difficulty comes from overall accuracy: above 95 is 1, above 80 is 2, above 60 is 3,
            // above 30 is 4, else 5. For example, 90 right out of 100 gives 90.0 and difficulty 2.
            jsonObject.put(
                "difficulty",
                if (accuracyW > 95) {
                    1
                } else if (accuracyW > 80) {
                    2
                } else if (accuracyW > 60) {
                    3
                } else if (accuracyW > 30) {
                    4
                } else {
                    5
                }
            )
            val jsonString = jsonObject.toString()
            sendValueToWeb("getInfo", jsonString)
        }
    }


    /**
     * 静态数据查看
     */
    internal fun staticDataGo() {
        //统计数据
        if (category == "year") {
            // The "year" category opens the statistics screen, passing the whole list through a
            // binder in the bundle, and closes this page.
            stopSpeech()
            val intent = Intent(this@AnswerPageWebActivity, QuestionStatisticsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("chapter_id", chapter_id)
            bundle.putString("yearTitle", subTitle + chapterTitle)
            bundle.putString("identity_id", identity_id)
            bundle.putString("answer_type", "year")
            bundle.putBinder("bigData", BigDataBinder(mylist))
            intent.putExtra("bundle", bundle)
            startActivity(intent)
            finish()
        } else {
            //统计作答题数
            var hasAnswerTotalCount = 0
            var hasRightTotalCount = 0
            var hasErrorTotalCount = 0
            // A top-level item with its own non-empty answer counts once, and its sub-questions
            // are not scanned. Otherwise each answered sub-question counts. Three answers with one
            // right gives a total of 3, 1 right and 2 wrong.
            mylist.forEach {
                if (it.userAnswerData != null && it.userAnswerData!!.answer!!.isNotEmpty()) {
                    if (it.userAnswerData!!.is_right == 1) {
                        hasRightTotalCount++
                    } else {
                        hasErrorTotalCount++
                    }
                    hasAnswerTotalCount++
                } else if (it.sonQuestion != null && it.sonQuestion!!.size > 0) {
                    for (son in it.sonQuestion!!.indices) {
                        if (it.sonQuestion!![son].userAnswerData != null && it.sonQuestion!![son].userAnswerData!!.answer!!.isNotEmpty()) {
                            if (it.sonQuestion!![son].userAnswerData!!.is_right == 1) {
                                hasRightTotalCount++
                            } else {
                                hasErrorTotalCount++
                            }
                            hasAnswerTotalCount++
                        }
                    }
                }
            }
            val customCenter =
                PopCommonCenter(
                    this@AnswerPageWebActivity,
                    "提示",
                    "总共" + hasAnswerTotalCount + "题,做对" + hasRightTotalCount + ",做错" + hasErrorTotalCount,
                    "",
                    "确定",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            finish()
                        }

                        override fun onClickCancel() {

                        }
                    }
                )
            // The summary dialog cannot be closed by a back press or an outside touch, so
            // confirming it, which finishes the page, is the only way out.
            val builder = XPopup.Builder(this@AnswerPageWebActivity)
            builder.autoDismiss(false)//不自动关闭
                .dismissOnTouchOutside(false)//禁用背景点击
                .dismissOnBackPressed(false)//禁用返回键
                .asCustom(customCenter)
                .show()
        }
    }


    /**
     * Shows the exit icon while in fullscreen and the enter icon otherwise.
     */
    private fun updateFullscreenIcon() {
        val iconRes =
            if (isFullscreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
        btnFullscreen.setImageResource(iconRes)
    }

    /**
     * Reads player directly, so it may only run after initVideoPlayer has assigned one.
     */
    private fun updatePlayPauseIcon() {
        val iconRes = if (player.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        btnPlayPause.setImageResource(iconRes)
    }

    /**
     * Opens the gallery for a single image. Each picked image is shown in the open note or answer
     * popup at once from its local path, then uploaded. upImage adds the uploaded version when the
     * upload reaches 100. A null result list throws.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {

                    for (media in result!!) {

                        val item = HeaderBean(media!!.height, media.realPath, true, media.width);
                        if (putnote != null) {
                            putnote!!.putImg(item)
                        }
                        upImage(media.height, media.width, media.realPath)
                    }

                }

                override fun onCancel() {}
            })

    }

    /**
     * True only when both lists have the same size and equal elements at every index. For example,
     * [a, b] against [b, a] is false.
     */
    fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        for (i in list1.indices) {
            if (list1[i] != list2[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Registers the reply observers once, with this activity as lifecycle owner, so replies are
     * delivered on the main thread only while the activity is active. Each observer turns a
     * view-model reply into questionData fields and page calls.
     */
    override fun initObseve() {
        viewModel.apply {
            mySubAnswer.observe(this@AnswerPageWebActivity) {
                initObseveLambda9(this@AnswerPageWebActivity, it)
            }
            questionStat.observe(this@AnswerPageWebActivity) {
                // Throws if questionData has not been set before a stat arrives. A reply that
                // comes after the page moved on to another question is not stored on that one.
                if (it.question_id != this@AnswerPageWebActivity.questionData!!.question_id) return@observe
                this@AnswerPageWebActivity.questionData!!.stat = it
                //获取当前题目记录
                if (this@AnswerPageWebActivity.questionData!!.stat != null) {
                    sendWebStat()
                }
            }
            questionLabel.observe(this@AnswerPageWebActivity) {
                // The reply is stored on whichever question is current when it arrives, without
                // the question-id check used for stats. The sorted copy and the two-label limit
                // match initLabel.
                this@AnswerPageWebActivity.questionData!!.label = it as MutableList<QuestionLabelData>
                //获取当前题目标签
                if (this@AnswerPageWebActivity.questionData!!.label != null && this@AnswerPageWebActivity.questionData!!.label.size > 0) {
                    // Step 1: 排序
                    val dataList: MutableList<QuestionLabelData> = Gson().fromJson(
                        Gson().toJson(this@AnswerPageWebActivity.questionData!!.label),
                        object : TypeToken<MutableList<QuestionLabelData>>() {}.type
                    )
                    Collections.sort(dataList)
                    // Step 2 : 最多保存2个
                    val labelStrs = ArrayList<String>()
                    for (i in dataList.indices) {
                        labelStrs.add(dataList[i].label)
                        if (i >= 1) {
                            break
                        }
                    }
                    val json = Gson().toJson(labelStrs)
                    sendValueToWeb("getLabel", json)
                    return@observe
                }
            }
            aigcTaglist?.observe(this@AnswerPageWebActivity) {
                initObseveLambda10(this@AnswerPageWebActivity, it)
            }
        }
    }


    /**
     * Receives plain string events on the main thread. pushAnswer(Int) posts the skip event. The
     * skip records the current question as the resume point. On the last question it only shows a
     * hand-in toast; otherwise it asks the page to move on with toNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        if (str == "EVENT_QUESTION_ANSWER_SKIP") {
            goto_answer_q_id = (mylist[positionMain]).question_id
            if (positionMain == mylist.size - 1) {
                toast("已是最后一题，请交卷")
                return
            }
            sendValueToWeb("toNext", "")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Buttons of the self-judgement bar: the user marks a free-form answer wrong (0) or
            // right (1). The bar slides out and the choice is stored through pushAnswer(Int).
            R.id.tv_q_error -> {
                mViewBinding.llRightError.visibility = View.GONE
                mViewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out))
                pushAnswer(0)
            }
            R.id.tv_q_right -> {
                mViewBinding.llRightError.visibility = View.GONE
                mViewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out))
                pushAnswer(1)
            }
            // Closes the floating video window by releasing the player; failures are swallowed.
            R.id.iv_close -> {
                try {
                    if (::player.isInitialized) {
                        player.release()
                        mViewBinding.miniContainer.visibility = View.GONE
                    }
                }catch (_:Exception){
                }

            }
            R.id.tv_question_note -> {
                stopSpeech()
                // Needs loaded stats; with no stat yet the tap does nothing. is_note 1 means the
                // user already has notes, so their own notes are fetched (page 1, 20 items) and
                // listed. Otherwise the note input opens for a new note.
                questionData!!.stat?.let {

                    if (it.is_note == 1) {//仅查看
                        // The button stays disabled until the request answers, which blocks
                        // repeated requests from fast taps.
                        mViewBinding.tvQuestionNote.isClickable=false
                        val map: HashMap<String, String> = HashMap()
                        map["question_id"] = questionData!!.question_id.toString()
                        questionData!!.parent_id?.let {
                            if (it.isNotEmpty()) {
                                map["parent_id"] = "" + questionData!!.parent_id
                            }
                        }
                        map["page"] = "1"
                        map["size"] = "20"
                        map["type"] = "own"
                        questionViewModel.getOwnNote(map, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                mViewBinding.tvQuestionNote.isClickable=true
                                if (code == 200) {
                                    XPopup.Builder(this@AnswerPageWebActivity)
                                        .moveUpToKeyboard(false)
                                        .enableDrag(true)
                                        .asCustom(
                                            PopNoteList(
                                                this@AnswerPageWebActivity,
                                                questionData?.question_id!!,
                                                questionData?.parent_id!!,
                                                (questionViewModel.noteListData.value as ArrayList),
                                                NoteDeleteListener(this@AnswerPageWebActivity)
                                            )
                                        )
                                        .show()
                                } else {
                                    toast(msg)
                                }
                            }
                        })
                    } else {//新增
                        // onclickgBack sends the text, the image JSON and the chosen visibility as
                        // show_status; BackCallback handles the reply. onDismiss keeps the draft
                        // and only its first image.
                        putnote = PopNoteInput(
                            this,
                            false,
                            "请输入笔记内容",
                            noteContent,
                            noteImg,
                            R.style.QuestionNoteDialog,
                            object : PopNoteInput.PopNotePushListener {
                                override fun onclickgBack(content: String, selectType: Int, imgs: String) {
                                    val map: HashMap<String, String> = HashMap()
                                    map["question_id"] = questionData!!.question_id.toString()
                                    questionData!!.parent_id?.let {
                                        if (it.isNotEmpty()) {
                                            map["parent_id"] = "" + questionData!!.parent_id
                                        }
                                    }
                                    map["content"] = content
                                    map["img"] = imgs
                                    map["show_status"] = "$selectType"
                                    questionViewModel.note(map, BackCallback(this@AnswerPageWebActivity))
                                }

                                override fun onDismiss(content: String, imgs: String) {
                                    noteContent = content
                                    val jsArr = JSONArray(imgs)
                                    noteImg = if (jsArr.length() > 0) {
                                        jsArr.optJSONObject(0).optString("img", "")
                                    } else {
                                        ""
                                    }
                                }

                                override fun onclickImg() {
                                    if(isGrantExternalRW(this@AnswerPageWebActivity)){
                                        getPictrue()
                                    }else{
                                        val message =
                                            this@AnswerPageWebActivity.resources.getString(R.string.permission_read_write)
                                        XPopup.Builder(this@AnswerPageWebActivity)
                                            .autoDismiss(false)
                                            .asCustom(
                                                PopCommonCenter(
                                                    this@AnswerPageWebActivity,
                                                    "温馨提示",
                                                    "",
                                                    message,
                                                    "取消",
                                                    "前往设置",
                                                    OnClickSettingsListener(this@AnswerPageWebActivity)
                                                )
                                            )
                                            .show()
                                    }
                                }
                            }
                        )
                        putnote.setCanceledOnTouchOutside(true)
                        putnote.show()
                    }
                }

            }
            // Opens the comment screen with question_praise set. unit_id is the activity's
            // identity_id for the "unit" category and "0" otherwise, the same rule used for
            // comments.
            R.id.tv_question_praise -> {
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("obj_id", questionData!!.question_id.toString())
                questionData!!.parent_id?.let {
                    if (it.isNotEmpty()) {
                        intent.putExtra("parent_id", "" + questionData!!.parent_id)
                    }
                }
                intent.putExtra("module_type", "1")
                intent.putExtra("question_praise", true)
                intent.putExtra("chapter_parent_id", "" + questionData!!.chapter_parent_id)
                intent.putExtra("chapter_id", "" + questionData!!.chapter_id)
                intent.putExtra("identity_id", "" + questionData!!.identity_id)
                if (category == "unit") {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_question_collect -> {
                if (questionData!!.stat == null) {
                    return
                }
                val map: HashMap<String, String> = HashMap()
                map["question_id"] = questionData!!.question_id.toString()
                questionData!!.parent_id?.let {
                    if (it.isNotEmpty())
                        map["parent_id"] = "" + questionData!!.parent_id
                }
                // Toggles the collect state. The collect callback sets the local flag only on a
                // 200 reply, the remove callback on any reply code, then initStat() redraws the
                // buttons.
                if (questionData!!.stat!!.is_collect == 0) {
                    questionViewModel.collect(
                        map,
                        object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                if (code == 200) {
                                    questionData!!.stat!!.is_collect = 1
                                } else {
                                    toast(msg)
                                }
                                initStat()
                            }
                        })
                } else {
                    questionViewModel.removeCollect(
                        map,
                        object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                questionData!!.stat!!.is_collect = 0
                                initStat()
                            }
                        })
                }
            }
            R.id.tv_question_friend -> {
                stopSpeech()
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .asCustom(
                        PopQuestionShare(this, mViewBinding.llWeb)
                    )
                    .show()
            }
            // Opens the comment screen for this question without the praise flag.
            R.id.ll_question_comment -> {
                stopSpeech()
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("obj_id", questionData!!.question_id.toString())
                questionData!!.parent_id?.let {
                    if (it.isNotEmpty()) {
                        intent.putExtra("parent_id", "" + questionData!!.parent_id)
                    }
                }
                intent.putExtra("module_type", "1")
                intent.putExtra("chapter_parent_id", "" + questionData!!.chapter_parent_id)
                intent.putExtra("chapter_id", "" + questionData!!.chapter_id)
                intent.putExtra("identity_id", "" + questionData!!.identity_id)
                if (category == "unit") {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_write_comment -> {
                stopSpeech()
                this.publishComment()
            }
        }
    }

    /**
     * Releases in order: speech, the progress poll, the fullscreen dialog, then the WebView and
     * finally the player. The WebView is detached from its parent and stripped before destroy is
     * called.
     */
    override fun onDestroy() {
        textToSpeech.stop()
        textToSpeech.shutdown()
        handlerplay.removeCallbacksAndMessages(null)
        fullscreenDialog?.dismiss()
        super.onDestroy()
        if (mViewBinding.webviewQues != null) {
            val parent: ViewGroup = mViewBinding.webviewQues.getParent() as ViewGroup
            parent.removeView(mViewBinding.webviewQues)
            mViewBinding.webviewQues.stopLoading()
            mViewBinding.webviewQues.getSettings().setJavaScriptEnabled(false)
            mViewBinding.webviewQues.clearCache(true)
            mViewBinding.webviewQues.clearHistory()
            mViewBinding.webviewQues.clearView()
            mViewBinding.webviewQues.removeAllViews()
            mViewBinding.webviewQues.destroy()
        }
        if (::player.isInitialized) {
            player.release()
        }
    }
    /**
     * Callback of the TextToSpeech built in initViews. It asks for Chinese. An unsupported
     * language or a failed start is only logged, and later speech requests may produce no sound.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置语言为中文
            val result = textToSpeech.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // 语言不支持
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            // 初始化失败
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    /**
     * onPause and onResume pause and restart any existing player, so a video that was paused by
     * the user also starts again on return.
     */
    override fun onPause() {
        super.onPause()
        if (::player.isInitialized) {
            player.pause()
        }
    }
    override fun onResume() {
        super.onResume()
        if (::player.isInitialized) {
            player.play()
        }
    }
    /**
     * Speaks text, replacing any speech in progress (QUEUE_FLUSH). The question id serves as the
     * utterance id. The progress listener is installed again on each call; its onDone hands off to
     * handlerSpeech. Empty text is ignored.
     */
    fun playStart(text:String){
        if(textToSpeech != null && text.isNotEmpty()){
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {
                    Log.e("dfl","onStart: ")
                }

                override fun onDone(utteranceId: String?) {
                    Log.e("dfl","onDone: "+utteranceId)
                    handlerSpeech.sendEmptyMessage(100)
                }

                override fun onError(utteranceId: String?) {
                    Log.e("dfl","onError: ")
                }

            })
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, questionData!!.question_id.toString())
        }
    }

    /**
     * 发表评论
     */
    fun publishComment() {
        // The comment popup opens only when isCompleteData returns true. On publish, the request
        // names the question (and its parent when present) as the commented object.
        // reply_first_id, reply_id and reply_user_id are "0". An uploaded image from mCommentModel
        // is attached and also saved under "commentImg".
        if (isCompleteData(this)) {
            XPopup.Builder(this)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(
                    PublishCommentPopWindow(this, "", "", "", mCommentModel, { mEtContent, popwindow ->
                        val imp = HashMap<String, String>()
                        imp["obj_id"] = "" + questionData!!.question_id
                        if (questionData!!.parent_id != null && questionData!!.parent_id!!.isNotEmpty()) {
                            imp["obj_parent_id"] = "" + questionData!!.parent_id
                        }
                        imp["content"] = mEtContent.toString()
                        imp["reply_first_id"] = "0"
                        imp["reply_id"] = "0"
                        imp["reply_user_id"] = "0"

                        if (mCommentModel.headerUrl.value != null && mCommentModel.headerUrl.value!!.img.isNotEmpty()) {
                            val comSubmitArray = ArrayList<HeaderBean>()
                            comSubmitArray.add(mCommentModel.headerUrl.value!!)
                            imp["img"] = "" + Gson().toJson(comSubmitArray)
                            SpUtils.putString("commentImg", Gson().toJson(mCommentModel.headerUrl.value!!).toString())
                        }

                        imp["module_type"] = "1"
                        if (category == "unit") {
                            imp["unit_id"] = identity_id
                        } else {
                            imp["unit_id"] = "0"
                        }
                        imp["chapter_parent_id"] = questionData!!.chapter_parent_id.toString()
                        imp["chapter_id"] = questionData!!.chapter_id.toString()
                        imp["identity_id"] = questionData!!.identity_id.toString()
                        mCommentModel.publishContent(imp, PublishCommentCallback(popwindow))
                    })
                )
                .show()
        }
    }

    /**
     * 立即停止语音
     *
     */
    fun stopSpeech() {
        // voiceEnd goes to the page only when speech was actually running, so calling this when
        // idle sends nothing.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
            sendValueToWeb("voiceEnd", voiceType)
        }
    }

    /**
     * Sets the top title, the self-judgement bar and the AI button for the current question.
     * "year" shows the score description, small and left-aligned; other categories show
     * chapterTitle centred. Either is hidden when empty.
     */
    private fun setChapterTitle() {
        if (category == "year") {
            if (questionData!!.score_describe == null || questionData!!.score_describe!!.isEmpty()) {
                mViewBinding.tvChapterTitle.visibility = View.GONE
            } else {
                mViewBinding.tvChapterTitle.visibility = View.VISIBLE
                mViewBinding.tvChapterTitle.textSize = 12f
                mViewBinding.tvChapterTitle.gravity = Gravity.LEFT
                mViewBinding.tvChapterTitle.text = mylist[positionMain].score_describe
            }
        } else {
            if (chapterTitle.isEmpty()) {
                mViewBinding.tvChapterTitle.visibility = View.GONE
            } else {
                mViewBinding.tvChapterTitle.visibility = View.VISIBLE
                mViewBinding.tvChapterTitle.textSize = 14f
                mViewBinding.tvChapterTitle.gravity = Gravity.CENTER
                mViewBinding.tvChapterTitle.text = chapterTitle
            }
        }

        if (questionData != null && questionData!!.userAnswerData != null) {
            var is_right = questionData!!.userAnswerData!!.is_right
            // is_right 3 is the placeholder stored by postAnswers for questions the user must
            // judge, so the bar slides in only for those.
            if (is_right == 3) {
                mViewBinding.llRightError.visibility = View.VISIBLE
                //加载动画
                val translate_down_in: android.view.animation.Animation =
                        AnimationUtils.loadAnimation(this, R.anim.layout_top_in)
                mViewBinding.llRightError.startAnimation(translate_down_in)
            } else {
                mViewBinding.llRightError.visibility = View.GONE
            }
        } else {
            mViewBinding.llRightError.visibility = View.GONE
        }

        //填空类型以及问答类型上面不展示答案
        if (questionData != null) {
            // Question types 4 and 5 and an opened app both hide the floating AI button.
            if (questionData!!.type == 4 || questionData!!.type == 5) {
                mViewBinding.llQuestionAigc.visibility = View.GONE
            } else {
                //已经开通了APP时不显示
                if (SpUtils.getBoolean("is_open_app", false) == true) {
                    mViewBinding.llQuestionAigc.visibility = View.GONE
                } else {
                    mViewBinding.llQuestionAigc.visibility = View.VISIBLE
                }
            }
        }
    }

     override fun ActivityAnswerPageWebBinding.initViews() {

        //TTS
        textToSpeech = TextToSpeech(this@AnswerPageWebActivity, this@AnswerPageWebActivity)
        mActionBar?.show()
        if (intent?.getBundleExtra("bundle")?.getSerializable("chapterList") != null) {
            chapterList = (intent?.getBundleExtra(
                "bundle"
            )
                ?.getSerializable("chapterList") as ArrayList<FristBean>?)!! //  章节列表数据传递
        }
        // Reads the starting index, child tab and total count. A missing bundle makes these !!
        // calls throw.
        positionMain = intent?.getBundleExtra("bundle")?.getInt("position", 0)!!// 分组position
        positionChildren =
            intent?.getBundleExtra("bundle")?.getInt("positionChildren", 0)!! // 子项position
        totalSize = intent?.getBundleExtra("bundle")?.getInt("totalSize", 0)!!// 总数
        val mBundle = intent.getBundleExtra("bundle")!!
        identity_id = mBundle.getString("identity_id", "")
        category = mBundle.getString("category", "")
        chapter_id = mBundle.getString("chapter_id", "")
        subTitle = mBundle.getString("subTitle", "")
        chapterTitle = mBundle.getString("chapterTitle", "")
        type = mBundle.getString("type", "all")
        answerMode = mBundle.getString(
            "answerMode",
            "practice"
        ) //  practice 练习, fast 速刷, test 考试
        // mylist must be loaded before questionData is picked and before initWeb, which serialises
        // it when the page finishes. A position outside the list throws on the next line.
        mylist = loadQuestionList()
        questionData = mylist[positionMain]// 获取当前题目
        isMaterials =
            !questionData!!.material!!.isNullOrEmpty()
        // Labels the header button as hand-in for test mode and statistics otherwise. The category
        // checks below may hide it, relabel it or change its action.
        if (answerMode == "test") {
            mTvActionbarRight!!.text = "交卷"
        } else {
            mTvActionbarRight!!.text = "统计"
        }
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTxtActionbarTitle?.text = subTitle

        //设置章标题
        setChapterTitle()

        mBtnActionbarBack!!.setOnClickListener { gotoAnswer() } // 返回
        // 上方区域
        if (category == "stat" || category == "search") {
            mTvActionbarRight!!.visibility = View.GONE
            mTxtActionbarTitle?.text = "搜索"
        } else if (category == "points") {
            mTvActionbarRight!!.visibility = View.VISIBLE
            mTvActionbarRight!!.text = "重做本题"
            mTvActionbarRight!!.setOnClickListener { redoQuestion() }
        } else {
            if (type == "all") {// 全部
                if (category == "Daily") {
                    mViewBinding.llQuestionBottom.visibility = View.GONE
                } else {
                    mViewBinding.llQuestionBottom.visibility = View.VISIBLE
                }
                mTvActionbarRight!!.visibility = View.VISIBLE
                mTvActionbarRight!!.setOnClickListener { onSubmitClick(it) }
            } else {
                mTvActionbarRight!!.visibility = View.GONE
            }
        }
        // TouchListener consumes every touch on the AI button, so its drag and tap logic is the
        // only handling it gets.
        mViewBinding.llQuestionAigc.setOnTouchListener(TouchListener())
        mViewBinding.llQuestionAigc.visibility = if (SpUtils.getBoolean("is_open_app", false) == true ) View.GONE else View.VISIBLE
        // Loads the page last, after every field it reads on load has been set.
        initWeb()

        tvQuestionCollect.setOnClickListener(this@AnswerPageWebActivity) // 收藏
        tvQuestionPraise.setOnClickListener(this@AnswerPageWebActivity)
        tvQuestionNote.setOnClickListener(this@AnswerPageWebActivity)// 笔记
        llQuestionComment.setOnClickListener(this@AnswerPageWebActivity)// 评论
        tvQuestionFriend.setOnClickListener(this@AnswerPageWebActivity)// 分享
        tvWriteComment.setOnClickListener(this@AnswerPageWebActivity)// 评论
        tvQRight.setOnClickListener(this@AnswerPageWebActivity)// 正确答案
        tvQError.setOnClickListener(this@AnswerPageWebActivity)// 错误答案
        ivClose.setOnClickListener(this@AnswerPageWebActivity)

    }

    /**
     * Open hook for a subclass to supply questions another way. The default reads the "bigData"
     * binder from the bundle and throws if it is missing or holds no data.
     */
    protected open fun loadQuestionList(): List<AnswerSheetData> {
        val bigDataBinder =
            intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>
        // 获取数据源，一定要先在源刷题界面将数据源传递给bigData
        return bigDataBinder.t!!
    }

    /**
     * The option letters of an answer as the server is to receive them; this page shows the
     * server's own letters, so they go unchanged.
     */
    protected open fun submitAnswer(questionId: Int, answer: String): String = answer

    /**
     * Stores a self-judged answer, with b as 1 for right or 0 for wrong. In test mode it is stored
     * with is_right -1 and the page skips ahead; the batch submit later turns -1 into the answer's
     * number, so b=1 becomes is_right 1. Other modes store it as final, refresh the extras and
     * submit this question alone.
     */
    private fun pushAnswer(b: Int) {
        // 交卷模式不提交答案
          if (answerMode == "test") {
              questionData!!.userAnswerData = UserAnswerData(
                      b.toString(),
                      questionData!!.chapter_id,
                      0,
                      identity_id,
                      -1,
                      questionData!!.question_id,
                      0,
                      0,
                      0,
                      0
                  )
              // 跳转下一题
              EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
          } else {
              // 保存用户答案到本地全局变量
              questionData!!.userAnswerData = UserAnswerData(
                      b.toString(),
                      questionData!!.chapter_id,
                      0,
                      identity_id,
                      b,
                      questionData!!.question_id,
                      0,
                      0,
                      0,
                      0
                  )
              initStat()// 初始化用户答案界面
              initLabel()
              if (SpUtils.getBoolean("is_open_app", false) == false){
                  initAiData()// 初始化思考界面
              }
              // In fast mode a right answer moves on at once through the skip event.
              if (answerMode == "fast" && questionData!!.userAnswerData!!.is_right == 1) {
                  EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
              }// 速刷模式正确后跳转下一题
              val apiParams: HashMap<String, String> = HashMap()// 接口参提交数
              val answerArray = JSONArray()
              val answerObj = JSONObject()
                  // The id key uses the same split as elsewhere, except "points" falls into the
                  // default branch and sends the question's own identity_id.
                  if (category == "unit") {
                      answerObj.put("unit_id", identity_id)
                  } else {
                      answerObj.put("identity_id", questionData!!.identity_id.toString())
                  }
                  answerObj.put("chapter_id", questionData!!.chapter_id.toString())
                  answerObj.put("question_id", questionData!!.question_id.toString())
              if (questionData!!.parent_id != null) {
                  if (questionData!!.parent_id!!.isNotEmpty()) {
                      apiParams["parent_id"] = "" + questionData!!.parent_id
                  }
              }
              answerObj.put("answer", questionData!!.userAnswerData!!.answer)
              answerObj.put("is_right", questionData!!.userAnswerData!!.is_right)

              answerArray.put(answerObj)
              apiParams["answer"] = "" + answerArray.toString()

              if (category == "unit") {// 单元提交答案单独一个 API
                  questionViewModel.putAnswerUnit(apiParams, object : CallBackIml {
                      override fun callMessage(code: Int, msg: String) {
                          if (code == 200) {
                              val json = JSONObject()
                              json.put("category", category)
                              json.put("identity_id", identity_id)
                              json.put("type", type)
                              EventBus.getDefault().post(
                                  EventBusMessage<Any?>(
                                      "EVENT_QUESTION_ANSWER_REFRESH", questionData!!, "" + json.toString()
                                  )
                              )
                          } else {
                              toast(msg)
                          }
                      }
                  })
              } else if (category == "autonomous") {
                  // "autonomous" reuses the batch path, then bumps only the user's own counters
                  // before redrawing.
                  pushAnswer(true)
                  if (questionData!!.stat != null) {
                      if (b == 1) {
                          questionData!!.stat!!.user_right_count += 1
                      } else {
                          questionData!!.stat!!.user_error_count += 1
                      }
                  }
                  initStat()
              } else {
                  // Outside "points", the counters change and the resume record is written only
                  // after code 200. stat is dereferenced with !! in that branch.
                  questionViewModel.putAnswer(apiParams, object : CallBackIml {
                      override fun callMessage(code: Int, msg: String) {
                          if (code == 200) {
                              if (category == "points") {
                                  EventBus.getDefault().post(
                                      EventBusMessage<Any?>(
                                          "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH", questionData!!, "" + "putAnswer"
                                      )
                                  )
                              } else {
                                  if (b == 1) {
                                      questionData!!.stat!!.user_right_count += 1
                                  } else {
                                      questionData!!.stat!!.user_error_count += 1
                                  }
                                  initStat()
                                  val json = JSONObject()
                                  json.put("category", category)
                                  json.put("identity_id", identity_id)
                                  json.put("type", type)
                                  val data = QuestionGoToAnswerData(questionData!!.chapter_id, questionData!!.chapter_parent_id,
                                          questionData!!.question_id, identity_id, SpUtils.getString("last_identity_id","").toString())
                                  val spKey =
                                      "question_goto_answer" + SpUtils.getString("last_identity_id","") + ":" + category + "@" + SpUtils.getInt("user_id", -1)
                                  SpUtils.putString(spKey, Gson().toJson(data))
                                  EventBus.getDefault().post(
                                      EventBusMessage<Any?>(
                                          "EVENT_QUESTION_ANSWER_REFRESH", questionData!!, "" + json.toString()
                                      )
                                  )
                              }
                          } else {
                              toast(msg)
                          }
                      }
                  })
              }
          }
    }

    /**
     * Hands in or flushes the whole list. Each item is handled as a choice question (has options),
     * a material item (has sub-questions) or a self-judged question, and produces rows in
     * dataArray. Every selection is cleared as it is read, so it is not sent twice. Right and
     * wrong totals are counted for "autonomous". The rows are then sent to the category's
     * endpoint; with no rows, only the statistics are shown.
     */
    fun pushAnswer(singleAnswer: Boolean) {
        // Counts of correctly and wrongly answered questions, sent for autonomous practice
        var rightCount = 0
        var errorCount = 0
        val dataArray = JSONArray()
        for (m1 in mylist.indices) {
            if (mylist[m1].option != null && mylist[m1].option!!.size > 0) {


                //选择题
                var answerData = ""
                for (k1 in 0 until mylist[m1].option!!.size) {
                    if (mylist[m1].option!![k1].type == 1) {
                        answerData = "$answerData${mylist[m1].option!![k1].key}"
                        answerData = "$answerData,"
                    }
                    mylist[m1].option!![k1].type = 0
                }

                // Only a question with at least one selected option gets an answered row and a
                // fresh userAnswerData. In "Daily", unanswered questions also get a row with an
                // empty answer and is_right "0".
                if (answerData != "") {
                    val oldAnswer = mylist[m1].answer?.replace(",", "")?.trim()
                    answerData = answerData.replace(",", "").trim()
                    //解析答案
                    mylist[m1].userAnswerData = UserAnswerData(
                        answerData,
                        mylist[m1].chapter_id,
                        0,
                        identity_id,
                        0,
                        mylist[m1].question_id,
                        0,
                        0,
                        0,
                        0
                    )
                    val is_right = if (oldAnswer == answerData) {
                        mylist[m1].userAnswerData?.is_right = 1
                        "1"
                    } else {
                        mylist[m1].userAnswerData?.is_right = 0
                        "0"
                    }

                    val childLocal = JSONObject()
                    // "Daily" rows use each question's own identity_id; other non-unit categories
                    // use the activity's.
                    when (category) {
                        "unit" -> {
                            childLocal.put("unit_id", identity_id)
                        }

                        "Daily" -> {
                            childLocal.put("identity_id", mylist[m1].identity_id.toString())
                        }

                        else -> {
                            childLocal.put("identity_id", identity_id)
                        }
                    }
                    childLocal.put("chapter_id", mylist[m1].chapter_id.toString())
                    childLocal.put("question_id", mylist[m1].question_id.toString())
                    childLocal.put("answer", submitAnswer(mylist[m1].question_id, answerData))
                    childLocal.put("is_right", is_right)
                    dataArray.put(childLocal)
                } else if (category == "Daily") {
                    //每日一练提交空答题时，is_right为0
                    val childLocal = JSONObject()
                    when (category) {
                        "unit" -> {
                            childLocal.put("unit_id", identity_id)
                        }

                        "Daily" -> {
                            childLocal.put("identity_id", mylist[m1].identity_id.toString())
                        }

                        else -> {
                            childLocal.put("identity_id", identity_id)
                        }
                    }
                    childLocal.put("chapter_id", mylist[m1].chapter_id.toString())
                    childLocal.put("question_id", mylist[m1].question_id.toString())
                    childLocal.put("answer", "")
                    childLocal.put("is_right", "0")
                    dataArray.put(childLocal)
                }

                // In "autonomous", any choice question with a stored non-empty answer, including
                // one submitted earlier on its own, gets a row with only question, answer and
                // is_right, and is counted as right or wrong.
                if (category == "autonomous" && mylist[m1].userAnswerData != null && mylist[m1].userAnswerData!!.answer!!.isNotEmpty()) {
                    val childLocal = JSONObject()
                    childLocal.put("question_id", mylist[m1].question_id.toString())
                    childLocal.put("answer", submitAnswer(mylist[m1].question_id, mylist[m1].userAnswerData!!.answer!!))
                    childLocal.put("is_right", mylist[m1].userAnswerData!!.is_right)

                    if (mylist[m1].userAnswerData!!.is_right == 1) {
                        rightCount += 1
                    } else {
                        errorCount += 1
                    }
                    dataArray.put(childLocal)
                }
            } else if (mylist[m1].material!!.isNotEmpty() && !mylist[m1].sonQuestion.isNullOrEmpty() && mylist[m1].sonQuestion!!.size > 0) {
                //材料题
                // Stays true while every sub-question is answered correctly
                var isJxTure = true
                // Sub-questions answered in autonomous practice
                var errNum = 0
                for (m2 in 0 until mylist[m1].sonQuestion!!.size) {
                    //循环材料题中小题
                    var answerData = ""

                    // Throws if a sub-question has a null option list.
                    for (k1 in 0 until mylist[m1].sonQuestion!![m2].option!!.size) {
                        //答案处理
                        if (mylist[m1].sonQuestion!![m2].option!![k1].type == 1) {
                            answerData = "$answerData${mylist[m1].sonQuestion!![m2].option!![k1].key}"
                            answerData = "$answerData,"
                        }
                        mylist[m1].sonQuestion!![m2].option!![k1].type = 0
                    }
                    if (answerData != "") {
                        val oldAnswer = mylist[m1].sonQuestion!![m2].answer?.replace(",", "")?.trim()
                        answerData = answerData.replace(",", "").trim()
                        //解析答案
                        mylist[m1].sonQuestion!![m2].userAnswerData = UserAnswerData(
                            answerData,
                            mylist[m1].sonQuestion!![m2].chapter_id,
                            0,
                            identity_id,
                            0,
                            mylist[m1].sonQuestion!![m2].question_id,
                            0,
                            0,
                            0,
                            0
                        )
                        val is_right = if (oldAnswer == answerData) {
                            mylist[m1].sonQuestion!![m2].userAnswerData?.is_right = 1
                            "1"
                        } else {
                            mylist[m1].sonQuestion!![m2].userAnswerData?.is_right = 0
                            isJxTure = false
                            "0"
                        }

                        val childLocal = JSONObject()
                        when (category) {
                            "unit" -> {
                                childLocal.put("unit_id", identity_id)
                                childLocal.put(
                                    "chapter_id", mylist[m1].sonQuestion!![m2].chapter_id.toString()
                                )
                            }

                            "autonomous" -> {
                                errNum += 1
                            }

                            else -> {
                                childLocal.put("identity_id", identity_id)
                                childLocal.put(
                                    "chapter_id", mylist[m1].sonQuestion!![m2].chapter_id.toString()
                                )
                            }
                        }
                        childLocal.put(
                            "question_id", mylist[m1].sonQuestion!![m2].question_id.toString()
                        )
                        // Each sub-question row carries its parent_id so the server can link it to
                        // the material.
                        childLocal.put(
                            "parent_id", mylist[m1].sonQuestion!![m2].parent_id.toString()
                        )

                        childLocal.put("answer", submitAnswer(mylist[m1].sonQuestion!![m2].question_id, answerData))

                        childLocal.put("is_right", is_right)
                        dataArray.put(childLocal)
                    } else {
                        if (category == "Daily") {
                            //每日一练提交空答题时，is_right为0
                            val childLocal = JSONObject()
                            childLocal.put(
                                "identity_id", mylist[m1].sonQuestion!![m2].identity_id.toString()
                            )
                            childLocal.put(
                                "parent_id", mylist[m1].sonQuestion!![m2].parent_id.toString()
                            )
                            childLocal.put(
                                "chapter_id", mylist[m1].sonQuestion!![m2].chapter_id.toString()
                            )
                            childLocal.put(
                                "question_id", mylist[m1].sonQuestion!![m2].question_id.toString()
                            )
                            childLocal.put("answer", "")
                            childLocal.put("is_right", "0")
                            dataArray.put(childLocal)
                        }

                        // A sub-question left without selections here still counts as right only
                        // if it was already stored as right.
                        if (mylist[m1].sonQuestion!![m2].userAnswerData == null || mylist[m1].sonQuestion!![m2].userAnswerData!!.is_right != 1) {
                            isJxTure = false
                        }
                    }

                    if (category == "autonomous") {
                        if (mylist[m1].sonQuestion!![m2].userAnswerData != null && mylist[m1].sonQuestion!![m2].userAnswerData!!.answer!!.isNotEmpty()) {
                            errNum += 1
                            val childLocal = JSONObject()
                            childLocal.put(
                                "question_id", mylist[m1].sonQuestion!![m2].question_id.toString()
                            )
                            childLocal.put(
                                "parent_id", mylist[m1].sonQuestion!![m2].parent_id.toString()
                            )
                            childLocal.put(
                                "answer", submitAnswer(mylist[m1].sonQuestion!![m2].question_id, mylist[m1].sonQuestion!![m2].userAnswerData!!.answer!!)
                            )
                            childLocal.put(
                                "is_right", mylist[m1].sonQuestion!![m2].userAnswerData!!.is_right
                            )
                            dataArray.put(childLocal)
                        }
                    }
                }
                if (category == "autonomous") {
                    if (errNum > 0) {
                        if (isJxTure) {
                            rightCount += 1
                        } else {
                            errorCount += 1
                        }
                    }
                }

            } else {
                // is_right -1 marks a self-judged answer stored in test mode. The answer text ("0"
                // or "1") becomes the result, so "1" turns into is_right 1 before the row is
                // built.
                if (mylist[m1].userAnswerData != null && mylist[m1].userAnswerData!!.answer!!.isNotEmpty() && mylist[m1].userAnswerData!!.is_right == -1) {
                    //填空题
                    mylist[m1].userAnswerData!!.is_right = mylist[m1].userAnswerData!!.answer!!.toInt()
                    val childLocal = JSONObject()
                    when (category) {
                        "unit" -> {
                            childLocal.put("unit_id", identity_id)
                        }

                        "Daily" -> {
                            childLocal.put("identity_id", mylist[m1].identity_id.toString())
                        }

                        else -> {
                            childLocal.put("identity_id", mylist[m1].identity_id.toString())
                        }
                    }
                    childLocal.put("chapter_id", mylist[m1].chapter_id.toString())
                    childLocal.put("question_id", mylist[m1].question_id.toString())

                    childLocal.put("answer", mylist[m1].userAnswerData!!.answer)
                    childLocal.put("is_right", mylist[m1].userAnswerData!!.is_right)
                    if (mylist[m1].userAnswerData!!.is_right == 1) {
                        rightCount += 1
                    } else {
                        errorCount += 1
                    }

                    dataArray.put(childLocal)
                } else {
                    if (category == "Daily") {
                        //每日一练提交空答题时，is_right为0
                        val childLocal = JSONObject()
                        childLocal.put("identity_id", mylist[m1].identity_id.toString())
                        childLocal.put("chapter_id", mylist[m1].chapter_id.toString())
                        childLocal.put("question_id", mylist[m1].question_id.toString())
                        childLocal.put("answer", "")
                        childLocal.put("is_right", "0")
                        dataArray.put(childLocal)
                    }
                }

                // In "autonomous", any self-judged question with a stored answer gets the short
                // row and is counted.
                if (category == "autonomous" && mylist[m1].userAnswerData != null && mylist[m1].userAnswerData!!.answer!!.isNotEmpty()) {
                    val childLocal = JSONObject()
                    childLocal.put("question_id", mylist[m1].question_id.toString())
                    childLocal.put("answer", mylist[m1].userAnswerData!!.answer)
                    childLocal.put("is_right", mylist[m1].userAnswerData!!.is_right)
                    if (mylist[m1].userAnswerData!!.is_right == 1) {
                        rightCount += 1
                    } else {
                        errorCount += 1
                    }
                    dataArray.put(childLocal)
                }


            }


        }
        // "unit" and the default endpoint show a loading indicator and open the statistics only on
        // code 200. "autonomous" adds the bundle's autonomous_id and the two totals; "Daily" adds
        // the stored last_identity_id. Both hand the reply and singleAnswer to their callback
        // objects.
        if (dataArray.length() > 0) {
            val p = HashMap<String, String>()
            p["answer"] = dataArray.toString()
            if (category == "unit") {
                showLoading()
                getQuestionViewModel().putAnswerUnit(p, object : CallBackIml {
                    override fun callMessage(code: Int, message: String) {
                        hideLoading()
                        if (code == 200) {
                            staticDataGo()
                        } else {
                            message.toast()
                        }
                    }
                })
            } else if (category == "autonomous") {
                val bd = intent.getBundleExtra("bundle")
                p["id"] = bd!!.getString("autonomous_id", "")
                p["error_count"] = "$errorCount"
                p["right_count"] = "$rightCount"
                getQuestionViewModel().autonomousAnswer(
                    p, PushAnswerAutonomousCallback(singleAnswer, this@AnswerPageWebActivity)
                )
            } else if (category == "Daily") {
                p["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
                getQuestionViewModel().addPractice(
                    p, PushAnswerDailyCallback(singleAnswer, this@AnswerPageWebActivity)
                )
            } else {
                showLoading()
                getQuestionViewModel().putAnswer(p, object : CallBackIml {
                    override fun callMessage(code: Int, message: String) {
                        hideLoading()
                        if (code == 200) {
                            //保存答题数据
                            QuestionGoToAnswerData(
                                chapter_id.toInt(),
                                questionData!!.chapter_parent_id,
                                goto_answer_q_id,
                                identity_id,
                                SpUtils.getString("last_identity_id", "").toString()
                            ).apply {
                                SpUtils.putString(
                                    "question_goto_answer${
                                        SpUtils.getString(
                                            "last_identity_id", ""
                                        )
                                    }:$category@${SpUtils.getInt("user_id", -1)}",
                                    Gson().toJson(this)
                                )
                            }
                            staticDataGo()
                        } else {
                            message.toast()
                        }
                    }
                })
            }
        } else {
            staticDataGo()
        }
    }

    /**
     * Back goes through gotoAnswer without calling super, so the test-mode result is set before
     * the activity finishes.
     */
    override fun onBackPressed() {
        gotoAnswer()
    }


    /**
     * Uploads a picked image (b is its height, c its width). The callback can arrive off the main
     * thread, so the UI update is posted with PictureThreadUtils. The uploaded path is added to
     * the open popup only when progress reaches 100.
     */
    fun upImage(b:Int,c:Int,path:String){
        ShangKaoApplication().ossUpFile(
            path,
            object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {
                    if (upProgress == 100) {
                        PictureThreadUtils.runOnUiThread {
                            if(putnote!=null){
                                // 创建新的 HeaderBean
                                val bean = HeaderBean(b, upPath, false, c)
                                putnote?.putImg(bean)
                            }
                        }

                    }
                }
            })
    }

    override fun initRequestData() {

    }


    /**
     * Makes the floating AI button draggable inside rlMainAnswer, snaps it to the nearer left or
     * right screen edge on release, and treats a touch without a drag as a tap.
     */
    private inner class TouchListener : View.OnTouchListener {
        private val screenWidth = resources.displayMetrics.widthPixels
        private var downRawX = 0f
        private var downRawY = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    offsetX = event.rawX - view.x
                    offsetY = event.rawY - view.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // 初始化拖动状态
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // 计算新位置（相对坐标）
                    val newX = event.rawX - offsetX
                    val newY = event.rawY - offsetY

                    // 判断是否移动足够距离，才算拖动
                    if (Math.abs(event.rawX - downRawX) > 5 ||
                        Math.abs(event.rawY - downRawY) > 5
                    ) {
                        isDragging = true
                    }

                    // 确保视图不会移出父布局范围
                    val maxX = mViewBinding.rlMainAnswer.width - view.width.toFloat()
                    val maxY = mViewBinding.rlMainAnswer.height - view.height.toFloat()

                    // 应用边界限制
                    val clampedX = newX.coerceIn(0f, maxX)
                    val clampedY = newY.coerceIn(0f, maxY)

                    // 更新视图位置
                    view.x=clampedX
                    view.y=clampedY
                }

                MotionEvent.ACTION_UP -> {
                    finalX = view.x
                    // 松手后吸附到较近的左右边缘
                    val targetX: Float
                    // Snaps by the view's centre. On a 1080 px wide screen with a 200 px view at x
                    // 500, the centre 600 is past 540, so it moves to 880; at x 300 the centre 400
                    // sends it to 0.
                    if (finalX + view.width / 2 > screenWidth / 2) {
                        targetX = (screenWidth - view.width).toFloat()
                    } else {
                        targetX = 0f
                    }
                    view.animate().x(targetX).setDuration(200).start()

                    // 判断是否应该触发子点击事件
                    if (!isDragging) {
                        // 不是拖动操作，执行点击逻辑
                        handleChildClick(event)
                    }
                }
            }
            // Returning true consumes every event, so the view's own click listeners never run;
            // taps reach handleChildClick through ACTION_UP instead.
            return true
        }

        /**
         * Opens the AI detail screen with the question's ids and a prompt built as text. The
         * prompt starts with the type_str sentence. When parent_id is a number above 0, the
         * material of the current top-level item is added; a non-numeric parent_id throws in
         * toInt. Type codes 27, 29, 34 and 28 each add their own fixed instruction wording, and
         * any other type gets a generic one. The options then follow, one "key.title" per line,
         * and the whole text is trimmed.
         */
        private fun handleChildClick(event: MotionEvent) {
            stopSpeech()
            val intent = Intent(
                this@AnswerPageWebActivity,
                AigcInfoActivity::class.java
            )

            intent.putExtra("question_id", questionData!!.question_id.toString())
            intent.putExtra("parent_id", questionData!!.parent_id)
            intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
            intent.putExtra("identity_id", questionData!!.identity_id.toString())

            val questionInfo = StringBuilder()
            questionInfo.append("这是一个" + mylist[positionMain].type_str + "。")
            // parent_id 大于 0 时附上材料内容
            if (!questionData!!.parent_id.isNullOrEmpty() && questionData!!.parent_id!!.toInt() > 0) {
                questionInfo.append("请根据以下材料提供详细的解答：\n")
                questionInfo.append("\n")
                // The material comes from mylist[positionMain], the top-level item, while the
                // title and options below come from questionData, which may be a sub-question.
                questionInfo.append("材料：" + mylist[positionMain].material)
                questionInfo.append("\n")

                if (mylist[positionMain].type == 27) {
                    questionInfo.append("请选出合适" + questionData!!.title + "空处的选项")
                } else if (mylist[positionMain].type == 29) {
                    questionInfo.append("问题：")
                    questionInfo.append("\n")
                    questionInfo.append(questionData!!.title)
                }
            } else {
                if (mylist[positionMain].type == 27) {
                    questionInfo.append("请选出合适" + questionData!!.title + "空处的选项")
                } else if (mylist[positionMain].type == 29) {
                    questionInfo.append("问题：")
                    questionInfo.append("\n")
                    questionInfo.append(questionData!!.title)
                } else if (mylist[positionMain].type == 34) {
                    questionInfo.append("请翻译以下内容：")
                    questionInfo.append("\n")
                    questionInfo.append("原文：" + questionData!!.title)
                } else if (mylist[positionMain].type == 28) {
                    questionInfo.append("请根据以下提示撰写一篇短文，")
                    questionInfo.append("\n")
                    questionInfo.append("具体要求：" + questionData!!.title)
                } else {
                    questionInfo.append("这道题的正确答案是什么，并给出详细解析。")
                    questionInfo.append("\n")
                    questionInfo.append("题目：" + questionData!!.title)
                }
            }

            questionInfo.append("\n")
            for (i in 0..<questionData!!.option.size) {
                questionInfo.append(questionData!!.option.get(i).key+ "." +questionData!!.option.get(i).title)
                questionInfo.append("\n")
            }


            intent.putExtra("questionInfo", questionInfo.trim().toString())

            startActivity(intent)
        }
    }
}
