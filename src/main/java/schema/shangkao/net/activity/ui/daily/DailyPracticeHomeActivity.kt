/*
 * Shows the daily check-in home screen: user stats, a set of selectable identities, and a button
 * that either starts today's practice or opens the answer sheet. initViews reads the identity list
 * from the intent, marks every entry selected, builds the tag layout and calls getDailyData; the
 * datalist observer decrypts the reply, fills the stats and rebuilds questionList with earlier
 * answers merged in. The start button branches on isAnswer: it opens DailyPracticeSheetActivity
 * with questionList, or it requests new questions, which the listData observer decrypts and hands
 * to AnswerPageWebSortActivity. A broadcast string sent over EventBus after answering sets
 * isAnswer and reloads the data.
 */
package schema.shangkao.net.activity.ui.daily

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.ActivityDailyPracticeHomeBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.tagview.FlowLayout
import schema.shangkao.net.widget.tagview.TagAdapter

@EventBusRegister
class DailyPracticeHomeActivity :
    BaseFrameActivity<ActivityDailyPracticeHomeBinding, DailyPracticeViewModel>(), View.OnClickListener {

    /**
     * Scoped to the application through the ViewModelStoreOwner cast, so the instance outlives
     * this activity; the listData observer stores the fetched questions here just before it
     * launches the answer page.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(
            SharedDataViewModel::class.java
        )
    }

    protected override val mViewModel: DailyPracticeViewModel by viewModels()

    /**
     * Written by both observers, and whichever ran last wins; the start button passes the current
     * contents to the next screen.
     */
    var questionList: ArrayList<AnswerSheetData> = arrayListOf()
    /**
     * Identities from the "list" extra; isSelecd is 1 for selected and 0 for unselected, and the
     * tag layout and the question request both read it.
     */
    var CHANNELS: ArrayList<IdentityValue> = arrayListOf()
    /**
     * Chooses the start button's branch; the shown code only ever sets it to true, from a
     * non-empty last_answer or from the answer event.
     */
    var isAnswer:Boolean=false


    /**
     * Requests stats and today's questions for the last used identity; the reply arrives through
     * the datalist observer, and the empty callback means a failure shows nothing here.
     */
    private fun getDailyData() {
        val params = HashMap<String, String>()
        params["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        mViewModel.getUserAnswer(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    override fun initObseve() {

        // Any exception in decryption, JSON parsing or binding is swallowed, so the screen keeps
        // whatever it showed before.
        mViewModel.datalist.observe(this, Observer {
            try {
                val acp = AESCrypt()
                val data = acp.decrypt(AesKey.key, it as String);
                val resultObj = JSONObject(data)
                val user_name = resultObj.optString("nickname")
                val avatar = resultObj.optString("avatar")
                mViewBinding.tvUserName.setText("${user_name}")
                mViewBinding.tvUserInfo.setText(
                    Html.fromHtml(
                        "当前学科 <font color='#ff4036'>${
                            SpUtils.getString(
                                "last_identity_name",
                                ""
                            )
                        }</font>"
                    )
                )
                GlideEngine.createGlideEngine().loadImage(
                    this, ShangKaoApplication().getOssUrl(avatar),
                    R.mipmap.app_icon, mViewBinding.ivUserhead
                )
                // optInt falls back to 0 when a key is missing, so absent counters show "0".
                mViewBinding.tvStudyDay.setText("${resultObj.optInt("all_count", 0)}")
                mViewBinding.tvSignDay.setText("${resultObj.optInt("continuous_count", 0)}")
                // The guard keeps a zero question_count out of the division; for example, 45 right
                // out of 60 gives 45*100/60 = 75.0, which RegularUtils.getNumber formats before
                // "%" is added.
                if (resultObj.optDouble("question_count", 0.0) > 0) {
                    mViewBinding.tvAverageRight.setText(
                        RegularUtils.getNumber(
                            resultObj.optDouble(
                                "right_count",
                                0.0
                            ) * 100 / resultObj.optDouble("question_count", 0.0)
                        ) + "%"
                    )
                } else mViewBinding.tvAverageRight.setText("0%")
                mViewBinding.tvTotalQNum.setText("${resultObj.optInt("question_count", 0)}")
                // A non-empty "question" array means today's set was already handed out, so the
                // button reads as "view results"; otherwise it invites the user to start check-in.
                if (null != resultObj.optJSONArray("question") && resultObj.optJSONArray("question").length() > 0) {
                    questionList = Gson().fromJson(
                        resultObj.optString(
                            "question",
                            "[]"
                        ), object : TypeToken<ArrayList<AnswerSheetData>>() {}.type
                    )
                    mViewBinding.tvStartCard.setText("查看成绩")
                }else{
                    mViewBinding.tvStartCard.setText("开始今日打卡")
                }
                // A non-empty "last_answer" marks the day as answered, so the start button opens
                // the sheet instead of fetching questions.
                if (null != resultObj.optJSONArray("last_answer") && resultObj.optJSONArray("last_answer").length() > 0) {
                    isAnswer = true
                    val userAnswerList: List<UserAnswerData> = Gson().fromJson(
                        resultObj.optString(
                            "last_answer",
                            "[]"
                        ), object : TypeToken<ArrayList<UserAnswerData>>() {}.type
                    )
                    // Attach the previous answers (and sub-question answers) to the matching questions
                    if (questionList.size > 0 && !userAnswerList.isNullOrEmpty()) {
                        // sort is numbered from 1 in list order, and only in this branch, when
                        // there are earlier answers to merge.
                        for (i in 0..questionList.size - 1) {
                            questionList[i].sort = i + 1
                            for (j in userAnswerList.indices) {
                                if (questionList[i].question_id == userAnswerList[j].question_id) {
                                    // An answer flagged re_do == 1, or one with an empty answer,
                                    // is not attached, so that question shows as unanswered.
                                    if (userAnswerList[j].re_do != 1 && !userAnswerList[j].answer.isNullOrEmpty()) {
                                        questionList[i].userAnswerData = userAnswerList[j]
                                    }
                                    // Sub-question answers are matched by question_id on their
                                    // own, skipping re_do == 1, whatever the parent answer's
                                    // state.
                                    if (null != userAnswerList[j].sonQuestion && userAnswerList[j].sonQuestion.size > 0) {
                                        for (m in 0..userAnswerList[j].sonQuestion.size-1) {
                                            for (n in questionList[i].sonQuestion.indices) {
                                                if (questionList[i].sonQuestion[n].question_id == userAnswerList[j].sonQuestion[m].question_id && userAnswerList[j].sonQuestion[m].re_do!=1) {
                                                    questionList[i].sonQuestion[n].userAnswerData =
                                                        userAnswerList[j].sonQuestion[m]
                                                }
                                            }
                                        }
                                    }
                                    // Only the first answer entry with a matching question_id is
                                    // used; later duplicates for that question are ignored.
                                    break
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        })
        // Receives freshly fetched questions after the start button's request; the loading dialog
        // is closed before parsing, so it closes even when parsing fails.
        mViewModel.listData.observe(this, Observer {
            try {
                hideLoading()
                val acp = AESCrypt()
                val data = acp.decrypt(AesKey.key, it as String);
               var list = Gson().fromJson<List<AnswerSheetData>>(
                    data,
                    object : TypeToken<List<AnswerSheetData>>() {}.type
                )
                // With a List type token Gson builds an ArrayList, so this cast holds; if anything
                // throws, the catch shows the load-failure toast instead of opening the page.
                questionList = list as java.util.ArrayList<AnswerSheetData>
                if (questionList.size > 0) {
                    val intent = Intent(
                        this,
                        AnswerPageWebSortActivity::class.java
                    )
                    val bundle = Bundle()
                    // The list is handed over both as a BigDataBinder in the bundle and through
                    // the application-scoped sharedViewModel, not as serialized extras.
                    val bigDataBinder = BigDataBinder(questionList)
                    bundle.putBinder("bigData", bigDataBinder)
                    sharedViewModel.setData(questionList)
                    bundle.putString("subTitle", "每日一练")
                    bundle.putInt("position", 0)
                    bundle.putInt("totalSize", questionList.size)
                    bundle.putString("chapterTitle", "")
                    bundle.putString("category", "Daily")
                    // The page opens at position 0 in "test" mode under category "Daily", and
                    // totalSize matches the list that was passed.
                    bundle.putString("answerMode", "test")
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                } else {
                    toast("题目为空")
                }
            } catch (e: Exception) {
                toast("题目加载失败")
            }
        })
    }
    /**
     * Runs on the main thread when the answer page reports a daily answer; the reload goes through
     * datalist, which refreshes the stats and merges the new answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onBreadCastEvent(str: String) {
        when (str) {
            "EVENT_QUESTION_Daily_ANSWER" -> {
                isAnswer = true
                getDailyData()
            }
        }
    }
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_daily_share -> {
                // The popup gets the two counters as currently displayed text, so it shows
                // whatever the last datalist update wrote.
                var sharePop  = PopDailyShare(
                    this,
                    mViewBinding.tvStudyDay.text.toString(),
                    mViewBinding.tvSignDay.text.toString()
                )
                // With autoDismiss(false) the popup stays open after interaction inside it until
                // it dismisses itself.
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .asCustom(sharePop)
                    .show()
            }
            R.id.tv_start_card -> {
                // When answered, the sheet receives questionList together with the userAnswerData
                // merged by the datalist observer.
                if(isAnswer){
                    val intent = Intent(this, DailyPracticeSheetActivity::class.java)
                    val bundle = Bundle()
                    val bigDataBinder = BigDataBinder(questionList)
                    bundle.putBinder("bigData", bigDataBinder)
                    bundle.putString("subTitle", "每日签到")
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)
                }else{
                    showLoading(this)
                    val params = HashMap<String, String>()
                    val identityList = ArrayList<Int>()
                    // Only tags with isSelecd == 1 are collected; if the user has deselected every
                    // tag, the request falls back to the single last_identity_id.
                    for (i in 0 until CHANNELS.size) {
                        if (CHANNELS[i].isSelecd == 1) {
                            identityList.add(CHANNELS[i].identity_id)
                        }
                    }
                    // Several identities go as one JSON array string, for example [3,7] under
                    // identity_ids, rather than as separate parameters.
                    if (identityList.size > 0) params["identity_ids"] =
                        Gson().toJson(identityList)
                    else params["identity_id"] =
                        SpUtils.getString("last_identity_id", "").toString()
                   // On success the loading dialog is closed by the listData observer; callMessage
                   // also closes it.
                   mViewModel.getQuestions(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            hideLoading()
                        }
                    })
                }
            }
            R.id.tv_ranking_list -> {
                val intent = Intent(this, DailyPracticeRankActivity::class.java)
                // Passes the displayed TextView text (a CharSequence), not the numbers parsed from
                // the reply.
                intent.putExtra("continuous_count",mViewBinding.tvSignDay.text)
                intent.putExtra("all_count",mViewBinding.tvStudyDay.text)
                startActivity(intent)
            }

        }
    }

    /**
     * CHANNELS has to be read before it is marked selected and before the adapter is built from
     * it.
     */
    override fun ActivityDailyPracticeHomeBinding.initViews() {
        try {
        // A missing or wrongly typed extra leaves CHANNELS empty, because the exception is
        // swallowed.
        if (intent.getSerializableExtra("list")!=null){
            CHANNELS = (intent.getSerializableExtra("list")) as ArrayList<IdentityValue>
        }
        }catch (E:Exception){
        }
        mActionBar!!.show()
        mTxtActionbarTitle!!.setText("每日签到")
        tvDailyPromote.setOnClickListener (this@DailyPracticeHomeActivity)
        tvRankingList.setOnClickListener (this@DailyPracticeHomeActivity)
        tvStartCard.setOnClickListener (this@DailyPracticeHomeActivity)
        tvDailyShare.setOnClickListener (this@DailyPracticeHomeActivity)

        // The stats request is sent before the tag setup, and its reply updates only the stats
        // views and questionList, not the tags.
        getDailyData()
        // Identities passed in are all selected by default
        if (!CHANNELS.isNullOrEmpty()) {
            // The identity picker is shown only when identities were passed in.
            mViewBinding.tvSelectQuestion.visibility = View.VISIBLE
            for (i in CHANNELS) {
                i.isSelecd = 1
            }
        } else {
            mViewBinding.tvSelectQuestion.visibility = View.GONE
        }
        // The adapter wraps CHANNELS itself, so toggling a tag changes the same objects the start
        // button reads when it builds identity_ids.
        mViewBinding.tagFlowLayout.adapter =
            object : TagAdapter<IdentityValue>(CHANNELS as MutableList<IdentityValue>) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: IdentityValue
                ): View? {
                    val adapterView: View = LayoutInflater.from(
                        this@DailyPracticeHomeActivity
                    ).inflate(
                        R.layout.adapter_sheet_filter_child,
                        mViewBinding.tagFlowLayout,
                        false
                    )
                    val tvName = adapterView.findViewById<TextView>(R.id.tv_filter_classify_name)
                    tvName.text = t.title
                    // The background reflects isSelecd; the view is rebuilt from this flag after
                    // each notifyDataChanged.
                    if (t.isSelecd == 0) {
                        tvName.setBackgroundResource(R.drawable.f7f8fa_13)
                    } else {
                        tvName!!.setBackgroundResource(R.drawable.fff7e8_13_ff7d00_1)
                    }
                    return adapterView
                }
            }
        // Toggle the selection of the tapped identity
        mViewBinding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
            if (CHANNELS[position].isSelecd == 0) {
                CHANNELS[position].isSelecd = 1
            } else {
                CHANNELS[position].isSelecd = 0
            }
            // Redraws the tags so the new backgrounds appear; the selection itself is already
            // stored in CHANNELS.
            mViewBinding.tagFlowLayout.adapter.notifyDataChanged()
            false
        }
    }

    /**
     * Left empty; the first request is sent from initViews through getDailyData.
     */
    override fun initRequestData() {
    }
}
