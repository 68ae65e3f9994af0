/*
 * Renders one study question inside AnswerPageEssentialActivity: a title whose phrases marked with
 * #@…@# can be hidden or shown, difficulty stars, and a row of related past-exam questions
 * coloured by answer status. initViews takes the question from the host activity. setQuestionTitle
 * then turns each marker pair into a clickable span and records it in lines. The revealed state of
 * each phrase is kept in questionBean.lineSpace under keys of the form "questionId@index". Phrase
 * taps and EventBus messages recolour the spans and rewrite that map. Tapping a related-question
 * tag saves clickPosition and requests those questions through the view model; the datalist
 * observer then decrypts the reply, merges saved answers and opens AnswerPageWebSortActivity.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.AnswerPageEssentialActivity
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.RelationQuestionData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.fragment.adapter.QuestionDifficultyAdapter
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.FragmentQuestionEssentialBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.widget.CustomClickableSpan
import schema.shangkao.net.widget.UnderLineOptions
import schema.shangkao.net.widget.tagview.FlowLayout
import schema.shangkao.net.widget.tagview.TagAdapter
import schema.shangkao.net.widget.tagview.TagFlowLayout

/**
 * Implements CustomClickableSpan.OnClickLineListener so that every span created in
 * setQuestionTitle reports taps to the six-argument onClick below.
 */
@EventBusRegister
class QuestionEssentialFragment :
    LazyFragment<FragmentQuestionEssentialBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener,
    CustomClickableSpan.OnClickLineListener {
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()
    /**
     * Index into the host activity's mylist; also used to match EVENT_QUESTION_ESSENTIAL_SHARE
     * messages to this page.
     */
    var position = 0
    var totalSize = 0
    /**
     * Assigned in initViews; the event handlers and the observer read it, so touching it before
     * initViews throws UninitializedPropertyAccessException.
     */
    lateinit var questionBean: AnswerSheetData
    var category = ""
    var type = "all"
    /**
     * Sent as identity_id both in the related-question request and in the bundle for the next
     * screen.
     */
    var stat_identity = ""
    var subTitle = ""
    var chapterTitle = ""
    var answerMode = "practice"

    //是否显示解析
    var isShowAnswer = false

    //段落的list
    val lines: MutableList<UnderLineOptions> = ArrayList<UnderLineOptions>()


    //设置问题内容
    private fun setQuestionTitle() {
        // The question's sort number is prefixed, so span offsets are computed on the full
        // "sort.title\n" string.
        val strNumber = "${questionBean.sort}."
        val strTitle = "${questionBean.title}\n"
        val str = "$strNumber$strTitle"
        // The non-greedy pattern matches each marker pair on its own; match ranges refer to str,
        // which still holds the markers, so they must be shifted for strFinal.
        val regex = Regex("#@(.*?)@#")
        val matches = regex.findAll(str)
        val strFinal = str.replace("@#", "").replace("#@", "")
        val span = SpannableString(strFinal)

        // each "#@...@#" marker pair removes 4 characters before the following matches
        var index = 0
        // A null or empty lineSpace means no saved per-phrase state, so every span simply follows
        // isShowAnswer.
        val lineSpace = questionBean.lineSpace
        for (match in matches) {
            val mstart = match.range.first
            val mEnd = match.range.last
            val spann = CustomClickableSpan()
            spann.setOnClickLineListener(this)
            span.setSpan(
                spann,
                mstart - index * 4,
                mEnd + 1 - (index + 1) * 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val options = UnderLineOptions(
                mstart - index * 4,
                mEnd + 1 - (index + 1) * 4
            )


            //对于entity作为null 那么试卷详情展开老数据
            if (null == lineSpace || lineSpace.size <= 0) {
                options.showContent = isShowAnswer
                //如果true 都显示 false 都不显示
                if (isShowAnswer) {
                    spann.setCorlor(resources.getColor(R.color.color_ff7d00))
                } else {
                    //不显示 设置是透明
                    spann.setCorlor(resources.getColor(R.color.transparency))
                }
            } else {
                // 设置当前点击项的显示情况
                if (lineSpace[questionBean.question_id.toString() + "@" + index]!!) {
                    //显示
                    spann.setCorlor(resources.getColor(R.color.color_ff7d00))
                } else {
                    if (isShowAnswer) {
                        spann.setCorlor(resources.getColor(R.color.color_ff7d00))
                    } else {
                        spann.setCorlor(resources.getColor(R.color.transparency))
                    }
                }
                // The saved flag must exist for every index, or the !! throws
                // NullPointerException. A saved false keeps showContent false, but the colour
                // still follows isShowAnswer.
                options.showContent =
                    lineSpace[questionBean.question_id.toString() + "@" + index]!!
            }
            // The span reference is kept so later handlers can recolour a phrase in place without
            // rebuilding the text.
            options.clickableSpan = spann
            lines.add(options)
            index++
        }
        mBinding.tvTitle.setText(span)
        // LinkMovementMethod is what dispatches taps to ClickableSpans; without it onClick would
        // never fire. setLines then hands the recorded ranges to tvTitle.
        mBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance())
        mBinding.tvTitle.setLines(lines)
    }

    //设置关联的真题
    private fun setRealQuestion() {
        // The frequency text and tag row are shown only when at least one related question exists;
        // otherwise both are hidden.
        if (null != questionBean.relation_question && questionBean.relation_question.size > 0) {
            mBinding.tvRealFrequency.setVisibility(View.VISIBLE)
            mBinding.tagFlowLayout.setVisibility(View.VISIBLE)
            // A Double keeps the percentage from integer truncation; for example, 2 right out of 3
            // gives 66.66…, which is formatted by RegularUtils.getNumber.
            var rightNum = 0.0
            for (i in questionBean.relation_question.indices) {
                if (questionBean.relation_question[i].user_answer != null) {
                    if (questionBean.relation_question[i].user_answer!!
                            .length > 0
                    ) {
                        // A related question counts as right when its user answer equals its
                        // own answer. Null and empty answers count as unanswered.
                        if (questionBean.relation_question[i].user_answer.equals(
                                questionBean.relation_question[i].answer
                            )
                        ) {
                            rightNum++
                        }
                    }
                }
            }
            // The HTML text shows the related-question count and the accuracy in orange; the size
            // is checked above to be greater than zero, so the division is safe from zero.
            mBinding.tvRealFrequency.setText(
                Html.fromHtml("该考点对应真题<font color='#FF7D00'>共" + questionBean.relation_question.size + "道</font>，正确率为<font color='#FF7D00'>" + RegularUtils.getNumber(
                    rightNum * 100 / questionBean.relation_question.size
                ) + "%</font>")
            )
            // Old tag views are cleared first because setRealQuestion runs again after every
            // answer refresh.
            mBinding.tagFlowLayout.removeAllViews()
            mBinding.tagFlowLayout.setAdapter(object :
                TagAdapter<RelationQuestionData?>(questionBean.relation_question) {
                // Three states: a matching answer is shown green with real_q_right, a non-matching
                // one red with real_q_error, and a null or empty answer gray with
                // real_q_no_answer. The early returns keep the states exclusive.
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    q: RelationQuestionData?
                ): View? {
                    val v: View = LayoutInflater.from(getActivity())
                        .inflate(
                            R.layout.adapter_essential_question,
                            mBinding.tagFlowLayout,
                            false
                        )
                    val tvName = v.findViewById<TextView>(R.id.tv_q_essential)
                    tvName.text = q!!.number
                    if (q.user_answer != null) {
                        if (q.user_answer!!.length != 0) {
                            if (q.answer.equals(q.user_answer)) {
                                tvName.setTextColor(Color.parseColor("#62A310"))
                                val drawable: Drawable? =
                                    getActivity()?.getResources()
                                        ?.getDrawable(R.mipmap.real_q_right)
                                if (null != drawable) {
                                    // setCompoundDrawables draws using the drawable's bounds, so
                                    // the bounds are set to its minimum size first.
                                    drawable.setBounds(
                                        0,
                                        0,
                                        drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight()
                                    )
                                    tvName.setCompoundDrawables(null, null, drawable, null)
                                }
                                return v
                            } else {
                                tvName.setTextColor(Color.parseColor("#C61D1D"))
                                val drawable: Drawable? =
                                    getActivity()?.getResources()
                                        ?.getDrawable(R.mipmap.real_q_error)
                                if (null != drawable) {
                                    drawable.setBounds(
                                        0,
                                        0,
                                        drawable.getMinimumWidth(),
                                        drawable.getMinimumHeight()
                                    )
                                    tvName.setCompoundDrawables(null, null, drawable, null)
                                }
                                return v
                            }
                        }
                    }
                    tvName.setTextColor(Color.parseColor("#6E6663"))
                    val drawable: Drawable? =
                        getActivity()?.getResources()?.getDrawable(R.mipmap.real_q_no_answer)
                    if (null != drawable) {
                        drawable.setBounds(
                            0,
                            0,
                            drawable.getMinimumWidth(),
                            drawable.getMinimumHeight()
                        )
                        tvName.setCompoundDrawables(null, null, drawable, null)
                    }

                    return v
                }
            })
            mBinding.tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    // The response arrives later in the datalist observer, which uses
                    // clickPosition as the start index for the next screen.
                    clickPosition = position
                    val idList: MutableList<Int> = java.util.ArrayList<Int>()
                    for (i in questionBean.relation_question.indices) {
                        idList.add(questionBean.relation_question[i].question_id)
                    }
                    val params =
                        HashMap<String, String>()
                    params["identity_id"] = stat_identity
                    // The ids go as the list's toString form, for example "[12, 34]", covering all
                    // related questions, not just the tapped one.
                    params["question_id"] = idList.toString()
                    mViewModel.getPointsQuestion(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {}
                    })
                    // Returning false leaves the tag click unconsumed by this listener.
                    return false
                }
            })
        } else {
            mBinding.tvRealFrequency.setVisibility(View.GONE)
            mBinding.tagFlowLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Written on a tag tap and read when the datalist observer builds the bundle.
     */
    var clickPosition = 0

    override fun initRequestData() {
    }

    override fun initWebData() {
    }


    /**
     * Arguments are read first, because questionBean depends on position and the title and tags
     * depend on questionBean and isShowAnswer.
     */
    override fun FragmentQuestionEssentialBinding.initViews() {
        position = requireArguments().getInt("position", 0)
        totalSize = requireArguments().getInt("totalSize", 0)
        stat_identity = requireArguments().getString("stat_identity", "")
        category = requireArguments().getString("category", "")
        answerMode = requireArguments().getString("answerMode", "practice")
        chapterTitle = requireArguments().getString("chapterTitle", "")
        subTitle = requireArguments().getString("subTitle", "")
        // The host must be AnswerPageEssentialActivity, or the cast throws ClassCastException, and
        // position must lie within its mylist.
        questionBean = (getActivity() as AnswerPageEssentialActivity).mylist[position]
        // The starting reveal state comes from the host; EVENT_QUESTION_SHOW_ANSWER updates it
        // later.
        isShowAnswer = (getActivity() as AnswerPageEssentialActivity).isShowAnswer
        setQuestionTitle()
        setRealQuestion()
        mBinding.tvQuestionSeekPosition.setText(questionBean.sort.toString())
        mBinding.tvQuestionSeek.setText(" / $totalSize")
        // Stars are shown only when difficulty is a non-empty string.
        if (questionBean.difficulty != null && questionBean.difficulty!!.length > 0) {
            mBinding.rvDifficultyStar.setVisibility(View.VISIBLE)
            mBinding.rvDifficultyStar.setLayoutManager(
                GridLayoutManager(
                    getActivity(),
                    5
                )
            )
            // Difficulty is parsed with toInt, so a non-numeric value throws
            // NumberFormatException.
            val adapter = QuestionDifficultyAdapter(
                R.layout.adapter_question_diff,
                questionBean.difficulty!!.toInt()
            )
            mBinding.rvDifficultyStar.setAdapter(adapter)
            // There are always five items, one for each cell of the five-column grid; the
            // difficulty level reaches the adapter through its constructor.
            val datas = ArrayList<Int>()
            for (j in 0..4) {
                datas.add(j)
            }
            adapter.setList(datas)
        } else {
            mBinding.rvDifficultyStar.setVisibility(View.GONE)
        }
    }

    override fun initObseve() {
        // Fires on each datalist update, normally the reply to a tag tap, and ends by opening the
        // sort screen.
        mViewModel.datalist?.observe(this){
            val aes =
                AESCrypt()
            // The payload is an encrypted string decrypted with AESCrypt and AesKey.key, then
            // parsed by Gson into a list through a TypeToken, because generic types are erased at
            // runtime.
            val mData: String =
                aes.decrypt(AesKey.key, it as String) as String
            val gson = Gson()
            val mList: ArrayList<AnswerSheetData> =
                gson.fromJson<MutableList< AnswerSheetData>>(
                    mData,
                    object : TypeToken<MutableList<AnswerSheetData?>?>() {}.getType()
                ) as ArrayList<AnswerSheetData>
            // For each returned question, finds the related entry with the same question_id and
            // copies its non-empty saved answer into userAnswerData. The break stops at the first
            // match, whether or not it was answered.
            for (i in 0 until mList.size){

                for (j in questionBean.relation_question.indices) {
                    if (mList[i].question_id!=questionBean.relation_question[j].question_id) {
                        continue
                    }
                    if (questionBean.relation_question[j].user_answer != null) {
                        if (questionBean.relation_question[j].user_answer!!
                                .length > 0
                        ) {
                            // Built from the related question's answer, chapter id, question id
                            // and the current stat_identity.
                            val userAnswer = UserAnswerData(
                                questionBean.relation_question[j].user_answer,
                                questionBean.relation_question[j].chapter_id,
                                questionBean.relation_question[j].question_id,
                                stat_identity,
                                0,
                                questionBean.relation_question[j].question_id,
                                0,
                                0,
                                0,
                                0
                            )
                            mList[i].userAnswerData = userAnswer
                        }
                    }
                    break

                }
            }
            val intent =
                Intent(getActivity(), AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()
            // The list travels through the shared view model, not the intent, and is set before
            // startActivity so the next screen can read it. The bundle carries only metadata, with
            // totalSize equal to the list length.
            sharedViewModel.setData(mList)
            bundle.putString("subTitle", subTitle)
            bundle.putString("type", "all")
            bundle.putInt("position", clickPosition)
            bundle.putString("category", category)
            bundle.putString("identity_id", stat_identity)
            bundle.putInt("totalSize", mList.size)
            bundle.putString("chapterTitle", chapterTitle)
            // The launched screen always gets "practice", regardless of this fragment's
            // answerMode.
            bundle.putString("answerMode", "practice")
            intent.putExtra("bundle", bundle)
            startActivity(intent)

        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * Scoped to the application's ViewModelStore, so the same instance outlives this activity and
     * is reachable from AnswerPageWebSortActivity. It is created on first access.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(
            SharedDataViewModel::class.java
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(eventBusMessage: EventBusMessage<Any>) {
        // Events are delivered on the main thread, so views can be updated directly.
        when (eventBusMessage.key) {
            "EVENT_QUESTION_SHOW_ANSWER" -> {
                // A global switch: every phrase is shown or hidden, overriding earlier per-phrase
                // taps.
                isShowAnswer = eventBusMessage.valueObj as Boolean
                if (lines != null && lines.size > 0) {

                    // lineSpace is rebuilt from scratch with a key for every line, so a later
                    // setQuestionTitle or CLICK_ALL finds each index.
                    val linesMap = HashMap<String, Boolean>()
                    for (i in lines.indices) {
                        if (!isShowAnswer) {
                            lines[i].showContent = false
                            lines[i].clickableSpan!!.setCorlor(resources.getColor(R.color.transparency))
                        } else {
                            lines[i].showContent = true
                            lines[i].clickableSpan!!.setCorlor(
                                resources.getColor(
                                    R.color.color_ff7d00
                                )
                            )
                        }
                        linesMap[questionBean.question_id.toString() + "@" + i] =
                            lines[i].showContent
                    }
                    questionBean.lineSpace = linesMap
                    // Span colours change in place without new text, so the view is invalidated to
                    // repaint.
                    mBinding.tvTitle.invalidate()
                }
            }
            "EVENT_QUESTION_ESSENTIAL_CLICK_ALL" -> if (questionBean.question_id == eventBusMessage.valueObj as Int) {
                if (lines != null && lines.size > 0) {
                    for (i in lines.indices) {
                        if (questionBean.lineSpace[questionBean.question_id.toString() + "@" + i]!!) {
                            lines[i].showContent = true
                            lines[i].clickableSpan!!.setCorlor(
                                resources.getColor(
                                    R.color.color_ff7d00
                                )
                            )
                        } else {
                            lines[i].showContent = false
                            lines[i].clickableSpan!!.setCorlor(
                                resources.getColor(
                                    R.color.transparency
                                )
                            )
                        }
                    }
                    mBinding.tvTitle.invalidate()
                }
            }
            "EVENT_QUESTION_ESSENTIAL_SHARE" -> if (position == eventBusMessage.valueObj as Int) {
                val xPopup = XPopup.Builder(getActivity()).autoDismiss(false)
                val popQuestionShare =
                    PopQuestionShare(requireActivity(), mBinding.llEssential)
                xPopup.asCustom(popQuestionShare).show()
            }
            "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH" -> {
                // Clears every related answer so all tags show as unanswered; the tags are redrawn
                // after each item.
                if (eventBusMessage.type == "redoAnswerByQuestionAll") {
                    for (i in questionBean.relation_question.indices) {
                        questionBean.relation_question[i].user_answer = ""
                        setRealQuestion()
                    }
                } else if (eventBusMessage.type == "redoAnswerByQuestionAllError") {
                    // Clears only wrong answers; right and empty ones stay.
                    for (i in questionBean.relation_question.indices) {
                        if (questionBean.relation_question[i].user_answer != null) {
                            if (questionBean.relation_question[i].user_answer!!
                                    .length > 0
                            ) {
                                if (!questionBean.relation_question[i].user_answer.equals(
                                        questionBean.relation_question[i].answer
                                    )
                                ) {
                                    questionBean.relation_question[i].user_answer = ""
                                }
                            }
                        }
                        setRealQuestion()
                    }
                } else if (eventBusMessage.type == "redoAnswerByQuestion") {
                    // valueObj must be an AnswerSheetData here. Its saved answer, or an empty one
                    // when userAnswerData is null, replaces the matching related entry.
                    val mData: AnswerSheetData = eventBusMessage.valueObj as AnswerSheetData
                    for (i in questionBean.relation_question.indices) {
                        if (questionBean.relation_question[i].question_id == mData.question_id) {
                            if (null == mData.userAnswerData) {
                                questionBean.relation_question[i].user_answer = ""
                            } else {
                                questionBean.relation_question[i].user_answer =
                                    mData.userAnswerData!!.answer
                            }
                            setRealQuestion()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called by a tapped span with its range. Taps are ignored while isShowAnswer is true, since
     * all phrases are already shown.
     */
    override fun onClick(vxNum: View?, content: String?, x: Int, y: Int, mstart: Int, mEnd: Int) {
        if (!isShowAnswer) {
            if (lines != null && lines.size > 0) {
                val linesMap = HashMap<String, Boolean>()
                for (i in lines.indices) {
                    // The line is found by the exact start and end recorded in setQuestionTitle,
                    // and only that line toggles; others keep their state.
                    if ((lines[i].lineStart == mstart && lines[i].lineEnd == mEnd &&
                                lines[i].showContent )
                    ) {
                        lines[i].showContent = false
                        lines[i].clickableSpan!!.setCorlor(resources.getColor(R.color.transparency))
                    } else if ((lines[i].lineStart == mstart && lines[i].lineEnd == mEnd &&
                                !lines[i].showContent )
                    ) {
                        lines[i].showContent = true
                        lines[i].clickableSpan!!.setCorlor(resources.getColor(R.color.color_ff7d00))
                    }
                    // Every line is written to the map, not just the toggled one, so lineSpace
                    // always holds a complete key set.
                    linesMap[questionBean.question_id.toString() + "@" + i] =
                        lines[i].showContent
                }
                questionBean.lineSpace = linesMap
                mBinding.tvTitle.invalidate()
                // The tapped question's id is broadcast after the state is saved, so any receiver
                // reading lineSpace sees the new value.
                EventBusUtils.postEvent(
                    EventBusMessage(
                        "EVENT_QUESTION_ESSENTIAL_CLICK",
                        questionBean.question_id
                    )
                )
            }
        }
    }

    /**
     * Visibility callbacks do nothing; all setup happens in initViews and all updates come through
     * events and the observer.
     */
    override fun onVisible() {
    }

    override fun onHide() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
