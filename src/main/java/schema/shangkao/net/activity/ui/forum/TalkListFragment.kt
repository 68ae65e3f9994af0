/*
 * Shows a paged, searchable list of topics and returns the tapped one to the hosting activity as
 * its result. A refresh or a "searchTxt" event resets to page 1 and calls getDBTs, which asks
 * ForumViewModel for 20 topics matching the search text. Load-more raises the page first.
 * Successful results arrive through the talkLists observer. Failures come back only through the
 * request callback. Both read the shared page field to tell a first page from an appended one.
 */
package schema.shangkao.net.activity.ui.forum

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.forum.data.TalkData
import schema.shangkao.net.databinding.FragmentTalkListBinding

/**
 * 话题
 * */
@EventBusRegister
class TalkListFragment : BaseFrameFragment<FragmentTalkListBinding, ForumViewModel>() {

    protected val forumViewModel: ForumViewModel by viewModels()

    override val mViewModel: ForumViewModel get() {
        return forumViewModel
    }

    /**
     * One-based page number. The observer and the callback read it to choose between replace and
     * append, so it must be set before getDBTs runs.
     */
    var page = 1
    /**
     * Sent as the title filter. It stays empty until a search event arrives.
     */
    var seachTxt = ""

     var adapter: BaseQuickAdapter<TalkData, BaseViewHolder>? = null


    fun getDBTs() {
        val map = HashMap<String, String>()
        map["identity_id"] = "${SpUtils.getString("last_identity_id", "")}"
        map["size"] = "20"
        map["page"] = "" + page
        map["title"] = "" + seachTxt
        forumViewModel.getBbsTopic(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only non-200 codes are handled here. Successful data arrives through talkLists
                // instead.
                if (code != 200) msg.toast()
                if (code != 200) {
                    if (page == 1) {
                        mBinding.smartRefresh.finishRefresh(false)
                    } else {
                        mBinding.smartRefresh.finishLoadMore(false)
                        // Undoes the increment made by load-more so the next attempt asks for the
                        // same page. For example, if page 3 fails, page drops back to 2 and the
                        // next load-more requests 3 again.
                        page--
                    }
                }
            }
        })
    }

    /**
     * Runs on the main thread because it touches views. autoRefresh fires the refresh listener,
     * which resets page to 1 before fetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(eventBusMessage: EventBusMessage<Any>) {
        //收到搜索的内容
        if (eventBusMessage.key.equals("searchTxt")) {
            seachTxt = eventBusMessage.valueObj.toString()
            mBinding.smartRefresh.autoRefresh()
        }
    }


    override fun FragmentTalkListBinding.initViews() {

        smartRefresh.setOnRefreshListener {
            page = 1
            getDBTs()
        }

        smartRefresh.setOnLoadMoreListener {
            // Raised before the request and lowered again in getDBTs if it fails.
            page++
            getDBTs()
        }
        smartRefresh.setEnableRefresh(true)
        smartRefresh.setEnableLoadMore(true)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = object : BaseQuickAdapter<TalkData, BaseViewHolder>(R.layout.layout_talk_item) {
            override fun convert(holder: BaseViewHolder, item: TalkData) {
                val title = holder.getView<TextView>(R.id.title)
                val hintTxt = holder.getView<TextView>(R.id.hintTxt)
                val typeimg = holder.getView<ImageView>(R.id.typeimg)
                // Type 0 hides the icon, and types 1 and 2 show it. Any other value leaves the
                // icon's visibility as it was.
                if (item.type == 0) {
                    typeimg.visibility = View.GONE
                } else if (item.type == 1) {
                    typeimg.visibility = View.VISIBLE
                } else if (item.type == 2) {
                    typeimg.visibility = View.VISIBLE
                }
                title.text = item.title
                hintTxt.text = item.look.toString() + "人围观"

                // The placeholder row has no view count, so its hint is hidden.
                if (item.title.equals("不参与任何话题")){
                    hintTxt.visibility = View.GONE
                }else{
                    hintTxt.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener {
                    val i = Intent()
                    // Choosing the placeholder returns an empty talk_id.
                    if (item.title.equals("不参与任何话题")){
                        i.putExtra("talk_id", "")
                    }else{
                        i.putExtra("talk_id", "" + item.id)
                    }
                    i.putExtra("title", "" + item.title)
                    //设置返回数据
                    requireActivity().setResult(RESULT_OK, i)
                    requireActivity().finish()
                }
            }
        }
        recyclerView.adapter = adapter
        // Triggers the first load through the refresh listener.
        smartRefresh.autoRefresh()
    }

    override fun initObseve() {
        forumViewModel.talkLists.observe(this) {
            if (page == 1) {
                mBinding.smartRefresh.finishRefresh(true)
                adapter?.setList(it)
                // Prepended after setList, so the placeholder always heads the first page.
                adapter?.addData(0,TalkData(0,0,0,"不参与任何话题",0))
            } else {
                if (it.size > 0) {
                    mBinding.smartRefresh.finishLoadMore(true)
                    adapter?.addData(it)
                } else {
                    // An empty later page ends loading for good. page keeps its incremented value.
                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * Left empty because the first request comes from autoRefresh in initViews.
     */
    override fun initRequestData() {
    }
}
