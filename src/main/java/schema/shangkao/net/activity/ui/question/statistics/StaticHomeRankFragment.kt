/*
 * Shows a paged ranking list for one period, chosen by the "title" argument. Requests go from
 * rankList to HomeViewModel.getRank, and results come back through the statAnswerData observer.
 * The observer parses the list and, on page 1, the current user's entry, which it forwards to the
 * activity-scoped SharedViewModel. Load-more requests the page after loadedPage, and onVisible
 * either resends the cached user entry or fetches when no rows are held.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.question.data.HomeRankData
import schema.shangkao.net.databinding.FragmentStaticHomeRankBinding

class StaticHomeRankFragment :
    LazyFragment<FragmentStaticHomeRankBinding, HomeViewModel>(),
    View.OnClickListener {
    var userHomeRankData: HomeRankData?=null
    var title = "月榜"
    var page = 1
    /**
     * Last page whose response was parsed; load-more derives the next page from this rather than
     * from page.
     */
    private var loadedPage = 0
    var size = 20
    var dataList = ArrayList<HomeRankData>()
    /**
     * Scoped to the activity, so the user's rank entry is shared with other fragments of the same
     * activity.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()

    private val homeVm: HomeViewModel by viewModels()
    protected fun getHomeViewModel(): HomeViewModel {
        return homeVm
    }

    override val mViewModel: HomeViewModel get() {
        return getHomeViewModel()
    }

    override fun initObseve() {
        getHomeViewModel().statAnswerData.observe(this, Observer {
            try {
                // The response is turned back into JSON so "list" and "user" can be read as
                // strings and parsed by Gson.
                val obj = JSONObject(Gson().toJson(it))
                val data = Gson().fromJson<Any>(
                    obj.optString("list"),
                    object : TypeToken<ArrayList<HomeRankData>>() {}.type
                ) as ArrayList<HomeRankData>
                // Only the first page's "user" entry is read and forwarded; later pages leave
                // userHomeRankData as it was.
                if (page==1) {
                    userHomeRankData=Gson().fromJson(obj.optString("user"), HomeRankData::class.java)
                    sharedViewModel.sendData(userHomeRankData!!)
                }
                if (data.size > 0) {
                    dataList.addAll(data)
                } else {
                    mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
                examRankListAdapter.setList(dataList)
                loadedPage = page
            } catch (e: Exception) {
                // On a parse failure loadedPage keeps its old value, so the next load-more
                // requests the same page again.
                e.printStackTrace()
            }

        })
    }

    var examRankListAdapter: HomeRankListAdapter = HomeRankListAdapter(R.layout.adapter_home_rank)
    override fun FragmentStaticHomeRankBinding.initViews() {
        // Without a "title" argument the month ranking is used.
        title = arguments?.getString("title", "月榜").toString()
        mBinding.rvHomeRank.layoutManager=LinearLayoutManager(context)
        examRankListAdapter.setList(dataList)
        mBinding.rvHomeRank.adapter = examRankListAdapter
        examRankListAdapter.setEmptyView(R.layout.empty_content_top)
        mBinding.mSwipeLayput.setEnableRefresh(false)
        mBinding.mSwipeLayput.setOnLoadMoreListener {
            // The page after the last one received is requested, so each load-more asks for the
            // next block of size rows.
            page = loadedPage + 1
            rankList()
        }
    }

    private fun rankList() {
        var map = hashMapOf<String, String>().apply {
            put("identity_parent_id", SpUtils.getString("last_identity_id", "").toString())
            // A title other than these four sends the request with no "type" entry.
            if (title == "日榜") {
                put("type", "Day")
            } else if (title == "周榜") {
                put("type", "Week")
            } else if (title == "月榜") {
                put("type", "Month")
            } else if (title == "年榜") {
                put("type", "Year")
            }
            put("page", "$page")
            put("size", size.toString())
        }
        getHomeViewModel().getRank(
            map,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // The load-more footer is closed on every callback message, whatever the code.
                    mBinding.mSwipeLayput.finishLoadMore()
                }
            })
    }

    override fun initRequestData() {
    }

    override fun initWebData() {
        rankList()
    }

    override fun onVisible() {
        Log.d("hfhfhhfhf","onVisible")
        // With rows already held, the cached user entry is resent without a new request; otherwise
        // the current page is fetched.
        if (dataList!=null&&dataList.size>0) {
            sharedViewModel.sendData(userHomeRankData!!)
        }else{
            rankList()
        }
    }
    override fun onHide() {
    }

    override fun onClick(v: View) {
    }
}
