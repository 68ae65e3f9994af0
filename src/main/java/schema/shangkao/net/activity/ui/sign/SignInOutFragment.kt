/*
 * Shows a paged list of sign records of one type in a swipe-refresh list. initViews reads the
 * type, attaches the adapter and wires refresh and load-more to set page before calling log().
 * log() sends page, size and type to the view model and closes the spinner according to the result
 * code. initObseve turns each datalist emission into SignInOutData and replaces or appends to
 * signList depending on page.
 */
package schema.shangkao.net.activity.ui.sign

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.sign.adapter.SignInOutAdapter
import schema.shangkao.net.activity.ui.sign.data.SignInOutData
import schema.shangkao.net.databinding.FragmentSignInOutBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import java.util.ArrayList
import java.util.HashMap

/**
 * @describe：签到出入
 */
class SignInOutFragment : LazyFragment<FragmentSignInOutBinding, SignViewModel>() {
    override val mViewModel: SignViewModel by viewModels()
    var adapter: SignInOutAdapter? = null
    var signList = ArrayList<SignInOutData>()
    /**
     * page is 1-based: refresh resets it to 1, and load-more increments it before the request is
     * sent.
     */
    var page = 1
    /**
     * size is used only when the first page arrives, to decide whether more data can exist.
     */
    var size = 20
    var type = "1"

    private fun log() {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["size"] = "20"
        map["type"] = type
        mViewModel.log(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    if (page == 1) {
                        mBinding.mSwipeLayput.finishRefresh(true)
                    } else {
                        mBinding.mSwipeLayput.finishLoadMore(true)
                    }
                } else {
                    if (page == 1) {
                        mBinding.mSwipeLayput.finishRefresh(false)
                    } else {
                        mBinding.mSwipeLayput.finishLoadMore(false)
                        // A failed load-more rolls page back, so the next attempt asks for the
                        // same page again.
                        page--
                    }
                }
            }
        })
    }

    override fun FragmentSignInOutBinding.initViews() {
        // Falls back to "1" when the bundle has no "type" entry; requireArguments throws if the
        // fragment has no arguments at all.
        type = requireArguments().getString("type", "1")
        mBinding.rvSignRecord.layoutManager = LinearLayoutManager(activity)
        adapter = SignInOutAdapter(R.layout.adapter_sign_inout, type)
        mBinding.rvSignRecord.adapter = adapter
        adapter!!.setNewInstance(signList)
        adapter!!.setEmptyView(R.layout.empty_content_img)
        // Item clicks are not handled
        adapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
        }
        mBinding.mSwipeLayput.setOnRefreshListener {
            page = 1
            log()
        }
        mBinding.mSwipeLayput.setOnLoadMoreListener {
            page++
            log()
        }
    }

    override fun initObseve() {
        mViewModel.datalist?.observe(this, {
            try {
                val json = Gson().toJson(it)
                val type = object : TypeToken<ArrayList<SignInOutData>>() {}.type
                // The emitted value is round-tripped through JSON to get a typed list; any
                // conversion error is swallowed, leaving signList unchanged.
                val data = Gson().fromJson<Any>(json, type) as ArrayList<SignInOutData>
                if (page == 1) {
                    signList.clear()
                    signList.addAll(data)
                    // Example: a first page of 12 items is below 20, so no further loading is
                    // offered.
                    if (signList.size < size) {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                } else {
                    // An empty later page ends loading; a non-empty one is appended to the rows
                    // already shown.
                    if (data.size > 0) {
                        signList.addAll(data)
                    } else {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                }
                adapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        })
    }

    override fun initRequestData() {}

    override fun initWebData() {
        // Issues the first request, with page still 1.
        log()
    }

    override fun onHide() {}

    override fun onVisible() {}
}
