package schema.shangkao.net.activity.ui.question

import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

@EventBusRegister
class AnswerPageWebActivity :
    BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    View.OnClickListener, TextToSpeech.OnInitListener {

    var questionData: AnswerSheetData? = null
    var category: String = ""
    var identity_id: String = ""
    var chapter_id: String = ""
    private var editAnswer: String = ""
    private var editImg: String = ""

    private fun pushAnswer() {
        // questionData must be set before this is called. With no options, or an empty list,
        // nothing is scored or sent.
        if (questionData!!.option!= null) {
            if (questionData!!.option!!.size > 0) {
                // Collect the keys of the selected options and reset their selection state
                var userAnswer = ""
                for (i in 0 until questionData!!.option.size) {
                    if (questionData!!.option!![i].type == 1) {
                        userAnswer += "${questionData!!.option!![i].key},"
                    }
                    // Selections are cleared while they are read, so the options come back
                    // unselected after every submit.
                    questionData!!.option!![i].type = 0
                }
                val answer: String? =
                    questionData!!.answer?.replace(",", "")?.trim()
                val currentAnswer: String = userAnswer.replace(",", "").trim()
                val answerData = UserAnswerData(
                    answer = currentAnswer,
                    chapter_id = questionData!!.chapter_id,
                    custom_question_id = 0,
                    identity_id = identity_id,
                    is_box = 0,
                    question_id = questionData!!.question_id,
                    question_parent_id = 0,
                    self_category = 0,
                    submit_id = 0,
                    user_id = 0
                )
                // Both sides are compared with commas removed, so keys must match in option order:
                // selecting A and C gives "A,C," and then "AC", which equals a stored answer of
                // "A,C" but not "C,A". A null stored answer never matches and is scored as wrong.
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
                // AI data is loaded only while "is_open_app" is false or unset.
                if(SpUtils.getBoolean("is_open_app", false) == false) {
                    initAiData()
                }
                val submitData = HashMap<String, String>()
                val sbArr = JSONArray()
                val sb = JSONObject()
                // Unit answers are keyed by unit_id and points answers by the page's identity_id.
                // All other categories take identity_id from the question itself.
                if (category == "unit") {
                    sb.put("unit_id", identity_id)
                } else if (category == "points") {
                    sb.put("identity_id", identity_id)
                } else {
                    sb.put("identity_id", questionData!!.identity_id.toString())
                }
                sb.put("chapter_id", questionData!!.chapter_id.toString())
                sb.put("question_id", questionData!!.question_id.toString())
                // parent_id is sent only when it is present and non-empty.
                if (questionData!!.parent_id!= null && questionData!!.parent_id!!.length > 0) {
                    sb.put("parent_id", questionData!!.parent_id)
                }
                sb.put("answer", currentAnswer)
                sb.put("is_right", isRight)
                sbArr.put(sb)
                // The server gets a JSON array holding this one answer object, under the single
                // form field "answer".
                submitData["answer"] = sbArr.toString()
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
                            // In the unit branch the counters change as soon as the request is
                            // sent, whatever its result, while the branch for other categories
                            // only changes them after a 200 reply.
                            questionData!!.stat!!.user_right_count = questionData!!.stat!!.user_right_count + 1
                            questionData!!.stat!!.right_count = questionData!!.stat!!.right_count + 1
                        } else {
                            questionData!!.stat!!.error_count = questionData!!.stat!!.error_count + 1
                            questionData!!.stat!!.user_error_count = questionData!!.stat!!.user_error_count + 1
                        }
                    }
                    initStat()
                } else if (category == "autonomous") {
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
                                    // For "points" the counters, the resume record and the refresh
                                    // event are all skipped. Only the essential-answer refresh
                                    // event is posted.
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

    private fun redoQuestion() {
        if (questionData!!.userAnswerData!= null) {
            if (questionData!!.userAnswerData!!.answer!!.length > 0) {
                showLoading()
                val answers = HashMap<String, String>()
                val questionIds = ArrayList<Any>()
                questionIds.add(questionData!!.question_id)
                // The id list is sent in its string form, e.g. question_id 123 becomes "[123]".
                answers["question_ids"] = questionIds.toString()
                answers["identity_id"] = identity_id
                questionViewModel.redoAnswerByQuestion(answers, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            // The local answer and the option selections are cleared only after
                            // the server accepts the redo. On failure they stay as they were.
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
                // Returning here keeps the "not answered" toast for questions with no stored
                // answer or an empty one.
                return
            }
        }
        "该题还未作答".toast()
    }
    private fun saveMyAnswer(myAnswer:String,imgList: JSONArray) {
        val answers = HashMap<String, String>()
        answers["question_id"] = questionData!!.question_id.toString()
        // Empty text leaves answer_text out of the request and keeps the earlier edit answer.
        if (myAnswer.isNotEmpty()) {
            questionData!!.edit_answer = myAnswer
            editAnswer = myAnswer
            sendValueToWeb("getEditAnswer", myAnswer)
            answers["answer_text"] = myAnswer
        }
        if (imgList.length() > 0) {
            // Only the first image's "img" is kept locally and shown, while the whole list is sent
            // as edit_img.
            questionData!!.edit_img = imgList.optJSONObject(0).optString("img", "")
            editImg = imgList.optJSONObject(0).optString("img", "")
            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl(questionData!!.edit_img.toString()))
            answers["edit_img"] = imgList.toString()
        }
        // The page is marked submitted before the save reply arrives. A failed save only shows a
        // toast.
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

    private fun sendValueToWeb(functionName: String, value: Any) {
        // Escape the value so it stays inside the single-quoted JavaScript string
        val escaped = value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
        // Backslashes are doubled before quotes and line breaks are escaped, so the backslashes
        // those steps add are not doubled again. For example it's becomes it\'s and the call reads
        // javascript:fn('it\'s'). The script's result is ignored.
        val cmd = "javascript:" + functionName + "('" + escaped + "')"
        Log.e("DFL", "sendValueToWeb: ${cmd}")
        viewBinding.webviewQues.evaluateJavascript(cmd) { }
    }
}
