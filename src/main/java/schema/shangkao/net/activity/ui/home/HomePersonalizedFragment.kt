/*
 * Shows a personalized practice tab with a horizontal ad strip and a paged history of custom
 * question sets, each of which can be reopened as an answer sheet. HomeViewModel does the work:
 * the request helpers and the item-click autonomousInfo call report only a status through
 * CallBackIml, and the payloads arrive through LiveData observed in initObseve. page and
 * autonomousList are shared state: page 1 replaces the list, later pages append to it, and a
 * failed request moves page back. Tapping an item records clickPostion, fetches that set's
 * questions, merges in the saved answers and opens the sheet through launcher, whose result
 * updates that item's counts in place.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.lib_base.utils.AesKey
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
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
import schema.shangkao.net.databinding.FragmentQuestionPersonalizedBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.adsGotoActivity
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

@EventBusRegister
class HomePersonalizedFragment : LazyFragment<FragmentQuestionPersonalizedBinding, HomeViewModel>(),
        View.OnClickListener {

    /**
     * Index of the last tapped history row; the questionInfolist observer reads it to fill the
     * sheet's extras, so it must be set before autonomousInfo is called.
     */
    var clickPostion: Int = 0

    /**
     * Replaced, not refilled, on each adslist update; the ad click listener reads this field at
     * click time.
     */
    var adsList = ArrayList<ADsMainData>()
    var autonomousList = ArrayList<PersonalizedQuestionData>()
    val adapter: PersonalizedHistoryAdapter = PersonalizedHistoryAdapter(R.layout.adapter_personalized_history)
    /**
     * One-based page number of the history request; load-more raises it and a failed request
     * lowers it again.
     */
    var page = 1
    /**
     * Page size sent to the server, and also the threshold below which a first page is treated as
     * the last one.
     */
    var size = 20

    /**
     * Registered as a field initializer because AndroidX requires result registration before the
     * fragment is created. The result carries the set's id and its new error and right counts.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            try {
                // The !! throws if the result has no Intent; the catch below then falls back to
                // reloading page 1 instead of patching a row.
                val autonomous_id = it.data!!.getStringExtra("autonomous_id")
                val error_count: Int = it.data!!.getIntExtra("errorCount", 0)
                val right_count: Int = it.data!!.getIntExtra("rightCount", 0)

                for (i in autonomousList.indices) {
                    // Ids are compared as strings because the extra is a String. If no row
                    // matches, nothing is refreshed.
                    if (autonomousList[i].id.toString() == autonomous_id) {
                        autonomousList[i].error_count = error_count
                        autonomousList[i].right_count = right_count
                        adapter.notifyDataSetChanged()
                        // Only the first matching row is updated, and the loop stops there.
                        return@registerForActivityResult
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
     * Sends the page request; the rows arrive through the autonomousList LiveData, and this
     * callback only ends the refresh or load-more animation.
     */
    private fun autonomousList() {
        val params = HashMap<String, String>()
        params["last_identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        params["page"] = page.toString()
        params["size"] = size.toString()
        requireActivity().showLoading()
        mViewModel.autonomousList(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    mBinding.mSwipeLayput.finishRefresh(true)
                    mBinding.mSwipeLayput.finishLoadMore()
                } else {
                    mBinding.mSwipeLayput.finishRefresh(false)//传入false表示刷新失败
                    mBinding.mSwipeLayput.finishLoadMore()
                    // Moves page back so the next load-more asks for the same page again, e.g. a
                    // failed page 3 leaves page at 2 and the next swipe requests 3 again. Page 1
                    // is never moved below 1.
                    if (page > 1) page--
                }
            }
        })
    }

    /**
     * Fragment-scoped ViewModel shared by all the observers and request helpers here.
     */
    override val mViewModel: HomeViewModel by viewModels()

    /**
     * Builds a new horizontal adapter on every call, so each ad update rebinds the strip.
     */
    private fun initAdRv() {
        mBinding.rvHomeAd.visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        val adAdapter = HomeAdapter(R.layout.adapter_home_ad)
        mBinding.rvHomeAd.run {
            layoutManager = linearLayoutManager
            adapter = adAdapter
        }
        adAdapter.setList(adsList)
        //监听item点击
        adAdapter.setOnItemClickListener { adapter, view, position ->
            requireContext().adsGotoActivity(adsList[position].url_type, adsList[position].url_info)
        }
    }

    /**
     * Registers one observer per ViewModel stream; the UI state depends on page at the moment each
     * result arrives.
     */
    override fun initObseve() {
        mViewModel.adslist.observe(this) {
            adsList.clear()
            // Round-trips through Gson to turn the untyped LiveData value into ADsMainData items.
            // The strip stays hidden while no ads arrive.
            adsList = Gson().fromJson(Gson().toJson(it), object : TypeToken<ArrayList<ADsMainData?>?>() {}.type)
            if (adsList.size > 0) {
                initAdRv()
            }
        }

        mViewModel.autonomousList.observe(this) {
            // A first page replaces the history and decides between the empty prompt and the list;
            // later pages only append.
            if (page == 1) {
                autonomousList.clear()
                autonomousList.addAll(it as Collection<PersonalizedQuestionData>)
                if (autonomousList.size > 0) {
                    mBinding.nsGoQuestion.visibility = View.GONE
                    mBinding.tvGoQuestionSmall.visibility = View.VISIBLE
                    mBinding.rvHistory.visibility = View.VISIBLE
                    // Called on every non-empty first page, so the adapter and its click listeners
                    // are set up again each time.
                    initRvHistory()
                    // Example: with size 20, a first page of 7 rows means there is nothing more to
                    // load, so load-more is turned off.
                    if (autonomousList.size < size) {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                } else {
                    mBinding.nsGoQuestion.visibility = View.VISIBLE
                    mBinding.tvGoQuestionSmall.visibility = View.GONE
                    mBinding.rvHistory.visibility = View.GONE
                }
            } else {
                if (it.size > 0) {
                    autonomousList.addAll(it as Collection<PersonalizedQuestionData>)
                } else {
                    // An empty later page ends paging; page keeps the number of that empty page.
                    mBinding.mSwipeLayput.finishLoadMoreWithNoMoreData()
                }
            }
            adapter.notifyDataSetChanged()
        }

        // Fires after an item click's autonomousInfo request. The question field is AES-decrypted
        // with AESCrypt and AesKey.key before parsing; the answer field is parsed as plain JSON.
        mViewModel.questionInfolist.observe(this) {
            val json = JSONObject(Gson().toJson(it))
            val gson = Gson()
            val question: ArrayList<AnswerSheetData> = gson.fromJson(AESCrypt().decrypt(AesKey.key, json.optString("question")),
                    object : TypeToken<ArrayList<AnswerSheetData?>?>() {}.type)
            val answer: List<UserAnswerData> = gson.fromJson(json.optString("answer"),
                    object : TypeToken<ArrayList<UserAnswerData?>?>() {}.type)

            // If either list is empty nothing is merged, but the sheet still opens with the bare
            // questions.
            if (question.size > 0 && answer.isNotEmpty()) {
                for (i in question.indices) {
                    for (k in answer.indices) {
                        if (question[i].question_id == answer[k].question_id) {
                            // An answer whose re_do is 1 is not attached, so that question opens
                            // unanswered; sub-question answers are still checked.
                            if (answer[k].re_do != 1) {
                                question[i].userAnswerData = answer[k]
                            }

                            if (answer[k].sonQuestion != null && answer[k].sonQuestion.size > 0) {
                                for (l in answer[k].sonQuestion.indices) {
                                    for (s in question[i].sonQuestion.indices) {
                                        if (question[i].sonQuestion[s].question_id == answer[k].sonQuestion[l].question_id) {
                                            if (answer[k].sonQuestion[l].re_do != 1) {
                                                question[i].sonQuestion[s].userAnswerData = answer[k].sonQuestion[l]
                                            }
                                        }
                                    }
                                }
                            }
                            // Stops at the first answer with the same question_id, so later
                            // duplicates are ignored.
                            break
                        }
                    }
                }
            }

            val intent = Intent(activity, QuestionSheetActivity::class.java)
            val bundle = Bundle()
            // The question list goes in a Bundle as a BigDataBinder and not as a serialized extra.
            bundle.putBinder("bigData", BigDataBinder(question))
            intent.putExtra("bundle", bundle)
            intent.putExtra("type", "all")
            intent.putExtra("autonomous_id", autonomousList[clickPostion].id.toString())
            intent.putExtra("pattern", autonomousList[clickPostion].pattern)
            intent.putExtra("category", "autonomous")
            intent.putExtra("subTitle", autonomousList[clickPostion].title)
            // Launched through launcher so the returned counts update the tapped row.
            launcher.launch(intent)
        }
    }

    /**
     * Resets to page 1 and requests both the history and the ads.
     */
    override fun initWebData() {
        page = 1
        autonomousList()
        getAdList()
    }

    /**
     * Runs on the main thread; only the history refresh event is handled, and other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCast(eventCode: String) {
        when (eventCode) {
            "EVENT_PERSONALIZED_HISTORY_REFRESH" -> {
                page = 1
                autonomousList()
            }
        }
    }

    override fun FragmentQuestionPersonalizedBinding.initViews() {
        // The five shortcut views all go to onClick, which picks the list type by view id.
        mBinding.root.findViewById<TextView>(R.id.tv_q_error).setOnClickListener(this@HomePersonalizedFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_collect).setOnClickListener(this@HomePersonalizedFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_note).setOnClickListener(this@HomePersonalizedFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_ping).setOnClickListener(this@HomePersonalizedFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_zan).setOnClickListener(this@HomePersonalizedFragment)

        // Opens the condition screen for building a new set only when isLogin passes.
        mBinding.ivGoQuestion.setOnClickListener {
            if (requireActivity().isLogin()) {
                startActivity(Intent(context, PersonalizedConditionActivity::class.java))
            }
        }

        mBinding.tvGoQuestionSmall.setOnClickListener {
            startActivity(Intent(context, PersonalizedConditionActivity::class.java))
        }

        // Pull-to-refresh reloads page 1 and the ads; load-more only advances page.
        mBinding.mSwipeLayput.setOnRefreshListener {
            page = 1
            autonomousList()
            getAdList()
        }
        mBinding.mSwipeLayput.setOnLoadMoreListener {
            page++
            autonomousList()
        }
    }

    /**
     * The ads come back through the adslist LiveData, so the status callback is left empty.
     */
    private fun getAdList() {
        mViewModel.ads("4", SpUtils.getString("last_identity_id", "").toString(),
                object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                    }
                })
    }

    /**
     * Reloads only while the history is empty, so coming back to a filled tab keeps its rows and
     * page.
     */
    override fun onVisible() {
        if (autonomousList.size <= 0) {
            page = 1
            autonomousList()
            getAdList()
        }
    }

    override fun onHide() {

    }

    override fun initRequestData() {

    }

    /**
     * Binds the history adapter to autonomousList and sets its empty view and its tap and
     * long-press handlers.
     */
    private fun initRvHistory() {
        mBinding.rvHistory.layoutManager = LinearLayoutManager(activity)
        mBinding.rvHistory.adapter = adapter
        adapter.setNewInstance(autonomousList)
        adapter.setEmptyView(R.layout.empty_content_img)

        adapter.setOnItemClickListener { adapter, view, position ->
            clickPostion = position
            // The tap sends only the set id; the questionInfolist observer opens the sheet once
            // the data arrives.
            val params = HashMap<String, String>()
            params["id"] = autonomousList[position].id.toString()
            requireActivity().showLoading()
            mViewModel.autonomousInfo(params, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                    if (code != 200) {
                        msg.toast()
                    }
                }
            })
        }

        // A long press asks for confirmation before deleting the row at that position.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            val alert = PopCommonCenter(requireContext(),
                    "温馨提示", "", "是否确定删除这条组题记录？",
                    "取消", "删除", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val list: MutableList<Int> = ArrayList()
                    // The id is wrapped in a list, so the request value is its bracketed string
                    // form, e.g. id 42 is sent as "[42]".
                    list.add(autonomousList[position].id)
                    activity!!.showLoading()
                    val params = HashMap<String, String>()
                    params["id"] = list.toString()
                    mViewModel.autonomousDel(params, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            hideLoading()
                            if (code == 200) {
                                // Removes the row locally only after a 200, then toggles between
                                // the empty prompt and the list the same way the first-page load
                                // does.
                                autonomousList.removeAt(position)
                                adapter.notifyDataSetChanged()
                                if (autonomousList.size > 0) {
                                    mBinding.nsGoQuestion.visibility = View.GONE
                                    mBinding.tvGoQuestionSmall.visibility = View.VISIBLE
                                    mBinding.rvHistory.visibility = View.VISIBLE
                                } else {
                                    mBinding.nsGoQuestion.visibility = View.VISIBLE
                                    mBinding.tvGoQuestionSmall.visibility = View.GONE
                                    mBinding.rvHistory.visibility = View.GONE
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
            XPopup.Builder(requireContext())
                    .autoDismiss(false)
                    .asCustom(alert)
                    .show()
            // Returning true consumes the long press so the tap handler does not also fire.
            true
        }
    }

    /**
     * Does nothing unless isLogin passes. An id outside the five cases opens the screen with only
     * the category set.
     */
    override fun onClick(v: View) {
        if (requireActivity().isLogin()) {
            val intent = Intent(activity, QuestionECNActivity::class.java)
            val bundle = Bundle()
            when (v.id) {
                R.id.tv_q_collect -> bundle.putString("type", "collect")
                R.id.tv_q_error -> bundle.putString("type", "error")
                R.id.tv_q_note -> bundle.putString("type", "note")
                R.id.tv_q_ping -> bundle.putString("type", "comment")
                R.id.tv_q_zan -> bundle.putString("type", "praise")
            }
            bundle.putString("category", "autonomous")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }
}
