package schema.shangkao.net.activity.ui.question

import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.utils.isCompleteData

@EventBusRegister
class AnswerPageWebActivity : BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(), View.OnClickListener, TextToSpeech.OnInitListener {
    var category: String = ""
    private var positionMain=0
    val mCommentModel: CommentViewModel = CommentViewModel()

    /**
     * 普通的题目，在顶部显示对应的大章节题目
     */
    var chapterTitle: String = ""
    var questionData: AnswerSheetData? = null

    private var voiceType: String = ""
    private lateinit var textToSpeech: TextToSpeech

    /**
     * 发表评论
     */
    fun publishComment() {
        // The comment popup only opens when isCompleteData passes; otherwise nothing is shown.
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
                        // Requires questionData to be set by the time Send runs, or the !! throws.
                        imp["obj_id"] = "" + questionData!!.question_id
                        // obj_parent_id is left out of the request when parent_id is null or
                        // empty.
                        if (questionData!!.parent_id != null && questionData!!.parent_id!!.isNotEmpty()) {
                            imp["obj_parent_id"] = "" + questionData!!.parent_id
                        }
                        imp["content"] = mEtContent.toString()
                        imp["reply_first_id"] = "0"
                        imp["reply_id"] = "0"
                        imp["reply_user_id"] = "0"

                        // An image is attached only when the header bean has a non-empty img. It
                        // is sent as a JSON array holding that one bean, and the bare bean is also
                        // saved under "commentImg".
                        if (mCommentModel.headerUrl.value != null && mCommentModel.headerUrl.value!!.img.isNotEmpty()) {
                            val comSubmitArray = ArrayList<HeaderBean>()
                            comSubmitArray.add(mCommentModel.headerUrl.value!!)
                            imp["img"] = "" + Gson().toJson(comSubmitArray)
                            SpUtils.putString("commentImg", Gson().toJson(mCommentModel.headerUrl.value!!).toString())
                        }

                        imp["module_type"] = "1"
                        // Only the "unit" category sends identity_id as unit_id; every other
                        // category sends "0".
                        if (category == "unit") {
                            imp["unit_id"] = identity_id
                        } else {
                            imp["unit_id"] = "0"
                        }
                        imp["chapter_parent_id"] = questionData!!.chapter_parent_id.toString()
                        imp["chapter_id"] = questionData!!.chapter_id.toString()
                        imp["identity_id"] = questionData!!.identity_id.toString()
                        // The popup is closed only from this callback, because autoDismiss and
                        // dismissOnTouchOutside are both false.
                        mCommentModel.publishContent(imp) { popwindow.dismiss() }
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
        // voiceEnd reaches the web page only when speech was actually stopped. textToSpeech must
        // be initialised before this is called.
        if (textToSpeech.isSpeaking) {
            textToSpeech.stop()
            sendValueToWeb("voiceEnd", voiceType)
        }
    }

    private fun setChapterTitle() {
        // Text size and gravity are set in both branches because the same view is reused between
        // categories.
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

        // The banner is shown and animated only when is_right is 3. With no answer data it stays
        // hidden.
        if (questionData != null && questionData!!.userAnswerData != null) {
            var is_right = questionData!!.userAnswerData!!.is_right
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
            // These types hide llQuestionAigc before is_open_app is checked. When questionData is
            // null, its visibility is left unchanged.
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
}
