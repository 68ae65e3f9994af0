package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.activity.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcQuestionRecordActivity
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(), View.OnClickListener, TextToSpeech.OnInitListener {

    var questionData: AnswerSheetData? = null
    private lateinit var player: ExoPlayer
    private lateinit var textToSpeech: TextToSpeech
    /**
     * This property is separate from the view model type given to BaseFrameActivity.
     */
    private val mViewModel: QuestionSheetViewModel by viewModels()
    private val mCommentModel = CommentViewModel()

    var chapterList = arrayListOf<FristBean>()
    private var aigcRecordList = arrayListOf<AigcQuestionRecordData>()

    var identity_id: String = ""//主身份
    private var type: String = "all"
    var voiceType: String = ""
    var category: String = ""
    var chapter_id: String = "" //当前做的章节
    var answerMode: String = "practice"//答题模式:practice-练习,test-考试,fast-秒杀
    private var chapterTitle: String = ""
    private var subTitle: String = ""
    var editAnswer: String = ""
    var editImg: String = ""
    var noteContent: String = ""
    var noteImg: String = ""
    private var miniIndexInParent: Int = -1 // 用于恢复 mini 放回原 parent 的位置

    private val handlerplay = Handler(Looper.getMainLooper())
    /**
     * Each message carries a JSON string from the web page, and its "method" field picks the
     * action. A payload that is not valid JSON makes the JSONObject constructor throw. A missing
     * "data" object makes the optJSONObject(...) calls return null, which then throws.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val jsonStr = msg.obj.toString()
            val json = JSONObject(jsonStr)  // 直接解析原始内容
            val method = json.optString("method")
            when (method) {
                "postCurrent" -> {
                    // Clears the edit and note drafts so text from the previous question is not
                    // carried over.
                    noteContent = ""
                    noteImg = ""
                    editAnswer = ""
                    editImg = ""
                    // A value outside mylist's range throws IndexOutOfBoundsException.
                    positionMain = json.optJSONObject("data").optInt("value")
                    questionData=mylist[positionMain]
                    // A non-empty material marks a material question. Its sub-question state is
                    // left untouched here, and postSubmitemCurrent sets it later.
                    var str =  mylist[positionMain].material!!
                    //更新可做题大题信息
                   if(str.isEmpty()){
                       setMaterials(false)
                       //更新可做题小题信息
                       initStat()
                       initLabel()
                       getSubMyAnswer()
                       // AI records load only while "is_open_app" is false, which is also the
                       // default when it is unset.
                       if(SpUtils.getBoolean("is_open_app",false)==false){
                           initAiData()
                       }
                   }else{
                       setMaterials(true)
                   }
                    //其他信息
                    stopSpeech()
                    setChapterTitle()
                    // Any running player is released on every question switch and the mini view is
                    // hidden. Exceptions from release are ignored.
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
                    // positionSon indexes into the current main question's sonQuestion, so it must
                    // be in range for that list.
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
                    val srcList = arrayListOf<String>()
                    // The "images" array must be present. If it is missing, length() is called on
                    // null and throws.
                    val size = json.optJSONObject("data").optJSONArray("images").length()
                    for (i in 0 until size){
                        srcList.add(json.optJSONObject("data").optJSONArray("images").get(i) as String)
                    }
                    val position = json.optJSONObject("data").optInt("startPosition")
                    XPopup.Builder(this@AnswerPageWebActivity)
                        .asImageViewer(null, position, srcList, { popupView, _ -> }, SmartGlideImageLoader(false, 0))
                        .show()
                }
                "editAnswer" -> {
                    editMyAnswer()
                }
                "voicePlay" -> {
                    val type = json.optJSONObject("data").optString("type")
                    if(type=="explain"){
                        // This toggles playback. If the same type is already speaking, it stops
                        // and tells the page. Otherwise it starts the new text, and voiceType is
                        // updated afterwards.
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
                    // Only point "1", "2" and "3" go on to grading. Any other point shows
                    // llRightError, stores a UserAnswerData with status 3 and stops.
                    if(questionData!!.point=="1" ||questionData!!.point=="2" || questionData!!.point=="3"){

                    }else{
                        mViewBinding.llRightError.visibility = View.VISIBLE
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
                        // Only the part before "?" is compared, so the same video still matches
                        // when the query string differs.
                        val mediaUrl = player.currentMediaItem?.localConfiguration?.uri.toString().substringBefore("?")
                        val shangKaoApplication = ShangKaoApplication()
                        // When the request is for a different video, control falls through and a
                        // new player is built for it.
                        if(shangKaoApplication.getOssUrl("questionVideo/"+questionData!!.video!!).substringBefore("?")==mediaUrl){
                            if(player.isPlaying){
                                player.pause()
                            }else{
                                player.play()
                            }
                            updatePlayPauseIcon()
                            return
                        };
                        // The literal string "null" is treated the same as an empty video name.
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
                    // Stops speech before leaving the page so it does not continue behind the next
                    // screen.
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
                    val dataStr = json.optString("data")
                    // The whole "data" object is parsed as a record, but parent_id still comes
                    // from the current question.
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
     * Runs when speech finishes. It tells the page which voice type ended and then resets the
     * speech state.
     */
    private val handlerSpeech: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            sendValueToWeb("voiceEnd", voiceType)
            stopSpeech()
        }
    }
}
