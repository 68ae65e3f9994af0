package schema.shangkao.net.activity.ui.question

import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

// Part 13 of 14 of the AnswerPageWebActivity class: the answer submission logic
// (pushAnswer) and the class's fields with their accessors.
// Members used here and declared in other parts:
//   fun staticDataGo()
//   val mylist: List<AnswerSheetData>
//   protected fun getQuestionViewModel(): QuestionSheetViewModel
@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>()
    , View.OnClickListener,
    TextToSpeech.OnInitListener {

    var questionData: AnswerSheetData? = null
    val mCommentModel = CommentViewModel()
    var chapterList = ArrayList<FristBean>()
    var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    /**
     * Saved with the resume record after a successful default-category submission.
     */
    var goto_answer_q_id = 0 //上次结束时的题目

    //考试用到的数据
    var identity_id: String = "" //试卷编号

    var category: String = "" //分类
    var chapter_id: String = "" //章节编号

    var answerMode: String = "" //解套模式

    var chapterTitle: String = ""

    var editAnswer = ""

    var editImg = ""

    /**
     * Both handlers post to the main looper, so their callbacks can touch views.
     */
    val handler = Handler(Looper.getMainLooper())

    val handlerSpeech = Handler(Looper.getMainLooper())

    /**
     * Builds one JSON entry per answered question (plus empty entries for Daily practice), clears
     * the on-screen selections, and posts to the endpoint chosen by category. singleAnswer is
     * passed only to the autonomous and Daily callbacks.
     */
    fun pushAnswer(singleAnswer: Boolean) {
        // Counts of correctly and wrongly answered questions, sent for autonomous practice
        var rightCount = 0
        // These counts are sent only for autonomous practice. Choice and fill-in questions count
        // once each, and a material question counts once in total.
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
                    // Clearing each option's selection while it is read means a second call finds
                    // no selection and submits only what is left in userAnswerData, or nothing.
                    mylist[m1].option!![k1].type = 0
                }

                if (answerData != "") {
                    val oldAnswer = mylist[m1].answer?.replace(",", "")?.trim()
                    // Commas are stripped from both sides before comparing. For example, selected
                    // keys A and C build "A,C," and the stored answer "A,C" both become "AC". The
                    // keys are joined in option order, so the comparison depends on order: a
                    // stored answer of "C,A" never matches.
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
                    // The choice and Daily entries send is_right as the string "1" or "0", while
                    // the autonomous and fill-in entries put the Int value.
                    val is_right = if (oldAnswer == answerData) {
                        mylist[m1].userAnswerData?.is_right = 1
                        "1"
                    } else {
                        mylist[m1].userAnswerData?.is_right = 0
                        "0"
                    }

                    val childLocal = JSONObject()
                    // Unit papers key the entry by unit_id. Daily uses each question's own
                    // identity_id, which can differ per question. Every other category uses the
                    // activity's identity_id.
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
                    childLocal.put("answer", answerData)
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

                // This runs after the entry above, so in autonomous mode it also picks up a
                // userAnswerData left from an earlier pass when nothing is selected now. answer!!
                // throws if that record has a null answer.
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
            } else if (mylist[m1].material!!.isNotEmpty() && !mylist[m1].sonQuestion.isNullOrEmpty() && mylist[m1].sonQuestion!!.size > 0) {
                //材料题
                // Stays true while every sub-question is answered correctly
                var isJxTure = true
                // Sub-questions answered in autonomous practice
                var errNum = 0
                for (m2 in 0 until mylist[m1].sonQuestion!!.size) {
                    //循环材料题中小题
                    var answerData = ""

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
                        // parent_id ties each sub-question entry to its material question.
                        childLocal.put(
                            "parent_id", mylist[m1].sonQuestion!![m2].parent_id.toString()
                        )

                        childLocal.put("answer", answerData)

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

                        // An unanswered sub-question keeps the material question correct only if
                        // an earlier pass already left it graded right (is_right 1).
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
                                "answer", mylist[m1].sonQuestion!![m2].userAnswerData!!.answer
                            )
                            childLocal.put(
                                "is_right", mylist[m1].sonQuestion!![m2].userAnswerData!!.is_right
                            )
                            dataArray.put(childLocal)
                        }
                    }
                }
                // A material question adds one to the right or error count, not one per
                // sub-question. For example, 3 answered sub-questions with 1 wrong add 1 to
                // errorCount. errNum > 0 skips material questions where no sub-question has an
                // answer.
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
                // is_right of -1 marks an ungraded fill-in answer. Its answer text is converted to
                // an integer and stored as is_right, so the answer must be numeric or toInt
                // throws. For example, "1" counts as right and "0" as wrong.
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
        // If no question produced an entry, nothing is posted and the flow continues straight to
        // staticDataGo.
        if (dataArray.length() > 0) {
            val p = HashMap<String, String>()
            // The whole array goes as one JSON string in the "answer" form field. The category
            // branches below add their own fields.
            p["answer"] = dataArray.toString()
            if (category == "unit") {
                // Only the unit and default paths show the loading view here, and each callback
                // hides it before handling the result code.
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
                // Autonomous practice requires the "bundle" extra, or bd!! throws. autonomous_id
                // falls back to "".
                val bd = intent.getBundleExtra("bundle")
                p["id"] = bd!!.getString("autonomous_id", "")
                p["error_count"] = "$errorCount"
                p["right_count"] = "$rightCount"
                getQuestionViewModel().autonomousAnswer(
                    p, PushAnswerAutonomousCallback(singleAnswer, this@AnswerPageWebActivity)
                )
            } else if (category == "Daily") {
                // Daily posts under the stored last_identity_id, not the activity's identity_id.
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
                                // The record key is scoped by identity, category and user. For
                                // example, last_identity_id "12", category "chapter" and user_id 5
                                // give "question_goto_answer12:chapter@5". With no stored user,
                                // user_id reads as -1.
                                SpUtils.putString(
                                    "question_goto_answer${
                                        SpUtils.getString(
                                            "last_identity_id", ""
                                        )
                                    }:$category@${SpUtils.getInt("user_id", -1)}",
                                    Gson().toJson(this)
                                )
                            }
                            // The resume record is saved only on code 200, before moving on. Any
                            // other code just shows the message and stays on the page.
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
}
