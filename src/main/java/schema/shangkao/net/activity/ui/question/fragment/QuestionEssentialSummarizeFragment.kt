/*
 * Shows a summary list of essential-question items and, below it, a tag strip of the related
 * questions collected from those items, with each tag styled by whether the user's stored answer
 * matches the correct one. Data comes from the hosting AnswerPageEssentialActivity in initViews.
 * After that, EventBus messages handled in onBreadCastEvent update the playback position, the
 * show-answer state, related answers and the share popup. Tapping a tag asks the view model for
 * all related questions, and the observer in initObseve decrypts and parses the reply, merges in
 * stored answers, stores the list in an application-scoped shared view model and starts
 * AnswerPageWebSortActivity. The order and random buttons reorder the tags, and the two redo
 * buttons clear answers on the server and locally, then post a refresh event.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.utils.AesKey
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.AnswerPageEssentialActivity
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionEssentialSummaryAdapter
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.RelationQuestionData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.databinding.FragmentQEssentialSummarizeBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.tagview.FlowLayout
import schema.shangkao.net.widget.tagview.TagAdapter
import schema.shangkao.net.widget.tagview.TagFlowLayout

@EventBusRegister
class QuestionEssentialSummarizeFragment :
    LazyFragment<FragmentQEssentialSummarizeBinding, QuestionAnswerPageViewModel>(),
    View.OnClickListener {
    var adapter: QuestionEssentialSummaryAdapter? = null
    /**
     * Set in initViews from the activity; reading it earlier throws
     * UninitializedPropertyAccessException, and the event and click handlers all rely on it.
     */
    lateinit var mylist: List<AnswerSheetData>
    /**
     * Starts from the activity's value and is replaced whenever EVENT_QUESTION_SHOW_ANSWER
     * arrives.
     */
    var isShowAnswer: Boolean = false
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()
    /**
     * Related questions from every item whose question_id is not -1, flattened in item order. The
     * random button shuffles it in place, and its user_answer fields are changed in place by
     * refresh events and the redo buttons.
     */
    val realtionList: ArrayList<RelationQuestionData> = ArrayList()
    /**
     * Sent as identity_id in the tag request and in both redo requests.
     */
    var stat_identity: String = ""
    var subTitle: String = ""
    var chapterTitle: String = ""
    var category: String = ""
    /**
     * Index of the last tapped tag, kept until the observer fires and then passed on as
     * "position".
     */
    var clickPosition: Int = 0
    /**
     * Taken from a ViewModelProvider owned by the application, so the instance outlives this
     * fragment and its activity and can carry the question list to the next screen. The cast
     * throws ClassCastException if the application is not a ViewModelStoreOwner.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(requireActivity().application as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
    }

    /**
     * requireArguments throws IllegalStateException when no arguments were set, and missing keys
     * fall back to "". The cast to AnswerPageEssentialActivity throws if the fragment is hosted by
     * any other activity.
     */
    override fun FragmentQEssentialSummarizeBinding.initViews() {
        category = requireArguments().getString("category", "")
        stat_identity = requireArguments().getString("stat_identity", "")
        chapterTitle = requireArguments().getString("chapterTitle", "")
        subTitle = requireArguments().getString("subTitle", "")

        val mActivity = activity as AnswerPageEssentialActivity
        isShowAnswer = mActivity.isShowAnswer
        rvQSummarize.layoutManager = LinearLayoutManager(context)
        mylist = mActivity.mylist
        adapter = QuestionEssentialSummaryAdapter(
            R.layout.adapter_q_essential_summarize,
            isShowAnswer
        )
        rvQSummarize.adapter = adapter
        adapter!!.setList(mylist)
        adapter!!.addChildClickViewIds(R.id.iv_play_video)
        // Strips the "#@" and "@#" markers from the row's title before handing it and the row
        // position to playStart, so "#@Heart@#" becomes "Heart". A null title throws.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            mActivity.playStart(mylist.get(position).title!!.replace("#@", "").replace("@#", ""),position)
        }
        // For example, two items with 2 and 3 related questions and one item with id -1 give a
        // five-entry list. ArrayList.addAll copies references, so answers later set on these
        // entries also show in the items' own relation_question lists.
        for (i in mylist.indices) {
            if (mylist[i].question_id != -1)
                if (!mylist[i].relation_question.isEmpty()) {
                    if (mylist[i].relation_question.size > 0) {
                        realtionList.addAll(mylist[i].relation_question)
                    }
                }
        }
        //有相关数据
        setRealQuestion()

        // onClick casts these tags to Boolean, so they must be set before any button is pressed;
        // order mode starts selected.
        mBinding.tvQOrder.tag = true
        mBinding.tvQRandom.tag = false

    }

    /**
     * Rebuilds the whole tag adapter from the current realtionList and is called after every
     * change to its order or answers. An empty list hides the section and leaves the buttons
     * unbound.
     */
    private fun setRealQuestion() {
        if (realtionList.size > 0) {
            mBinding.llQReal.visibility = View.VISIBLE
            // Clears the old tag views before the new adapter is attached.
            mBinding.tagFlowLayout.removeAllViews()
            mBinding.tagFlowLayout.adapter = object :
                TagAdapter<RelationQuestionData>(realtionList) {

                // Each tag shows the question number and falls into one of three states: answered
                // and equal to answer, answered but different, or user_answer null or empty.
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: RelationQuestionData?
                ): View {
                    val inflater = LayoutInflater.from(activity).inflate(
                        R.layout.adapter_essential_question,
                        mBinding.tagFlowLayout,
                        false
                    )
                    val tvQ = inflater.findViewById<TextView>(R.id.tv_q_essential)
                    tvQ.text = t!!.number
                    if (t.user_answer != null && !t.user_answer!!.isEmpty()) {
                        // This is an exact string compare: with answer "AB", a user_answer of "BA"
                        // takes the error branch.
                        if (t.answer.equals(t.user_answer)) {
                            tvQ.setTextColor(Color.parseColor("#62A310"))
                            val rD = activity?.resources?.getDrawable(R.mipmap.real_q_right)
                            if (rD != null) {
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds, unlike setCompoundDrawablesWithIntrinsicBounds, so the
                                // bounds are set to the drawable's minimum size first.
                                rD.setBounds(0, 0, rD.minimumWidth, rD.minimumHeight)
                                tvQ.setCompoundDrawables(null, null, rD, null)
                            }
                        } else {
                            tvQ.setTextColor(Color.parseColor("#C61D1D"))
                            val rE = activity?.resources?.getDrawable(R.mipmap.real_q_error)
                            if (rE != null) {
                                rE.setBounds(0, 0, rE.minimumWidth, rE.minimumHeight)
                                tvQ.setCompoundDrawables(null, null, rE, null)
                            }
                        }
                    } else {
                        tvQ.setTextColor(Color.parseColor("#6E6663"))
                        val rW = activity?.resources?.getDrawable(R.mipmap.real_q_no_answer)
                        if (rW != null) {
                            rW.setBounds(0, 0, rW.minimumWidth, rW.minimumHeight)
                            tvQ.setCompoundDrawables(null, null, rW, null)
                        }
                    }

                    return inflater
                }
            }
            // A tap sends the ids of all related questions, not just the tapped one. The reply is
            // handled by the datalist observer in initObseve, which opens the answer page at
            // clickPosition.
            mBinding.tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    clickPosition = position

                    val array = arrayListOf<Int>()
                    for (i in realtionList.indices) {
                        array.add(realtionList[i].question_id)
                    }
                    val params = hashMapOf<String, String>()
                    params.put("identity_id", stat_identity)
                    // ArrayList.toString formats the ids as a bracketed list such as "[12, 34]".
                    params.put("question_id", array.toString())
                    mViewModel.getPointsQuestion(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            // Only failures are reported here; on success the data arrives through
                            // mViewModel.datalist.
                            if (code != 200) {
                                msg.toast()
                            }
                        }

                    })
                    return false
                }
            })
            // The four buttons are bound only when related questions exist.
            mBinding.tvQOrder.setOnClickListener(this)
            mBinding.tvQRandom.setOnClickListener(this)
            mBinding.tvQRedoAll.setOnClickListener(this)
            mBinding.tvQRedoError.setOnClickListener(this)
        } else {
            mBinding.llQReal.visibility = View.GONE
        }
    }


    override fun initWebData() {

    }

    override fun initRequestData() {

    }

    /**
     * Delivered on the main thread, so adapter and view updates here are allowed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        when (event.key) {
            "EVENT_QUESTION_ESSENTIAL_PLAY_POSITION" ->{
                // valueObj must be an Int row position, or the cast throws.
                adapter!!.setContentPlayPosition(event.valueObj as Int)
            }
            //更新相关数据
            "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH" -> {
                // Any valueObj that is not an AnswerSheetData, such as null, ends the handler
                // without changes.
                val answerData = event.valueObj as? AnswerSheetData ?: return
                for (i in realtionList.indices) {
                    if (realtionList[i].question_id == answerData.question_id) {
                        // A null userAnswerData clears the stored answer. The tag strip is rebuilt
                        // once for each matching entry.
                        if (answerData.userAnswerData == null) {
                            realtionList[i].user_answer = ""
                        } else {
                            realtionList[i].user_answer = answerData.userAnswerData!!.answer
                        }
                        //有相关数据
                        setRealQuestion()

                    }
                }
            }


            //刷新
            "EVENT_QUESTION_ESSENTIAL_CLICK" -> {
                // Redraws every row so that changes made elsewhere to the shared items are shown.
                adapter!!.notifyDataSetChanged()
            }

            "EVENT_QUESTION_ESSENTIAL_SHARE" -> {
                // The popup opens only for the last index. With five items, only a value of 4
                // opens it.
                if (mylist.size - 1 == (event.valueObj as Int)) {
                    val share = PopQuestionShare(requireActivity(), mBinding.llEssentialAll)
                    // autoDismiss(false) keeps the popup open after its own clicks.
                    XPopup.Builder(this.activity).autoDismiss(false).asCustom(share).show()
                }
            }

            "EVENT_QUESTION_SHOW_ANSWER" -> {
                // Writes the new flag under every key "<question_id>@<j>" for j from 0 until the
                // map's size; question 7 with two entries gets "7@0" and "7@1".
                isShowAnswer = event.valueObj as Boolean
                for (i in mylist.indices) {
                    if (mylist[i].question_id != -1)
                        if (mylist[i].lineSpace != null && mylist[i].lineSpace.size > 0) {
                            for (j in 0 until mylist[i].lineSpace!!.size) {
                                mylist[i].lineSpace!!.put(mylist[i].question_id.toString() + "@" + j, isShowAnswer)
                            }
                        }
                }
                // The adapter gets the flag before the full redraw, so rows bind with the new
                // state.
                adapter!!.setIsShowAnswer(isShowAnswer)

                adapter!!.notifyDataSetChanged()
            }


        }


    }

    /**
     * Each emission of datalist is an encrypted string. It is decrypted with AESCrypt and
     * AesKey.key, parsed by Gson as a list of AnswerSheetData, merged with stored answers, and
     * then used to launch the answer page.
     */
    override fun initObseve() {
        mViewModel.datalist.let {

            // The emitted value must be a String, or the cast throws.
            it?.observe(this, Observer {
                val aesCrypt = AESCrypt()
                val answerData = aesCrypt.decrypt(
                    AesKey.key,
                    it as String
                )
                //返回的数据处理
                val mGson = Gson()
                val mAnswerList: ArrayList<AnswerSheetData> =
                    mGson.fromJson<ArrayList<AnswerSheetData>>(
                        answerData,
                        object : TypeToken<List<AnswerSheetData?>?>() {}.type
                    )
                // Each returned question takes the first related entry with the same id. Only a
                // non-empty user_answer becomes a UserAnswerData, and the search stops at that
                // first match even when it is unanswered.
                for (i in mAnswerList.indices) {
                    //关联之前用户答案数据记录
                    for (j in realtionList!!.indices) {
                        if (mAnswerList[i].question_id == realtionList!![j].question_id) {
                            if (realtionList!![j].user_answer != null && realtionList!![j].user_answer!!.isNotEmpty()) {
                                val userData = UserAnswerData(
                                    realtionList!![j].user_answer,
                                    realtionList!![j].chapter_id,
                                    realtionList!![j].question_id,
                                    stat_identity,
                                    0,
                                    realtionList!![j].question_id,
                                    0, 0, 0, 0
                                )
                                mAnswerList[i].userAnswerData = userData
                            }
                            break
                        }
                    }
                }
                val mIntent = Intent(activity, AnswerPageWebSortActivity::class.java)
                val mBundle = Bundle()
                // The list travels through the shared view model, while the bundle carries only
                // its size and the context values.
                sharedViewModel!!.setData(mAnswerList)
                mBundle.putString("subTitle", subTitle)
                mBundle.putString("type", "all")
                // position is the tapped tag's index in realtionList, which has the same order as
                // the ids sent in the request.
                mBundle.putInt("position", clickPosition)

                mBundle.putString("category", category)
                mBundle.putString("identity_id", stat_identity)
                mBundle.putInt("totalSize", mAnswerList.size)
                mBundle.putString("chapterTitle", chapterTitle)
                mBundle.putString("answerMode", "practice")
                // The target activity reads all of these values from the nested "bundle" extra.
                mIntent.putExtra("bundle", mBundle)
                startActivity(mIntent)

            })
        }

    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_q_order -> {
                // This acts only when order mode is not already selected. It rebuilds realtionList
                // from mylist in its original order, which undoes any shuffle, and keeps the
                // answers because the entries are the same objects.
                if (!(mBinding.tvQOrder.tag as Boolean)) {
                    mBinding.tvQOrder.tag = true
                    mBinding.tvQRandom.tag = false
                    mBinding.tvQOrder.setBackgroundResource(R.drawable.ffbc7e01_gradual_left_2)
                    mBinding.tvQRandom.setBackgroundResource(R.drawable.ffffff_right_2)
                    mBinding.tvQOrder.setTextColor(Color.parseColor("#ffffff"))
                    mBinding.tvQRandom.setTextColor(Color.parseColor("#ff8e5c03"))
                    if (realtionList.size > 0) {
                        realtionList.clear()
                        for (i in mylist.indices) {
                            if (mylist[i].question_id != -1)
                                if (!mylist[i].relation_question.isEmpty()) {
                                    if (mylist[i].relation_question.size > 0) {
                                        realtionList.addAll(mylist[i].relation_question)
                                    }
                                }
                        }
                        //有相关数据
                        setRealQuestion()
                    }
                }
            }

            R.id.tv_q_random -> {
                // Collections.shuffle reorders realtionList in place, so later tag positions and
                // the sent id lists follow the new order.
                if (!(mBinding.tvQRandom.tag as Boolean)) {
                    mBinding.tvQOrder.tag = false
                    mBinding.tvQRandom.tag = true
                    mBinding.tvQOrder.setBackgroundResource(R.drawable.ffffff_left_2)
                    mBinding.tvQRandom.setBackgroundResource(R.drawable.ffbc7e01_gradual_right_2)
                    mBinding.tvQOrder.setTextColor(Color.parseColor("#ff8e5c03"))
                    mBinding.tvQRandom.setTextColor(Color.parseColor("#ffffff"))

                    if (realtionList.size > 0) {
                        Collections.shuffle(realtionList)
                        //有相关数据
                        setRealQuestion()
                    }

                }
            }

            // Sends every related id under "question_ids". On code 200 it clears each local
            // answer, rebuilds the tags and posts a refresh; on failure the answers are left as
            // they are.
            R.id.tv_q_redo_all -> {
                //重新作答已做的
                requireActivity().showLoading()
                val params = hashMapOf<String, String>()
                val array = arrayListOf<Int>()
                for (i in realtionList.indices) {
                    array.add(realtionList[i].question_id)
                }
                params.put("question_ids", array.toString())
                params.put("identity_id", stat_identity)
                mViewModel.redoAnswerByQuestion(params, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        // hideLoading runs for both outcomes, which pairs it with the showLoading
                        // called before the request.
                        hideLoading()
                        if (code == 200) {
                            for (i in realtionList.indices) {
                                realtionList[i].user_answer = ""
                            }
                            //有相关数据
                            setRealQuestion()
                            EventBus.getDefault().post(
                                EventBusMessage(
                                    "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                    null,
                                    "redoAnswerByQuestionAll"
                                )
                            )
                        } else {
                            msg.toast()
                        }
                    }

                })
            }


            R.id.tv_q_redo_error -> {
                //根据错题重做
                requireActivity().showLoading()
                val params = hashMapOf<String, String>()
                val array = arrayListOf<Int>()
                for (i in realtionList.indices) {
                    // A wrong answer here is a non-empty user_answer that differs from answer.
                    // With answer "C", a "C" is skipped, an "A" is added and an empty answer is
                    // skipped.
                    if (realtionList[i].user_answer != null && realtionList[i].user_answer!!.isNotEmpty())
                        if (realtionList[i].user_answer != null &&
                            !realtionList[i].answer.equals(realtionList[i].user_answer)
                        ) {
                            //错题
                            array.add(realtionList[i].question_id)
                        }
                }
                // With no wrong answers, it shows a toast and hides the loading indicator without
                // sending a request.
                if (array.size <= 0) {
                    "还没有错题".toast()
                    hideLoading()
                    return
                }
                params.put("question_ids", array.toString())
                params.put("identity_id", stat_identity)
                mViewModel.redoAnswerByQuestion(params, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        hideLoading()
                        if (code == 200) {
                            // The same test is run again on the local list after success, so only
                            // the entries counted as wrong are cleared; correct answers stay.
                            for (i in realtionList.indices) {
                                //重做错题
                                if (realtionList[i].user_answer != null && realtionList[i].user_answer!!.isNotEmpty())
                                    if (realtionList[i].user_answer != null &&
                                        !realtionList[i].answer.equals(realtionList[i].user_answer)
                                    ) {
                                        //错题
                                        realtionList[i].user_answer = ""
                                    }

                            }
                            //有相关数据
                            setRealQuestion()
                            EventBus.getDefault().post(
                                EventBusMessage(
                                    "EVENT_QUESTION_ESSENTIAL_ANSWER_REFRESH",
                                    null,
                                    "redoAnswerByQuestionAllError"
                                )
                            )

                        } else {
                            msg.toast()
                        }
                    }

                })

            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onVisible() {

    }

    override fun onHide() {

    }


}
