/*
 * Shows the user's history of self-assembled question sets under a horizontal ad strip, pages
 * through that history and opens a chosen set in the answer sheet. initViews wires the buttons and
 * swipe layout and sends the first list and ad requests. The view-model callbacks only settle the
 * loading and refresh state, while the data itself arrives through the LiveData observers set up
 * in initObseve. Tapping a row stores clickPostion and sets awaitingInfo before requesting that
 * set's detail, and the questionInfolist observer acts only while that flag is set. The sheet's
 * result is written back into autonomousList, the same list the history adapter was given.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.lib_base.utils.AesKey
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.HomeAdapter
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.ecn.QuestionECNActivity
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedConditionActivity
import schema.shangkao.net.activity.ui.question.personalized.adapter.PersonalizedHistoryAdapter
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData
import schema.shangkao.net.activity.ui.usersteams.TeamsToShareActivity
import schema.shangkao.net.databinding.FragmentQuestionPersonalizedBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.adsGotoActivity
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class HomePersonalizedActivity :
    BaseFrameActivity<FragmentQuestionPersonalizedBinding, HomeViewModel>(), View.OnClickListener {
    /**
     * Left empty because the first list and ad requests are sent at the end of initViews.
     */
    override fun initRequestData() {}

    override val mViewModel: HomeViewModel by viewModels()
    /**
     * Index of the last tapped history row. The questionInfolist observer reads it to fill the
     * answer-sheet extras.
     */
    var clickPostion = 0
    /**
     * True from a row tap until that row's detail arrives or the request fails. It stops the
     * questionInfolist observer from opening the sheet for a value it was not waiting for, such as
     * one the LiveData already holds when observation starts.
     */
    private var awaitingInfo = false
    /**
     * Replaced by a new list on every adslist emission, so initAdRv must read it only after that
     * assignment.
     */
    var adsList = arrayListOf<ADsMainData>()

    /**
     * Backing rows for the history adapter. Page 1 replaces the contents, and later pages are
     * appended.
     */
    var autonomousList = arrayListOf<PersonalizedQuestionData>()
    val adapter = PersonalizedHistoryAdapter(R.layout.adapter_personalized_history)

    /**
     * One-based page index. It is incremented before a load-more request and reset to 1 before a
     * refresh.
     */
    var page = 1
    /**
     * Rows per page. A first page shorter than this ends load-more.
     */
    var size = 20

    /**
     * Receives the answer sheet's result. On RESULT_OK it copies the returned error and right
     * counts into the row whose id matches autonomous_id. If no row matches, the list is left
     * unchanged.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                val id = result.data!!.getStringExtra("autonomous_id")
                val errorCount = result.data!!.getIntExtra("errorCount", 0)
                val rightCount = result.data!!.getIntExtra("rightCount", 0)
                for (i in 0 until autonomousList.size) {
                    // The id is compared as text because it was sent as a string extra. For
                    // example, row id 42 matches the extra "42".
                    if (autonomousList[i].id.toString() == id) {
                        autonomousList[i].error_count = errorCount
                        autonomousList[i].right_count = rightCount
                        adapter.notifyDataSetChanged()
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                page = 1
                autonomousList()
            }
        }
    }

    /**
     * Requests one page of history. The rows arrive through the autonomousList observer, and this
     * callback only closes the refresh and load-more indicators.
     */
    private fun autonomousList() {
        val param = HashMap<String, String>()
        // Scopes the list to the stored identity id, sending an empty string when none has been
        // saved.
        param["last_identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        param["page"] = page.toString()
        param["size"] = size.toString()
        showLoading(this)
        mViewModel.autonomousList(param, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    mViewBinding.mSwipeLayput.finishRefresh(true)
                    mViewBinding.mSwipeLayput.finishLoadMore()
                } else {
                    // Undoes the increment made by load-more so the same page is asked for again.
                    // For example, if page 3 fails, page goes back to 2 and the next pull loads 3
                    // again.
                    if (page > 1) page--
                    mViewBinding.mSwipeLayput.finishRefresh(false)
                    mViewBinding.mSwipeLayput.finishLoadMore()
                }
            }
        })
    }

    /**
     * Builds the horizontal ad list from adsList. It is called on every non-empty ad emission, and
     * each call attaches a new HomeAdapter.
     */
    private fun initAdRv() {
        mViewBinding.rvHomeAd.visibility = View.VISIBLE
        val myLayoutManager = LinearLayoutManager(this)
        myLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val adapter = HomeAdapter(R.layout.adapter_home_ad)
        mViewBinding.rvHomeAd.layoutManager = myLayoutManager
        mViewBinding.rvHomeAd.adapter = adapter
        adapter.setList(adsList)
        // Each ad's url_type and url_info decide where adsGotoActivity navigates.
        adapter.setOnItemClickListener { _, _, position ->
            adsGotoActivity(this, adsList[position].url_type, adsList[position].url_info)
        }
    }

    /**
     * Runs on each non-empty page-1 result. It binds the shared history adapter to autonomousList
     * and registers its click, child-click and long-press handlers.
     */
    private fun initRvHistory() {
        mViewBinding.rvHistory.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvHistory.adapter = adapter
        adapter.setNewInstance(autonomousList)
        adapter.setEmptyView(R.layout.empty_content_img)
        adapter.addChildClickViewIds(R.id.tv_team_share)
        // The share button on a row opens the team-share screen with type 6 and that row's id and
        // title.
        adapter.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(this, TeamsToShareActivity::class.java)
            intent.putExtra("type", 6)
            intent.putExtra("autonomous_id", autonomousList[position].id)
            intent.putExtra("share_content", autonomousList[position].title)
            startActivity(intent)
        }
        // A tap records the row and raises awaitingInfo, then asks for that set's detail. On
        // success nothing happens here, because the questionInfolist observer opens the sheet. On
        // failure the flag is cleared so a later emission cannot open the wrong set.
        adapter.setOnItemClickListener { _, _, position ->
            clickPostion = position
            awaitingInfo = true
            val param = HashMap<String, String>()
            param["id"] = autonomousList[position].id.toString()
            showLoading(this)
            mViewModel.autonomousInfo(param, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    if (code != 200) {
                        awaitingInfo = false
                        msg.toast()
                    }
                }
            })
        }
        // A long press asks for confirmation before deleting the row. Returning true marks the
        // long press as handled.
        adapter.setOnItemLongClickListener { quickAdapter, view, position ->
            val popRemarkCenter = PopCommonCenter(
                this,
                "温馨提示",
                "",
                "是否确定删除这条组题记录？",
                "取消",
                "删除",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {
                        val autonomousIdList = arrayListOf<Int>()
                        autonomousIdList.add(autonomousList[position].id)
                        showLoading(this@HomePersonalizedActivity)
                        val param = HashMap<String, String>()
                        // The id is sent as the text of a one-element list. For example, row 42 is
                        // sent as "[42]".
                        param["id"] = autonomousIdList.toString()
                        mViewModel.autonomousDel(param, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                hideLoading()
                                if (code == 200) {
                                    // Removes the row at the position captured when the long press
                                    // happened, then switches between the list and the empty-state
                                    // prompt depending on whether any rows remain.
                                    autonomousList.removeAt(position)
                                    quickAdapter.notifyDataSetChanged()
                                    if (autonomousList.size > 0) {
                                        mViewBinding.nsGoQuestion.visibility = View.GONE
                                        mViewBinding.tvGoQuestionSmall.visibility = View.VISIBLE
                                        mViewBinding.rvHistory.visibility = View.VISIBLE
                                    } else {
                                        mViewBinding.nsGoQuestion.visibility = View.VISIBLE
                                        mViewBinding.tvGoQuestionSmall.visibility = View.GONE
                                        mViewBinding.rvHistory.visibility = View.GONE
                                    }
                                } else {
                                    msg.toast()
                                }
                            }
                        })
                    }

                    override fun onClickCancel() {
                    }
                })
            XPopup.Builder(this).autoDismiss(false).asCustom(popRemarkCenter).show()
            true
        }
    }

    /**
     * Registers the observers that deliver ads, history pages and question detail from the view
     * model.
     */
    override fun initObseve() {
        //广告列表
        mViewModel.adslist.observe(this) {
            adsList.clear()
            // A Gson round trip converts the emitted payload into a list of ADsMainData.
            adsList =
                Gson().fromJson(Gson().toJson(it), object : TypeToken<ArrayList<ADsMainData>>() {}.type)
            if (adsList.size > 0) {
                initAdRv()
            }
        }
        //自主组题列表
        mViewModel.autonomousList.observe(this) {
            // A first page replaces the whole list and toggles between the list and the empty
            // prompt. For example, 7 rows with size 20 is a short first page, so further loading
            // is marked as finished.
            if (page == 1) {
                autonomousList.clear()
                autonomousList.addAll(it)
                if (autonomousList.size > 0) {
                    mViewBinding.nsGoQuestion.visibility = View.GONE
                    mViewBinding.tvGoQuestionSmall.visibility = View.VISIBLE
                    mViewBinding.rvHistory.visibility = View.VISIBLE
                    initRvHistory()
                    if (autonomousList.size < size) {
                        mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                } else {
                    mViewBinding.nsGoQuestion.visibility = View.VISIBLE
                    mViewBinding.tvGoQuestionSmall.visibility = View.GONE
                    mViewBinding.rvHistory.visibility = View.GONE
                }
            } else {
                // On later pages an empty result marks the end, and a non-empty result is
                // appended.
                if (it.size > 0) {
                    autonomousList.addAll(it)
                } else {
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }
            adapter.notifyDataSetChanged()
        }
        //自主组题题库
        mViewModel.questionInfolist.observe(this) {
            // Skips emissions that were not caused by a row tap, then clears the flag so one tap
            // opens the sheet at most once.
            if (!awaitingInfo) return@observe
            awaitingInfo = false
            // The payload is read as JSON. Its "question" field is decrypted with AESCrypt and
            // AesKey.key before parsing, while "answer" is parsed directly.
            val result = JSONObject(Gson().toJson(it))
            val gson = Gson()
            val aesCrypt = AESCrypt()
            val question = gson.fromJson<ArrayList<AnswerSheetData>>(
                aesCrypt.decrypt(
                    AesKey.key,
                    result.optString("question")
                ), object : TypeToken<ArrayList<AnswerSheetData>>() {}.type
            )
            //用户答案
            val userAnswer = Gson().fromJson<ArrayList<UserAnswerData>>(
                result.optString("answer"),
                object : TypeToken<ArrayList<UserAnswerData>>() {}.type
            )
            // Attaches saved answers to questions by question_id, stopping at the first match for
            // each question. An answer with re_do equal to 1 is not attached, so that question
            // keeps no userAnswerData. Child questions are matched the same way inside the matched
            // pair. For example, question 5 with a re_do 0 answer gets that answer, and with re_do
            // 1 it gets none.
            if (question.size > 0 && userAnswer.isNotEmpty()) {
                for (i in 0 until question.size) {
                    for (j in 0 until userAnswer.size) {
                        if (question[i].question_id == userAnswer[j].question_id) {
                            if (userAnswer[j].re_do != 1) {
                                question[i].userAnswerData = userAnswer[j]
                            }
                            // Child answers are merged only when the user answer has a non-null,
                            // non-empty sonQuestion list.
                            if (userAnswer[j].sonQuestion != null && userAnswer[j].sonQuestion.size > 0) {
                                for (k in 0 until userAnswer[j].sonQuestion.size) {
                                    for (k1 in 0 until question[i].sonQuestion.size) {
                                        if (question[i].sonQuestion[k1].question_id == userAnswer[j].sonQuestion[k].question_id) {
                                            if (userAnswer[j].sonQuestion[k].re_do != 1) {
                                                question[i].sonQuestion[k1].userAnswerData =
                                                    userAnswer[j].sonQuestion[k]
                                            }
                                        }
                                    }
                                }
                            }
                            break
                        }
                    }
                }
            }

            val intent = Intent(this, QuestionSheetActivity::class.java)
            val bundle = Bundle()
            // The merged list travels inside a BigDataBinder put in a Bundle under "bigData", not
            // as a plain extra.
            bundle.putBinder("bigData", BigDataBinder(question))
            intent.putExtra("bundle", bundle)
            intent.putExtra("type", "all")
            // The id is sent as a string, and the launcher callback compares against it in that
            // form.
            intent.putExtra("autonomous_id", autonomousList[clickPostion].id.toString())
            intent.putExtra("pattern", autonomousList[clickPostion].pattern)
            intent.putExtra("category", "autonomous")
            intent.putExtra("subTitle", autonomousList[clickPostion].title)
            launcher.launch(intent)

        }
    }

    /**
     * Reloads page 1 when the history-refresh event string arrives on the main thread. All other
     * strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCast(event: String) {
        if ("EVENT_PERSONALIZED_HISTORY_REFRESH" == event) {
            page = 1
            autonomousList()
        }
    }

    /**
     * Sets the title and routes the five shortcut TextViews to onClick. The large start button
     * opens the condition screen only after a login check, while the small one opens it directly.
     */
    override fun FragmentQuestionPersonalizedBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "随机组题"

        mViewBinding.root.findViewById<TextView>(R.id.tv_q_error).setOnClickListener(this@HomePersonalizedActivity)
        mViewBinding.root.findViewById<TextView>(R.id.tv_q_collect).setOnClickListener(this@HomePersonalizedActivity)
        mViewBinding.root.findViewById<TextView>(R.id.tv_q_note).setOnClickListener(this@HomePersonalizedActivity)
        mViewBinding.root.findViewById<TextView>(R.id.tv_q_ping).setOnClickListener(this@HomePersonalizedActivity)
        mViewBinding.root.findViewById<TextView>(R.id.tv_q_zan).setOnClickListener(this@HomePersonalizedActivity)

        mViewBinding.ivGoQuestion.setOnClickListener {
            if (isLogin(this@HomePersonalizedActivity)) {
                startActivity(Intent(this@HomePersonalizedActivity, PersonalizedConditionActivity::class.java))
            }
        }
        mViewBinding.tvGoQuestionSmall.setOnClickListener {
            startActivity(Intent(this@HomePersonalizedActivity, PersonalizedConditionActivity::class.java))
        }

        // Pull-to-refresh reloads page 1 and the ads. Load-more advances the page before
        // requesting it.
        mViewBinding.mSwipeLayput.setOnRefreshListener {
            page = 1
            autonomousList()
            getAdList()
        }
        mViewBinding.mSwipeLayput.setOnLoadMoreListener {
            page++
            autonomousList()
        }

        // Sends the initial page-1 history and ad requests once the views are wired.
        page = 1
        autonomousList()
        getAdList()
    }

    /**
     * Requests ads with the stored identity id. The callback is empty because the ads arrive
     * through the adslist observer.
     */
    private fun getAdList() {
        mViewModel.ads("4",
            SpUtils.getString("last_identity_id", "").toString(),
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
    }


    /**
     * Only for logged-in users, opens the shortcut screen with a type chosen from the tapped view
     * and category "autonomous". Both values go inside a nested Bundle under "bundle". An
     * unmatched view id sends the bundle without a type.
     */
    override fun onClick(v: View) {
        if (isLogin(this)) {
            val intent = Intent(this, QuestionECNActivity::class.java)
            val bundle = Bundle()
            when (v.id) {
                R.id.tv_q_error -> {
                    bundle.putString("type", "error")
                }
                R.id.tv_q_collect -> {
                    bundle.putString("type", "collect")
                }
                R.id.tv_q_note -> {
                    bundle.putString("type", "note")
                }
                R.id.tv_q_ping -> {
                    bundle.putString("type", "comment")
                }
                R.id.tv_q_zan -> {
                    bundle.putString("type", "praise")
                }
            }
            bundle.putString("category", "autonomous")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }
}
