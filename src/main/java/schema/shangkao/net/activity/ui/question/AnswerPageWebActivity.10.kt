package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.google.android.exoplayer2.ExoPlayer
import com.lxj.xpopup.XPopup
import java.util.Locale
import org.json.JSONArray
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopNoteList
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

// This excerpt shows part of AnswerPageWebActivity: the click handling for the answer page's buttons,
// the lifecycle cleanup and the text-to-speech setup. Members it uses but which are declared in other parts:
//   private fun initStat()
//   private fun pushAnswer(b: Int)
//   fun getPictrue()
//   fun publishComment()
//   fun stopSpeech()
//   val handlerSpeech: Handler
//   lateinit var putnote: PopNoteInput
//   val questionViewModel: QuestionSheetViewModel
@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(),
    View.OnClickListener, TextToSpeech.OnInitListener {

    private lateinit var player: ExoPlayer
    var questionData: AnswerSheetData? = null
    private var category: String = ""
    var identity_id: String = ""
    var noteContent = ""
    var noteImg = ""

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_q_error -> {
                // Hides the answer bar with a slide-out animation. The wrong button reports 0 and
                // the right button reports 1.
                mViewBinding.llRightError.visibility = View.GONE
                mViewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out))
                pushAnswer(0)
            }
            R.id.tv_q_right -> {
                mViewBinding.llRightError.visibility = View.GONE
                mViewBinding.llRightError.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_botton_out))
                pushAnswer(1)
            }
            R.id.iv_close -> {
                // Any exception from release() is swallowed. The mini container is hidden only if
                // release() returns normally.
                try {
                    if (::player.isInitialized) {
                        player.release()
                        mViewBinding.miniContainer.visibility = View.GONE
                    }
                }catch (_:Exception){
                }

            }
            R.id.tv_question_note -> {
                // Speech is stopped before any popup or screen covers the question.
                stopSpeech()
                questionData!!.stat?.let {

                    if (it.is_note() == 1) {//仅查看
                        // View-only mode. The button stays unclickable until the request answers,
                        // whatever the code, so repeated taps cannot stack requests.
                        mViewBinding.tvQuestionNote.isClickable=false
                        val map: HashMap<String, String> = HashMap()
                        map["question_id"] = questionData!!.question_id.toString()
                        // parent_id is sent only when it is non-empty. Requests for a question
                        // with no parent carry question_id alone.
                        questionData!!.parent_id?.let {
                            if (it.isNotEmpty()) {
                                map["parent_id"] = "" + questionData!!.parent_id
                            }
                        }
                        // Asks for the first 20 of the user's own notes.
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
                                                notePopListListener(this@AnswerPageWebActivity)
                                            )
                                        )
                                        .show()
                                } else {
                                    toast(msg)
                                }
                            }
                        })
                    } else {//新增
                        // Add mode. The popup is prefilled with the draft that onDismiss last
                        // saved, so reopening it restores unsent text and image.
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
                                    // selectType is the visibility the user chose in the input
                                    // popup, sent as text.
                                    map["show_status"] = "$selectType"
                                    questionViewModel.note(map, noteSubmitCallback(this@AnswerPageWebActivity))
                                }

                                override fun onDismiss(content: String, imgs: String) {
                                    noteContent = content
                                    // imgs must be a JSON array string, or the JSONArray
                                    // constructor throws. Only the first object's "img" is kept as
                                    // the draft image, and an empty array clears it.
                                    val jsArr = JSONArray(imgs)
                                    noteImg = if (jsArr.length() > 0) {
                                        jsArr.optJSONObject(0).optString("img", "")
                                    } else {
                                        ""
                                    }
                                }

                                override fun onclickImg() {
                                    // Without read/write permission, a dialog offers the settings
                                    // page instead of the picker.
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
                                                    permissionSettingListener(this@AnswerPageWebActivity)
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
            R.id.tv_question_praise -> {
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("obj_id", questionData!!.question_id.toString())
                questionData!!.parent_id?.let {
                    if (it.isNotEmpty()) {
                        intent.putExtra("parent_id", "" + questionData!!.parent_id)
                    }
                }
                intent.putExtra("module_type", "1")
                // This flag is the only extra that differs from the comment button's launch of
                // CommentActivity.
                intent.putExtra("question_praise", true)
                intent.putExtra("chapter_parent_id", "" + questionData!!.chapter_parent_id)
                intent.putExtra("chapter_id", "" + questionData!!.chapter_id)
                intent.putExtra("identity_id", "" + questionData!!.identity_id)
                // unit_id carries identity_id only in the "unit" category and "0" otherwise. The
                // praise button sets the same rule.
                if (category == "unit") {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_question_collect -> {
                // Without stat the collect state is unknown, so the tap is ignored.
                if (questionData!!.stat == null) {
                    return
                }
                val map: HashMap<String, String> = HashMap()
                map["question_id"] = questionData!!.question_id.toString()
                questionData!!.parent_id?.let {
                    if (it.isNotEmpty())
                        map["parent_id"] = "" + questionData!!.parent_id
                }
                // Toggles the collect state. The callbacks set the local flag on any reply code,
                // then initStat() redraws the buttons.
                if (questionData!!.stat!!.is_collect() == 0) {
                    questionViewModel.collect(
                        map,
                        object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                questionData!!.stat!!.set_collect(1)
                                initStat()
                            }
                        })
                } else {
                    questionViewModel.removeCollect(
                        map,
                        object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                questionData!!.stat!!.set_collect(0)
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

    override fun onDestroy() {
        // Speech is stopped and the engine shut down before the rest of teardown. After shutdown()
        // this instance cannot speak again.
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroy()
        if (mViewBinding.webviewQues != null) {
            // The WebView is detached from its parent before destroy(). The calls in between stop
            // loading, turn off JavaScript and drop cache and history.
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
        // The player is only created when media is shown, hence the isInitialized guard.
        if (::player.isInitialized) {
            player.release()
        }
    }
    private lateinit var textToSpeech: TextToSpeech
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // 设置语言为中文
            val result = textToSpeech.setLanguage(Locale.CHINA)
            // Missing or unsupported Chinese data is only logged. The engine stays in use with
            // whatever language it falls back to.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                // 语言不支持
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            // 初始化失败
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    override fun onPause() {
        super.onPause()
        if (::player.isInitialized) {
            player.pause()
        }
    }
    /**
     * Playback always restarts on resume, even if it was paused before the activity was left.
     */
    override fun onResume() {
        super.onResume()
        if (::player.isInitialized) {
            player.play()
        }
    }
    fun playStart(text:String){
        // Empty text returns without speaking, so an utterance already playing is not flushed.
        if(textToSpeech != null && text.isNotEmpty()){
            // The listener is replaced on every call, so only the latest one gets callbacks.
            // Completion is reported by sending message 100 to handlerSpeech.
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
            // The question id doubles as the utterance id, so onDone receives it back. QUEUE_FLUSH
            // drops whatever is still queued or playing before this text starts.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, questionData!!.question_id.toString())
        }
    }
}
