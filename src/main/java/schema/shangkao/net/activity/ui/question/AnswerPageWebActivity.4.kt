package schema.shangkao.net.activity.ui.question

import android.animation.ObjectAnimator
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.OptionData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding

@EventBusRegister
class AnswerPageWebActivity :BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(), View.OnClickListener, TextToSpeech.OnInitListener {
    lateinit var mylist: List<AnswerSheetData>
    private lateinit var category: String
    private lateinit var identity_id: String
    private var questionData: AnswerSheetData? = null
    var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    private fun handleQuestionData(mylist: List<AnswerSheetData>): JSONArray {
        val questionData = JSONArray()
        for (i in mylist.indices) {
            val data = JSONObject()
            data.put("material", mylist[i].material)
            data.put("question_id", mylist[i].question_id)
            // The index counts within its own list, so son questions restart at 0.
            data.put("index", i)
            data.put("type_str", mylist[i].type_str)
            data.put("type", mylist[i].type)
            data.put("point", mylist[i].point)
            data.put("title", mylist[i].title)
            // The video is read from the activity's questionData, not from the item, so every item
            // and son question gets the same URL. questionData must be set before this runs, or
            // the !! throws.
            if (!this.questionData!!.video.isNullOrEmpty() && !this.questionData!!.video.equals("null")) {
                data.put("video", ShangKaoApplication().getOssUrl("questionVideo/" + this.questionData!!.video!!))
            }
            if (mylist[i].title_img != null && mylist[i].title_img!!.isNotEmpty()) {
                data.put("title_img", SpUtils.getString("ImageurlDefault", "http://oss.example") + "/questionTg/" + mylist[i].title_img!! + "?x-oss-process=style/skTg")
            } else {
                data.put("title_img", "")
            }
            // Material questions with son questions recurse and carry no answer fields. Otherwise
            // explain_img, restore_img, option and every option title must be non-null, or the !!
            // throws.
            if (mylist[i].material != null && mylist[i].material!!.isNotEmpty() && mylist[i].sonQuestion != null
                && mylist[i].sonQuestion!!.isNotEmpty() && mylist[i].sonQuestion!!.size > 0
            ) {
                data.put("sonQuestion", handleQuestionData(mylist[i].sonQuestion!!))
            } else {
                data.put("explain", mylist[i].explain)
                data.put("explain_img", ShangKaoApplication().getOssUrl(mylist[i].explain_img!!))
                data.put("restore", mylist[i].restore)
                data.put("restore_img", ShangKaoApplication().getOssUrl(mylist[i].restore_img!!))
                data.put("answer", mylist[i].answer)
                val optionJsonArray = JSONArray()
                var answerOption = ""
                for (option_index in mylist[i].option!!.indices) {
                    val jsonObject = JSONObject()
                    jsonObject.put("key", mylist[i].option!![option_index].key)
                    jsonObject.put("title", mylist[i].option!![option_index].title!!.replace("\\\\", "\\"))
                    // If building the image URL fails, the error is logged and the option is still
                    // added, just without an "img" key.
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
                    // Keys of options with type 1 are concatenated in order, for example A and C
                    // give "AC".
                    if (mylist[i].option!![option_index].type == 1) {
                        answerOption += mylist[i].option!![option_index].key
                    }
                }
                data.put("option", optionJsonArray)
                data.put("outlines", mylist[i].outlines)
                data.put("options_answers", answerOption)
                if (mylist[i].userAnswerData!=null) {
                    // An empty recorded answer falls back to the is_right() result.
                    if (mylist[i].userAnswerData!!.answer!!.isNotEmpty()) {
                        data.put("user_answer", mylist[i].userAnswerData!!.answer)
                    } else {
                        data.put("user_answer", mylist[i].userAnswerData!!.is_right())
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
        if (questionData!!.aigcRecordList != null && questionData!!.aigcRecordList!!.size > 0) {
            aigcRecordList = questionData!!.aigcRecordList!!
            val jsonData = Gson().toJson(aigcRecordList)
            // Backslashes are doubled first. Doing it later would double the backslashes added for
            // quotes and line breaks. U+2028 and U+2029 are escaped because JavaScript string
            // literals treat them as line terminators.
            sendValueToWeb("getAiList", jsonData
                .replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"))
        }else {
            val params = HashMap<String, String>()
            params["question_id"] = questionData!!.question_id.toString()
            // parent_id is only sent when it is non-empty.
            if(questionData!!.parent_id!=null && questionData!!.parent_id!!.isNotEmpty()){
                params["parent_id"] = questionData!!.parent_id.toString()
            }
            params["size"] = "2"
            params["page"] = "1"
            questionViewModel.aigcGetTagList(params,AiTagCallback())
        }
    }
    /**
     * 获取标签。优先本地缓存数据
     */
    private fun initLabel(){
        //向WEB传递Android缓存的标签
        if (questionData!!.label!=null && questionData!!.label!!.size>0) {
            // The Gson round trip builds a separate list, so the sort below leaves
            // questionData.label in its order.
            val tempList = Gson().fromJson(
                Gson().toJson(questionData!!.label),
                object : TypeToken<List<QuestionLabelData>>() {}.type
            ) as List<QuestionLabelData>
            Collections.sort(tempList)
            val tempArray  = ArrayList<String?>()
            for (i in tempList.indices) {
                tempArray.add(tempList[i].label)
                // Stops after the second entry, so at most two labels are sent. For example, five
                // sorted labels send only the first two.
                if (i>=1){
                    break
                }
            }
            val jsonData = Gson().toJson(tempArray)
            sendValueToWeb("getLabel", jsonData
                .replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"))
        }else {
            val params = HashMap<String, String>()
            params["question_id"] = questionData!!.question_id.toString()
            if(questionData!!.parent_id!=null && questionData!!.parent_id!!.isNotEmpty()){
                params["parent_id"] = questionData!!.parent_id.toString()
            }
            questionViewModel.getLabel(params,LabelCallback())
        }
    }
    private fun initObseveLambda10(activity:AnswerPageWebActivity,it:Any) {
        val jsonObject = JSONObject(Gson().toJson(it))
        val aiData = jsonObject.optString("data")
        val qList = Gson().fromJson(
            aiData,
            object : TypeToken<ArrayList<AigcQuestionRecordData>>() {}.type
        ) as ArrayList<AigcQuestionRecordData>
        activity.aigcRecordList.clear()
        activity.aigcRecordList.addAll(qList)
        // Storing the fetched list on questionData makes later initAiData calls take the cached
        // branch instead of requesting again.
        questionData!!.aigcRecordList = activity.aigcRecordList
        aigcRecordList = questionData!!.aigcRecordList!!
        val jsonData = Gson().toJson(aigcRecordList)
        sendValueToWeb("getAiList", jsonData
            .replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029"))
    }
    private fun initObseveLambda9(activity:AnswerPageWebActivity,it:Any) {
        val json = Gson().toJson(it)
        val jsonObject = JSONObject(json)
        val answerText = jsonObject.optString("answer_text","")
        var editImg= jsonObject.optString("edit_img","[]")
        // An empty edit_img is treated as an empty array so the JSONArray constructor does not
        // fail.
        if (editImg==null || editImg.isEmpty()){
            editImg =  "[]"
        }
        val jsonJsonArray = JSONArray(editImg)
        questionData!!.edit_answer = answerText
        if (answerText.isNotEmpty()) {
            sendValueToWeb("getEditAnswer", questionData!!.edit_answer.toString())
        }
        if (jsonJsonArray.length()>0) {
            // Only the first edited image is used.
            questionData!!.edit_img = jsonJsonArray.optJSONObject(0).optString("img","")
            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl(questionData!!.edit_img.toString()))
        }
    }
    /**
     * 发送统计信息
     */
    private fun initStat() {
        if (questionData!!.stat != null) {
            sendWebStat()
        } else {
            val params = HashMap<String, String>()
            // category picks the id: "unit" sends the activity's identity_id as unit_id, "points"
            // sends it as identity_id, and anything else sends the question's own identity_id.
            // category must be initialised before this runs.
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
}
