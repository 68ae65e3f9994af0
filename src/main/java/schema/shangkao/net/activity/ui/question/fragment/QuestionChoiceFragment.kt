/*
 * Renders one choice question from the AnswerSheetData passed in the fragment arguments, lets the
 * user pick options and submit, and then shows the graded result. initViews reads the arguments
 * and calls initQuestionData, which fills the stem and builds the option list. initUserQutionData
 * then picks the panels to show from the answer mode and answer state, marks graded options, and
 * loads stats, labels, AI records, restore text and the explanation. The shared questionBean is
 * both the display model and mutable state: option type values, userAnswerData, stat counters and
 * labels are changed in place, and the views are redrawn by re-running the init methods. Server
 * results come back through view-model LiveData observed in initObseve and through EventBus
 * messages, and pushAnswer routes submitted answers by category to different endpoints or to
 * AnswerPageActivity.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcQuestionRecordActivity
import schema.shangkao.net.activity.ui.aigc.adapter.AigcQuestionRecordAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.AnswerPageActivity
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.QuestionCorrectionActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.fragment.adapter.QuestionChoiceOptionAdapter
import schema.shangkao.net.activity.ui.question.fragment.adapter.QuestionDifficultyAdapter
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopNoteList
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.FragmentQuestionChoiceBinding
import schema.shangkao.net.utils.ColorPhrase
import schema.shangkao.net.utils.DomoIml
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.StickerSpan
import schema.shangkao.net.utils.TextClick
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter
import java.util.regex.Pattern

@EventBusRegister
class QuestionChoiceFragment : LazyFragment<FragmentQuestionChoiceBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {

    /**
     * Created through the fragment's viewModels delegate, so it is scoped to this fragment; its
     * LiveData feeds the observers registered in initObseve.
     */
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()


    /**
     * The question being shown, from the required 'question' argument. It is mutated in place
     * (option type, userAnswerData, stat, label, aigcRecordList) as the user interacts, replaced
     * wholesale by a redo event, and read by every render method.
     */
    lateinit var questionBean: AnswerSheetData

    /**
     * Rebuilt on each initOption call, so after pushAnswer re-runs initQuestionData the list holds
     * a new adapter constructed with the now-known is_right.
     */
    lateinit var questionChoiceOptionAdapter: QuestionChoiceOptionAdapter

    /**
     * Total number of questions, shown after the slash in the position indicator.
     */
    var totalSize: Int = 0

    /**
     * Read from the arguments; the click lambdas declare their own position parameter, which
     * shadows this field inside them.
     */
    var position = 0

    /**
     * Records shown in the AI panel. They are taken from questionBean's cached list, or cleared
     * and refilled by the aigcTaglist observer, and written back to questionBean so they survive a
     * re-render.
     */
    var aigcRecordList = arrayListOf<AigcQuestionRecordData>()
    /**
     * Bound to rvAigc with aigcRecordList as its data each time the panel is set up or refreshed.
     */
    val adapterAi: AigcQuestionRecordAdapter = AigcQuestionRecordAdapter(R.layout.adapter_aigc_q_record, false)

    /**
     * identity_id and category come from the arguments; category decides which id key (unit_id or
     * identity_id) requests carry and which submit route pushAnswer takes.
     */
    var identity_id = ""
    var category = ""
    /**
     * Sent as the type field in EVENT_QUESTION_ANSWER_REFRESH payloads; nothing in this class
     * assigns it after its initializer.
     */
    var type = "all"
    /**
     * The code branches on practice, fast, test and memory. In doSelectOption, memory and any
     * unknown mode match no branch, so taps change nothing; in initUserQutionData, unknown modes
     * fall into the practice-like default.
     */
    var answerMode = "practice"
    /**
     * exam hides the stat and bottom bars; only real loads stats, labels and AI records.
     */
    var question_from = "real"

    /**
     * Assigned only when the note button opens a new note. The image picker and upload callbacks
     * read it, so picked images land in the popup that is currently open.
     */
    lateinit var putnote : PopNoteInput

    /**
     * Constructed directly rather than through a ViewModel provider, so it lives with this
     * fragment instance; publishComment hands it to the comment popup and reads its headerUrl.
     */
    val mCommentModel: CommentViewModel = CommentViewModel()

    /**
     * The arguments must be read before initQuestionData, because its rendering depends on
     * answerMode, totalSize, category and question_from.
     */
    override fun FragmentQuestionChoiceBinding.initViews() {
        // The bean is not optional, so a missing 'question' argument throws here.
        questionBean = arguments?.getParcelable("question")!!
        position = requireArguments().getInt("position", 0)
        totalSize = requireArguments().getInt("totalSize", 0)
        identity_id = requireArguments().getString("identity_id", "")
        category = requireArguments().getString("category", "")
        answerMode = requireArguments().getString("answerMode", "practice")
        question_from = requireArguments().getString("question_from", "real")
        initQuestionData()

        // Runs after initQuestionData, so it overrides the visibility that initUserQutionData
        // chose. In exam review an is_right of 2 is shown as unanswered: the correct answer plus
        // the fixed unanswered label, with the submit button hidden.
        if (question_from == "exam") {
            llQuestionBottom.visibility = View.GONE
            mBinding.llQuestionStat.visibility = View.GONE
            questionBean.userAnswerData?.apply {
                if (is_right == 2) {
                    mBinding.tvQuestionAnswerRight.setText(Html.fromHtml("正确答案:  <font color='#84DB58'><big>" + questionBean.answer  + "</font></big>"))
                    mBinding.tvQuestionAnswerMy.setText(Html.fromHtml("提交答案： <font color=\'#FF7D00\'><big>未作答</font></big>"))
                    mBinding.tvSubmitAnswer.visibility = View.GONE
                    mBinding.llQuestionAnswer.visibility = View.VISIBLE
                }
            }
        } else {
            mBinding.llQuestionStat.visibility = View.VISIBLE
            llQuestionBottom.visibility = View.VISIBLE
        }

        // All these views route to onClick, which switches on the view id.
        tvQuestionCollect.setOnClickListener(this@QuestionChoiceFragment)
        tvQuestionPraise.setOnClickListener(this@QuestionChoiceFragment)
        tvQuestionNote.setOnClickListener(this@QuestionChoiceFragment)
        tvSubmitAnswer.setOnClickListener(this@QuestionChoiceFragment)
        llQuestionComment.setOnClickListener(this@QuestionChoiceFragment)
        tvQuestionFriend.setOnClickListener(this@QuestionChoiceFragment)
        tvWriteComment.setOnClickListener(this@QuestionChoiceFragment)
        tvQuestionCorrection.setOnClickListener(this@QuestionChoiceFragment)
    }

    /**
     * Fills the stem, image and position indicator, then hands off to initOption and
     * initUserQutionData. It runs again after a submit and after a redo event, so every step must
     * work on a view that is already populated.
     */
    @SuppressLint("SetTextI18n")
    private fun initQuestionData() {

        // The title is sort, a dot, number, then the title when present; with sort 3, number 12
        // and title X it reads 3.12X.
        if (questionBean.title.isNullOrEmpty()) {
            mBinding.tvQuestionTitle.text = "${questionBean.sort}.${questionBean.number}"
        } else {
            mBinding.tvQuestionTitle.text =
                "${questionBean.sort}.${questionBean.number}${questionBean.title}"
        }


        // The stem image URL is the stored ImageurlDefault base (or the fallback literal), plus
        // the tigan path, the file name and an OSS style query. The click handler rebuilds the
        // same URL for the full-screen viewer.
        if (questionBean.title_img.isNullOrEmpty()) {
            mBinding.ivQuestionImg.visibility = View.GONE
        } else {
            mBinding.ivQuestionImg.visibility = View.VISIBLE
            GlideEngine.createGlideEngine().loadImage(
                requireActivity(),
                SpUtils.getString(
                    "ImageurlDefault",
                    "http://images.example"
                ) + "/question/tigan/" + questionBean.title_img + "?x-oss-process=style/skTg",
                mBinding.ivQuestionImg
            )
            mBinding.ivQuestionImg.setOnClickListener {
                var data: ArrayList<String> = arrayListOf()
                data.add(
                    SpUtils.getString(
                        "ImageurlDefault",
                        "http://images.example"
                    ) + "/question/tigan/" + questionBean.title_img + "?x-oss-process=style/skTg"
                )
                // A one-image viewer opened from the thumbnail view; the empty lambda ignores page
                // changes.
                XPopup.Builder(getActivity())
                    .asImageViewer(
                        mBinding.ivQuestionImg,
                        0,
                        data,
                        { popupView, position -> }, SmartGlideImageLoader(false, 0))
                    .show()
            }
        }


        mBinding.tvQuestionType.text = questionBean.type_str
        mBinding.tvQuestionSeekPosition.text = "${questionBean.sort}"
        // With sort 3 and totalSize 50, the indicator reads 3 followed by " / 50".
        mBinding.tvQuestionSeek.text = " / " + totalSize
        // Order matters: initOption creates the adapter first, and initUserQutionData then sets
        // the option types that the adapter displays and styles the submit button from them.
        initOption()
        initUserQutionData()

    }

    /**
     * With at least one record, shows the AI panel and wires the 'more' link and item clicks to AI
     * activities, passing chapter, question and identity ids as strings. With an empty list the
     * panel is hidden.
     */
    private fun addAiData() {
        if (aigcRecordList.size > 0) {
            mBinding.rlAigc.setVisibility(View.VISIBLE)

            mBinding.rvAigc.setLayoutManager(LinearLayoutManager(getActivity()))
            mBinding.rvAigc.setAdapter(adapterAi)
            adapterAi.setNewInstance(aigcRecordList)

            mBinding.rlAigc.setVisibility(View.VISIBLE)
            mBinding.tvAigcMore.setOnClickListener {
                val intent = Intent(getActivity(), AigcQuestionRecordActivity::class.java)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                intent.putExtra("identity_id", identity_id)
                startActivity(intent)
            }
            // Item clicks pass the tapped record's tag_id and tag; position here is the lambda
            // parameter, not the field.
            adapterAi.setOnItemClickListener { adapter, view, position ->
                val intent = Intent(getActivity(), AigcInfoActivity::class.java)
                intent.putExtra("tag_id", aigcRecordList.get(position).tag_id)
                intent.putExtra("tag", aigcRecordList.get(position).tag)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                intent.putExtra("identity_id", identity_id)
                startActivity(intent)
            }
        } else {
            mBinding.rlAigc.setVisibility(View.GONE)
        }
    }

    /**
     * Builds the option adapter and the tap handling; when the question already has
     * userAnswerData, the adapter also receives is_right.
     */
    private fun initOption() {

        mBinding.rvQuestionOption.setLayoutManager(LinearLayoutManager(getActivity()))

        if (questionBean.userAnswerData != null) {
            questionChoiceOptionAdapter =
                QuestionChoiceOptionAdapter(
                    R.layout.adapter_question_option,
                    answerMode, "${questionBean.answer}",
                    questionBean.userAnswerData!!.is_right
                )
        } else {
            questionChoiceOptionAdapter =
                QuestionChoiceOptionAdapter(
                    R.layout.adapter_question_option,
                    answerMode, "${questionBean.answer}"
                )
        }
        mBinding.rvQuestionOption.setAdapter(questionChoiceOptionAdapter)
        questionChoiceOptionAdapter.setList(questionBean.option)
        // A tap first updates option types through doSelectOption, then redraws the whole list,
        // because a single-choice tap also clears the other options.
        questionChoiceOptionAdapter.setOnItemClickListener { adapter, view, position ->
            if (questionBean.userAnswerData != null) {
                // Taps are ignored once a non-empty answer is recorded, or when is_right is 2.
                if (questionBean.userAnswerData!!.answer!!.length > 0) {
                    return@setOnItemClickListener
                }
                if (questionBean.userAnswerData!!.is_right == 2) {
                    return@setOnItemClickListener
                }
            }
            doSelectOption(position)
            questionChoiceOptionAdapter.notifyDataSetChanged()
            // Fast mode submits on the first tap only for single-answer questions. Answer A,B
            // strips to AB (length 2) and does not auto-submit; answer C strips to C and does,
            // unless point is 3.
            if (answerMode == "fast" && questionBean.answer!!.replace(",", "").length <= 1 && questionBean.point != "3") {
                pushAnswer()
            }
        }
    }

    /**
     * Updates option type in place, with 1 meaning selected, which is what summitBtnBg and
     * pushAnswer look for. A question is multi-select when its answer is longer than one letter
     * after removing commas, or when point is 3. Multi-select toggles the tapped option;
     * single-select keeps exactly one option at 1.
     */
    fun doSelectOption(position: Int) {


        when (answerMode) {
            "practice", "fast" -> {
                if (questionBean.answer!!.replace(",", "").length > 1 || questionBean.point == "3") {
                    questionBean.option.get(position).type =
                        if (questionBean.option.get(position).type == 1) 0 else 1
                    summitBtnBg()
                } else {
                    // Single-select clears every option and then marks the tapped one, so tapping
                    // another option moves the selection.
                    for (i: Int in 0 until questionBean.option.size) {
                        questionBean.option.get(i).type = 0
                    }
                    questionBean.option.get(position).type = 1
                    summitBtnBg()
                }
            }
            "test" -> {
                // Test mode uses the same multi-select toggle.
                if (questionBean.answer!!.replace(",", "").length > 1 || questionBean.point == "3") {
                    questionBean.option.get(position).type =
                        if (questionBean.option.get(position).type == 1) 0 else 1
                    summitBtnBg()
                } else {

                    // Counts the options already at type 1, to tell a first pick from a changed
                    // pick.
                    var ck = 0
                    for (i: Int in 0 until questionBean.option.size) {
                        if (!TextUtils.isEmpty(questionBean.option.get(i).type.toString())) {
                            if (questionBean.option.get(i).type == 1) ck += 1
                        }
                    }
                    // A changed pick just moves the selection and stays on this question.
                    if (ck > 0) {
                        for (i: Int in 0 until questionBean.option.size) {
                            questionBean.option.get(i).type = 0
                        }
                        questionBean.option.get(position).type = 1
                    } else {
                        // The first pick on a single-answer test question selects it and posts the
                        // skip event at once; summitBtnBg is not called on this path.
                        questionBean.option.get(position).type = 1
                        EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
                    }
                }
            }
        }
    }

    /**
     * With a recorded non-empty answer, both answers are shown as HTML and initSelectedAnsed marks
     * the graded options. Otherwise the mode decides whether the submit button and answer panel
     * are visible. The method then loads the extra sections and ends with the restore text and the
     * explanation.
     */
    private fun initUserQutionData() {

        if (questionBean.userAnswerData != null && !TextUtils.isEmpty(questionBean.userAnswerData!!.answer)) {
            mBinding.tvQuestionAnswerRight.setText(Html.fromHtml("正确答案:  <font color='#84DB58'><big>" + questionBean.answer  + "</font></big>"))
            mBinding.tvQuestionAnswerMy.setText(Html.fromHtml("提交答案： <font color=\'#FF7D00\'><big>" + questionBean.userAnswerData!!.answer + "</font></big>"))
            mBinding.tvSubmitAnswer.visibility = View.GONE
            mBinding.llQuestionAnswer.visibility = View.VISIBLE
            //答案
            initSelectedAnsed()
        } else {
            // Test mode hides the answer panel and shows submit only for multi-select questions,
            // because a single-select tap advances on its own.
            if(answerMode == "test"){
                mBinding.llQuestionAnswer.visibility = View.GONE
                if (questionBean.answer!!.replace(",", "")
                        .length > 1 || questionBean.point == "3"
                ) {
                    mBinding.tvSubmitAnswer.visibility = View.VISIBLE
                } else {
                    mBinding.tvSubmitAnswer.visibility = View.GONE
                }

            }else if(answerMode == "memory"){
                // Memory mode shows the correct answer at once, with an empty submitted-answer
                // line and no submit button.
                mBinding.tvQuestionAnswerRight.setText(Html.fromHtml("正确答案:  <font color='#84DB58'><big>" + questionBean.answer  + "</font></big>"))
                mBinding.tvQuestionAnswerMy.setText(Html.fromHtml("提交答案： "))
                mBinding.llQuestionAnswer.visibility = View.VISIBLE
                mBinding.tvSubmitAnswer.visibility = View.GONE
            }else if(answerMode == "fast"){

                // Fast mode follows the same rule as test: single-answer questions submit on tap,
                // so only multi-select ones need the button.
                mBinding.llQuestionAnswer.visibility = View.GONE

                if (questionBean.answer!!.replace(",", "")
                        .length > 1 || questionBean.point == "3"
                ) {
                    mBinding.tvSubmitAnswer.visibility = View.VISIBLE
                } else {
                    mBinding.tvSubmitAnswer.visibility = View.GONE
                }
            }
            else {
                // Any other mode, practice by default, keeps the answer hidden and the submit
                // button visible.
                mBinding.llQuestionAnswer.visibility = View.GONE
                mBinding.tvSubmitAnswer.visibility = View.VISIBLE
            }
            // Styles the submit button from whether any option is currently at type 1.
            summitBtnBg()
        }
        // Stats, labels and AI records load only for real questions, and AI records only while the
        // stored is_open_app flag is false.
        if (question_from == "real") {
            initStat()
            initLabel()
            //初始化Aigc
            if (SpUtils.getBoolean("is_open_app", false) == false) {
                initAiData()
            }
        }

        // The outline row shows only when outlines has text.
        if (questionBean.outlines.isNullOrEmpty()) {
            mBinding.llQuestionOutline.visibility = View.GONE
        } else {
            mBinding.llQuestionOutline.visibility = View.VISIBLE
            mBinding.tvQuestionOutline.text = questionBean.outlines
        }

        // Asterisks are stripped before parsing, so restore and number must be non-null here.
        getRestoreStr(
            questionBean.restore!!.replace("*", ""),
            mBinding.tvQuestionRestore,
            questionBean.number!!
        )
        initAnsData()
    }

    /**
     * Uses the AI records cached on questionBean when there are any. Otherwise it binds the
     * adapter to the current, possibly empty, list and requests page 1 with size 2. The callback
     * ignores the result; the data arrives through the aigcTaglist observer, which fills the list
     * and calls addAiData.
     */
    private fun initAiData() {
        //初始化Aigc
        if (questionBean.aigcRecordList != null && questionBean.aigcRecordList.size > 0) {
            aigcRecordList = questionBean.aigcRecordList
            addAiData()
        } else {
            mBinding.rvAigc.setLayoutManager(LinearLayoutManager(getActivity()))
            mBinding.rvAigc.setAdapter(adapterAi)
            adapterAi.setNewInstance(aigcRecordList)
            val map = hashMapOf<String, String>()
            map["question_id"] = "${questionBean.question_id}"
            //aigc简单记录
            map["size"] = "2"
            //aigc简单记录
            map["page"] = "1"
            mViewModel.aigcGetTagList(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
        }
    }

    /**
     * Shows up to two labels when the question has any. Otherwise it asks the server; the
     * questionLabel observer stores the result on questionBean and calls this again.
     */
    private fun initLabel() {
        if (questionBean.label != null && questionBean.label.size > 0) {
            mBinding.llQLabelContent.removeAllViews()

            // The Gson round trip makes a separate list, so sorting does not reorder
            // questionBean.label, which gotoLabel passes to the picker and compares against.
            var labelLists = Gson().fromJson<ArrayList<QuestionLabelData>>(
                Gson().toJson(questionBean.label),
                object : TypeToken<ArrayList<QuestionLabelData>>() {}.type
            )
            // Order comes from QuestionLabelData's natural ordering.
            labelLists.sort()

            for (i in 0 until labelLists.size) {
                var view =
                    LayoutInflater.from(getContext())
                        .inflate(R.layout.adapter_q_label, null)

                view.findViewById<TextView>(R.id.tv_q_label).text =
                    labelLists.get(i).label + " " + labelLists.get(i).count

                mBinding.llQLabelContent.addView(view)
                // The break runs after the view is added, so indices 0 and 1 are shown: three
                // labels show two, and one label shows one.
                if (i >= 1) {
                    break
                }
            }
        } else {
            var map = hashMapOf<String, String>()
            map["question_id"] = "${questionBean.question_id}"
            mViewModel.getLabel(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code != 200) {
                        toast(msg)
                    }
                }
            })
        }

        // Both the label row and its content open the label picker.
        mBinding.llQLabel.setOnClickListener(this)
        mBinding.llQLabelContent.setOnClickListener(this)
    }

    /**
     * Fills the comment badge, statistics line, difficulty stars and the collect, praise and note
     * buttons from questionBean.stat. When stat is missing, it requests it, and the questionStat
     * observer stores the result and calls this again.
     */
    private fun initStat() {
        if (questionBean.stat != null) {
            // The badge shows 999+ above 999, the plain count from 1 to 999, and is hidden at 0.
            if (questionBean.stat!!.comment_count > 999) {
                mBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mBinding.tvQuestionCommentNum.text = "999+"
            } else if (questionBean.stat!!.comment_count > 0) {
                mBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mBinding.tvQuestionCommentNum.text = "${questionBean.stat!!.comment_count}"
            } else {
                mBinding.tvQuestionCommentNum.visibility = View.GONE
            }

            // Text inside braces is what ColorPhrase colors later. Only the user's own segments
            // carry braces, so the all-candidate figures stay in the outer color.
            var sb = StringBuilder()
            var self_num =
                questionBean.stat!!.user_right_count + questionBean.stat!!.user_error_count
            sb.append("本人作答{" + self_num + "}次, ")
            sb.append("对{" + questionBean.stat!!.user_right_count + "}次, ")
            var self_r = 0.00
            if (self_num > 0) {
                self_r =
                    ((questionBean.stat!!.user_right_count * 100) / (self_num)).toDouble()
                sb.append("正确率{" + RegularUtils.getNumber(self_r) + "%}, ")
            } else {
                sb.append("正确率{0%}, ")
            }
            var all_num = questionBean.stat!!.error_count + questionBean.stat!!.right_count
            sb.append("全部考生作答" + all_num + "次, ")
            sb.append("对" + questionBean.stat!!.right_count + "次, ")
            var all_r = 0.00
            // The same truncation applies to all candidates: 17 right out of 20 gives 85.0, which
            // maps to 2 on the difficulty scale.
            if (all_num > 0) {
                all_r =
                    ((questionBean.stat!!.right_count * 100) / (all_num)).toDouble()
                sb.append("正确率" + all_r + "%, ")
                // Higher overall accuracy gives a lower level: above 95 is 1, above 80 is 2, above
                // 60 is 3, above 30 is 4, and 30 or below is 5.
                var diff =
                    if (all_r > 95) 1 else if (all_r > 80) 2 else if (all_r > 60) 3 else if (all_r > 30) 4 else 5
                mBinding.rvDifficultyStar.setLayoutManager(GridLayoutManager(getActivity(), 5))
                var adapter = QuestionDifficultyAdapter(R.layout.adapter_question_diff, diff)
                mBinding.rvDifficultyStar.setAdapter(adapter)
                // Five placeholder items fill the five-column grid; the adapter draws each
                // position against the chosen level.
                var list = arrayListOf<Int>()
                for (i: Int in 0 until 5) {
                    list.add(i)
                }
                adapter.setList(list)
            } else {
                sb.append("正确率0%, ")
                mBinding.rvDifficultyStar.setLayoutManager(GridLayoutManager(getActivity(), 5))
                // With no answers from anyone yet, the level falls back to 1.
                var adapter = QuestionDifficultyAdapter(R.layout.adapter_question_diff, 1)
                mBinding.rvDifficultyStar.setAdapter(adapter)
                var list = arrayListOf<Int>()
                for (i: Int in 0 until 5) {
                    list.add(i)
                }
                adapter.setList(list)
            }
            sb.append(questionBean.stat!!.collect_count.toString() + "人收藏")

            // Picks the brace-segment color by comparing the user's rate with the overall rate;
            // with no answers on either side, both are 0.0 and the first color is used.
            if (self_r <= all_r) {
                val newmes =
                    ColorPhrase.from(sb).withSeparator("{}").innerColor(-0x10b2c1).outerColor(
                        Color.BLACK
                    ).format()
                mBinding.tvQuestionStatic.text = newmes
            } else {
                val newmes =
                    ColorPhrase.from(sb).withSeparator("{}").innerColor(-0xa151fa).outerColor(
                        Color.BLACK
                    ).format()
                mBinding.tvQuestionStatic.text = newmes
            }
            // Collect, praise and note each switch text color and top icon on their 0/1 flag. The
            // icon needs explicit bounds because setCompoundDrawables draws drawables at their
            // bounds.
            if (questionBean.stat!!.is_collect == 0) {
                mBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_collect)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null)
            } else {
                mBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_collect_yes)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionCollect.setCompoundDrawables(null, drawable, null, null)
            }
            if (questionBean.stat!!.is_praise == 0) {
                mBinding.tvQuestionPraise.setTextColor(Color.parseColor("#333333"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_praise)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null)
            } else {
                mBinding.tvQuestionPraise.setTextColor(Color.parseColor("#ff4036"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_praise_yes)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionPraise.setCompoundDrawables(null, drawable, null, null)
            }
            if (questionBean.stat!!.is_note == 0) {
                mBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_note)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null)
            } else {
                mBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
                var drawable: Drawable? =
                    getActivity()?.resources?.getDrawable(R.mipmap.question_answer_note_yes)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                }
                mBinding.tvQuestionNote.setCompoundDrawables(null, drawable, null, null)
            }
        } else {
            // The id key depends on category: unit sends the unit id from the arguments, points
            // sends the argument identity_id, and anything else sends the question's own
            // identity_id.
            val map = hashMapOf<String, String>()
            if (category == "unit") {
                map["unit_id"] = identity_id
            } else if (category == "points") {
                map["identity_id"] = identity_id
            } else {
                map["identity_id"] = "${questionBean.identity_id}"
            }
            map["chapter_id"] = "${questionBean.chapter_id}"
            map["question_id"] = "${questionBean.question_id}"
            mViewModel.getQuestionStat(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
        }
    }

    /**
     * Joins the keys of the type-1 options and compares them with the correct answer, both with
     * commas removed. It records the result in questionBean.userAnswerData, redraws, and sends the
     * answer through the route chosen by category.
     */
    private fun pushAnswer() {
        var user_answer = "";
        // Keys are appended in option-list order, each followed by a comma, so picking C then A
        // still gives A,C; the grading therefore does not depend on tap order.
        if (questionBean.option != null && questionBean.option.size > 0) {
            var ck = 0
            for (i: Int in 0 until questionBean.option.size) {
                if (questionBean.option.get(i).type == 1) {
                    user_answer += questionBean.option.get(i).key;
                    user_answer += ","
                    ck += 1
                }
            }
            // Nothing is submitted with no selection, or with a single pick when point is 2.
            if (ck == 0) {
                Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_SHORT).show();
                return;
            } else if (ck == 1 && questionBean.point == "2") {
                Toast.makeText(getActivity(), "此题为多选题", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            return;
        }
        // Test mode only advances; it neither grades nor stores the answer here.
        if (answerMode == "test") {
            EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            return
        }
        var is_right = "1"
        var question_answer = "";
        if (questionBean.answer != null) {
            question_answer = questionBean.answer!!.replace(",", "").trim()
        }
        // After stripping commas, selected A and C become AC. Against answer A,C (AC) this is
        // right; against A,B,C it is wrong.
        user_answer = user_answer.replace(",", "");
        user_answer = user_answer.trim()
        // Only the user answer and the chapter, identity and question ids are filled in; the other
        // numeric fields start at 0, and is_right is set just below.
        var data = UserAnswerData(
            user_answer,
            questionBean.chapter_id,
            0,
            identity_id,
            0,
            questionBean.question_id,
            0,
            0,
            0,
            0
        )
        if (question_answer == user_answer) {
            is_right = "1"
            data.is_right = 1
        } else {
            is_right = "0"
            data.is_right = 0
        }
        // Setting userAnswerData first makes the re-render take the answered path, which shows
        // both answers and blocks further taps in initOption.
        questionBean.userAnswerData = data
        initQuestionData()
        questionChoiceOptionAdapter.notifyDataSetChanged()
        // Fast mode moves on only after a right answer; after a wrong one the page stays so the
        // result can be seen.
        if (answerMode == "fast" && is_right == "1") {
            EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
        }
        // The request body holds one answer object inside a JSON array under the answer key, using
        // the same category-dependent id key as initStat.
        var map = hashMapOf<String, String>()
        var array = JSONArray()
        var jb = JSONObject()
        if (category == "unit") {
            jb.put("unit_id", identity_id)
        } else if (category == "points") {
            jb.put("identity_id", identity_id)
        } else {
            jb.put("identity_id", "${questionBean.identity_id}")
        }
        jb.put("chapter_id", "${questionBean.chapter_id}")
        jb.put("question_id", "${questionBean.question_id}")
        jb.put("answer", user_answer)
        jb.put("is_right", is_right)
        array.put(jb)
        map["answer"] = array.toString()


        // Unit answers go to putAnswerUnit; on code 200 it broadcasts a refresh carrying category,
        // identity_id and type, and otherwise toasts the message.
        if (category == "unit") {
            mViewModel.putAnswerUnit(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        val js = JSONObject()
                        js.put("category", category)
                        js.put("identity_id", identity_id)
                        js.put("type", type)
                        EventBus.getDefault().post(
                            EventBusMessage<Any>(
                                "EVENT_QUESTION_ANSWER_REFRESH",
                                questionBean, js.toString()
                            )
                        )
                    } else {
                        toast(msg)
                    }
                }
            })
        } else if (category == "autonomous") {
            // Autonomous answers are handed to the hosting AnswerPageActivity instead of a request
            // made here, and the counters are bumped locally. The cast requires that activity as
            // host.
            var activity = (getActivity() as AnswerPageActivity)
            activity.pushAnswer(true)
            if (is_right == "1") {
                questionBean.stat!!.user_right_count += 1
                questionBean.stat!!.right_count += 1
            } else {
                questionBean.stat!!.error_count += 1
                questionBean.stat!!.user_error_count += 1
            }
            initUserQutionData()
            questionChoiceOptionAdapter.notifyDataSetChanged()
        } else {
            // Other categories use putAnswer. On failure the server message is toasted and the
            // local counters stay unchanged.
            mViewModel.putAnswer(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        // Points questions ask the essential-question page to refresh. Other
                        // categories update the counters, redraw the stats, save a resume record
                        // and broadcast a refresh.
                        if (category == "points") {
                            EventBus.getDefault().post(
                                EventBusMessage<Any>(
                                    "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                    questionBean, "putAnswer"
                                )
                            )
                        } else {
                            if (is_right == "1") {
                                questionBean.stat!!.user_right_count += 1
                                questionBean.stat!!.right_count += 1
                            } else {
                                questionBean.stat!!.error_count += 1
                                questionBean.stat!!.user_error_count += 1
                            }
                            initStat()
                            var js = JSONObject()
                            js.put("category", category)
                            js.put("identity_id", identity_id)
                            js.put("type", type)
                            // The resume key is question_goto_answer + last_identity_id + ':' +
                            // category + '@' + user_id. With last_identity_id 7, category chapter
                            // and user id 12, it is question_goto_answer7:chapter@12, and the
                            // value is the record as JSON.
                            var spUtils = SpUtils
                            var qrb = QuestionGoToAnswerData(
                                questionBean.chapter_id,
                                questionBean.chapter_parent_id,
                                questionBean.question_id,
                                identity_id,
                                "${spUtils.getString("last_identity_id", "")}"
                            )
                            spUtils.putString(
                                "question_goto_answer" + spUtils.getString(
                                    "last_identity_id",
                                    ""
                                ) + ":" + category + "@" + spUtils.getInt(
                                    "user_id",
                                    -1
                                ), Gson().toJson(qrb)
                            )
                            EventBus.getDefault().post(
                                EventBusMessage<Any>(
                                    "EVENT_QUESTION_ANSWER_REFRESH",
                                    questionBean, js.toString()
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

    /**
     * Renders the restore section from str, the restore text with asterisks already removed, into
     * mTextV; number is not read. The section is hidden when both the text and the image are
     * empty; otherwise the image and text rows are shown or hidden separately.
     */
    fun getRestoreStr(str: String, mTextV: TextView, number: String) {
        if (str.length == 0 && (questionBean.restore_img.isNullOrEmpty())) {
            mBinding.llQuestionRestore.visibility = View.GONE
            return;
        }
        mBinding.llQuestionRestore.visibility = View.VISIBLE
        // The restore image URL comes from ShangKaoApplication.getOssUrl, and tapping the image
        // opens a one-image viewer.
        if (questionBean.restore_img.isNullOrEmpty()) {
            mBinding.ivQuestionRestoreImg.visibility = View.GONE
        } else {
            mBinding.ivQuestionRestoreImg.visibility = View.VISIBLE
            GlideEngine.createGlideEngine().loadImage(
                requireActivity(),
                ShangKaoApplication().getOssUrl(questionBean.restore_img!!),
                mBinding.ivQuestionRestoreImg
            )
            mBinding.ivQuestionRestoreImg.setOnClickListener {
                var data: ArrayList<String> = arrayListOf()
                data.add(ShangKaoApplication().getOssUrl(questionBean.restore_img!!))
                XPopup.Builder(getContext())
                    .asImageViewer(
                        mBinding.ivQuestionRestoreImg,
                        0,
                        data,
                        { popupView, position -> }, SmartGlideImageLoader(false, 0))
                    .show()
            }
        }

        if (str.length == 0) {
            mBinding.tvQuestionRestore.visibility = View.GONE
        } else {
            mBinding.tvQuestionRestore.visibility = View.VISIBLE

            // Matches page references in half- or full-width parentheses: an optional word prefix,
            // P and digits, then an optional range such as -P13. For example (P12) or (P12-P13).
            var mPattern =
                Pattern.compile("[\\(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[\\)）]")
            var matcher = mPattern.matcher(str)
            var colorStateList0 = resources.getColorStateList(R.color.color_ff7d00)
            var colorStateList = resources.getColorStateList(R.color.black)
            var rub = resources.getDrawable(R.mipmap.huanyuan_icon)
            var restorePath = SpUtils.getString("restore_path", "")
            // Clickable icons are added only when a restore_path is stored and the category is
            // neither unit nor points; otherwise the references are only recolored.
            if (!restorePath.isNullOrEmpty() && category != "unit" && category != "points") {
                //分割每个页码
                var start_number = 0;
                var number_sttr_array = arrayListOf<String>()
                var str0 = str
                // An & is inserted right after each match so the icon span has a character to
                // cover. start_number counts the earlier insertions, because each & shifts later
                // matches by one: matches ending at 5 and 12 in str land at 5 and 13 in str0.
                while (matcher.find()) {
                    var match = matcher.group()
                    str0 = str0.substring(0, matcher.end(0) + start_number) + "&" + str0.substring(
                        matcher.end(0) + start_number,
                        str0.length
                    )
                    // The viewer URL is the stored image base plus the reference without its
                    // parentheses, so (P12) becomes the restore path plus P12.jpeg. List order
                    // follows match order.
                    number_sttr_array.add(
                        SpUtils.getString(
                            "ImageurlDefault",
                            "http://images.example"
                        ) + "/question/restore/" + (match.substring(1, match.length - 1)) + ".jpeg"
                    )
                    start_number++;
                }

                // Matching again on str0 gives positions that line up with the builder made from
                // str0.
                var matcher1 = mPattern.matcher(str0)

                var builder: SpannableStringBuilder = SpannableStringBuilder(str0)
                val fmi: Paint.FontMetrics = mTextV.getPaint().getFontMetrics()
                // The icon is sized from the line height. If descent minus top rounds up to 30,
                // the height is (30 + 2) / 5 * 3 = 18 in integer steps, and the width follows the
                // drawable's aspect ratio.
                val h = Math.ceil((fmi.descent - fmi.top).toDouble()).toInt()
                rub.setBounds(
                    0,
                    0,
                    (h + 2) * rub.getIntrinsicWidth() / rub.getIntrinsicHeight() / 5 * 3,
                    (h + 2) / 5 * 3
                )


                var image_index = 0
                while (matcher1.find()) {
                    val myCustomSpan = StickerSpan(rub, 1)
                    // The icon span covers exactly the inserted & after the match.
                    builder.setSpan(myCustomSpan, matcher1.end(0), matcher1.end(0) + 1, 33)
                    // Kotlin lambdas capture a var by reference, so this copy is what makes each
                    // click open the viewer at its own page rather than the final count.
                    val i = image_index;
                    val textClick: TextClick = TextClick(object : DomoIml {
                        override fun clickToast() {
                            XPopup.Builder(getContext())
                                .asImageViewer(
                                    null,
                                    i,
                                    number_sttr_array,
                                    { popupView, position -> }, SmartGlideImageLoader(true, 0))
                                .show()
                        }
                    })
                    // The click span covers the reference text, so tapping the reference opens the
                    // pager at this page.
                    builder.setSpan(textClick, matcher1.start(0), matcher1.end(0), 33)
                    // LinkMovementMethod is what lets the TextView deliver taps to the click
                    // spans.
                    mTextV.setMovementMethod(LinkMovementMethod.getInstance())
                    image_index++;
                }

                // Finds bracketed markers made of an optional prefix, a capital letter and
                // characters from the class, and gives them the black text appearance.
                var mPattern2 =
                    Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
                var matcher2 = mPattern2.matcher(str0)
                while (matcher2.find()) {
                    builder.setSpan(
                        TextAppearanceSpan(null, 1, 0, colorStateList, null),
                        matcher2.start(0),
                        matcher2.end(0),
                        34
                    )
                }
                mTextV.setText(builder)
            } else {
                // Plain path: page references get the color_ff7d00 text color, with no icons and
                // no clicks.
                var builder: SpannableStringBuilder = SpannableStringBuilder(str)
                while (matcher.find()) {
                    builder.setSpan(
                        TextAppearanceSpan(
                            null,
                            0,
                            0,
                            colorStateList0,
                            resources.getColorStateList(R.color.transparency)
                        ),
                        matcher.start(0),
                        matcher.end(0),
                        34
                    )
                }

                var mPattern2 =
                    Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
                var matcher2 = mPattern2.matcher(str)
                while (matcher2.find()) {
                    builder.setSpan(
                        TextAppearanceSpan(null, 1, 0, colorStateList, null),
                        matcher2.start(0),
                        matcher2.end(0),
                        34
                    )
                }
                mTextV.setText(builder)
            }
        }
    }


    /**
     * Renders the explanation. Asterisks are removed and <<...>> segments are emphasised with
     * their markers dropped. The letter-and-mark markers and every option title found in the text
     * then get the same black style.
     */
    @SuppressLint("SetTextI18n")
    fun initAnsData() {
        var colorStateList = resources.getColorStateList(R.color.black)
        var ans_str = questionBean.explain!!.replace("*", "")
        // The placeholder text is set even though the section is hidden.
        if (TextUtils.isEmpty(ans_str) && (questionBean.explain_img.isNullOrEmpty())) {
            mBinding.llQuestionAnalysis.visibility = View.GONE
            mBinding.tvQuestionAnalysis.text = "暂无解析"
            return
        }
        mBinding.llQuestionAnalysis.visibility = View.VISIBLE
        if (questionBean.explain_img.isNullOrEmpty()) {
            mBinding.ivQuestionAnalysisImg.visibility = View.GONE
        } else {
            mBinding.ivQuestionAnalysisImg.visibility = View.VISIBLE
            GlideEngine.createGlideEngine().loadImage(
                requireActivity(),
                ShangKaoApplication().getOssUrl(questionBean.explain_img!!),
                mBinding.ivQuestionAnalysisImg
            )
            mBinding.ivQuestionAnalysisImg.setOnClickListener {
                var data: ArrayList<String> = arrayListOf()
                data.add(ShangKaoApplication().getOssUrl(questionBean.explain_img!!))
                XPopup.Builder(getContext())
                    .asImageViewer(
                        mBinding.ivQuestionAnalysisImg,
                        0,
                        data,
                        { popupView, position -> }, SmartGlideImageLoader(false, 0))
                    .show()
            }
        }
        if (TextUtils.isEmpty(ans_str)) {
            mBinding.tvQuestionAnalysis.visibility = View.GONE
        } else {
            mBinding.tvQuestionAnalysis.visibility = View.VISIBLE
            // Matches run on the text that still has the markers, while spans go on the cleaned
            // copy, so each offset is moved back by what was removed before it.
            val matches = Regex("<<*(.*?)*>>").findAll(ans_str)
            var ans_str_change = ans_str.replace("<<", "")
            ans_str_change = ans_str_change.replace(">>", "")
            val s = SpannableString(ans_str_change)
            var i = 0
            for (result in matches) {
                val start = result.range.start
                // For ab<<cd>>ef the match covers 2..7; with i = 0 the span runs from 2 to 7 + 1 -
                // 4 = 4, which is cd in abcdef.
                val end = result.range.last
                // each removed "<<" / ">>" pair shifts later positions by 4 characters
                s.setSpan(
                    TextAppearanceSpan(null, 1, 0, colorStateList, null),
                    start - 4 * i,
                    end + 1 - 4 * (i + 1),
                    34
                )
                i += 1;
            }

            ans_str_change = ans_str_change.replace("*", "")

            var mPattern2 =
                Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
            var matcher2 = mPattern2.matcher(ans_str_change)
            while (matcher2.find()) {
                s.setSpan(
                    TextAppearanceSpan(null, 1, 0, colorStateList, null),
                    matcher2.start(0),
                    matcher2.end(0),
                    34
                )
            }

            // Each option title is used as a regex over the cleaned text, and all its matches get
            // the style. A title that is null or not a valid pattern throws; the catch logs the
            // question id and title and moves on to the next option.
            for (a: Int in 0 until questionBean.option.size) {
                try {
                    ans_str = ans_str.replace(
                        questionBean.option.get(a).title!!, "<b><font color='#000000'>" +
                                questionBean.option.get(a).title!! + "</font></b>"
                    )
                    ans_str = ans_str.replace("*", "");

                    var mPattern3 =
                        Pattern.compile(
                            questionBean.option.get(a).title!!
                        )
                    var matcher3 = mPattern3.matcher(ans_str_change)
                    while (matcher3.find()) {
                        s.setSpan(
                            TextAppearanceSpan(null, 1, 0, colorStateList, null),
                            matcher3.start(0),
                            matcher3.end(0),
                            34
                        )
                    }
                } catch (e: Exception) {
                    Log.e(
                        "DFL",
                        "initAnsData: " + questionBean.id + "  " + questionBean.option.get(a).title
                    )
                    e.printStackTrace()
                }
            }
            // Only the span-built text s is displayed.
            mBinding.tvQuestionAnalysis.setText(s)
        }
    }

    /**
     * These lifecycle hooks are left empty; loading starts from initViews.
     */
    override fun initRequestData() {
    }

    override fun onVisible() {
    }

    override fun onHide() {
    }

    override fun initWebData() {
    }

    /**
     * Observers use the fragment as lifecycle owner. Each writes its result onto questionBean
     * before redrawing, so later re-renders reuse the data instead of requesting it again.
     */
    override fun initObseve() {
        mViewModel.questionStat.observe(this, Observer {
            questionBean.stat = it
            initStat()
        })

        mViewModel.questionLabel.observe(this, Observer {
            questionBean.label = it as MutableList<QuestionLabelData>

            initLabel()
        })

        // The response is turned back into JSON to read its data field, then parsed into records.
        // The field list is cleared and refilled in place rather than replaced.
        mViewModel.aigcTaglist?.observe(this, Observer {
            var json = JSONObject(Gson().toJson(it))
            var newData: ArrayList<AigcQuestionRecordData> =
                Gson().fromJson(json.optString("data"), object :
                    TypeToken<ArrayList<AigcQuestionRecordData?>?>() {}.type)
            aigcRecordList.clear()
            aigcRecordList.addAll(newData)
            questionBean.aigcRecordList = aigcRecordList
            addAiData()
        })
    }

    /**
     * Opens the gallery for one image, GIFs allowed. Each pick is first added to the open note
     * popup with its local path and a true flag, then uploaded by upImage.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    for (media in result!!) {
                        var bean = HeaderBean(
                            media!!.height,
                            media!!.realPath,
                            true,
                            media!!.width
                        )
                        // A picture can only be requested from inside the note input, so putnote
                        // is set by the time this runs.
                        if(putnote!=null)
                        putnote.putImg(bean)
                        upImage(media!!.height, media!!.width, media.realPath)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * b and c are the height and width carried into the bean. When the upload reports 100, a
     * second entry with the uploaded path and a false flag is added to the note popup.
     */
    fun upImage(b: Int, c: Int, path: String) {
        ShangKaoApplication().ossUpFile(
            path,
            object : OssUpFileCallBack {
                override fun callContent(upProgress: Int, upPath: String) {
                    if (upProgress == 100) {
                        // The popup is updated on the UI thread through PictureThreadUtils.
                        PictureThreadUtils.runOnUiThread {
                            if(putnote!=null) {
                                var bean =
                                    HeaderBean(
                                        b,
                                        upPath,
                                        false,
                                        c
                                    )
                                putnote.putImg(bean)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Runs on the main thread. Each branch acts only when the event's question id matches this
     * fragment's question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        when (event.key) {
            "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH" -> {
                // A redo replaces the whole bean with the one from the event and redraws, so the
                // recorded answer goes away if the new bean has none.
                if (event.type == "redoAnswerByQuestion") {
                    var question = event.valueObj as AnswerSheetData
                    if (questionBean.question_id == question.question_id) {
                        questionBean = question
                        initQuestionData()
                    }
                }
            }

            "EVENT_QUESTION_AIGC_REFRESH" -> {
                // An AIGC refresh rebinds the adapter and requests the first two records again;
                // the aigcTaglist observer then updates the list.
                var quesion_id = event.valueObj as String
                if (quesion_id == "${questionBean.question_id}") {
                    mBinding.rvAigc.setLayoutManager(LinearLayoutManager(getActivity()))
                    mBinding.rvAigc.setAdapter(adapterAi)
                    adapterAi.setNewInstance(aigcRecordList)
                    val map = hashMapOf<String, String>()
                    map["question_id"] = "${questionBean.question_id}"
                    //aigc简单记录
                    map["size"] = "2"
                    //aigc简单记录
                    map["page"] = "1"
                    mViewModel.aigcGetTagList(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                        }
                    })
                }
            }
        }
    }

    /**
     * Marks graded options. Both answers have commas removed, and each letter maps to an option
     * index by subtracting 65, so A is option 0. Type 2 is set on correct options the user picked,
     * 3 on each pick, and 4 on correct options not picked. A user answer of 0 is skipped.
     */
    fun initSelectedAnsed() {
        var answer = questionBean.answer!!.replace(",", "")
        answer = answer.trim()
        var user_answer = questionBean.userAnswerData!!.answer!!.replace(",", "")
        user_answer = user_answer.trim()
        if (TextUtils.equals(user_answer, "0")) {
            return
        }
        // For answer ABD and user AC: pick A sets A to 3, then the inner loop sets A to 2 and B
        // and D to 4. Pick C sets C to 3 and leaves A at 2 and B and D at 4. Result: A=2, B=4,
        // C=3, D=4.
        if (answer.length > 1) {
            if (user_answer.isNotEmpty()) {
                var aca = answer.toCharArray()
                var cArray = user_answer.toCharArray()
                for (i in cArray.indices) {
                    // A letter outside the option range stops marking at once, leaving earlier
                    // marks in place.
                    if (cArray[i].code - 65 >= questionBean.option.size
                        || cArray[i].code - 65 < 0
                    ) return
                    questionBean.option[cArray[i].code - 65].type = 3
                    for (j in aca.indices) {
                        if (aca[j].code - 65 >= questionBean.option.size
                            || aca[j].code - 65 < 0
                        ) return
                        if (questionBean.option[aca[j].code - 65].key?.trim() == questionBean.option[cArray[i].code - 65].key?.trim()) {
                            questionBean.option[aca[j].code - 65].type = 2
                            continue
                        }
                        if (questionBean.option[aca[j].code - 65].type == 2) continue
                        questionBean.option[aca[j].code - 65].type = 4
                    }
                }
            } else {
                // Without a user answer, every correct option is set to 4.
                var aca = answer.toCharArray()
                for (j in aca.indices) {
                    if (aca[j].code - 65 >= questionBean.option.size
                        || aca[j].code - 65 < 0
                    ) return
                    questionBean.option[aca[j].code - 65].type = 4
                }
            }
        } else {
            // Single answer: answer B with user C sets B to 2 and C to 3; user B sets only B to 2;
            // no user answer sets B to 4.
            var aca = answer.toCharArray()
            if (TextUtils.isEmpty(answer) || aca[0].code - 65 >= questionBean.option.size
                || aca[0].code - 65 < 0
            ) return
            if (user_answer.isNotEmpty()) {
                questionBean.option[aca[0].code - 65].type = 2
                if (!TextUtils.equals(answer, user_answer)) {
                    var cArray = user_answer.toCharArray()
                    if (cArray[0].code - 65 >= questionBean.option.size
                        || cArray[0].code - 65 < 0
                    ) return
                    questionBean.option[cArray[0].code - 65].type = 3
                }
            } else {
                questionBean.option[aca[0].code - 65].type = 4
            }
        }
    }

    /**
     * Highlights the submit button while at least one option is at type 1 and greys it otherwise.
     * Only the appearance changes; the button stays clickable.
     */
    fun summitBtnBg() {
        var isShow = false
        for (option: Int in 0 until questionBean.option.size) {
            if (1 == questionBean.option.get(option).type) {
                isShow = true
                break
            }
        }
        if (isShow) {
            mBinding.tvSubmitAnswer.setBackgroundResource(R.drawable.ffff7c02_2)
            mBinding.tvSubmitAnswer.setTextColor(Color.parseColor("#ffffff"))
        } else {
            mBinding.tvSubmitAnswer.setBackgroundResource(R.drawable.fff7f8fa_2)
            mBinding.tvSubmitAnswer.setTextColor(Color.parseColor("#ff999999"))
        }
    }

    /**
     * Dispatch for the views registered in initViews and initLabel.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.tv_question_note -> {

                // Note and collect rely on stat, so taps before the stats load do nothing.
                if (questionBean.stat == null) return

                if (questionBean.stat!!.is_note == 1) {
                    // The button is disabled during the request to stop repeated taps, and the
                    // callback re-enables it whatever the result.
                    mBinding.tvQuestionNote.setClickable(false)
                    var map = hashMapOf<String, String>()
                    map["question_id"] = "${questionBean.question_id}"
                    map["page"] = "1"
                    map["size"] = "20"
                    map["type"] = "own"
                    mViewModel.getOwnNote(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            mBinding.tvQuestionNote.setClickable(true)
                            if (code == 200) {
                                // On success the popup lists the user's own notes that the view
                                // model stored in noteListData.
                                var p = PopNoteList(
                                    requireActivity(),
                                    questionBean.question_id,
                                    mViewModel.noteListData.value as ArrayList,
                                    PopNoteDeleteListener(this@QuestionChoiceFragment))

                                XPopup.Builder(getActivity()).moveUpToKeyboard(false).enableDrag(true)
                                    .asCustom(p).show()


                            } else {
                                toast(msg)
                            }
                        }
                    })
                }else {
                    // With no note yet, opens the input popup and keeps it in putnote so picked
                    // and uploaded images reach it.
                    putnote= PopNoteInput(
                        requireActivity(), R.style.QuestionNoteDialog,
                        object : PopNoteInput.PopNotePushListener{
                            override fun onclickImg() {
                                // Picking images needs storage permission; without it, a dialog
                                // offers to open the settings, handled by
                                // PopCommonCenterImgListener.
                                if (isGrantExternalRW(getActivity()!!)) {
                                    getPictrue()
                                } else {
                                    val msg: String = resources.getString(R.string.permission_read_write)
                                    val pop = PopCommonCenter(
                                        getContext()!!, "温馨提示", "", msg, "取消", "前往设置",
                                        PopCommonCenterImgListener(this@QuestionChoiceFragment)
                                    )
                                    XPopup.Builder(getContext())
                                        .autoDismiss(false)
                                        .asCustom(pop)
                                        .show()
                                }
                            }
                            override fun onDismiss(content: String, mutableList: String) {
                            }
                            // selectType is sent as show_status and the image list string as img.
                            // On success is_note becomes 1 and initStat redraws the note button.
                            override fun onclickgBack(content: String, selectType: Int, mutableList: String) {
                                var map = hashMapOf<String, String>()
                                map["question_id"] = "${questionBean.question_id}"
                                map["content"] = content
                                map["img"] = mutableList
                                map["show_status"] = "${selectType}"
                                mViewModel.note(map, object : CallBackIml {
                                    override fun callMessage(code: Int, msg: String) {
                                        if (code == 200) {
                                            questionBean.stat!!.is_note = 1
                                            initStat()
                                        } else {
                                            toast(msg)
                                        }
                                    }
                                })
                            }
                        }
                    )
                    putnote.show()
                }
            }
            R.id.tv_question_collect -> {
                if (questionBean.stat == null) return
                var map = hashMapOf<String, String>()
                map["question_id"] = "${questionBean.question_id}"
                // Collect toggles on is_collect, and the flag flips only after the server returns
                // 200.
                if (questionBean.stat!!.is_collect == 0) {
                    mViewModel.collect(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                questionBean.stat!!.is_collect = 1
                                initStat()
                            } else {
                                toast(msg)
                            }
                        }
                    })
                } else {
                    mViewModel.removeCollect(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            if (code == 200) {
                                questionBean.stat!!.is_collect = 0
                                initStat()
                            } else {
                                toast(msg)
                            }
                        }
                    })
                }
            }
            // Praise opens the comment screen with question_praise set instead of sending a
            // request here.
            R.id.tv_question_praise -> {
                var intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", "${questionBean.question_id}")
                intent.putExtra("module_type", "1")
                intent.putExtra("question_praise", true)
                intent.putExtra("chapter_parent_id", questionBean.chapter_parent_id.toString())
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("identity_id", questionBean.identity_id.toString())
                // unit_id carries the unit id only in the unit category, otherwise 0; the comment
                // row below does the same.
                if (category == "unit") {
                    intent.putExtra("unit_id", identity_id)
                } else {

                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_submit_answer -> {
                pushAnswer()
            }
            R.id.ll_question_comment -> {
                var intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", "${questionBean.question_id}")
                intent.putExtra("module_type", "1")
                intent.putExtra("chapter_parent_id", questionBean.chapter_parent_id.toString())
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("identity_id", questionBean.identity_id.toString())
                if (category == "unit") {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_write_comment -> {
                publishComment()
            }
            R.id.ll_q_label,R.id.ll_q_label_content -> {
                gotoLabel()
            }
            R.id.tv_question_correction -> {
                var intent = Intent(requireActivity(), QuestionCorrectionActivity::class.java)
                intent.putExtra("category", category)
                intent.putExtra("identity_unit", identity_id)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                startActivity(intent)
            }
            // The share popup receives the whole question layout, llQuestion.
            R.id.tv_question_friend -> {
                var popQuestionShare = PopQuestionShare(
                    requireActivity(), mBinding.llQuestion
                )
                XPopup.Builder(getActivity())
                    .autoDismiss(false)
                    .asCustom(
                        popQuestionShare
                    )
                    .show()

            }
        }
    }

    /**
     * Does nothing unless isCompleteData passes. The popup callback builds a top-level comment on
     * this question, with all reply ids at 0, and publishes it through mCommentModel, passing the
     * popup to PublishCommentCallback.
     */
    fun publishComment() {
        if (!isCompleteData(requireActivity())) return;
        XPopup.Builder(requireActivity())
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .autoOpenSoftInput(true)
            .dismissOnBackPressed(true) //按返回键是否关闭弹窗
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .moveUpToKeyboard(true)
            .autoDismiss(false)
            .asCustom(
                PublishCommentPopWindow(
                    requireActivity(), "", "", "",
                    mCommentModel, { content: String, popWindow: PublishCommentPopWindow ->
                        var map = HashMap<String, String>()
                        map["obj_id"] = "${questionBean.question_id}"
                        map["content"] = content
                        map["reply_first_id"] = "0"
                        map["reply_id"] = "0"
                        map["reply_user_id"] = "0"
                        // An image is attached only when headerUrl holds a non-empty img. It is
                        // sent as a one-element JSON list and also saved under commentImg.
                        if (mCommentModel.headerUrl.value != null && mCommentModel.headerUrl.value!!.img.length > 0) {
                            var list = ArrayList<HeaderBean>()
                            list.add(mCommentModel.headerUrl.value!!)
                            map["img"] = Gson().toJson(list)

                            var spUtils = SpUtils
                            spUtils.putString("commentImg", Gson().toJson(mCommentModel.headerUrl.value))
                        }
                        map["module_type"] = "1"
                        // unit_id follows the same unit-or-0 rule as the comment screen intents.
                        if (category == "unit") map["unit_id"] = identity_id
                        else
                            map["unit_id"] = "0"
                        map["chapter_parent_id"] = questionBean.chapter_parent_id.toString()
                        map["chapter_id"] = questionBean.chapter_id.toString()
                        map["identity_id"] = questionBean.identity_id.toString()

                        mCommentModel.publishContent(map, PublishCommentCallback(popWindow))
                    })
            )
            .show()
    }

    /**
     * Opens the label picker on questionBean.label. If the returned list differs, it becomes the
     * new label list, and the ids of labels with is_action 1 are sent as a JSON array string. The
     * labels are redrawn at once, without waiting for the reply.
     */
    private fun gotoLabel() {
        XPopup.Builder(getActivity())
            .autoDismiss(false)
            .asCustom(
                PopQuestionLabelChoice(
                    requireContext(), questionBean.label as ArrayList<QuestionLabelData>,
                    object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener{
                        override fun onclickeItem(labelData: List<QuestionLabelData>) {
                            if (!areListsEqual(questionBean.label,labelData)){
                                questionBean.label = labelData as MutableList<QuestionLabelData>
                                var array = JSONArray()
                                for (i in 0 until questionBean.label.size){
                                    if (questionBean.label[i].is_action == 1){
                                        array.put(questionBean.label[i].id)
                                    }
                                }
                                val map = hashMapOf<String, String>()
                                map["question_id"] = "${questionBean.question_id}"
                                map["label_id"] = array.toString()
                                mViewModel.setLabel(map,object : CallBackIml{
                                    override fun callMessage(code: Int, msg: String) {
                                    }
                                })
                                initLabel()
                            }
                        }
                    }
                )
            )
            .show()
    }

    /**
     * Compares element by element with equals, so the same elements in a different order count as
     * different.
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
