package schema.shangkao.net.activity.ui.question

import android.speech.tts.TextToSpeech
import android.view.View
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
        View.OnClickListener, TextToSpeech.OnInitListener {

    /*************************数据******************************/
    private var isMaterials = false
    var questionData: AnswerSheetData? = null
    private lateinit var textToSpeech: TextToSpeech
    private var chapterList: ArrayList<FristBean> = ArrayList()
    var identity_id: String = ""
    var type: String = ""
    var category: String = ""
    var chapter_id: String = ""
    var chapterTitle: String = ""
    private var subTitle: String = ""
    private var answerMode: String = "" // practice 练习, fast 速刷, test 考试
    private var positionMain = 0 // 数据源中当前数据项索引
    private var positionChildren = 0// 当前数据项的子节点索引
    private var totalSize = 0// 总数

    lateinit var mylist: List<AnswerSheetData>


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
        // The launching intent must carry a "bundle" extra, or these `!!` reads throw. Missing
        // keys fall back to position 0 and total 0.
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
        // The source screen must put the full question list into the "bigData" binder before
        // starting this screen. The cast is unchecked, and `t` must be non-null.
        val bigDataBinder =
            intent.getBundleExtra("bundle")?.getBinder("bigData") as BigDataBinder<List<AnswerSheetData>>
        // 获取数据源，一定要先在源刷题界面将数据源传递给bigData
        mylist =
            bigDataBinder.t!!
        // positionMain must be a valid index into mylist. Every later `questionData!!` depends on
        // this assignment.
        questionData = mylist[positionMain]// 获取当前题目
        // material must be non-null, though it may be empty. Empty or null content means the
        // question has no material.
        isMaterials =
            !questionData!!.material!!.isNullOrEmpty()
        if (answerMode == "test") {
            mTvActionbarRight!!.text = "交卷"
        } else {
            mTvActionbarRight!!.text = "统计"
        }
        mTvActionbarRight!!.visibility = View.VISIBLE
        mTxtActionbarTitle?.text = subTitle

        //设置章标题
        setChapterTitle()

        mBtnActionbarBack!!.setOnClickListener { onBackClicked(it) } // 返回
        // 上方区域
        if (category == "stat" || category == "search") {
            mTvActionbarRight!!.visibility = View.GONE
            mTxtActionbarTitle?.text = "搜索"
        } else if (category == "points") {
            mTvActionbarRight!!.visibility = View.VISIBLE
            mTvActionbarRight!!.text = "重做本题"
            mTvActionbarRight!!.setOnClickListener { onRedoClicked(it) }
        } else {
            // Only type "all" gets the answer-card action. Daily additionally hides the bottom
            // bar.
            if (type == "all") {// 全部
                if (category == "Daily") {
                    mViewBinding.llQuestionBottom.visibility = View.GONE
                } else {
                    mViewBinding.llQuestionBottom.visibility = View.VISIBLE
                }
                mTvActionbarRight!!.visibility = View.VISIBLE
                mTvActionbarRight!!.setOnClickListener { onAnswerCardClicked(it) }
            } else {
                mTvActionbarRight!!.visibility = View.GONE
            }
        }
        mViewBinding.llQuestionAigc.setOnTouchListener(TouchListener())
        // A missing "is_open_app" counts as false, so the AIGC panel shows by default.
        mViewBinding.llQuestionAigc.visibility = if (SpUtils.getBoolean("is_open_app", false) == true ) View.GONE else View.VISIBLE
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
     * Stores answer b on the current question. In test mode it only moves on. In other modes it
     * refreshes the stats and sends the answer.
     */
    private fun pushAnswer(b: Int) {
        // 交卷模式不提交答案
          if (answerMode == "test") {
              // In test mode -1 is passed where other modes pass b, and nothing is sent to the
              // server.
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
              // The local views refresh before any network call, so the user sees the result even
              // if the submit fails.
              initStat()// 初始化用户答案界面
              initLabel()
              if (SpUtils.getBoolean("is_open_app", false) == false){
                  initAiData()// 初始化思考界面
              }
              // Fast mode moves to the next question only when the answer is right. A wrong answer
              // stays on screen.
              if (answerMode == "fast" && questionData!!.userAnswerData!!.is_right == 1) {
                  EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
              }// 速刷模式正确后跳转下一题
              val apiParams: MutableMap<String, String> = HashMap()// 接口参提交数
              val answerArray = JSONArray()
              val answerObj = JSONObject()
                  // The unit category sends the screen's identity_id under the key "unit_id".
                  // Other categories send the question's own identity_id.
                  if (category == "unit") {
                      answerObj.put("unit_id", identity_id)
                  } else {
                      answerObj.put("identity_id", questionData!!.identity_id.toString())
                  }
                  answerObj.put("chapter_id", questionData!!.chapter_id.toString())
                  answerObj.put("question_id", questionData!!.question_id.toString())
              // parent_id goes as a separate top-level parameter, not inside the answer object,
              // and only when it is non-empty.
              if (questionData!!.parent_id != null) {
                  if (questionData!!.parent_id!!.isNotEmpty()) {
                      apiParams["parent_id"] = "" + questionData!!.parent_id
                  }
              }
              answerObj.put("answer", questionData!!.userAnswerData!!.answer)
              answerObj.put("is_right", questionData!!.userAnswerData!!.is_right)

              answerArray.put(answerObj)
              // The payload is a one-element JSON array, sent as
              // answer=[{"identity_id":…,"chapter_id":…,"question_id":…,"answer":…,"is_right":…}].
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
                  // The autonomous category updates its counts right away, without waiting for a
                  // server reply.
                  pushAnswer(true)
                  if (b == 1) {
                      // Only b == 1 counts as right. Any other value counts as an error.
                      questionData!!.stat!!.user_right_count += 1
                  } else {
                      questionData!!.stat!!.user_error_count += 1
                  }
                  initStat()
              } else {
                  questionViewModel.putAnswer(apiParams, object : CallBackIml {
                      override fun callMessage(code: Int, msg: String) {
                          if (code == 200) {
                              // The points category only posts its own refresh event. Its counts
                              // and resume position are left unchanged.
                              if (category == "points") {
                                  EventBus.getDefault().post(
                                      EventBusMessage<Any?>(
                                          "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH", questionData!!, "" + "putAnswer"
                                      )
                                  )
                              } else {
                                  // Counts change only after a 200 reply, so a failed submit
                                  // leaves the stats as they were.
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
                                  // For example, last_identity_id "12", category "chapter" and
                                  // user 7 give "question_goto_answer12:chapter@7". A missing
                                  // user_id gives "@-1".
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




}
