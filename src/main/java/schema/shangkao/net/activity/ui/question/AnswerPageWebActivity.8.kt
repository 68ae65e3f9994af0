package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageButton
import com.google.android.exoplayer2.ExoPlayer
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.statistics.QuestionStatisticsActivity
import schema.shangkao.net.databinding.ActivityAnswerPageWebBinding
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class AnswerPageWebActivity() :
    BaseFrameActivity<ActivityAnswerPageWebBinding, QuestionSheetViewModel>(), View.OnClickListener,
    TextToSpeech.OnInitListener {


    private var identity_id: String = ""
    private var category: String = ""
    private var chapter_id: String = ""
    private var chapterTitle: String = ""

    private var subTitle: String = ""


    private lateinit var btnFullscreen: ImageButton
    private lateinit var btnPlayPause: ImageButton
    private var isFullscreen = false
    private lateinit var player: ExoPlayer

    private var questionData: AnswerSheetData? = null;

    /**
     * 向WEB发统计信息
     */
    private fun sendWebStat() {
        // Needs questionData set, or the !! throws. If stat is null, neither the toolbar state nor
        // the web info is updated.
        if (questionData!!.stat != null) {
            // Counts above 999 show as "999+". Zero or less hides the badge.
            if (questionData!!.stat!!.comment_count > 999) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text = "999+"
            } else if (questionData!!.stat!!.comment_count > 0) {
                mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mViewBinding.tvQuestionCommentNum.text =
                    questionData!!.stat!!.comment_count.toString()
            } else {
                mViewBinding.tvQuestionCommentNum.visibility = View.GONE
            }

            // A value of 0 means not collected. Any other value shows the red "yes" icon. Praise
            // and note follow the same rule.
            if (questionData!!.stat!!.is_collect == 0) {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_collect)
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be
                // set first or the icon will not appear.
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_collect_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null) //只放上边
            }
            if (questionData!!.stat!!.is_praise == 0) {
                mViewBinding.tvQuestionPraise.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_praise)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionPraise.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_praise_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null) //只放上边
            }
            if (questionData!!.stat!!.is_note == 0) {
                mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_note)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null) //只放上边
            } else {
                mViewBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
                val drawable = this@AnswerPageWebActivity.resources?.getDrawable(R.mipmap.question_answer_note_yes)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null) //只放上边
            }

            val jsonObject = JSONObject()
            val userTotalCount =
                questionData!!.stat!!.user_right_count + questionData!!.stat!!.user_error_count
            val totalCount = questionData!!.stat!!.right_count + questionData!!.stat!!.error_count
            jsonObject.put(
                "user_answer_count",
                questionData!!.stat!!.user_error_count + questionData!!.stat!!.user_right_count
            )
            jsonObject.put("user_right_count", questionData!!.stat!!.user_right_count)
            // Guarded so a user with no answers gets "0" instead of a division by zero. For
            // example, 3 right and 1 wrong gives 300.0 / 4 = 75.0 before formatting.
            if (userTotalCount > 0) {
                jsonObject.put(
                    "user_accuracy",
                    RegularUtils.getNumber(
                        (questionData!!.stat!!.user_right_count * 100).toDouble() / (questionData!!.stat!!.user_error_count + questionData!!.stat!!.user_right_count).toDouble()
                    )
                )

            } else {
                jsonObject.put(
                    "user_accuracy", "0"
                )
            }

            jsonObject.put(
                "answer_count",
                questionData!!.stat!!.right_count + questionData!!.stat!!.error_count
            )
            jsonObject.put("answer_right", questionData!!.stat!!.right_count)
            // Computed before the totalCount check. With no answers this is 0.0/0.0, which is NaN.
            // Every comparison below is then false, so difficulty becomes 5.
            val accuracyW =
                (questionData!!.stat!!.right_count * 100).toDouble() / (questionData!!.stat!!.error_count + questionData!!.stat!!.right_count).toDouble()
            if (totalCount > 0) {
                jsonObject.put(
                    "accuracy", RegularUtils.getNumber(accuracyW)
                )
            } else {
                jsonObject.put("accuracy", "0")
            }
            jsonObject.put(
                "collect_count", questionData!!.stat!!.collect_count
            )
            // Difficulty is 1 (easiest) to 5, taken from the overall accuracy. For example, 45
            // right and 5 wrong gives 90.0, which is 2.
            jsonObject.put(
                "difficulty",
                if (accuracyW > 95) {
                    1
                } else if (accuracyW > 80) {
                    2
                } else if (accuracyW > 60) {
                    3
                } else if (accuracyW > 30) {
                    4
                } else {
                    5
                }
            )
            val jsonString = jsonObject.toString()
            // Backslashes are doubled first; if this ran after the other replacements it would
            // also double the backslashes they add. The result can sit inside a single- or
            // double-quoted JavaScript string literal, and U+2028/U+2029 are escaped because older
            // JavaScript treats them as line breaks inside string literals.
            val escapedJson = jsonString.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029")
            sendValueToWeb("getInfo", escapedJson)
        }
    }


    /**
     * 静态数据查看
     */
    internal fun staticDataGo() {
        //统计数据
        if (category == "year") {
            // Speech stops before leaving, so it does not keep talking over the next screen.
            stopSpeech()
            val intent = Intent(this@AnswerPageWebActivity, QuestionStatisticsActivity::class.java)
            val bundle = Bundle()
            bundle.putString("chapter_id", chapter_id)
            bundle.putString("yearTitle", subTitle + chapterTitle)
            bundle.putString("identity_id", identity_id)
            bundle.putString("answer_type", "year")
            // The whole question list goes in as a Binder under "bigData", next to the plain
            // string extras.
            bundle.putBinder("bigData", BigDataBinder(mylist))
            intent.putExtra("bundle", bundle)
            startActivity(intent)
            // This screen closes once the statistics screen starts, so back does not return here.
            finish()
        } else {
            //统计作答题数
            var hasAnswerTotalCount = 0
            var hasRightTotalCount = 0
            var hasErrorTotalCount = 0
            mylist.forEach {
                // A question counts as answered only if it has a non-empty answer. is_right == 1
                // counts as right, and any other value counts as wrong. Sub-questions are checked
                // only when the parent has no answer of its own.
                if (it.userAnswerData != null && it.userAnswerData!!.answer!!.isNotEmpty()) {
                    if (it.userAnswerData!!.is_right == 1) {
                        hasRightTotalCount++
                    } else {
                        hasErrorTotalCount++
                    }
                    hasAnswerTotalCount++
                } else if (it.sonQuestion != null && it.sonQuestion!!.size > 0) {
                    for (son in it.sonQuestion!!.indices) {
                        if (it.sonQuestion!![son].userAnswerData != null && it.sonQuestion!![son].userAnswerData!!.answer!!.isNotEmpty()) {
                            if (it.sonQuestion!![son].userAnswerData!!.is_right == 1) {
                                hasRightTotalCount++
                            } else {
                                hasErrorTotalCount++
                            }
                        }
                        hasAnswerTotalCount++
                    }
                }
            }
            val customCenter =
                PopCommonCenter(
                    this@AnswerPageWebActivity,
                    "提示",
                    "总共" + hasAnswerTotalCount + "题,做对" + hasRightTotalCount + ",做错" + hasErrorTotalCount,
                    "",
                    "确定",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            finish()
                        }

                        override fun onClickCancel() {

                        }
                    }
                )
            val builder = XPopup.Builder(this@AnswerPageWebActivity)
            // Outside touches and the back key cannot close the popup. Only confirm closes it, and
            // confirm also finishes this activity.
            builder.autoDismiss(false)//不自动关闭
                .dismissOnTouchOutside(false)//禁用背景点击
                .dismissOnBackPressed(false)//禁用返回键
                .asCustom(customCenter)
                .show()
        }
    }


    private fun updateFullscreenIcon() {
        val iconRes =
            if (isFullscreen) R.drawable.ic_fullscreen_exit else R.drawable.ic_fullscreen
        btnFullscreen.setImageResource(iconRes)
    }

    private fun updatePlayPauseIcon() {
        // Shows the player's state at the moment of the call, so call this after each play or
        // pause change. player must already be assigned, or the lateinit access throws.
        val iconRes = if (player.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        btnPlayPause.setImageResource(iconRes)
    }

    fun getPictrue() {
        // At most one image can be picked, and GIFs are allowed.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {

                    for (media in result!!) {

                        val item = HeaderBean(media!!.height, media.realPath, true, media.width);
                        if (putnote != null) {
                            // The image goes into the open note only when putnote exists. The
                            // upload below runs either way.
                            putnote!!.putImg(item)
                        }
                        upImage(media.height, media.width, media.realPath)
                    }

                }

                override fun onCancel() {}
            })

    }

    /**
     * Elements are compared one by one with equals, in order. The same elements in a different
     * order give false, and two empty lists give true.
     */
    fun <T> areListsEqual(list1: List<T>, list2: List<T>): Boolean {
        if (list1.size != list2.size) {
            return false
        }
        for (i in list1.indices) {
            if (list1[i] != list2[i]) {
                return false
            }
        }
        return true
    }
}
