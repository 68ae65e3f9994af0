package schema.shangkao.net.activity.ui.question

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.FrameLayout
import com.lxj.xpopup.XPopup
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(), View.OnClickListener, TextToSpeech.OnInitListener {

    private var fullscreenDialog: Dialog? = null
    private var miniParent: ViewGroup? = null
    private var miniIndexInParent: Int = -1
    private var isFullscreen: Boolean = false
    private var answerMode: String = ""
    var questionData: AnswerSheetData? = null
    var editAnswer: String = ""
    var editImg: String = ""
    private var goto_answer_q_id: Int = 0
    private fun buildFullscreenDialog(): Dialog {
        return object : Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            /**
             * While fullscreen, back puts the player back instead of just closing the dialog and
             * leaving it inside.
             */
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
    private fun enterFullscreen() {
        if (isFullscreen) return

        // 记录原父容器与位置
        miniParent = mBinding.playerView.parent as? ViewGroup
        // -1 when the player had no parent, which sends exitFullscreen to the miniContainer
        // fallback.
        miniIndexInParent = miniParent?.indexOfChild(mBinding.playerView) ?: -1

        // 把 PlayerView 从小窗移除
        (mBinding.playerView.parent as? ViewGroup)?.removeView(mBinding.playerView)

        // 创建/显示全屏 Dialog，并把 PlayerView 放进去
        if (fullscreenDialog == null) fullscreenDialog = buildFullscreenDialog()
        // The dialog is reused; each entry builds a fresh black root, replacing the previous
        // content view.
        fullscreenDialog!!.apply {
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

    private fun exitFullscreen() {
        // Portrait is requested before the guard, so even a call made while not fullscreen forces
        // portrait.
        requestedOrientation=  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (!isFullscreen) return

        // 从全屏容器移除
        (mBinding.playerView.parent as? ViewGroup)?.removeView(mBinding.playerView)

        // 挂回小窗原位
        val p = miniParent
        val idx = miniIndexInParent
        // addView accepts any index up to childCount, where it appends, so the saved slot stays
        // usable even if siblings were removed; -1 or a lost parent uses the fixed container.
        if (p != null && idx in 0..p.childCount) {
            p.addView(mBinding.playerView, idx)
        } else {
            // 兜底：挂到固定 id 的小窗容器
            findViewById<ViewGroup>(R.id.miniContainer)
                .addView(mBinding.playerView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }

        // Dismissed only after the player is reattached, so it never ends up with no parent.
        fullscreenDialog?.dismiss()
        isFullscreen = false
    }

    private fun formatTime(ms: Long): String {
        val s = TimeUnit.MILLISECONDS
        val h =s.toHours(ms)
        val m = s.toMinutes(ms) % 60
        val sec = s.toSeconds(ms) % 60
        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s, shown as "01:02:05"; 125,000 ms gives
        // "02:05".
        return if (h > 0) "%02d:%02d:%02d".format(h, m, sec) else "%02d:%02d".format(m, sec)
    }





    private fun delMyAnswer() {
        val params: HashMap<String, String> = HashMap()
        params["question_id"] = "${questionData!!.question_id}"
        getQuestionViewModel().delMyAnswer(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    // On success the page is given empty values so it drops the deleted answer.
                    sendValueToWeb("getEditAnswer", "")
                    sendValueToWeb("getEditAnswerImg", "")
                } else {
                    toast(msg)
                }
            }
        })
    }


    private fun doSelectOption(optionans: String) {
        when (answerMode) {
            "fast", "practice" -> {
                // Matching is by substring: an answer "AC" sets type 1 on options A and C and 0 on
                // the rest. "memory" and unknown modes leave the types untouched.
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

    private fun editMyAnswer() {
        if (editAnswer.isEmpty()) {
            // Reloaded from questionData only when empty, so unsaved local edits survive reopening
            // the input.
            editAnswer = if (questionData!!.edit_answer.isNullOrEmpty()) "" else "${questionData!!.edit_answer}"
        }
        if (editImg.isEmpty()) {
            editImg = if (questionData!!.edit_img.isNullOrEmpty()) "" else "${questionData!!.edit_img}"
        }
        putnote = PopNoteInput(this@AnswerPageWebActivity, true, "请填写我的答案", editAnswer, editImg, R.style.QuestionNoteDialog, object : PopNoteInput.PopNotePushListener {
            override fun onDismiss(content: String, imgJson: String) {
                editAnswer = content
                // imgJson must be a JSON array; only the first entry's "img" value is kept.
                val imgJsonObj = JSONArray(imgJson)
                if (imgJsonObj.length() > 0) {
                    editImg = imgJsonObj.optJSONObject(0).optString("img", "")
                } else {
                    editImg = ""
                }


            }

            override fun onclickImg() {
                if (isGrantExternalRW(this@AnswerPageWebActivity)) {
                    getPictrue()
                } else {
                    val string: String = resources.getString(R.string.permission_read_write)
                    val center = PopCommonCenter(this@AnswerPageWebActivity, "温馨提示", "", string, "取消", "前往设置", PopqOnclickImg(this@AnswerPageWebActivity))
                    XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(center).show()
                }
            }

            override fun onclickgBack(content: String, selectType: Int, imgJson: String) {
                val imgJsonObj = JSONArray(imgJson)
                // Empty text with no images means deleting the answer, so every local copy is
                // cleared before the server call.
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

    private fun getSubMyAnswer() {
        // Points "1", "2" and "3" never show or fetch my answer.
        if (questionData!!.point != "1") {
            if (questionData!!.point != "2") {
                if (questionData!!.point != "3") {

                    // The server is asked only when nothing is cached locally; otherwise the
                    // cached values go straight to the page.
                    if (questionData!!.edit_answer.isNullOrEmpty() && questionData!!.edit_img.isNullOrEmpty()) {
                        val params: HashMap<String, String> = HashMap()
                        params["question_id"] = "${questionData!!.question_id}"
                        getQuestionViewModel().getMyAnswer(params, SubMyAnswerCallback())
                    } else {
                        if (!questionData!!.edit_answer.isNullOrEmpty()) {
                            sendValueToWeb("getEditAnswer", "${questionData!!.edit_answer}")
                        }

                        if (!questionData!!.edit_img.isNullOrEmpty()) {
                            sendValueToWeb("getEditAnswerImg", ShangKaoApplication().getOssUrl("${questionData!!.edit_img}"))
                        }


                    }
                }
            }
        }
    }





    private fun gotoAnswer() {
        // A result is set only in test mode with a positive id; otherwise the activity finishes
        // with no result set.
        if (answerMode == "test") {
            if (goto_answer_q_id > 0) {
                val intent = Intent()
                intent.putExtra("goto_answer_q_id", goto_answer_q_id)
                setResult(RESULT_OK, intent)
            }
        }
        finish()
    }

    private fun gotoLabel() {
        val labelpop = PopQuestionLabelChoice(this@AnswerPageWebActivity, questionData!!.label as ArrayList<QuestionLabelData>, object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener {
            override fun onclickeItem(labelData: List<QuestionLabelData>) {
                // Nothing is sent when the choice is unchanged.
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
                    // parent_id is sent only when present and non-empty.
                    if (questionData!!.parent_id != null && questionData!!.parent_id!!.isNotEmpty()) {
                        params["parent_id"] = "${questionData!!.parent_id}"
                    }
                    // label_id is the JSON text of the selected ids, e.g. "[3,7]" for two labels
                    // with is_action 1.
                    params["label_id"] = "${array}"
                    getQuestionViewModel().setLabel(params, GotoLabelCallback())
                    initLabel()
                }
            }
        })
        XPopup.Builder(this@AnswerPageWebActivity).autoDismiss(false).asCustom(labelpop).show()
    }
}
