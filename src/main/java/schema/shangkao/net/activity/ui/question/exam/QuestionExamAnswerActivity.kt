/*
 * Runs a timed mock exam, or a read-only review of a finished one, by showing the questions in a
 * WebView page and acting on the JSON messages that page sends back. Questions arrive as a Binder
 * in the launch Intent and go into mylist. handleQuestionData serializes them, and they are pushed
 * to the page once it has loaded. The page reports choices, navigation and button taps through
 * WebAppInterface, which forwards each message to the main-thread handler. Per-question counters
 * and time fill hourly statistic buckets, which are kept in SharedPreferences and uploaded on
 * pause. pushAnswer grades every question locally and submits the whole sheet.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcQuestionRecordActivity
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionCorrectionActivity
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.QuestionStaticUpData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopExamAnswerSheet
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsActivity
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsRankActivity
import schema.shangkao.net.databinding.ActivityQuestionExamAnswerBinding
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.utils.stopLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Implements TextToSpeech.OnInitListener so the engine created in initViews reports back through
 * onInit, and View.OnClickListener for the two self-judging buttons tv_q_right and tv_q_error.
 */
@EventBusRegister
class QuestionExamAnswerActivity : BaseFrameActivity<ActivityQuestionExamAnswerBinding, QuestionSheetViewModel>(),
    TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * Created only in test mode by initCountDownTime; onDestroy cancels it so its onFinish cannot
     * submit the sheet after the screen has gone.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Seconds left on the countdown, refreshed on every tick; pushAnswer subtracts it from the
     * exam length in seconds to get the time spent.
     */
    var count_down_time = 0
    /**
     * Seconds counted by startLoop since the last reset; postCurrent, saveStatic and submitStatic
     * each set it back to 0 after using it.
     */
    var current_start_time = 0 // 保存当前做题的时间
    /**
     * Exam length in minutes, read from the launch bundle; 0 when the extra is missing.
     */
    var duration = 0       // 考试时长
    /**
     * True while the current main question has material text; onPageFinished and postCurrent then
     * skip the stat and label requests.
     */
    var isMaterials = false
    var popq: PopExamAnswerSheet? = null
    /**
     * Index into mylist of the main question the page shows; also drives setChapterTitle and the
     * last-question check in onBreadCastEvent.
     */
    var positionMain = 0 // 大题位置
    /**
     * Index into the sonQuestion list of mylist[positionMain]; only meaningful while a material
     * question is shown.
     */
    var positionSon = 0 // 小题位置
    /**
     * Holds the main question after postCurrent, or one of its sub-questions after
     * postSubmitemCurrent; every per-question action reads it.
     */
    var questionData: AnswerSheetData? = null   // 当前题目数据
    /**
     * Read from the launch bundle; true switches answerMode to "memory", hides the submit button
     * and starts no countdown.
     */
    var review = false
    /**
     * Passed to the answer-sheet popup; nothing in this class changes it.
     */
    var showWrongOnly = false
    /**
     * Questions answered in the current statistics period; it is raised in postCurrent and cleared
     * by saveStatic and submitStatic.
     */
    var sta_count = 0   // 保存答题数
    var sta_error = 0   // 保存错误数
    var sta_hour = 0 // 保存当前做题的时间
    /**
     * Like sta_count, but questions whose re_do is 1 are left out; sta_only_right does the same
     * for right answers.
     */
    var sta_only_count = 0
    var sta_only_right = 0
    var sta_right = 0   // 保存正确数
    /**
     * Epoch seconds at which the current statistics period started; saveStatic and submitStatic
     * measure the period as now minus this value.
     */
    var sta_start_time = 0L // 保存当前做题的时间
    /**
     * Read from the launch bundle and only forwarded to the statistics screen.
     */
    var stat_identity = 0
    private lateinit var textToSpeech: TextToSpeech
    /**
     * The same instance is returned by mViewModel, so the base class and this class share one
     * ViewModel.
     */
    protected val questionSheetViewModel by viewModels<QuestionSheetViewModel>()
    /**
     * Working question list; option types, labels, stats and userAnswerData are written onto its
     * items as the user works.
     */
    var mylist: MutableList<AnswerSheetData> = ArrayList() // 题目列表
    /**
     * The list exactly as received; mylist holds the same item objects, so changes to an item show
     * through both lists.
     */
    var originalList: List<AnswerSheetData> = ArrayList()
    var exam_id = ""
    var exam_name = ""
    var start_time = ""
    var end_time = ""
    var category = ""
    /**
     * Set to "test" or "memory" by initViews; it is sent to the page with getType and gates answer
     * tallying and option selection.
     */
    var answerMode = "test"
    /**
     * The text kind last requested for speech, "explain" or "restore"; every voiceEnd message
     * carries it back to the page.
     */
    var voiceType = ""
    /**
     * Hourly statistic buckets not yet uploaded; the list is mirrored as JSON under the
     * question_static_up preference.
     */
    var staticList: ArrayList<QuestionStaticUpData> = ArrayList()
    private val sharedViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner)[SharedDataViewModel::class.java]
    }

    /**
     * Created on the main thread, so its no-argument constructor binds it to the main Looper;
     * WebAppInterface posts page messages here because JavascriptInterface calls arrive on a
     * WebView background thread.
     */
    val handler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        @SuppressLint("ClickableViewAccessibility", "NewApi")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each message is a JSON object whose method field picks the branch below and whose
            // data field carries the arguments; an unknown method is ignored.
            val message_ = JSONObject(msg.obj.toString())
            when (message_.optString("method")) {
                "showLabel" -> // 编辑标签
                    gotoLabel()
                "postSubmitemCurrent" -> {
                    // Selects a sub-question of the current main question; the value is the index
                    // the page received in handleQuestionData, which restarts at 0 inside each
                    // sonQuestion list.
                    positionSon = message_.optJSONObject("data")?.optInt("value")!!
                    questionData = mylist[positionMain].sonQuestion?.get(positionSon)
                    // In review mode each newly shown question needs its stat and label; initStat
                    // uses the cached stat when present.
                    if (review) {
                        initStat()
                        initLabel()
                    }
                    stopSpeech()
                    setChapterTitle()
                }

                "voicePlay" -> {
                    // Toggles speech: a second tap on the same kind while speaking stops it and
                    // tells the page, any other tap starts that text, and QUEUE_FLUSH in playStart
                    // drops any speech already running.
                    val dataType = message_.optJSONObject("data")?.optString("type")!!
                    if (dataType == "explain") {
                        if (textToSpeech.isSpeaking && dataType == voiceType) {
                            textToSpeech!!.stop()
                            sendValueToWeb("voiceEnd", "explain")
                        } else {
                            playStart(questionData?.explain!!)
                        }
                    } else if (dataType == "restore") {
                        if (textToSpeech.isSpeaking && dataType == voiceType) {
                            textToSpeech!!.stop()
                            sendValueToWeb("voiceEnd", "restore")
                        } else {
                            playStart(questionData?.restore!!)
                        }
                    }
                    // Stored after the branch, so the next tap compares against the kind asked for
                    // this time.
                    voiceType = dataType
                }

                "postOptions" -> {
                    // The options string lists the chosen keys; index is read but doSelectOption
                    // only needs the keys.
                    val optionans = message_.optJSONObject("data")?.optString("options")!!
                    val index = message_.optJSONObject("data")?.optInt("index")
                    // 选择答案
                    doSelectOption(optionans)
                }

                "showImgs" -> {
                    // Copies every image URL from data.images into a list so the viewer can page
                    // through them, starting at startPosition.
                    val imageList = ArrayList<String>()
                    val size = message_.optJSONObject("data")?.optJSONArray("images")?.length()!!
                    for (i in 0 until size) {
                        val imageUrl: String =
                            message_.optJSONObject("data")?.optJSONArray("images")?.get(i) as String
                        imageList.add(imageUrl)
                    }
                    val startPosition = message_.optJSONObject("data")?.optInt("startPosition")
                    XPopup.Builder(this@QuestionExamAnswerActivity)
                        .asImageViewer(null, startPosition!!, imageList, { popupView, position -> },
                            SmartGlideImageLoader(false, 0)).show()
                }

                "postAnswers" -> {
                    // For point values "1", "2" and "3" nothing happens; any other point shows the
                    // self-judging panel and stores a placeholder answer that the right and wrong
                    // buttons later overwrite.
                    val Answers = message_.optJSONObject("data")?.optString("answer")!!
                    val is_right = message_.optJSONObject("data")?.optString("is_right")
                    val point = questionData!!.point
                    if (point == "1" || point == "2" || point == "3") {

                    } else {
                        viewBinding.llRightError.visibility = View.VISIBLE
                        val userAnswerData = UserAnswerData(
                            "", questionData!!.chapter_id, 0, questionData!!.identity_id.toString(), 3,
                            questionData!!.question_id, 0, 0, 0, 0
                        )
                        questionData!!.userAnswerData = userAnswerData
                    }
                }

                "showAiItem" -> {
                    stopSpeech()
                    // The data field is parsed as AigcQuestionRecordData for its tag and ids,
                    // while parent_id and identity_id come from the question now shown.
                    val json = message_.optString("data")
                    val aigcQuestionRecordData = Gson().fromJson(json, AigcQuestionRecordData::class.java)
                    val intent = Intent(this@QuestionExamAnswerActivity, AigcInfoActivity::class.java)
                    intent.putExtra("tag_id", aigcQuestionRecordData.tag_id)
                    intent.putExtra("tag", aigcQuestionRecordData.tag)
                    intent.putExtra("chapter_id", aigcQuestionRecordData.chapter_id.toString())
                    intent.putExtra("question_id", aigcQuestionRecordData.question_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("identity_id", questionData!!.identity_id.toString())
                    startActivity(intent)
                }

                "showAiMore" -> {
                    val intent = Intent(this@QuestionExamAnswerActivity, AigcQuestionRecordActivity::class.java)
                    intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
                    intent.putExtra("question_id", questionData!!.question_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("identity_id", questionData!!.identity_id.toString())
                    startActivity(intent)
                }

                "questionCorrection" -> {
                    stopSpeech()
                    // The correction screen receives the current question's identity under the key
                    // identity_unit.
                    val intent = Intent(this@QuestionExamAnswerActivity, QuestionCorrectionActivity::class.java)
                    intent.putExtra("category", category)
                    intent.putExtra("identity_unit", questionData!!.identity_id.toString())
                    intent.putExtra("chapter_id", questionData!!.chapter_id.toString())
                    intent.putExtra("parent_id", questionData!!.parent_id)
                    intent.putExtra("question_id", questionData!!.question_id.toString())
                    startActivity(intent)
                }

                "postCurrent" -> {
                    // Time spent on one question beyond 180 seconds is not counted: after 250
                    // seconds sta_start_time moves 70 seconds later, so only 180 seconds of that
                    // question enter the period's duration.
                    if (current_start_time > 180) sta_start_time += (current_start_time - 180).toLong()
                    current_start_time = 0

                    if (answerMode == "test") {
                        // 保存数据统计
                        try {
                            // In test mode the question being left is tallied once: if it has a
                            // selected option and no userAnswerData yet, it is counted and then
                            // marked, so leaving it again does not count it twice.
                            if (questionData!!.option != null && questionData!!.option.size > 0) {
                                if (questionData!!.userAnswerData == null) {
                                    var currentAns = ""
                                    for (j in 0 until questionData!!.option.size) {
                                        if (questionData!!.option[j].type == 1) {
                                            currentAns = "$currentAns${questionData!!.option[j].key},"
                                        }
                                    }
                                    // Both sides lose their commas before comparing, so answer
                                    // "A,C" and selected keys "A,C," both become "AC"; the
                                    // selected keys follow option order, so the answer string must
                                    // list keys in that same order to match.
                                    val ansSource = questionData!!.answer?.replace(",", "")?.trim()
                                    val ansSelect = currentAns.replace(",", "").trim()
                                    if (ansSelect.isNotEmpty()) {
                                        // Questions with re_do equal to 1 raise sta_count but not
                                        // sta_only_count, and likewise sta_right but not
                                        // sta_only_right.
                                        sta_count++
                                        if (questionData?.re_do != 1) sta_only_count++
                                        if (ansSource == ansSelect) {
                                            sta_right++
                                            if (questionData?.re_do != 1) sta_only_right++
                                        } else sta_error++
                                        //记录已答题答案
                                        val userAnswerData = UserAnswerData(
                                            "", questionData!!.chapter_id, 0, "", 0,
                                            questionData!!.question_id, 0, 0, 0, 0
                                        )
                                        // The marker record only shows that the question was
                                        // tallied; pushAnswer replaces it with the graded answer
                                        // on submit.
                                        questionData!!.userAnswerData = userAnswerData
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    //切换显示题目
                    positionMain = message_.optJSONObject("data")?.optInt("value")!!
                    // Moving to a main question resets questionData to the parent, even if a
                    // sub-question of the previous material was shown.
                    questionData = mylist[positionMain]

                    //获取题目标签
                    val material = mylist[positionMain].material!!

                    // material is asserted non-null just above, so isNullOrEmpty only tests for
                    // empty text here.
                    if (material.isNullOrEmpty()) {
                        //没有材料题
                        isMaterials = false
                        //请求统计信息
                        if (review) {
                            initStat()
                            initLabel()
                        }
                    }else {
                        isMaterials = true
                    }
                    stopSpeech()
                    setChapterTitle()
                }
            }
        }
    }

    /**
     * TTS progress callbacks run off the main thread; this handler brings the finished-utterance
     * notice back to the main thread before the WebView is touched.
     */
    val handlerSpeech: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            sendValueToWeb("voiceEnd", voiceType)
            stopSpeech()
        }
    }

    /**
     * Rewrites the selection of every option of questionData: an option is set to 1 when its key
     * occurs in the string and to 0 otherwise. For example, "AC" selects A and C and clears B and
     * D. In "memory" mode nothing changes.
     */
    private fun doSelectOption(optionans: String?) {
        val answerMode = answerMode
        if ("practice" == answerMode || "fast" == answerMode || "test" == answerMode) {
            for (i in questionData!!.option.indices) {
                // The test is a substring match, so each key must not occur inside another key for
                // the selection to be exact.
                if (optionans!!.contains(questionData!!.option[i].key!!)) {
                    questionData!!.option[i].type = 1
                } else {
                    questionData!!.option[i].type = 0
                }
            }
        }
    }

    /**
     * The popup is built around questionData's own label list; a changed selection is applied only
     * when the returned list differs element by element.
     */
    private fun gotoLabel() {
        val labelList = questionData!!.label as ArrayList<QuestionLabelData>
        val popQuestionLabelChoice =
            PopQuestionLabelChoice(this, labelList,
                object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener {
                    override fun onclickeItem(labelData: List<QuestionLabelData>) {
                        if (!(areListsEqual(questionData!!.label, labelData))) {
                            questionData!!.label = labelData as MutableList<QuestionLabelData>
                            // Only labels whose is_action is 1 are sent; their ids go as one JSON
                            // array string under label_id.
                            val labelArray = JSONArray()
                            for (i in 0 until questionData!!.label.size) {
                                if (questionData!!.label[i].is_action == 1) {
                                    labelArray.put(questionData!!.label[i].id)
                                }
                            }
                            val params: HashMap<String, String> = HashMap()
                            params["question_id"] = questionData!!.question_id.toString()
                            // parent_id is sent only for sub-questions, that is when it is present
                            // and non-empty; the same rule is used in initLabel and initStat.
                            if (questionData?.parent_id != null && questionData?.parent_id?.length!! > 0) {
                                params["parent_id"] = questionData?.parent_id!!
                            }
                            params["label_id"] = labelArray.toString()
                            questionSheetViewModel.setLabel(params, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                }
                            })
                            // The new labels are already on questionData, so initLabel takes its
                            // non-empty branch and refreshes the page without a network request.
                            initLabel()
                        }
                    }
                })
        XPopup.Builder(this).autoDismiss(false).asCustom(popQuestionLabelChoice).show()
    }

    /**
     * Back navigation. In review mode it closes at once. Otherwise it counts every leaf question
     * (each sub-question of a material counts separately) and those with at least one selected
     * option; with nothing answered it closes silently, else it asks the user to submit or keep
     * going.
     */
    private fun handleData() {
        if (review) finish()
        else {
            var sum = 0
            var answered = 0
            for (i in mylist.indices) {
                // Example: three main questions, one of them a material with two sub-questions,
                // give sum 4; if two of those have a selected option, the dialog reports 2
                // unanswered.
                if (mylist[i].sonQuestion != null && mylist[i].sonQuestion?.size!! > 0) {
                    for (j in mylist[i].sonQuestion?.indices!!) {
                        sum += 1
                        for (k in mylist[i].sonQuestion?.get(j)?.option?.indices!!) {
                            if (mylist[i].sonQuestion?.get(j)?.option?.get(k)?.type == 1) {
                                answered += 1
                                break
                            }
                        }
                    }
                } else {
                    sum += 1
                    for (j in mylist[i].option.indices) {
                        if (mylist[i].option[j].type == 1) {
                            answered += 1
                            break
                        }
                    }
                }
            }

            if (answered == 0) {
                finish()
                return
            }

            val center = PopCommonCenter(this,
                "退出考试",
                if ((sum - answered) > 0) "您还有<big> ${sum - answered} </big>题未做" else "您已答完所有题目",
                "模考会为您记录当前答题情况，退出答题页面请先交卷",
                "继续答题",
                "交卷",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickCancel() {

                    }

                    override fun onClickConfirm() {
                        // finish is called right after pushAnswer starts the request, without
                        // waiting for its reply.
                        pushAnswer(true)
                        finish()
                    }
                })
            XPopup.Builder(this).autoDismiss(false).asCustom(center).show()
        }
    }

    /**
     * Builds the page's JSON for a list of questions, calling itself for the sub-questions of a
     * material. Material parents carry only their shared fields and sonQuestion; every other item
     * carries explanation, restore text, image URLs, options, the selected keys and any recorded
     * answer.
     */
    fun handleQuestionData(mylist: List<AnswerSheetData>): JSONArray {
        val list = JSONArray()
        for (i in mylist.indices) {
            val json1 = JSONObject()
            json1.put("material", mylist[i].material)
            json1.put("question_id", mylist[i].question_id)
            // index is the position in the list passed in, so sub-question indexes start again at
            // 0 under each parent.
            json1.put("index", i)
            json1.put("type_str", mylist[i].type_str)
            json1.put("point", mylist[i].point)
            json1.put("title", mylist[i].title)
            // title_img is asserted non-null; an empty value sends an empty string instead of a
            // URL.
            if (mylist[i].title_img!!.isNullOrEmpty()) {
                json1.put("title_img", "")
            } else {
                // The URL is the stored ImageurlDefault base, or the fallback shown here, then
                // /questionTg/, the file name and a fixed image-style query.
                val titleImgRaw = SpUtils.getString("ImageurlDefault", "http://img.example") +
                        "/questionTg/" + mylist[i].title_img!! + "?x-oss-process=style/skTg"
                json1.put("title_img", titleImgRaw)
            }
            // A material with no sub-questions falls through to the plain branch, so it is sent
            // with explanation and options like a normal question.
            if (!mylist[i].material!!.isNullOrEmpty() && !mylist[i].sonQuestion.isNullOrEmpty() && mylist[i].sonQuestion?.size!! > 0) {
                json1.put("sonQuestion", handleQuestionData(mylist[i].sonQuestion!!))
            } else {
                // 解析
                json1.put("explain", mylist[i].explain)
                json1.put(
                    "explain_img",
                    ShangKaoApplication().getOssUrl(mylist[i].explain_img!!)
                )
                json1.put("restore", mylist[i].restore)
                json1.put(
                    "restore_img",
                    ShangKaoApplication().getOssUrl(mylist[i].restore_img!!)
                )
                // 答案
                json1.put("answer", mylist[i].answer)
                //选项
                val options = JSONArray()
                // Concatenates the selected keys without separators, for example "AC", and is sent
                // as options_answers so the page can restore earlier choices.
                var MyAns = ""
                for (j in mylist[i].option.indices) {
                    val option = JSONObject()
                    option.put("key", mylist[i].option[j].key)
                    // Collapses each doubled backslash in the option title into a single one
                    // before it goes into the JSON.
                    option.put("title", mylist[i].option[j].title!!.replace("\\\\", "\\"))
                    try {
                        val it = mylist[i].option[j].image
                        if (!it.isNullOrEmpty()) {
                            option.put(
                                "img",
                                ShangKaoApplication().getOssUrl(it)
                            )
                        } else option.put("img", "")
                    } catch (e: java.lang.Exception) {
                        // If building the image URL throws, the option is still added, just
                        // without an img field.
                        Log.e("DFL", "onPageFinished: ${mylist[i].option[j]}")
                    }
                    options.put(option)

                    if (mylist[i].option[j].type == 1) MyAns += mylist[i].option[j].key
                }
                json1.put("option", options)
                json1.put("outlines", mylist[i].outlines)


                json1.put("options_answers", MyAns)
                // user_answer is written only when a userAnswerData exists, so unanswered
                // questions carry no such key.
                if (mylist[i].userAnswerData != null) {
                    if (mylist[i].userAnswerData!!.answer!!.isNotEmpty()) {
                        json1.put("user_answer", mylist[i].userAnswerData!!.answer)
                    } else {
                        json1.put("user_answer", "")
                    }
                }
            }
            list.put(json1)
        }
        return list
    }

    /**
     * Counts down the exam length once per second and shows the remaining time as hours, minutes
     * and seconds in the title bar; when it reaches zero the sheet is submitted with no
     * confirmation.
     */
    private fun initCountDownTime() {
        // Example: duration 120 gives 7,200,000 ms; at 3,725,000 ms left the title shows 01:02:05.
        val milliseconds = duration * 60 * 1000L // 将分钟转换为毫秒
        countDownTimer = object : CountDownTimer(milliseconds, 1000) {  // 每秒钟触发一次
            override fun onTick(millisUntilFinished: Long) {
                val days = millisUntilFinished / (1000 * 60 * 60 * 24)
                // Hours are taken modulo one day, so lengths of 24 hours or more would not show
                // their days in the title.
                val hours = (millisUntilFinished % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
                val seconds = (millisUntilFinished % (1000 * 60)) / 1000
                // Converting to Int before dividing is safe only while the remaining milliseconds
                // fit in an Int, which holds for lengths under about 596 hours.
                count_down_time = millisUntilFinished.toInt() / 1000
                viewBinding.tvExamTitle.text = "倒计时 " + String.format("%02d", hours) + ":" + String.format(
                    "%02d",
                    minutes
                ) + ":" + String.format("%02d", seconds)
            }

            // count_down_time is forced to 0 so pushAnswer records the full length as time spent.
            override fun onFinish() {
                countDownTimer!!.cancel()
                count_down_time = 0
                toast("考试时间到，已自动交卷")
                pushAnswer(false)
            }
        }
        countDownTimer?.start() // 启动计时器
    }

    /**
     * Sends up to two labels of the current question to the page, taken from its cached label
     * list; with no cached labels it requests them, and the questionLabel observer sends them once
     * they arrive.
     */
    private fun initLabel() {
        if (questionData!!.label != null && questionData!!.label.size > 0) {
            // 标签
            var objectList: MutableList<QuestionLabelData>
            // The Gson round trip makes a separate copy of the list, so sorting does not reorder
            // questionData's own label list.
            objectList = Gson().fromJson(Gson().toJson(questionData!!.label),  // 将 List 转换为 JSON 字符串
                object : TypeToken<MutableList<QuestionLabelData>>() {}.type)
            Collections.sort(objectList)
            val columnData = ArrayList<String>()
            // The loop adds index 0, then adds index 1 and stops, so at most two labels are sent,
            // in the natural order of QuestionLabelData.
            for (i in objectList.indices) {
                columnData.add(objectList[i].label)
                if (i >= 1) {
                    break
                }
            }
            val jsonLabel = Gson().toJson(columnData)
            // sendValueToWeb wraps the value in single quotes inside JavaScript source, so
            // backslashes are doubled first (later replacements add backslashes of their own),
            // then quotes, newlines and the U+2028 and U+2029 line separators are escaped.
            sendValueToWeb("getLabel", jsonLabel.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029"))
        } else {
            val params = HashMap<String, String>()
            params["question_id"] = questionData!!.question_id.toString()
            if (questionData?.parent_id != null && questionData?.parent_id?.length!! > 0) {
                params["parent_id"] = questionData?.parent_id!!
            }
            questionSheetViewModel.getLabel(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    when (code) {
                        200 -> {}
                    }
                }
            })
        }
    }

    /**
     * Uses the stat cached on questionData when present; otherwise it requests one, and the
     * questionStat observer stores it and sends it to the page.
     */
    private fun initStat() {
        if (questionData!!.stat != null) {
            sendWebStat()
        } else {
            val params = HashMap<String, String>()
            // Unit exams send exam_id as unit_id; every other category sends the question's
            // identity_id.
            if (category == "unit") {
                params["unit_id"] = exam_id
            } else if (category == "points") {
                params["identity_id"] = questionData!!.identity_id.toString()
            } else {
                params["identity_id"] = questionData!!.identity_id.toString()
            }
            params["chapter_id"] = questionData!!.chapter_id.toString()
            params["question_id"] = questionData!!.question_id.toString()

            if (questionData?.parent_id != null && questionData?.parent_id?.length!! > 0) {
                params["parent_id"] = questionData?.parent_id!!
            }
            questionSheetViewModel.getQuestionStat(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {

                }
            })
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun initWeb() {
        viewBinding.webviewQues.isHapticFeedbackEnabled = false
        viewBinding.webviewQues.settings.javaScriptEnabled = true
        viewBinding.webviewQues.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.webviewQues.isVerticalScrollBarEnabled = false
        viewBinding.webviewQues.isHorizontalScrollBarEnabled = false
        viewBinding.webviewQues.settings.cacheMode = WebSettings.LOAD_DEFAULT
        viewBinding.webviewQues.settings.setGeolocationEnabled(false)
        viewBinding.webviewQues.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        viewBinding.webviewQues.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        viewBinding.webviewQues.settings.useWideViewPort = true
        viewBinding.webviewQues.settings.loadWithOverviewMode = true
        viewBinding.webviewQues.settings.setSupportZoom(true)
        viewBinding.webviewQues.settings.defaultFontSize = 17
        viewBinding.webviewQues.settings.allowFileAccess = true
        viewBinding.webviewQues.settings.domStorageEnabled = true
        viewBinding.webviewQues.settings.defaultTextEncodingName = "UTF-8"
        viewBinding.webviewQues.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        viewBinding.webviewQues.webChromeClient = WebChromeClient()
        viewBinding.webviewQues.webViewClient = object : WebViewClient() {
            // onPageFinished can fire more than once for one page; this flag makes the question
            // data and settings go to the page only on the first call.
            var isPageFinished = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isPageFinished) {
                    isPageFinished = true
                    // The full question list is sent first so the page has its data before the
                    // platform, current index and mode arrive.
                    sendValueToWeb("getValue", handleQuestionData(mylist).toString()
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029"))

                    // setCurrent restores the main question the activity already points at, and
                    // getType tells the page whether answering is allowed ("test") or the sheet is
                    // read-only ("memory").
                    sendValueToWeb("getDevice", "android")  // 设置平台
                    sendValueToWeb("setCurrent", positionMain)  // 设置当前已读题目
                    sendValueToWeb("getType", answerMode)       // 答题类型
                    if (!isMaterials && review) {
                        // 更新做题情况
                        initStat()
                        // 获取题目标签
                        initLabel()
                    }
                }
            }
        }
        // Registered before loadUrl so the page can call Android.callBackValue from its first
        // script run.
        viewBinding.webviewQues.addJavascriptInterface(WebAppInterface(handler), "Android")
        viewBinding.webviewQues.loadUrl(NetworkUrl.questionWebUrl)
    }

    /**
     * Closes the current hourly statistics period and stores it locally without uploading;
     * startLoop calls it when the next second starts a new hour. The period is merged into the
     * bucket with the same hour and date, or added as a new bucket, and the counters then start
     * over.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun saveStatic() {
        // Nothing is stored when no answer was counted, except in "memory" mode, where time alone
        // is still recorded.
        if (sta_count <= 0 && answerMode != "memory") return
        // Trims time on the current question beyond 180 seconds, as in postCurrent, before the
        // period length is taken.
        if (current_start_time > 180) sta_start_time += (current_start_time - 180).toLong()
        val now = System.currentTimeMillis() / 1000
        val durationNow = now - sta_start_time
        sta_start_time = now
        // LocalDate and DateTimeFormatter need API 26, which is why this method and its callers
        // carry RequiresApi.
        val dateNow = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        if (staticList.size > 0) {
            var hasData = false
            for (i in staticList.indices) {
                // sta_hour was set by isNextSecondHour on the same loop pass; at 09:59:59 the
                // period goes into the bucket for hour 9 of today.
                if (sta_hour == staticList[i].hour && dateNow == staticList[i].date)  {
                    hasData = true
                    staticList[i].duration += durationNow.toInt()
                    staticList[i].count += sta_count
                    staticList[i].right += sta_right
                    staticList[i].only_right += sta_only_right
                    staticList[i].error += sta_error
                    staticList[i].only_count += sta_only_count
                    break
                }
            }
            if (!hasData) {
                //上传
                staticList.add(QuestionStaticUpData(
                    SpUtils.getString("last_identity_id", "0")!!.toInt(),
                    exam_id.toInt(),
                    durationNow.toInt(),
                    sta_count,
                    sta_right,
                    sta_only_right,
                    sta_error,
                    sta_only_count,
                    sta_hour,
                    dateNow,
                    "exam"
                ))
            }
        } else {
            //上传
            staticList.add(QuestionStaticUpData(
                SpUtils.getString("last_identity_id", "0")!!.toInt(),
                exam_id.toInt(),
                durationNow.toInt(),
                sta_count,
                sta_right,
                sta_only_right,
                sta_error,
                sta_only_count,
                sta_hour,
                dateNow,
                "exam"
            ))
        }
        // The whole list is persisted so the buckets survive a restart until an upload succeeds.
        SpUtils.putString("question_static_up", Gson().toJson(staticList))
        current_start_time = 0
        sta_count = 0
        sta_right = 0
        sta_only_right = 0
        sta_error = 0
        sta_only_count = 0
        sta_hour = 0
    }

    /**
     * Calls the named page function with the value as one single-quoted string argument; callers
     * must escape the text first, since it is pasted into JavaScript source as is.
     */
    fun sendValueToWeb(method: String, value:Any?) {
        // For example, setCurrent with 3 runs setCurrent('3'); numbers reach the page as strings.
        val jsMethod = "javascript:$method('$value')"
        Log.e("DFL", "sendValueToWeb: $jsMethod")
        viewBinding.webviewQues.evaluateJavascript(jsMethod) {}
    }

    /**
     * Sends the user's and everyone's answer counts, accuracy percentages, collection count and a
     * difficulty level for the current question's stat; does nothing while no stat is cached.
     */
    private fun sendWebStat() {
        if (questionData!!.stat != null) {
            val stat = JSONObject().apply {
                put("user_answer_count", questionData!!.stat!!.user_right_count + questionData!!.stat!!.user_error_count)
                put("user_right_count", questionData!!.stat!!.user_right_count)
                // User accuracy is only computed with at least one answer, so there is no division
                // by zero; otherwise "0" is sent.
                if (questionData!!.stat!!.user_right_count + questionData!!.stat!!.user_error_count > 0) {
                    put(
                        "user_accuracy",
                        RegularUtils.getNumber((questionData!!.stat!!.user_right_count.toDouble() * 100 / (questionData!!.stat!!.user_error_count + questionData!!.stat!!.user_right_count).toDouble()))
                    )
                } else put("user_accuracy", "0")

                put("answer_count", questionData!!.stat!!.right_count + questionData!!.stat!!.error_count)
                put("answer_right", questionData!!.stat!!.right_count)

                // p is computed before the zero check; with no answers it becomes NaN, accuracy is
                // sent as "0", and every difficulty comparison is false, so difficulty is 5.
                val p = (questionData!!.stat!!.right_count.toDouble() * 100 / (questionData!!.stat!!.error_count + questionData!!.stat!!.right_count).toDouble())
                if (questionData!!.stat!!.right_count + questionData!!.stat!!.error_count > 0) {
                    put("accuracy", RegularUtils.getNumber(p))
                } else put("accuracy", "0")

                put("collect_count", questionData!!.stat!!.collect_count)
                // Higher accuracy gives lower difficulty: 45 right and 5 wrong give p = 90, which
                // is not above 95 but above 80, so difficulty 2; 30 percent or less gives 5.
                put("difficulty", if (p > 95) 1 else if (p > 80) 2 else if (p > 60) 3 else if (p > 30) 4 else 5)
            }
            sendValueToWeb("getInfo", stat.toString()
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029"))
        }
    }

    /**
     * Reads score_describe from the main question, so the banner stays the same while
     * sub-questions of one material change.
     */
    private fun setChapterTitle() {
        if (mylist[positionMain].score_describe.isNullOrEmpty())
            viewBinding.tvExamQDes.visibility = View.GONE
        else {
            viewBinding.tvExamQDes.visibility = View.VISIBLE
            viewBinding.tvExamQDes.text = mylist[positionMain].score_describe
        }
    }

    /**
     * Counts leaf questions and answered ones as handleData does; with none answered it only shows
     * a toast, otherwise it asks for confirmation before pushAnswer(false).
     */
    private fun submitExam() {
        var sum = 0
        var answered = 0
        for (i in mylist.indices) {
            if (mylist[i].sonQuestion != null && mylist[i].sonQuestion?.size!! > 0) {
                for (j in mylist[i].sonQuestion?.indices!!) {
                    sum += 1
                    for (k in mylist[i].sonQuestion?.get(j)?.option?.indices!!) {
                        if (mylist[i].sonQuestion?.get(j)?.option?.get(k)?.type == 1) {
                            answered += 1
                            break
                        }
                    }
                }
            } else {
                sum += 1
                for (j in mylist[i].option.indices) {
                    if (mylist[i].option[j].type == 1) {
                        answered += 1
                        break
                    }
                }
            }
        }

        if (answered == 0) {
            toast("您还未作答。")
            return
        }

        val center = PopCommonCenter(this,
            "温馨提示",
            if ((sum - answered) > 0) "您还有<big> ${sum - answered} </big>题未做" else "您已答完所有题目",
            if ((sum - answered) > 0) {
                "注意:只有规定时间内的第一次答题会进行排名!点击交卷，将会进入成绩报告分析。"
            } else {
                "你已做完所有题目，只有规定时间内的第一次答题会进行排名!点击交卷，将会进入成绩报告分析。"
            },
            "继续答题",
            "交卷",
            object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickCancel() {

                }

                override fun onClickConfirm() {
                    pushAnswer(false)
                }
            })
        XPopup.Builder(this).autoDismiss(false).asCustom(center).show()
    }

    /**
     * Both observers write into questionData; the stat observer ignores replies for another
     * question_id, while the label observer stores whatever list arrives on the question shown at
     * that moment.
     */
    override fun initObseve() {
        // 统计信息
        questionSheetViewModel.questionStat.observe(this, Observer {
            // A reply that comes after the page moved on to another question is not stored on that one.
            if (it.question_id != questionData!!.question_id) return@Observer
            questionData!!.stat = it
            if (questionData!!.stat != null) {
                sendWebStat()
            }

        })
        // 标签
        questionSheetViewModel.questionLabel.observe(this, Observer {
            // Sorts a copy and sends at most two labels to the page, as initLabel does for cached
            // labels.
            questionData!!.label = it as MutableList<QuestionLabelData>
            if (questionData!!.label != null && questionData!!.label.size > 0) {
                // 标签
                var objectList: MutableList<QuestionLabelData>
                objectList = Gson().fromJson(Gson().toJson(questionData!!.label),  // 将 List 转换为 JSON 字符串
                    object : TypeToken<MutableList<QuestionLabelData>>() {}.type)
                Collections.sort(objectList)
                val columnData = ArrayList<String>()
                for (i in objectList.indices) {
                    columnData.add(objectList[i].label)
                    if (i >= 1) {
                        break
                    }
                }
                val jsonLabel = Gson().toJson(columnData)
                sendValueToWeb("getLabel", jsonLabel.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\"", "\\\"")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
                    .replace("\u2028", "\\u2028")
                    .replace("\u2029", "\\u2029"))
            }

        })
    }

    /**
     * Runs from onPause: closes the current period as saveStatic does, then uploads the whole
     * backlog. On code 200 the list and the stored copy are cleared; on any other code the list is
     * stored so initViews can resend it later.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun submitStatic() {
        if (sta_count <= 0 && answerMode != "memory") return
        if (current_start_time > 180) sta_start_time += (current_start_time - 180).toLong()
        val now = System.currentTimeMillis() / 1000
        val durationNow = now - sta_start_time
        sta_start_time = now
        val dateNow = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        if (staticList.size > 0) {
            var hasData = false
            for (i in staticList.indices) {
                if (sta_hour == staticList[i].hour && dateNow == staticList[i].date)  {
                    hasData = true
                    staticList[i].duration += durationNow.toInt()
                    staticList[i].count += sta_count
                    staticList[i].right += sta_right
                    staticList[i].only_right += sta_only_right
                    staticList[i].error += sta_error
                    staticList[i].only_count += sta_only_count
                    break
                }
            }
            if (!hasData) {
                //上传
                staticList.add(QuestionStaticUpData(
                    SpUtils.getString("last_identity_id", "0")!!.toInt(),
                    exam_id.toInt(),
                    durationNow.toInt(),
                    sta_count,
                    sta_right,
                    sta_only_right,
                    sta_error,
                    sta_only_count,
                    sta_hour,
                    dateNow,
                    "exam"
                ))
            }
        } else {
            //上传
            staticList.add(QuestionStaticUpData(
                SpUtils.getString("last_identity_id", "0")!!.toInt(),
                exam_id.toInt(),
                durationNow.toInt(),
                sta_count,
                sta_right,
                sta_only_right,
                sta_error,
                sta_only_count,
                sta_hour,
                dateNow,
                "exam"
            ))
        }
        // The counters are reset before the request, so a failed upload keeps the numbers only
        // inside the stored staticList.
        current_start_time = 0
        sta_count = 0
        sta_right = 0
        sta_only_right = 0
        sta_error = 0
        sta_only_count = 0
        sta_hour = 0

        val params: HashMap<String, String> = HashMap()
        params["stat"] = Gson().toJson(staticList)
        questionSheetViewModel.putStat(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                try {
                    if (code == 200) {
                        staticList.clear()
                        SpUtils.putString("question_static_up", "[]")
                    } else SpUtils.putString("question_static_up", Gson().toJson(staticList))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Compares two lists by size and then element by element with equals, so the result depends on
     * how the element type defines equality; two empty lists are equal.
     */
    fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
        if (list1.size != list2.size) return false
        for (i in list1.indices) {
            if (list1[i] != list2[i]) return false
        }
        return true
    }

    override val mViewModel: QuestionSheetViewModel get() = questionSheetViewModel
    override fun initRequestData() {}
    /**
     * Stores the current hour in sta_hour on every call and looks one second ahead. It returns
     * true when that next moment is exactly hh:00:00. Example: at 09:59:59, sta_hour becomes 9 and
     * the result is true.
     */
    fun isNextSecondHour(): Boolean {
        val currentTimeMillis = System.currentTimeMillis() + 1000
        val calendar = Calendar.getInstance()
        sta_hour = calendar.get(Calendar.HOUR_OF_DAY)
        calendar.timeInMillis = currentTimeMillis

        return calendar.get(Calendar.MINUTE) == 0 && calendar.get(Calendar.SECOND) == 0
    }


    /**
     * Runs on the main thread for every String posted on the default EventBus; only
     * EVENT_QUESTION_ANSWER_SKIP is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        when (str) {
            "EVENT_QUESTION_ANSWER_SKIP" -> {
                // On the last main question it shows a toast instead of moving on; otherwise the
                // page is told to advance with toNext.
                if (positionMain == mylist.size - 1) toast("已是最后一题，请交卷")
                else sendValueToWeb("toNext", "")
            }
        }
    }

    /**
     * Self-judging buttons: each hides the panel with a slide-out animation, records answer "1"
     * (right) or "0" (wrong) on the current question, then posts the skip event to move on.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_q_right -> {
                viewBinding.llRightError.visibility = View.GONE
                viewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out)) //隐藏动画

                // pushAnswer later turns this answer text into is_right, but only while the
                // record's is_right is still -1.
                val userAnswerDataText = UserAnswerData(
                    "1", questionData!!.chapter_id, 0, questionData!!.identity_id.toString(), -1,
                    questionData!!.question_id, 0, 0, 0, 0
                )
                questionData!!.userAnswerData = userAnswerDataText

                EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            }

            R.id.tv_q_error -> {
                viewBinding.llRightError.visibility = View.GONE
                viewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out)) //隐藏动画

                val userAnswerDataText = UserAnswerData(
                    "0", questionData!!.chapter_id, 0, questionData!!.identity_id.toString(), -1,
                    questionData!!.question_id, 0, 0, 0, 0
                )
                questionData!!.userAnswerData = userAnswerDataText

                EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            }
        }
    }

    /**
     * The TTS engine is stopped and released first; the WebView is then detached from its parent
     * and cleared before destroy.
     */
    override fun onDestroy() {
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
        countDownTimer?.cancel()
        if (viewBinding.webviewQues != null) {
            (viewBinding.webviewQues.parent as ViewGroup).removeView(viewBinding.webviewQues)
            viewBinding.webviewQues.stopLoading()
            viewBinding.webviewQues.settings.javaScriptEnabled = false
            viewBinding.webviewQues.clearCache(true)
            viewBinding.webviewQues.clearHistory()
            viewBinding.webviewQues.clearView()
            viewBinding.webviewQues.removeAllViews()
            viewBinding.webviewQues.destroy()
        }
    }

    /**
     * Asks for Chinese speech; an unsupported language or failed start is only logged, and later
     * speak calls are still made.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val langResult = textToSpeech.setLanguage(Locale.CHINA)
            if (langResult == TextToSpeech.LANG_NOT_SUPPORTED
                || langResult == TextToSpeech.LANG_MISSING_DATA
            ) {
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    /**
     * Each pause closes the current statistics period and uploads the backlog.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPause() {
        super.onPause()
        submitStatic()
    }

    /**
     * Starts a new period when the screen comes back, so time spent away is not counted.
     */
    override fun onResume() {
        super.onResume()
        sta_start_time = System.currentTimeMillis() / 1000
    }

    /**
     * Speaks the text for the current question, with its question id as the utterance id,
     * replacing any running speech; empty text is ignored. When speaking is done, handlerSpeech
     * sends voiceEnd to the page.
     */
    fun playStart(text:String) {
        if (text.isNotEmpty()) {
            textToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onDone(utteranceId: String?) {
                    Log.e("dfl", "onDone: $utteranceId")
                    handlerSpeech.sendEmptyMessage(100)
                }

                override fun onError(utteranceId: String?) {
                    Log.e("dfl", "onError: ")
                }

                override fun onStart(utteranceId: String?) {
                    Log.e("dfl", "onStart: ")
                }
            })
            textToSpeech!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, questionData!!.question_id.toString())
        }
    }

    /**
     * Grades every question locally, stores a UserAnswerData on each one and submits the sheet.
     * answers is a flat list holding sub-question entries and their parents; submitAnswers holds
     * top-level entries, with each material's sub-questions nested under sonQuestion. is_exit is
     * only passed on to PushAnswerCallback.
     */
    fun pushAnswer(is_exit: Boolean) {
        val params: HashMap<String, String> = HashMap()
        val answers = JSONArray()
        val submitAnswers = JSONArray()
        var score = 0.0
        var user_score = 0.0
        for (i in mylist.indices) {
            val item = mylist[i]
            // Plain choice questions: every one adds its score to the total, and is_right is "1"
            // for a match, "0" for a mismatch and "2" when nothing was selected.
            if (item.option != null && item.option.size > 0) {
                score += item.score
                var keyStr = ""
                for (j in item.option.indices) {
                    if (item.option[j].type == 1) {
                        keyStr += item.option[j].key
                        keyStr += ","
                    }
                }
                if (keyStr != "") {
                    // 判断是否答案和选项相同
                    val ansSource = item.answer?.replace(",", "")?.trim()
                    // Same comma-free comparison as in postCurrent: selected "A,C," and answer
                    // "A,C" both give "AC".
                    val ansSelect = keyStr.replace(",", "").trim()
                    val userAnswerData = UserAnswerData(
                        ansSelect, item.chapter_id, 0, questionData!!.identity_id.toString(), 0,
                        item.question_id, 0, 0, 0, 0
                    )
                    userAnswerData.is_right = if (ansSource == ansSelect) 1 else 0
                    item.userAnswerData = userAnswerData
                    if (ansSource == ansSelect) {
                        // 表示回答正确
                        user_score += item.score
                    }
                    val userAnswerItem = JSONObject()
                    userAnswerItem.put("question_id", item.question_id.toString())
                    userAnswerItem.put("answer", ansSelect)
                    userAnswerItem.put("is_right", if (ansSource == ansSelect) "1" else "0")
                    userAnswerItem.put("score", item.score.toString())
                    userAnswerItem.put("chapter_id", item.chapter_id.toString())

                    answers.put(userAnswerItem)
                    submitAnswers.put(userAnswerItem)
                } else { //表示未做
                    val userAnswerData = UserAnswerData(
                        "", item.chapter_id, -1, questionData!!.identity_id.toString(), 2,
                        item.question_id, -1, -1, -1, -1
                    )
                    item.userAnswerData = userAnswerData

                    val userAnswerItem = JSONObject()
                    userAnswerItem.put("question_id", item.question_id.toString())
                    userAnswerItem.put("answer", "")
                    userAnswerItem.put("is_right", "2")
                    userAnswerItem.put("score", item.score.toString())
                    userAnswerItem.put("chapter_id", item.chapter_id.toString())

                    answers.put(userAnswerItem)
                    submitAnswers.put(userAnswerItem)
                }
            } else if (mylist[i].material!!.isNotEmpty()) {
                // Each sub-question adds its score to the total. Its entry carries parent_id and
                // ids chosen by category: unit gives unit_id, autonomous gives neither, every
                // other category gives identity_id.
                if (mylist[i].sonQuestion != null && mylist[i].sonQuestion?.size!! > 0) {
                    val answer = JSONArray()
                    // The parent is marked 1 only if every sub-question is answered and correct;
                    // one wrong or empty sub-question makes it 0.
                    var isAllRight = 1
                    var materialScore = 0.0
                    for (sonIndex in 0 until mylist[i].sonQuestion?.size!!) {
                        val item = mylist[i].sonQuestion?.get(sonIndex)
                        score += item!!.score
                        var keyStr = ""
                        for (j in item.option.indices) {
                            if (item.option[j].type == 1) {
                                keyStr += item.option[j].key
                                keyStr += ","
                            }
                        }
                        if (keyStr != "") {
                            // 判断是否答案和选项相同
                            val ansSource = item.answer?.replace(",", "")?.trim()
                            val ansSelect = keyStr.replace(",", "").trim()
                            val userAnswerData = UserAnswerData(
                                ansSelect, item.chapter_id, 0, questionData!!.identity_id.toString(), 0,
                                item.question_id, 0, 0, 0, 0
                            )
                            userAnswerData.is_right = if (ansSource == ansSelect) 1 else 0
                            item.userAnswerData = userAnswerData

                            if (ansSource == ansSelect) {
                                user_score += item.score
                                materialScore += item.score
                            } else isAllRight = 0 // 这个材料题有提干错误 更改为 否
                            val userAnswerItem = JSONObject()
                            if (category == "unit") {
                                userAnswerItem.put("unit_id", item.identity_id.toString())
                                userAnswerItem.put("chapter_id", item.chapter_id.toString())
                            } else if (category != "autonomous") {
                                userAnswerItem.put("identity_id", item.identity_id.toString())
                                userAnswerItem.put("chapter_id", item.chapter_id.toString())
                            }
                            userAnswerItem.put("question_id", item.question_id.toString())
                            userAnswerItem.put("parent_id", mylist[i].question_id.toString())
                            userAnswerItem.put("answer", ansSelect)
                            userAnswerItem.put(
                                "is_right", if (ansSource == ansSelect) "1" else "0"
                            )
                            userAnswerItem.put("score", item.score.toString())
                            answers.put(userAnswerItem)
                            answer.put(userAnswerItem)
                        } else {//表示未做
                            val userAnswerData = UserAnswerData(
                                "", item.chapter_id, -1, questionData!!.identity_id.toString(), 2,
                                item.question_id, -1, -1, -1, -1
                            )
                            item.userAnswerData = userAnswerData

                            val userAnswerItem = JSONObject()
                            if (category == "unit") {
                                userAnswerItem.put("unit_id", item.identity_id.toString())
                                userAnswerItem.put("chapter_id", item.chapter_id.toString())
                            } else if (category != "autonomous") {
                                userAnswerItem.put("identity_id", item.identity_id.toString())
                                userAnswerItem.put("chapter_id", item.chapter_id.toString())
                            }
                            userAnswerItem.put("question_id", item.question_id.toString())
                            userAnswerItem.put("parent_id", mylist[i].question_id.toString())
                            userAnswerItem.put("answer", "")
                            userAnswerItem.put("is_right", "2")
                            userAnswerItem.put("score", item.score.toString())

                            answers.put(userAnswerItem)
                            answer.put(userAnswerItem)

                            isAllRight = 0
                        }
                    }
                    // The parent entry has the nested sub-question entries, isAllRight as both
                    // answer and is_right, and as score the sum over correctly answered
                    // sub-questions only.
                    val userAnswerItem = JSONObject()
                    if (category == "unit") {
                        userAnswerItem.put("unit_id", mylist[i].identity_id.toString())
                    } else {
                        userAnswerItem.put("identity_id", mylist[i].identity_id.toString())
                    }
                    userAnswerItem.put("chapter_id", mylist[i].chapter_id.toString())
                    userAnswerItem.put("question_id", mylist[i].question_id.toString())
                    userAnswerItem.put("sonQuestion", answer)
                    userAnswerItem.put("answer", isAllRight)
                    userAnswerItem.put("is_right", isAllRight)
                    userAnswerItem.put("score", materialScore.toString())

                    submitAnswers.put(userAnswerItem)
                    answers.put(userAnswerItem)
                } else {
                    // Self-judged questions (no options, or a material without sub-questions) do
                    // not add to either score total; with no userAnswerData at all, no entry is
                    // sent.
                    val userAnswerItem = JSONObject()
                    if (category == "unit") {
                        userAnswerItem.put("unit_id", mylist[i].identity_id.toString())
                    } else {
                        userAnswerItem.put("identity_id", mylist[i].identity_id.toString())
                    }
                    userAnswerItem.put("chapter_id", mylist[i].chapter_id.toString())
                    userAnswerItem.put("question_id", mylist[i].question_id.toString())
                    if (mylist[i].userAnswerData != null) {
                        // A judged answer of "1" or "0" becomes is_right 1 or 0; any other state
                        // sends "2" as both answer and is_right.
                        if (mylist[i].userAnswerData!!.answer!!.isNotEmpty() && mylist[i].userAnswerData!!.is_right == -1) {
                            mylist[i].userAnswerData!!.is_right = mylist[i].userAnswerData!!.answer!!.toInt()
                            userAnswerItem.put("answer", mylist[i].userAnswerData!!.answer)
                            userAnswerItem.put("is_right", mylist[i].userAnswerData!!.is_right)

                            answers.put(userAnswerItem)
                            submitAnswers.put(userAnswerItem)
                        } else {
                            mylist[i].userAnswerData!!.is_right = 2
                            userAnswerItem.put("answer", "2")
                            userAnswerItem.put("is_right", "2")

                            answers.put(userAnswerItem)
                            submitAnswers.put(userAnswerItem)
                        }
                    }
                }
            } else {
                // 答案
                val userAnswerItem = JSONObject()
                // Questions without options and without material are handled like self-judged
                // material questions.
                if (category == "unit") {
                    userAnswerItem.put("unit_id", mylist[i].identity_id.toString())
                } else {
                    userAnswerItem.put("identity_id", mylist[i].identity_id.toString())
                }
                userAnswerItem.put("chapter_id", mylist[i].chapter_id.toString())
                userAnswerItem.put("question_id", mylist[i].question_id.toString())
                if (mylist[i].userAnswerData != null) {
                    if (mylist[i].userAnswerData!!.answer!!.isNotEmpty() && mylist[i].userAnswerData!!.is_right == -1) {
                        mylist[i].userAnswerData!!.is_right = mylist[i].userAnswerData!!.answer!!.toInt()
                        userAnswerItem.put("answer", mylist[i].userAnswerData!!.answer)
                        userAnswerItem.put("is_right", mylist[i].userAnswerData!!.is_right)

                        answers.put(userAnswerItem)
                        submitAnswers.put(userAnswerItem)
                    } else {
                        mylist[i].userAnswerData!!.is_right = 2
                        userAnswerItem.put("answer", "2")
                        userAnswerItem.put("is_right", "2")

                        answers.put(userAnswerItem)
                        submitAnswers.put(userAnswerItem)
                    }
                }
            }
        }
        // duration is the time spent in seconds: for a 90-minute exam with 1200 seconds left, 5400
        // - 1200 = 4200.
        params["answer"] = answers.toString()
        // 以秒为单位
        params["duration"] = (duration * 60 - count_down_time).toString()   // 结束时间-开始时间=做题所用时间
        params["exam_id"] = exam_id
        params["score"] = user_score.toString()
        // accuracy is a percentage of the total score: 72.5 out of 100 gives "72.5"; with no
        // scored questions it is "0".
        if (score > 0) {
            params["accuracy"] = (user_score * 100 / score).toString()
        } else {
            params["accuracy"] = "0"
        }
        // is_unify is "1" when submission happens no later than start_time plus the exam length in
        // milliseconds plus the 7200 added to that sum; start_time must parse as yyyy-MM-dd
        // HH:mm:ss.
        if ((SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(start_time).time + duration * 60 * 1000 + 7200) >= System.currentTimeMillis()) {
            params["is_unify"] = "1"
        } else {
            params["is_unify"] = "0"
        }

        showLoading(this)
        questionSheetViewModel.examAnswer(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                when (code) {
                    200 -> {
                        // On success the page gets the graded sheet, escaped like every other
                        // payload, so it can show results in place.
                        sendValueToWeb("getUnitUserAnswer", submitAnswers.toString()
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029"))
                        // The exam upload succeeded, so the pending statistics buckets and their
                        // stored copy are dropped.
                        staticList.clear()
                        SpUtils.putString("question_static_up", "[]")
                        stopLoading()
                        sendWebStat()
                        PushAnswerCallback(is_exit, this@QuestionExamAnswerActivity, submitAnswers).callMessage(code, msg)
                    }
                    else -> {
                        stopLoading()
                        toast(msg)
                    }
                }
            }
        })
    }

    /**
     * Sends voiceEnd only if speech was actually running, so the page is not told to reset a
     * button that is already idle.
     */
    fun stopSpeech() {
        if (textToSpeech!!.isSpeaking) {
            textToSpeech!!.stop()
            sendValueToWeb("voiceEnd", voiceType)
        }
    }

    /**
     * Reads the launch bundle, sets up review or test mode, loads the questions, wires the
     * buttons, then starts the page, the per-second loop and the upload of statistics left from
     * earlier sessions.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun ActivityQuestionExamAnswerBinding.initViews() {
        textToSpeech = TextToSpeech(this@QuestionExamAnswerActivity, this@QuestionExamAnswerActivity)
        // Every extra comes from the Bundle stored under "bundle"; the activity cannot start
        // without it.
        duration = intent.getBundleExtra("bundle")!!.getInt("duration", 0)
        stat_identity = intent.getBundleExtra("bundle")!!.getInt("stat_identity", 0)
        exam_id = intent.getBundleExtra("bundle")!!.getString("exam_id", "")
        exam_name = intent.getBundleExtra("bundle")!!.getString("exam_name", "")
        category = intent.getBundleExtra("bundle")!!.getString("category", "")
        review = intent.getBundleExtra("bundle")!!.getBoolean("review", false)
        if (review) {
            viewBinding.tvExamTitle.text = exam_name
            viewBinding.tvExamTitle.setCompoundDrawables(null, null, null, null)
            viewBinding.tvExamSubmit.visibility = View.GONE
            viewBinding.tvExamRank.visibility = View.VISIBLE
            viewBinding.tvExamStat.visibility = if (category != "stat") View.VISIBLE else View.GONE
            // Review runs in "memory" mode: choices are not changed and no countdown starts.
            answerMode = "memory"
        } else {
            answerMode = "test"
            viewBinding.tvExamStat.visibility = View.GONE
            viewBinding.tvExamRank.visibility = View.GONE
            start_time = intent.getBundleExtra("bundle")!!.getString("start_time", "")
            end_time = intent.getBundleExtra("bundle")!!.getString("end_time", "")
            viewBinding.tvExamSubmit.visibility = View.VISIBLE
            val drawable = resources.getDrawable(R.mipmap.exam_title_time)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            viewBinding.tvExamTitle.setCompoundDrawables(drawable, null, null, null)
            // The countdown starts only in test mode; start_time and end_time are read only here.
            initCountDownTime()
        }
        // 获取题目和试题信息
        originalList = (intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>).t!!
        // mylist is refilled from the received list, so the page and grading work on the same item
        // objects.
        mylist.clear()
        mylist.addAll(originalList)
        // positionMain is 0 here, so the first question is shown; its material decides whether
        // stats are fetched on page load.
        questionData = mylist[positionMain] // 默认第一个
        isMaterials = !(questionData!!.material!!.isNullOrEmpty())
        // 返回
        viewBinding.ivExamBack.setOnClickListener { handleData() }
        // 答题卡
        viewBinding.tvExamSheet.setOnClickListener {
            // The popup receives mylist itself plus the 1-based current position, and reports
            // choices through AnswerSheetListener.
            popq = PopExamAnswerSheet(this@QuestionExamAnswerActivity, review, showWrongOnly, mylist, positionMain + 1,
                AnswerSheetListener(this@QuestionExamAnswerActivity));
            XPopup.Builder(this@QuestionExamAnswerActivity)
                .autoDismiss(false)
                .maxHeight(
                    XPopupUtils.getAppHeight(this@QuestionExamAnswerActivity) - XPopupUtils.getStatusBarHeight(
                        window
                    )
                )
                .asCustom(popq).show()
        }
        // 排名
        viewBinding.tvExamRank.setOnClickListener {
            startActivity(Intent(this@QuestionExamAnswerActivity, QuestionStatisticsRankActivity::class.java).putExtra("bundle",
                Bundle().apply {
                    putString("exam_id", exam_id)
                    putString("exam_name", exam_name)
                }
            ))
        }
        // 自判对错
        viewBinding.tvQRight.setOnClickListener(this@QuestionExamAnswerActivity)
        viewBinding.tvQError.setOnClickListener(this@QuestionExamAnswerActivity)
        //交卷
        viewBinding.tvExamSubmit.setOnClickListener { submitExam() }
        // 统计
        viewBinding.tvExamStat.setOnClickListener {
            startActivity(Intent(this@QuestionExamAnswerActivity, QuestionStatisticsActivity::class.java).putExtra("bundle",
                Bundle().apply {
                    putString("answer_type", "exam")
                    putString("exam_id", exam_id)
                    putString("exam_name", exam_name)
                    putInt("stat_identity", stat_identity)
                    // The statistics screen receives the live question list, with every answer
                    // recorded so far, through a BigDataBinder.
                    putBinder("bigData", BigDataBinder(mylist))
                }
            ))
        }
        // setChapterTitle runs before the page loads because it reads only mylist; initWeb and
        // startLoop start the work that runs on its own.
        setChapterTitle()
        initWeb()
        startLoop()
        // Restores the backlog left by an earlier failed upload and sends it again. This callback
        // empties the list only when the code is 200.
        staticList = Gson().fromJson(SpUtils.getString("question_static_up", "[]"),
            object : TypeToken<ArrayList<QuestionStaticUpData>>() {}.type)
        if (staticList.size > 0) {
            val params: HashMap<String, String> = HashMap()
            params["stat"] = Gson().toJson(staticList)
            questionSheetViewModel.putStat(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    try {
                        if (code == 200) {
                            staticList.clear()
                            SpUtils.putString("question_static_up", "[]")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * Back presses go through the same submit-or-leave check as the back icon.
     */
    override fun onBackPressed() {
        handleData()
    }

    /**
     * Loops once per second on lifecycleScope, so it stops when the activity is destroyed. Each
     * pass refreshes sta_hour, saves the period when the next second starts a new hour, and adds a
     * second to current_start_time.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startLoop() {
        lifecycleScope.launch {
            while (this.isActive) {
                if (isNextSecondHour()) {
                    saveStatic()
                }
                // The delay sets the pace, so current_start_time counts about one per second of
                // on-screen time.
                current_start_time += 1
                delay(1000)
            }
        }
    }

    /**
     * The object the page reaches as Android. Each JSON string from the page is wrapped in a
     * Message and handed to the activity's handler, so it is processed on the main thread.
     */
    class WebAppInterface(val handlerweb: Handler) {
        @JavascriptInterface
        fun callBackValue(value: String) {
            // 在这里处理从 JavaScript 回调的值
            Log.e("DFL", "Value from callBackValue: $value")
            val msg = Message()
            msg.obj = value
            handlerweb.sendMessage(msg)
        }
    }
}
