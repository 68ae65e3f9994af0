package schema.shangkao.net.activity.ui.question

import android.speech.tts.TextToSpeech
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Collections
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding

/**
 * @Description : 答题网页
 */
@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    View.OnClickListener, TextToSpeech.OnInitListener {
    private var goto_answer_q_id: Int = 0

    private var positionMain: Int = 0

    /**
     * 主数据
     */
    var questionData: AnswerSheetData? = null


    override fun initObseve() {
        viewModel.apply {
            mySubAnswer.observe(this@AnswerPageWebActivity) {
                // A null or empty payload is ignored for every type, including those that only use
                // the position.
                if (!it.payload.isNullOrEmpty()) {
                    if (it.type == "切换题号") {
                        // position is asserted non-null for this type and throws if it is absent.
                        positionMain = it.position!!
                        //记录答题情况
                        sendRedFlag()
                        //发送大展示界面
                        sendQuestionData()
                        return@observe
                    }
                    if (it.type == "提交题目") {
                        //获取答案的
                        getMylist()[it.position!!].apply {
                            // The answer is stored on the list item before either call below. When
                            // isNext is true on the last question, both submitGoNext and
                            // lookResultQuestionList run.
                            user_answer = it.payload
                            waitSend = "1"
                        }
                        //是不是下一题直接跳下一题
                        if (it.isNext == true) viewModel.submitGoNext(this@AnswerPageWebActivity, it.payload.toString())
                        //判断当前题 是不是最后一题
                        if (positionMain == getMylist().size - 1) viewModel.lookResultQuestionList(
                            this@AnswerPageWebActivity,
                            it.payload.toString()
                        )
                        return@observe
                    }
                    if (it.type == "上一题") {
                        positionMain = it.position!!
                        //记录答题情况
                        sendRedFlag()
                        //发送大展示界面
                        sendQuestionData()
                        return@observe
                    }
                    if (it.type == "下一题") {
                        positionMain = it.position!!
                        //记录答题情况
                        sendRedFlag()
                        //发送大展示界面
                        sendQuestionData()
                        return@observe
                    }
                    if (it.type == "问题反馈") {
                        workInfo = false
                        ActivityUtils.addActivity(this@AnswerPageWebActivity)
                        ArouterUtils.toQuestionEror(getMylist()[positionMain].question_id,1)
                        return@observe
                    }
                    if (it.type == "做错就没了I") {
                        sendValueToWeb("loseInExam",0)
                        viewModel.waitingTCount()
                        workInfo = false
                        return@observe
                    }

                    if (it.type == "全员阵亡") {
                        sendValueToWeb("allPeopleDie",it.payload.toString())
                        viewModel.waitingTCount()
                        workInfo = false
                        return@observe
                    }

                }
            }
            questionStat.observe(this@AnswerPageWebActivity) {
                // Throws if questionData has not been set before a stat arrives.
                questionData!!.stat = it
                //获取当前题目记录
                if (questionData!!.stat != null) {
                    sendWebStat()
                }
            }
            questionLabel.observe(this@AnswerPageWebActivity) {
                // The label list is replaced by the observed value before the empty check, so an
                // empty result still clears earlier labels.
                questionData!!.label = it as MutableList<QuestionLabelData>
                //获取当前题目标签
                if (questionData!!.label != null && questionData!!.label.size > 0) {
                    // Step 1: 排序
                    val dataList: MutableList<QuestionLabelData> = Gson().fromJson(
                        Gson().toJson(questionData!!.label),
                        object : TypeToken<MutableList<QuestionLabelData>>() {}.type
                    )
                    // The Gson round trip sorts a copy, so questionData.label keeps its order. The
                    // order comes from QuestionLabelData's own comparison.
                    Collections.sort(dataList)
                    // Step 2 : 最多保存2个
                    val labelStrs = ArrayList<String>()
                    // Stops after index 1, so at most two labels are sent. Five sorted labels send
                    // only the first two, and one label sends one.
                    for (i in dataList.indices) {
                        labelStrs.add(dataList[i].label)
                        if (i >= 1) {
                            break
                        }
                    }
                    // Backslashes are escaped first so the escapes added after them are not
                    // doubled. The result can sit inside a quoted JavaScript string, where a raw
                    // quote, newline or U+2028/U+2029 would end the literal.
                    val json = Gson().toJson(labelStrs)
                        .replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\u2028", "\\u2028")
                        .replace("\u2029", "\\u2029");
                    sendValueToWeb("getLabel", json)
                    return@observe
                }
            }
            // No observer is attached when aigcTaglist is null.
            aigcTaglist?.observe(this@AnswerPageWebActivity) {
                if (!it.payload.isNullOrEmpty()) {
                    if (it.type == "大模型回答") {
                        sendValueToWeb("sendHandler", it.payload.toString())
                        return@observe
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        if (str == "EVENT_QUESTION_ANSWER_SKIP") {
            // The current question id is recorded even when the last-question check below returns
            // early.
            goto_answer_q_id = (getMylist()[positionMain]).question_id
            if (positionMain == getMylist().size - 1) {
                toast("已是最后一题，请交卷")
                return
            }
            sendValueToWeb("toNext", "")
        }
    }
}
