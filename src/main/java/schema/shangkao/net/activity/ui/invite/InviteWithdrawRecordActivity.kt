/*
 * Shows withdrawal records as a paged list inside a swipe layout that supports pull-to-refresh and
 * load-more. The refresh and load-more listeners set `page` and call `initRequestData`. That
 * method sends `page` and `size` to the view model, and its callback only closes the swipe
 * layout's refresh or load-more state. The rows themselves arrive through the `datalist` observer,
 * which reads the same `page` to decide whether to replace or append.
 */
package schema.shangkao.net.activity.ui.invite

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.invite.adapter.InviteRecordAdapter
import schema.shangkao.net.activity.ui.invite.data.InvitePresentData
import schema.shangkao.net.databinding.ActivityInviteWithdrawRecordBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class InviteWithdrawRecordActivity :
    BaseFrameActivity<ActivityInviteWithdrawRecordBinding, InviteViewModel>() {

    override val mViewModel: InviteViewModel by viewModels()
    val adapter = InviteRecordAdapter(R.layout.adapter_invite_present)

    /**
     * The adapter is given this same list instance, so changing it and then calling
     * `notifyDataSetChanged` updates what is displayed.
     */
    val recordList = arrayListOf<InvitePresentData>()
    var page = 1
    /**
     * Used both as the request page size and as the test for whether a first page is the last one.
     */
    val size = 50

    override fun initRequestData() {
        showLoading(this)
        mViewModel.cashoutList(HashMap<String, String>().apply {
            put("page", page.toString())
            put("size", this@InviteWithdrawRecordActivity.size.toString())
        }, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    if (page == 1)
                        mViewBinding.mSwipeLayput.finishRefresh(true)
                    else
                        mViewBinding.mSwipeLayput.finishLoadMore(true)
                } else {
                    if (page == 1)
                        mViewBinding.mSwipeLayput.finishRefresh(false)
                    else {
                        // Undoes the `page++` from the load-more listener so the next pull asks
                        // for the same page again.
                        page--
                        mViewBinding.mSwipeLayput.finishLoadMore(false)
                    }
                }
            }

        })
    }

    override fun ActivityInviteWithdrawRecordBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "提现记录"

        mViewBinding.rvInviteRecord.layoutManager = LinearLayoutManager(this@InviteWithdrawRecordActivity)
        mViewBinding.rvInviteRecord.adapter = adapter
        adapter.setNewInstance(recordList)
        adapter.setEmptyView(R.layout.empty_content_top)
        // The adapter's own load-more is turned off, so paging happens only through the swipe
        // layout.
        adapter.loadMoreModule.isEnableLoadMore = false
        mSwipeLayput.setOnRefreshListener {
            page = 1
            initRequestData()
        }
        mSwipeLayput.setOnLoadMoreListener {
            page++
            initRequestData()
        }
    }

    override fun initObseve() {
        mViewModel.datalist?.observe(this) {
            // Serializes the observed value back to JSON so its `data` field can be parsed as a
            // typed list.
            val list = JSONObject(Gson().toJson(it))
            val p: ArrayList<InvitePresentData> = Gson().fromJson(
                list.optString("data"),
                object : TypeToken<ArrayList<InvitePresentData>>() {}.type
            )
            if (page == 1) {
                recordList.clear()
                recordList.addAll(p)
                // For example, 30 rows is fewer than 50, so no more data is signalled; exactly 50
                // rows keeps load-more enabled.
                if (recordList.size < size) {
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            } else {
                // On later pages, only an empty result ends loading; a short, non-empty page is
                // still appended.
                if (p.size > 0)
                    recordList.addAll(p)
                else
                    mViewBinding.mSwipeLayput.finishLoadMoreWithNoMoreData()
            }
            adapter.notifyDataSetChanged()
        }


    }

}
