/*
 * Shows one self-graded question inside a question pager and records how the user grades their own
 * answer. initViews reads the arguments into fields and calls initQuestionData, which chains into
 * initUserQutionData, initStat, initLabel, initAiData, getRestoreStr and initAnsData. When a
 * section's data is absent, a view-model request is sent, and the observers in initObseve write
 * the result back into questionBean and redraw. The user reveals the answer with tvSubmitAnswer
 * and grades it with right or wrong; pushAnswer then stores the result, sends it according to
 * category and posts EventBus messages. questionBean is shared mutable state and must be set in
 * initViews before any other method runs.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.viewModels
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
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener
import com.lxj.xpopup.util.SmartGlideImageLoader

import java.util.Collections
import java.util.regex.Matcher
import java.util.regex.Pattern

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
import schema.shangkao.net.activity.ui.question.fragment.adapter.QuestionDifficultyAdapter
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.activity.ui.question.pop.PopNoteList
import schema.shangkao.net.activity.ui.question.pop.PopQuestionLabelChoice
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.FragmentQuestionSubjectBinding
import schema.shangkao.net.utils.ColorPhrase
import schema.shangkao.net.utils.DomoIml
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.StickerSpan
import schema.shangkao.net.utils.TextClick
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class QuestionSubjectiveFragment : LazyFragment<FragmentQuestionSubjectBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {
    /**
     * Read from the "question" argument and then mutated in place: stat, label, userAnswerData and
     * aigcRecordList are filled or replaced as requests and clicks complete. The same instance is
     * the payload of the refresh events posted from pushAnswer.
     */
    lateinit var questionBean: AnswerSheetData
    var position: Int = 0
    /**
     * Used only as the denominator shown next to the question's sort number, e.g. "3" and " / 50".
     */
    var totalSize: Int = 0

    /**
     * Assigned only when the user opens the note editor from the note button; getPictrue and
     * upImage push picked and uploaded images into it, so they are reached only from that editor's
     * image action.
     */
    lateinit var putnote: PopNoteInput

    /**
     * Backing list for adapterAi. initAiData may swap in questionBean's cached list, and the
     * aigcTaglist observer clears and refills it in place, so the adapter and the item click
     * handler keep indexing the same list.
     */
    var aigcRecordList: ArrayList<AigcQuestionRecordData> = ArrayList()
    val adapterAi: AigcQuestionRecordAdapter = AigcQuestionRecordAdapter(R.layout.adapter_aigc_q_record, false)

    override val mViewModel: QuestionAnswerPageViewModel by viewModels()
    /**
     * Created directly rather than through viewModels; publishComment hands it to the comment pop
     * and reads its headerUrl for an attached image.
     */
    val mCommentModel = CommentViewModel()

    /**
     * "real" turns on the stats, label and AI sections in initUserQutionData; "exam" hides the
     * bottom bar and stats in initViews.
     */
    var question_from = "real"

    /**
     * "unit" sends identity_id as unit_id, "points" sends identity_id from the arguments,
     * "autonomous" hands submission to the host activity, and any other value uses the question's
     * own identity_id.
     */
    var category = ""
    /**
     * Never reassigned here; it is only copied into the JSON payload of the refresh events.
     */
    var type = "all"
    var identity_id = ""
    /**
     * "test" stores the grade locally and skips ahead, "fast" skips ahead only on a right answer,
     * "memory" shows the answer without a submit step, and anything else behaves as practice.
     */
    var answerMode = "practice"


    /**
     * Loading starts from initViews instead, since every request depends on the question read from
     * the arguments.
     */
    override fun initRequestData() {}

    /**
     * The "question" argument is required; every other argument falls back to a default when
     * absent.
     */
    override fun FragmentQuestionSubjectBinding.initViews() {
        questionBean = arguments?.getParcelable<AnswerSheetData>("question") as AnswerSheetData
        position = requireArguments().getInt("position", 0)
        totalSize = requireArguments().getInt("totalSize", 0)
        identity_id = requireArguments().getString("identity_id", "")
        category = requireArguments().getString("category", "")
        answerMode = requireArguments().getString("answerMode", "practice")
        question_from = requireArguments().getString("question_from", "real")

        // Must run before the exam branch below: initUserQutionData sets the submit button and
        // answer panel visibility, and the exam branch then overrides them for unanswered
        // questions.
        initQuestionData()

        if (question_from == "exam") {
            llQuestionBottom.visibility = View.GONE

            mBinding.llQuestionStat.visibility = View.GONE

            if (questionBean.userAnswerData != null) {
                // In exam mode is_right 2 marks a question left unanswered; the correct answer is
                // shown in green next to the "not answered" text, and the submit step is removed.
                if (questionBean.userAnswerData!!.is_right == 2) {
                    mBinding.tvQuestionAnswerRight.text = Html.fromHtml(
                        "正确答案:  <font color='#84DB58'><big>"
                                + questionBean.answer + "</font></big>"
                    )
                    mBinding.tvQuestionAnswerMy.text =
                        Html.fromHtml("提交答案： <font color='#FF7D00'><big>未作答</font></big>")
                    mBinding.tvSubmitAnswer.visibility = View.GONE
                    mBinding.llQuestionAnswer.visibility = View.VISIBLE
                }
            }

        } else {
            mBinding.llQuestionStat.visibility = View.VISIBLE
            llQuestionBottom.visibility = View.VISIBLE
        }

        // The label row's listeners are set separately in initLabel because that view is wired
        // each time labels are drawn.
        tvQuestionPraise.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQuestionCollect.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQuestionNote.setOnClickListener(this@QuestionSubjectiveFragment)
        tvSubmitAnswer.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQError.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQRight.setOnClickListener(this@QuestionSubjectiveFragment)
        llQuestionComment.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQuestionFriend.setOnClickListener(this@QuestionSubjectiveFragment)
        tvWriteComment.setOnClickListener(this@QuestionSubjectiveFragment)
        tvQuestionCorrection.setOnClickListener(this@QuestionSubjectiveFragment)
    }


    private fun initQuestionData() {
        // Number and title are joined with no separator, e.g. sort 3, number "(2)" and title "X"
        // give "3.(2)X".
        mBinding.tvQuestionTitle.text = "${questionBean.sort}.${questionBean.number}${questionBean.title}"

        if (questionBean.title_img.isNullOrEmpty()) {
            mBinding.ivQuestionImg.visibility = View.GONE
        } else {
            mBinding.ivQuestionImg.visibility = View.VISIBLE
            // The URL is the stored "ImageurlDefault" base, a slash, title_img and a fixed
            // processing-style query suffix; the viewer below rebuilds the same string.
            GlideEngine.createGlideEngine().loadImage(
                requireActivity(),
                SpUtils.getString("ImageurlDefault", "http://img.example") + "/" +
                        questionBean.title_img!! + "?x-oss-process=style/skTg", mBinding.ivQuestionImg
            )

            // The viewer gets a one-item list at index 0, so the source-view update callback has
            // nothing to track and is left empty.
            mBinding.ivQuestionImg.setOnClickListener {
                val list: ArrayList<Any> = ArrayList()
                list.add(
                    SpUtils.getString(
                        "ImageurlDefault",
                        "http://img.example"
                    ) + "/" + questionBean.title_img!! + "?x-oss-process=style/skTg"
                )
                XPopup.Builder(getContext()).asImageViewer(
                    mBinding.ivQuestionImg,
                    0,
                    list,
                    object : OnSrcViewUpdateListener {
                        override fun onSrcViewUpdate(popupView: ImageViewerPopupView?, position: Int) {
                        }
                    },
                    SmartGlideImageLoader(false, 0)
                ).show()
            }
        }
        mBinding.tvQuestionType.text = questionBean.type_str

        // The pager position shown is the question's sort value, not the position argument.
        mBinding.tvQuestionSeekPosition.text = questionBean.sort.toString()
        mBinding.tvQuestionSeek.text = " / " + totalSize
        initUserQutionData()
    }

    /**
     * Two-pass method: with no stat it only requests one, and the questionStat observer stores the
     * result and calls initStat again, which then takes the drawing branch. Collect, praise and
     * note toggles also call it to redraw after changing stat.
     */
    private fun initStat() {
        if (questionBean.stat != null) {
            // Count above 999 shows "999+", 1 to 999 shows the number, and 0 hides the badge.
            if (questionBean.stat!!.comment_count > 999) {
                mBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mBinding.tvQuestionCommentNum.text = "999+"
            } else if (questionBean.stat!!.comment_count > 0) {
                mBinding.tvQuestionCommentNum.visibility = View.VISIBLE
                mBinding.tvQuestionCommentNum.text = questionBean.stat!!.comment_count.toString()
            } else {
                mBinding.tvQuestionCommentNum.visibility = View.GONE
            }

            var mylv = 0.0
            var lv = 0.0
            var diff = 0
            var builder = StringBuilder()

            // Segments in braces are highlighted by ColorPhrase using the "{}" separator. The
            // percentage uses integer division before conversion: 2 right and 1 wrong give 200 / 3
            // = 66, so 66.0.
            var allCount = questionBean.stat!!.user_right_count + questionBean.stat!!.user_error_count
            builder.append("本人作答{$allCount}次, ")
            builder.append("对{${questionBean.stat!!.user_right_count}}次, ")
            if (allCount > 0) {
                mylv = ((questionBean.stat!!.user_right_count * 100) / allCount).toDouble()
                builder.append("正确率{${RegularUtils.getNumber(mylv)}%}, ")
            } else {
                builder.append("正确率{0%}, ")
            }

            // The all-candidates part has no braces, so it stays in the outer color. Its
            // percentage also truncates, and it sets the difficulty: above 95 is 1, above 80 is 2,
            // above 60 is 3, above 30 is 4, otherwise 5; 70 right and 30 wrong give 70, so 3.
            allCount = questionBean.stat!!.error_count + questionBean.stat!!.right_count
            builder.append("全部考生作答${allCount}次, ")
            builder.append("对${questionBean.stat!!.right_count}次, ")
            if (allCount > 0) {
                lv = ((questionBean.stat!!.right_count * 100) / allCount).toDouble()
                builder.append("正确率$lv%, ")
                if (lv > 95) {
                    diff = 1
                } else if (lv > 80) {
                    diff = 2
                } else if (lv > 60) {
                    diff = 3
                } else if (lv > 30) {
                    diff = 4
                } else {
                    diff = 5
                }

                // A five-column grid with items 0 to 4; QuestionDifficultyAdapter decides from
                // diff how each of the five cells is drawn.
                mBinding.rvDifficultyStar.layoutManager = GridLayoutManager(getActivity(), 5)
                val adapterBreadcrumb = QuestionDifficultyAdapter(R.layout.adapter_question_diff, diff)
                mBinding.rvDifficultyStar.adapter = adapterBreadcrumb

                //创建一个整数列表
                val list = ArrayList<Int>()
                for (i in 0 until 5) {
                    list.add(i)
                }
                adapterBreadcrumb.setList(list)
            } else {
                // With no answers from anyone the difficulty passed to the adapter is 1.
                builder.append("正确率0%, ")
                mBinding.rvDifficultyStar.layoutManager = GridLayoutManager(getActivity(), 5)
                val adapterBreadcrumb = QuestionDifficultyAdapter(R.layout.adapter_question_diff, 1)
                mBinding.rvDifficultyStar.adapter = adapterBreadcrumb

                //创建一个整数列表
                val list = ArrayList<Int>()
                for (i in 0 until 5) {
                    list.add(i)
                }
                adapterBreadcrumb.setList(list)
            }

            builder.append("${questionBean.stat!!.collect_count}人收藏")
            // The inner highlight color depends on whether the user's rate is at or below the
            // overall rate; with no answers at all both are 0.0, so the first branch is taken.
            if (mylv <= lv) {
                val t1 = ColorPhrase.from(builder).withSeparator("{}").innerColor(-1094337)
                    .outerColor(-0x1000000)
                    .format()
                mBinding.tvQuestionStatic.text = t1
            } else {
                val t1 = ColorPhrase.from(builder).withSeparator("{}").innerColor(-10572282)
                    .outerColor(-0x1000000)
                    .format()
                mBinding.tvQuestionStatic.text = t1
            }

            //收藏
            if (questionBean.stat!!.is_collect == 0) {
                mBinding.tvQuestionCollect.setTextColor(Color.parseColor("#333333"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_collect)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionCollect.setCompoundDrawables(null, dr, null, null)
            } else {
                mBinding.tvQuestionCollect.setTextColor(Color.parseColor("#ff4036"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_collect_yes)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionCollect.setCompoundDrawables(null, dr, null, null)
            }

            //点赞
            if (questionBean.stat!!.is_praise == 0) {
                mBinding.tvQuestionPraise.setTextColor(Color.parseColor("#333333"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_praise)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionPraise.setCompoundDrawables(null, dr, null, null)
            } else {
                mBinding.tvQuestionPraise.setTextColor(Color.parseColor("#ff4036"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_praise_yes)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionPraise.setCompoundDrawables(null, dr, null, null)
            }

            //笔记
            if (questionBean.stat!!.is_note == 0) {
                mBinding.tvQuestionNote.setTextColor(Color.parseColor("#333333"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_note)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionNote.setCompoundDrawables(null, dr, null, null)
            } else {
                mBinding.tvQuestionNote.setTextColor(Color.parseColor("#ff4036"))
                val dr = activity?.getResources()?.getDrawable(R.mipmap.question_answer_note_yes)
                dr?.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight())
                mBinding.tvQuestionNote.setCompoundDrawables(null, dr, null, null)
            }
        } else {
            // Which id is sent follows category: the fragment's identity_id as unit_id for "unit",
            // the same value as identity_id for "points", otherwise the question's own
            // identity_id.
            val map = HashMap<String, String>()
            if (category.equals("unit")) {
                map["unit_id"] = identity_id
            } else if (category.equals("points")) {
                map["identity_id"] = identity_id
            } else {
                map["identity_id"] = questionBean.identity_id.toString()
            }
            map["chapter_id"] = questionBean.chapter_id.toString()
            map["question_id"] = questionBean.question_id.toString()
            mViewModel.getQuestionStat(map, InitStatCallback())
        }
    }

    /**
     * With an answer recorded, the answer panel replaces the submit button; is_right 3 means
     * revealed but not yet graded, so the right and wrong choice panel slides in. Without one,
     * only "memory" mode shows the answer at once and every other mode shows the submit button.
     */
    private fun initUserQutionData() {
        if (questionBean.userAnswerData != null) {
            mBinding.tvSubmitAnswer.visibility = View.GONE
            mBinding.llQuestionAnswer.visibility = View.VISIBLE
            if (questionBean.userAnswerData!!.is_right == 3) {
                mBinding.llRightError.visibility = View.VISIBLE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        getActivity(),
                        R.anim.layout_top_in
                    )
                )
            } else {
                mBinding.llRightError.visibility = View.GONE
            }

        } else {
            if (answerMode == "test") {
                mBinding.llQuestionAnswer.visibility = View.GONE
                mBinding.tvSubmitAnswer.visibility = View.VISIBLE
            } else if (answerMode == "memory") {
                mBinding.llQuestionAnswer.visibility = View.VISIBLE
                mBinding.tvSubmitAnswer.visibility = View.GONE
            } else if (answerMode == "fast") {
                mBinding.llQuestionAnswer.visibility = View.GONE
                mBinding.tvSubmitAnswer.visibility = View.VISIBLE
            } else {
                mBinding.llQuestionAnswer.visibility = View.GONE
                mBinding.tvSubmitAnswer.visibility = View.VISIBLE
            }
        }

        // Stats, labels and AI records load only for "real" questions, and AI records are further
        // skipped when the stored "is_open_app" flag is true.
        if (question_from.equals("real")) {
            initStat()
            initLabel()
            if (SpUtils.getBoolean("is_open_app", false) == false) {
                initAiData()
            }
        }

        if (questionBean.outlines.isNullOrEmpty()) {
            mBinding.llQuestionOutline.visibility = View.GONE
        } else {
            mBinding.llQuestionOutline.visibility = View.VISIBLE
            mBinding.tvQuestionOutline.text = questionBean.outlines
        }

        // Asterisks are stripped before the restore text is styled; restore and number are
        // asserted non-null here.
        getRestoreStr(
            questionBean.restore!!.replace("*", ""), mBinding.tvQuestionRestore,
            questionBean.number!!
        )

        initAnsData()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initAiData() {
        if (questionBean.aigcRecordList != null && questionBean.aigcRecordList.size > 0) {
            aigcRecordList = questionBean.aigcRecordList
            addAiData()
        } else {
            mBinding.rvAigc.layoutManager = LinearLayoutManager(getActivity())
            mBinding.rvAigc.adapter = adapterAi
            adapterAi.setNewInstance(aigcRecordList)

            val map = HashMap<String, String>()
            map["question_id"] = questionBean.question_id.toString()
            map["size"] = "2"
            map["page"] = "1"

            mViewModel.aigcGetTagList(
                map, InitAiDataCallback()
            )
        }
    }

    /**
     * The section appears only with at least one record. Item clicks index aigcRecordList
     * directly, which is valid because the adapter was given that same list.
     */
    private fun addAiData() {
        if (aigcRecordList.size > 0) {
            mBinding.rlAigc.visibility = View.VISIBLE
            mBinding.rvAigc.layoutManager = LinearLayoutManager(getActivity())
            mBinding.rvAigc.adapter = adapterAi
            adapterAi.setNewInstance(aigcRecordList)
            mBinding.rlAigc.visibility = View.VISIBLE

            mBinding.tvAigcMore.setOnClickListener {
                var intent = Intent(getActivity(), AigcQuestionRecordActivity::class.java)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                intent.putExtra("identity_id", identity_id)
                startActivity(intent)
            }

            adapterAi.setOnItemClickListener { adapter, view, position ->
                var intent = Intent(getActivity(), AigcInfoActivity::class.java)

                intent.putExtra("tag_id", aigcRecordList[position].tag_id)
                intent.putExtra("tag", aigcRecordList[position].tag)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                intent.putExtra("identity_id", identity_id)
                startActivity(intent)
            }
        } else {
            mBinding.rlAigc.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun initLabel() {
        if (questionBean.label != null && questionBean.label!!.size > 0) {
            mBinding.llQLabelContent.removeAllViews()
            var list = Gson().fromJson<MutableList<QuestionLabelData>>(
                Gson().toJson(questionBean.label),
                object : TypeToken<MutableList<QuestionLabelData>>() {}.type
            )

            Collections.sort(list)

            for (i in 0 until list.size) {
                var viewLabel: View = LayoutInflater.from(getContext())
                    .inflate(R.layout.adapter_q_label, null)
                var textview: TextView = viewLabel.findViewById<TextView>(R.id.tv_q_label)
                textview.text = list[i].label + " " + list[i].count
                mBinding.llQLabelContent.addView(viewLabel)
                if (i >= 1) {
                    break
                }
            }
        } else if (questionBean.label == null) {
            // When labels have not been loaded, they are fetched. The questionLabel observer
            // stores them and calls initLabel again.
            var map: HashMap<String, String> = HashMap<String, String>()
            map.put("question_id", questionBean.question_id.toString())
            mViewModel.getLabel(
                map,
                InitLabelCallback()
            )
        }

        // Set on every call, so the row opens the label chooser once labels have been drawn or
        // requested.
        mBinding.llQLabel.setOnClickListener(this)
        mBinding.llQLabelContent.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_question_note -> {
                // Needs stat for the is_note flag, so the button does nothing until stats are
                // loaded. With an existing note, the first 20 of the user's own notes are fetched
                // and listed; the button is disabled until the callback so repeated taps send no
                // duplicate requests.
                if (questionBean.stat == null) return
                if (questionBean.stat!!.is_note == 1) {
                    mBinding.tvQuestionNote.setClickable(false)

                    var map: HashMap<String, String> = HashMap<String, String>()
                    map.put("question_id", questionBean.question_id.toString())
                    map.put("page", "1")
                    map.put("size", "20")
                    map.put("type", "own")
                    mViewModel.getOwnNote(
                        map, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                mBinding.tvQuestionNote.setClickable(true)
                                if (code == 200) {
                                    // The callback runs after noteListData has been set by
                                    // getOwnNote, and the list is passed on to the note list pop.
                                    var data = mViewModel.noteListData.value as ArrayList
                                    val popNoteList =
                                        PopNoteList(
                                            requireActivity(),
                                            questionBean.question_id,
                                            data,
                                            NoteDeleteListener(this@QuestionSubjectiveFragment)
                                        )
                                    XPopup.Builder(getActivity())
                                        .moveUpToKeyboard(false)
                                        .enableDrag(true)
                                        .asCustom(popNoteList)
                                        .show()
                                } else {
                                    toast(msg)
                                }
                            }
                        }
                    )
                } else {
                    // With no note yet, a fresh input pop is created on each tap and kept in
                    // putnote so picked images can be added to it.
                    putnote =
                        PopNoteInput(
                            requireActivity(),
                            R.style.QuestionNoteDialog,
                            object : PopNoteInput.PopNotePushListener {
                                override fun onclickImg() {
                                    // Without storage permission a dialog with
                                    // ImgPermissionListener is shown instead of opening the
                                    // gallery.
                                    if (isGrantExternalRW(activity!!)) {
                                        getPictrue()
                                    } else {
                                        //创建一个新的弹窗
                                        val view = PopCommonCenter(
                                            context!!, "温馨提示", "",
                                            getResources().getString(R.string.permission_read_write),
                                            "取消", "前往设置",
                                            ImgPermissionListener(this@QuestionSubjectiveFragment)
                                        )
                                        XPopup.Builder(getContext()).autoDismiss(false).asCustom(view).show()
                                    }
                                }

                                // The pop supplies the text, a visibility choice sent as
                                // show_status and its images already encoded as JSON;
                                // GoBackCallback handles the result.
                                override fun onclickgBack(content: String, selectType: Int, imgJson: String) {
                                    val map = HashMap<String, String>()
                                    map.put("question_id", questionBean.question_id.toString())
                                    map.put("content", content)
                                    map.put("img", imgJson)
                                    map.put("show_status", selectType.toString())
                                    mViewModel.note(
                                        map, GoBackCallback(this@QuestionSubjectiveFragment)
                                    )
                                }

                                override fun onDismiss(content: String, imgJson: String) {
                                }

                            })
                    putnote.show()
                }
            }
            // Praise is not toggled here; CommentActivity is opened with the question_praise flag,
            // and unit_id is "0" outside the "unit" category.
            R.id.tv_question_praise -> {
                val intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", questionBean.question_id.toString())
                intent.putExtra("module_type", "1")
                intent.putExtra("question_praise", true)
                intent.putExtra("chapter_parent_id", questionBean.chapter_parent_id.toString())
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("identity_id", questionBean.identity_id.toString())
                if (category.equals("unit")) {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }
            R.id.tv_question_collect -> {
                // Needs the loaded stat to know which of collect and removeCollect to call.
                if (questionBean.stat == null) return
                var map: HashMap<String, String> = HashMap<String, String>()
                map.put("question_id", questionBean.question_id.toString())
                // The collect flag is flipped in the callback when the result code is 200, and
                // then the stats are redrawn.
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

            R.id.tv_question_friend -> {
                // The share pop gets the question's container view llQuestion.
                val popQuestionShare =
                    PopQuestionShare(requireActivity(), mBinding.llQuestion)
                XPopup.Builder(getContext()).autoDismiss(false).asCustom(popQuestionShare)
                    .show()
            }

            //点击申请错题更正
            R.id.tv_question_correction -> {
                // The fragment's identity_id travels under the key "identity_unit".
                var intent = Intent(requireActivity(), QuestionCorrectionActivity::class.java)
                intent.putExtra("category", category)
                intent.putExtra("identity_unit", identity_id)
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("question_id", questionBean.question_id.toString())
                startActivity(intent)
            }

            //点击用户评论列表部分
            R.id.ll_question_comment -> {
                var intent = Intent(requireActivity(), CommentActivity::class.java)
                intent.putExtra("obj_id", questionBean.question_id.toString())
                intent.putExtra("module_type", "1")
                intent.putExtra("chapter_parent_id", questionBean.chapter_parent_id.toString())
                intent.putExtra("chapter_id", questionBean.chapter_id.toString())
                intent.putExtra("identity_id", questionBean.identity_id.toString())
                if (category.equals("unit")) {
                    intent.putExtra("unit_id", identity_id)
                } else {
                    intent.putExtra("unit_id", "0")
                }
                startActivity(intent)
            }

            R.id.tv_write_comment -> {
                publishComment()
            }

            //提交作答
            R.id.tv_submit_answer -> {
                // Reveals the answer and shows the self-grading panel. The placeholder answer with
                // is_right 3 makes initUserQutionData keep that panel open if the question is
                // redrawn before grading.
                mBinding.llRightError.visibility = View.VISIBLE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        getActivity(),
                        R.anim.layout_top_in
                    )
                )
                mBinding.tvSubmitAnswer.visibility = View.GONE
                mBinding.llQuestionAnswer.visibility = View.VISIBLE
                questionBean.userAnswerData =
                    UserAnswerData(
                        "",
                        questionBean.chapter_id, 0, identity_id,
                        3, questionBean.question_id,
                        0, 0, 0, 0
                    )
            }
            //点对了不再考虑对错
            R.id.tv_q_right -> {
                // pushAnswer replaces userAnswerData, so no placeholder is needed on this path.
                mBinding.llRightError.visibility = View.GONE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        getActivity(),
                        R.anim.layout_botton_out
                    )
                )
                pushAnswer(1)
            }
            //点错了同样不再考虑对错
            R.id.tv_q_error -> {
                mBinding.llRightError.visibility = View.GONE
                mBinding.llRightError.startAnimation(
                    AnimationUtils.loadAnimation(
                        getActivity(),
                        R.anim.layout_botton_out
                    )
                )
                // Sets the wrong-answer record with answer "0"; pushAnswer then overwrites it with
                // the same values, or with is_right -1 in test mode.
                questionBean.userAnswerData =
                    UserAnswerData(
                        "0",
                        questionBean.chapter_id, 0, identity_id,
                        0, questionBean.question_id,
                        0, 0, 0, 0
                    )
                pushAnswer(0)
            }

            R.id.ll_q_label, R.id.ll_q_label_content -> {
                gotoLabel()
            }
        }
    }

    /**
     * rightNum is 1 for right and 0 for wrong and is sent as both answer and is_right. In test
     * mode the grade is stored with is_right -1 and the pager is told to skip ahead, with no
     * request and no redraw.
     */
    private fun pushAnswer(rightNum: Int) {
        if (answerMode == "test") {
            questionBean.userAnswerData =
                UserAnswerData(
                    rightNum.toString(),
                    questionBean.chapter_id,
                    0,
                    identity_id, -1,
                    questionBean.question_id, 0, 0, 0, 0
                )
            EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            return
        }
        questionBean.userAnswerData =
            UserAnswerData(
                rightNum.toString(),
                questionBean.chapter_id, 0, identity_id,
                rightNum, questionBean.question_id, 0, 0, 0, 0
            )

        // Redraws with the new grade; since is_right is no longer 3 the grading panel stays
        // hidden.
        initQuestionData()
        if (answerMode == "fast") {
            if (questionBean.userAnswerData!!.is_right == 1) {
                EventBus.getDefault().post("EVENT_QUESTION_ANSWER_SKIP")
            }
        }

        // The body is a one-element JSON array sent as "answer", e.g.
        // [{"identity_id":"12","chapter_id":"5","question_id":"99","answer":"1","is_right":1}],
        // with unit_id in place of identity_id for "unit".
        val answerData = HashMap<String, String>()
        val cmtJson = JSONArray()
        val iAJson = JSONObject()
        if (category.equals("unit")) {
            iAJson.put("unit_id", identity_id)
        } else {
            iAJson.put("identity_id", questionBean.identity_id.toString())
        }
        iAJson.put("chapter_id", questionBean.chapter_id.toString())
        iAJson.put("question_id", questionBean.question_id.toString())
        iAJson.put("answer", questionBean.userAnswerData!!.answer)
        iAJson.put("is_right", questionBean.userAnswerData!!.is_right)
        cmtJson.put(iAJson)
        answerData.put("answer", cmtJson.toString())

        // "unit" posts to putAnswerUnit and then the refresh event; "autonomous" sends nothing
        // here; every other category posts to putAnswer.
        if (category.equals("unit")) {
            mViewModel.putAnswerUnit(
                answerData,
                object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            var json = JSONObject()
                            json.put("category", category)
                            json.put("identity_id", identity_id)
                            json.put("type", type)
                            EventBus.getDefault().post(
                                EventBusMessage(
                                    "EVENT_QUESTION_ANSWER_REFRESH",
                                    questionBean,
                                    json.toString()
                                )
                            )
                        } else {
                            toast(msg)
                        }
                    }

                }
            )
        } else if (category.equals("autonomous")) {
            // Requires the host to be AnswerPageActivity and stat to be loaded; counters are
            // bumped locally before initStat redraws.
            var activity = getActivity() as AnswerPageActivity
            activity.pushAnswer(true)

            if (rightNum == 1) {
                questionBean.stat!!.user_right_count = questionBean.stat!!.user_right_count + 1
            } else {
                questionBean.stat!!.user_error_count = questionBean.stat!!.user_error_count + 1
            }
            initStat()
        } else {
            mViewModel.putAnswer(
                answerData,
                object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            // "points" only posts its own refresh event; the local counters and
                            // resume position are updated for the other categories.
                            if (category.equals("points")) {
                                EventBus.getDefault().post(
                                    EventBusMessage(
                                        "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                        questionBean,
                                        "putAnswer"
                                    )
                                )
                            } else {
                                if (rightNum == 1) {
                                    questionBean.stat!!.user_right_count =
                                        questionBean.stat!!.user_right_count + 1
                                } else {
                                    questionBean.stat!!.user_error_count =
                                        questionBean.stat!!.user_error_count + 1
                                }
                                initStat()
                                var json = JSONObject()
                                json.put("category", category)
                                json.put("identity_id", identity_id)
                                json.put("type", type)
                                // Stores the resume position under "question_goto_answer" +
                                // last_identity_id + ":" + category + "@" + user_id, e.g. last id
                                // "7", category "c" and user 42 give "question_goto_answer7:c@42";
                                // the value is the question's chapter, parent chapter and question
                                // ids as JSON.
                                SpUtils.putString(
                                    "question_goto_answer" + SpUtils.getString(
                                        "last_identity_id",
                                        ""
                                    ) + ":" + category + "@" + SpUtils.getInt("user_id", -1),
                                    Gson().toJson(
                                        QuestionGoToAnswerData(
                                            questionBean.chapter_id,
                                            questionBean.chapter_parent_id,
                                            questionBean.question_id,
                                            identity_id,
                                            SpUtils.getString("last_identity_id", "").toString()
                                        )
                                    )
                                )

                                EventBus.getDefault().post(
                                    EventBusMessage(
                                        "EVENT_QUESTION_ANSWER_REFRESH",
                                        questionBean,
                                        json.toString()
                                    )
                                )
                            }
                        } else {
                            toast(msg)
                        }
                    }

                }
            )
        }
    }

    /**
     * 比较两个 List<T> 是否相同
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


    @SuppressLint("NotifyDataSetChanged")
    private fun gotoLabel() {
        if (questionBean.label == null) return
        val popQuestionLabelChoice =
            PopQuestionLabelChoice(requireContext(), questionBean.label as ArrayList<QuestionLabelData>,
                object : PopQuestionLabelChoice.PopQuestionLabelChoiceListener {
                    override fun onclickeItem(labelData: List<QuestionLabelData>) {
                        if (!areListsEqual(questionBean.label!!, labelData)) {
                            questionBean.label = labelData as MutableList<QuestionLabelData>
                            val cmtJson = JSONArray()
                            for (i in 0 until questionBean.label!!.size) {
                                if (questionBean.label!!.get(i).is_action == 1) {
                                    cmtJson.put(questionBean.label!!.get(i).id)
                                }
                            }
                            val answerData = HashMap<String, String>()
                            answerData.put("question_id", questionBean.question_id.toString())
                            answerData.put("label_id", cmtJson.toString())
                            mViewModel.setLabel(answerData, GotoLabelPopqItemCallback())
                            initLabel()
                        }
                    }

                })
        XPopup.Builder(getContext()).autoDismiss(false).asCustom(popQuestionLabelChoice).show()
    }


    /**
     * Opens the gallery for one image, GIFs allowed. Each result is first shown in the note pop
     * from its local path, with true as the third HeaderBean argument, and then uploaded.
     */
    fun getPictrue() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    //取图片地址
                    for (j in result!!.indices) {
                        var headData: HeaderBean =
                            HeaderBean(
                                result[j].height, result[j].realPath, true, result[j].width
                            )
                        if (putnote != null) {
                            putnote.putImg(headData)
                        }
                        upImage(result[j].height, result[j].width, result[j].realPath)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    //上传图片至OSS
    fun upImage(height: Int, width: Int, path: String) {
        // Only the report at progress 100 acts: the uploaded path goes into the note pop with
        // false as the third HeaderBean argument. runOnUiThread keeps the pop update on the main
        // thread whatever thread reports progress.
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                if (upProgress == 100) {
                    PictureThreadUtils.runOnUiThread {
                        if (putnote != null) {
                            var headData: HeaderBean =
                                HeaderBean(height, upPath, false, width)
                            putnote.putImg(headData)
                        }
                    }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun getRestoreStr(str: String, mTextV: TextView, number: String) {
        if (str.isEmpty() && questionBean.restore_img.isNullOrEmpty()) {
            mBinding.llQuestionRestore.visibility = View.GONE
            return
        } else {
            mBinding.llQuestionRestore.visibility = View.VISIBLE

            if (questionBean.restore_img.isNullOrEmpty()) {
                mBinding.ivQuestionRestoreImg.visibility = View.GONE
            } else {
                mBinding.ivQuestionRestoreImg.visibility = View.VISIBLE
                GlideEngine.createGlideEngine().loadImage(
                    requireActivity(),
                    ShangKaoApplication().getOssUrl(
                        questionBean.restore_img!!
                    ), mBinding.ivQuestionRestoreImg
                )

                mBinding.ivQuestionRestoreImg.setOnClickListener {
                    var imgList: ArrayList<String> = ArrayList<String>()
                    imgList.add(
                        ShangKaoApplication().getOssUrl(
                            questionBean.restore_img!!
                        )
                    );
                    var popImg: ImageViewerPopupView =
                        XPopup.Builder(getContext())
                            .asImageViewer(
                                mBinding.ivQuestionRestoreImg,
                                0,
                                imgList,
                                object : OnSrcViewUpdateListener {
                                    override fun onSrcViewUpdate(popupView: ImageViewerPopupView?, position: Int) {
                                    }
                                },
                                SmartGlideImageLoader(false, 0)
                            )
                    popImg.show()
                }

            }

            if (str.isEmpty()) {
                mBinding.tvQuestionRestore.visibility = View.GONE
            } else {
                mBinding.tvQuestionRestore.visibility = View.VISIBLE

                // Matches page references in ASCII or full-width parentheses: an optional run of
                // word characters or asterisks, "P" and digits, then an optional range, e.g.
                // "(P12)", "（P3-P5）" or "(abP7-9)".
                var p: Pattern = Pattern.compile("[\\(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[\\)）]")
                var m: Matcher = p.matcher(str)
                var cs: CharSequence
                var ss: SpannableStringBuilder
                var colorOrange = getResources().getColorStateList(R.color.color_ff7d00)
                var colorBlack = getResources().getColorStateList(R.color.black)
                val backBitmap: Drawable = getResources().getDrawable(R.mipmap.huanyuan_icon)


                var time = SpUtils.getString("restore_path", "")
                // Plain styling is used when "restore_path" is unset or the category is "unit" or
                // "points": references are only colored, with no icons and no click.
                if (time.isNullOrEmpty() || category.equals("unit") || category.equals("points")) {
                    ss = SpannableStringBuilder(str)
                    while (m.find()) {
                        ss.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.NORMAL,
                                0,
                                colorOrange,
                                null
                            ),
                            m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                    }
                    // Matches answer markers such as "(A对)" or "（B错）": an optional prefix, one
                    // capital letter, then a run of 对, 错 or | characters; these are set in bold
                    // black.
                    p = Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
                    m = p.matcher(str)
                    while (m.find()) {
                        ss.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                0,
                                colorBlack,
                                null
                            ), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                    }

                    cs = ss
                } else {
                    // mark each page reference with "&" so an icon span can sit right after it
                    var cs1 = StringBuilder(str)
                    // i counts the "&" inserted so far, because m scans the original string;
                    // references ending at 5 and 12 get their "&" at 5 and at 13.
                    var i = 0
                    var imgList = ArrayList<String>()
                    while (m.find()) {
                        var imgStr = m.group()
                        cs1.insert(m.end(0) + i, "&")
                        // One image URL per reference in match order, named from the reference
                        // without its parentheses: "(P12)" gives ".../question/restore/P12.jpeg".
                        imgList.add(
                            SpUtils.getString(
                                "ImageurlDefault",
                                "http://img.example"
                            ) + "/question/restore/" + imgStr.substring(1, imgStr.length - 1) + ".jpeg"
                        )
                        i++
                    }

                    // The same pattern is run again on the text with "&" added so the offsets fit
                    // ss; the "&" right after each match is the one character that StickerSpan
                    // covers.
                    p = Pattern.compile("[\\(（]([\\w*]+)?P[0-9]+(-P?([0-9]+)?)?+[\\)）]")
                    m = p.matcher(cs1.toString())
                    ss = SpannableStringBuilder(cs1.toString())
                    var paint = mTextV.getPaint().getFontMetrics()
                    // The icon is scaled to 3/5 of the line height plus 2 px, keeping its aspect
                    // ratio with integer math: descent minus top of 40.3 gives 43, height 43 / 5 *
                    // 3 = 24, and with a 60 by 40 icon the width is 43 * 60 / 40 = 64, then 64 / 5
                    // * 3 = 36.
                    var over = Math.ceil((paint.descent - paint.top).toDouble()).toInt() + 2
                    backBitmap.setBounds(
                        0,
                        0,
                        (over * backBitmap.getIntrinsicWidth() / backBitmap.getIntrinsicHeight()) / 5 * 3,
                        over / 5 * 3
                    )
                    var j = 0
                    while (m.find()) {
                        var textband = StickerSpan(backBitmap, DynamicDrawableSpan.ALIGN_BASELINE)
                        ss.setSpan(textband, m.end(0), m.end(0) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Captured per match so each reference opens the viewer at its own image;
                        // j follows imgList because both loops walk the same references in the
                        // same order.
                        val position = j
                        val textClick = TextClick(object : DomoIml {
                            override fun clickToast() {
                                XPopup.Builder(getContext())
                                    .asImageViewer(
                                        null,
                                        position,
                                        imgList,
                                        object : OnSrcViewUpdateListener {
                                            override fun onSrcViewUpdate(popupView: ImageViewerPopupView?, position: Int) {
                                            }
                                        },
                                        SmartGlideImageLoader(true, 0)
                                    ).show()
                            }
                        })
                        // The click span covers the reference text itself; LinkMovementMethod
                        // makes the text view route taps to clickable spans.
                        ss.setSpan(textClick, m.start(0), m.end(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        mTextV.movementMethod = LinkMovementMethod.getInstance()

                        j++
                    }

                    // Matched on the text with "&" added so the bold ranges fit ss.
                    p = Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
                    m = p.matcher(cs1.toString())
                    while (m.find()) {
                        ss.setSpan(
                            TextAppearanceSpan(
                                null,
                                Typeface.BOLD,
                                0,
                                colorBlack,
                                null
                            ), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        );
                    }

                    cs = ss
                }

                mTextV.text = cs

            }
        }
    }

    fun initAnsData() {
        var colorBlack = getResources().getColorStateList(R.color.black)

        // With neither text nor image the section is hidden; explain is asserted non-null.
        if (TextUtils.isEmpty(questionBean.explain!!)
            && questionBean.explain_img.isNullOrEmpty()
        ) {
            mBinding.llQuestionAnalysis.visibility = View.GONE
            mBinding.tvQuestionAnalysis.text = "暂无解析"
            return
        } else {
            mBinding.llQuestionAnalysis.visibility = View.VISIBLE

            if (questionBean.explain_img.isNullOrEmpty()) {
                mBinding.ivQuestionAnalysisImg.visibility = View.GONE
            } else {
                mBinding.ivQuestionAnalysisImg.visibility = View.VISIBLE
                GlideEngine.createGlideEngine().loadImage(
                    requireActivity(),
                    ShangKaoApplication().getOssUrl(
                        questionBean.explain_img!!
                    ), mBinding.ivQuestionAnalysisImg
                )

                mBinding.ivQuestionAnalysisImg.setOnClickListener {
                    var imgList: ArrayList<String> = ArrayList<String>()
                    imgList.add(
                        ShangKaoApplication().getOssUrl(
                            questionBean.explain_img!!
                        )
                    );
                    var popImg: ImageViewerPopupView =
                        XPopup.Builder(getContext())
                            .asImageViewer(
                                mBinding.ivQuestionAnalysisImg,
                                0,
                                imgList,
                                object : OnSrcViewUpdateListener {
                                    override fun onSrcViewUpdate(popupView: ImageViewerPopupView?, position: Int) {
                                    }
                                },
                                SmartGlideImageLoader(false, 0)
                            )
                    popImg.show()
                }
            }

            if (TextUtils.isEmpty(questionBean.explain!!)) {
                mBinding.tvQuestionAnalysis.visibility = View.GONE
            } else {
                mBinding.tvQuestionAnalysis.visibility = View.VISIBLE

                // Each "<<*...*>>" pair is stripped from the text and the text between its markers
                // is set bold in the stripped string.
                var puncs = Regex("<<*(.*?)*>>").findAll(questionBean.explain!!)
                var str = questionBean.explain!!.replace("<<*", "").replace("*>>", "")
                var ss = SpannableString(str)
                var i = 0
                // every earlier "<<*...*>>" pair removed 6 characters from the text
                for (punc in puncs) {
                    // Each earlier pair shifts offsets left by 6. For "ab<<*cd*>>ef<<*gh*>>", when
                    // the matches are 2..9 and 12..19, the spans are 2 to 10 - 6 = 4 and 12 - 6 =
                    // 6 to 20 - 12 = 8, covering "cd" and "gh" in "abcdefgh".
                    val start = punc.range.first - i * 6
                    i = i + 1
                    val end = punc.range.last + 1 - i * 6
                    ss.setSpan(
                        TextAppearanceSpan(
                            null,
                            Typeface.BOLD,
                            0,
                            colorBlack,
                            null
                        ), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                }

                val s = str.replace("*", "")


                // Matched on str, the same text as ss, so the bold ranges line up.
                var p: Pattern = Pattern.compile("[\\(（]([\\w*]+)?[A-Z][对|错]+[\\)）]")
                var m: Matcher = p.matcher(str)
                while (m.find()) {
                    ss.setSpan(
                        TextAppearanceSpan(
                            null,
                            Typeface.BOLD,
                            0,
                            colorBlack,
                            null
                        ), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    );
                }
                mBinding.tvQuestionAnalysis.text = ss
            }
        }
    }

    override fun initWebData() {}

    /**
     * These observers finish the fetch paths started in initStat, initLabel, initAiData and
     * onBreadCastEvent: each stores its result on questionBean and redraws its section.
     */
    override fun initObseve() {
        mViewModel.questionStat.observe(this) {
            questionBean.stat = it
            initStat()
        }

        mViewModel.questionLabel.observe(this) {
            questionBean.label = it as MutableList<QuestionLabelData>
            initLabel()
        }

        mViewModel.aigcTaglist?.observe(this) {
            // The value is serialized back to JSON and its "data" field parsed as the record list.
            var json = JSONObject(Gson().toJson(it))

            var list = Gson().fromJson<ArrayList<AigcQuestionRecordData>>(
                json.optString("data"),
                object : TypeToken<ArrayList<AigcQuestionRecordData>>() {}.type
            )
            // Refilled in place so the adapter and questionBean keep sharing one list instance.
            aigcRecordList.clear()
            aigcRecordList.addAll(list)
            questionBean.aigcRecordList = aigcRecordList
            addAiData()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        when (event.key) {
            "EVENT_QUESTION_AIGC_REFRESH" -> {
                val valueObj = event.valueObj
                if (valueObj as String == questionBean.question_id.toString()) {
                    mBinding.rvAigc.layoutManager = LinearLayoutManager(getActivity())
                    mBinding.rvAigc.adapter = adapterAi
                    adapterAi.setNewInstance(aigcRecordList)

                    val map = HashMap<String, String>()
                    map["question_id"] = questionBean.question_id.toString()
                    map["size"] = "2"
                    map["page"] = "1"

                    mViewModel.aigcGetTagList(
                        map, BreadCastEventCallback()
                    )
                }
            }

        }
    }


    override fun onVisible() {
    }

    override fun onHide() {

    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Runs only when isCompleteData allows it. The pop's callback posts a top-level comment, with
     * every reply id "0", on this question; an image set on mCommentModel.headerUrl with a
     * non-empty img is sent as a one-element JSON list and also saved under "commentImg".
     * PublishCommentCallback gets the pop to handle the result.
     */
    public fun publishComment() {
        if (isCompleteData(requireActivity())) {
            XPopup.Builder(requireActivity())
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(
                    PublishCommentPopWindow(
                        requireActivity(),
                        "",
                        "",
                        "",
                        mCommentModel,
                        { content, popwindow ->
                            val map = HashMap<String, String>()
                            map.put("obj_id", "" + questionBean.question_id)
                            map.put("content", content)
                            map.put("reply_first_id", "0")
                            map.put("reply_id", "0")
                            map.put("reply_user_id", "0")
                            if (mCommentModel.headerUrl.value != null) {
                                if (mCommentModel.headerUrl.value!!.img.length > 0) {
                                    var list: ArrayList<HeaderBean> = ArrayList()
                                    list.add(mCommentModel.headerUrl.value!!)

                                    map.put("img", "" + Gson().toJson(list))
                                    SpUtils.putString(
                                        "commentImg",
                                        Gson().toJson(mCommentModel.headerUrl.value!!)
                                            .toString()
                                    )
                                }
                            }
                            map.put("chapter_parent_id", questionBean.chapter_parent_id.toString())
                            map.put("chapter_id", questionBean.chapter_id.toString())
                            map.put("identity_id", questionBean.identity_id.toString())
                            map.put("module_type", "1")
                            if (category.equals("unit")) {
                                map.put("unit_id", identity_id)
                            } else {
                                map.put("unit_id", "0")
                            }

                            mCommentModel.publishContent(map, PublishCommentCallback(popwindow))
                        })
                ).show()
        }
    }

}
