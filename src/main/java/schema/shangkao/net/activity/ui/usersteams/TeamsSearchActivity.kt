/*
 * Shows the results of a team-name search in a paged list with pull-to-refresh and load-more, and
 * lets the user join a team or open its page. Requests start from initViews: on entry, on refresh,
 * on load-more and on the keyboard search action. Each goes through initSearchData to the view
 * model, and the results come back through the searchlist observer in initObseve. The shared page
 * counter decides whether a result replaces the list or is appended to it. my_team_id decides
 * whether joining is allowed, and it takes the joined team's id after a successful join.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.editInputClick
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsSearchAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsJoinListData
import schema.shangkao.net.databinding.ActivityTeamsSearchBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopChapterCenter

class TeamsSearchActivity : BaseFrameActivity<ActivityTeamsSearchBinding, TeamsViewModel>() {

    /**
     * A value above zero makes the join icon do nothing; it is overwritten after a successful
     * join.
     */
    var my_team_id = 0 //搜索我的小组看不到添加按钮
    override val mViewModel: TeamsViewModel by viewModels()
    var teamsHotList = arrayListOf<TeamsJoinListData>()
    val teamsSearchAdapter = TeamsSearchAdapter(R.layout.adapter_teams_search)
    var page = 1
    /**
     * Page size sent with every search request.
     */
    var size = 20
    var searchContent: String = ""
    override fun ActivityTeamsSearchBinding.initViews() {
        // The passed-in query sets both the first request and the text shown in the search box.
        searchContent = intent.getStringExtra("searchContent").toString()
        my_team_id = intent.getIntExtra("my_team_id", 0)
        etSearch.setText(searchContent)
        smartview.setOnRefreshListener {
            page = 1
            initSearchData()
        }
        smartview.setOnLoadMoreListener {
            // Raised before the request; callMessage lowers it again if the call fails, so the
            // next load-more asks for the same page.
            page++
            initSearchData()
        }
        initSearchData()

        // A new keyboard search resets paging to 1, so its results replace the list instead of
        // being appended.
        mViewBinding.etSearch.editInputClick(EditorInfo.IME_ACTION_SEARCH) {
            searchContent = etSearch.text.toString()
            page = 1
            initSearchData()
        }
        tvCancel.setOnClickListener {
            finish()
        }
    }

    /**
     * Builds the request from the current page, size and search text, plus the identity id saved
     * under "last_identity_id". The list itself arrives through the searchlist observer, not this
     * callback.
     */
    private fun initSearchData() {
        val map = hashMapOf<String, String>()
        map["page"] = page.toString()
        map["size"] = size.toString()
        map["team_name"] = searchContent
        map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        showLoading(this)
        mViewModel.search(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                // On a non-200 code the running refresh or load-more is ended as failed. A failed
                // load of page 3 sets page back to 2.
                if (code != 200) {
                    if (page == 1) {
                        mViewBinding.smartview.finishRefresh(false)
                    } else {
                        mViewBinding.smartview.finishLoadMore(false)
                        page--
                    }
                } else {
                    toast(msg)
                }
            }
        })
    }

    override fun initObseve() {
        mViewModel.searchlist.observe(this) {
            // Passes the response through Gson and JSONObject to pull out its "data" array. If
            // "data" is missing, "[]" gives an empty list.
            val json = JSONObject(Gson().toJson(it)) //直接传对象
            val jsonS = json.optString("data", "[]")
            val listJson: ArrayList<TeamsJoinListData> =
                Gson().fromJson(jsonS, object : TypeToken<List<TeamsJoinListData>>() {}.type)
            // Page 1 replaces the list and rebinds the adapter. A later page is appended, so 20
            // rows plus a page of 20 gives 40. An empty later page marks "no more data" and leaves
            // page at its raised value.
            if (page == 1) {
                teamsHotList.clear()
                teamsHotList = listJson
                initSearchList()
                mViewBinding.smartview.finishRefresh(true)
            } else {
                if (listJson.size > 0) {
                    mViewBinding.smartview.finishLoadMore(true)
                    teamsHotList.addAll(listJson)
                    teamsSearchAdapter.setList(teamsHotList)
                } else {
                    mViewBinding.smartview.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * Runs for every first-page result, so each refresh sets the layout manager, empty view and
     * click listeners again.
     */
    private fun initSearchList() {
        mViewBinding.rvTeamsSearch.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvTeamsSearch.adapter = teamsSearchAdapter
        teamsSearchAdapter.setMyTeamId(my_team_id)
        teamsSearchAdapter.setEmptyView(R.layout.empty_content_img)
        teamsSearchAdapter.setNewInstance(teamsHotList)
        teamsSearchAdapter.addChildClickViewIds(R.id.iv_teams_hot_add, R.id.rl_team_hot)
        teamsSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_teams_hot_add -> {
                    // Joining is offered only while the user has no team id above zero.
                    if (my_team_id <= 0) {
                        addTeams(teamsSearchAdapter, position)
                    }
                }
                R.id.rl_team_hot -> {
                    // Only rows with a positive team_id open the team page. The current my_team_id
                    // is passed along with the team's id, name and leader.
                    if (teamsHotList[position].team_id > 0) {
                        val intent = Intent(this, MyTeamsActivity::class.java)
                        intent.putExtra("team_id", teamsHotList[position].team_id)
                        intent.putExtra("team_name", teamsHotList[position].team_name)
                        intent.putExtra("leader_id", teamsHotList[position].leader_id)
                        intent.putExtra("my_team_id", my_team_id)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun addTeams(adapter: TeamsSearchAdapter, position: Int) {
        val popChapterCenter = PopChapterCenter(this,
            "加入小组",
            "",
            "是否加入此小组进行学习？",
            "再想想",
            "加入",
            object : PopChapterCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val map = hashMapOf<String, String>()
                    map["identity_id"] =
                        SpUtils.getString("last_identity_id", "").toString()
                    map["team_id"] = teamsHotList[position].team_id.toString()

                    mViewModel.join(map, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            // On success posts "EVENT_HOME_TEAMS" on EventBus, stores the joined
                            // team as my_team_id and redraws every row with the new id.
                            if (code == 200) {
                                EventBus.getDefault().post("EVENT_HOME_TEAMS")
                                my_team_id = teamsHotList[position].team_id
                                teamsSearchAdapter.setMyTeamId(my_team_id)
                                teamsSearchAdapter.notifyDataSetChanged()
                            } else {
                                toast(msg)
                            }
                        }
                    })
                }

                override fun onClickCancel() {

                }
            })
        XPopup.Builder(this)
            .autoDismiss(false)
            .asCustom(popChapterCenter)
            .show()
    }


    /**
     * Empty because the first search is already started from initViews.
     */
    override fun initRequestData() {}
}
