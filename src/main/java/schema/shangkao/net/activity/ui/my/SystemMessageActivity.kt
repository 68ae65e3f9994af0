/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. Refreshing
 * resets `page` to 1 and loading more increments it, then both call getMessageList, which asks the
 * view model for ten items. Successful results arrive through the `sysMsgBeans` LiveData observed
 * in initObseve. A failed request comes back through the callback, which undoes the page change.
 * `page` is the state shared by the listeners, the request and the observer.
 */
package schema.shangkao.net.activity.ui.my

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.data.DataBean
import schema.shangkao.net.databinding.ActivitySystemMessageBinding
import schema.shangkao.net.utils.adsGotoActivity

class SystemMessageActivity : BaseFrameActivity<ActivitySystemMessageBinding, MyViewModel>() {
    override val mViewModel : MyViewModel by viewModels()
    var page = 1
    var adapter: BaseQuickAdapter<DataBean, BaseViewHolder>? = null

    override fun ActivitySystemMessageBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "消息"
        mTvActionbarRight?.visibility = View.GONE
        mViewBinding.apply {
            // Load-more stays off until a first page has arrived; the observer turns it on when
            // page 1 is shown.
            smartview.setEnableLoadMore(false)
            smartview.setOnRefreshListener {
                page = 1
                getMessageList()
            }
            smartview.setOnLoadMoreListener {
                // The page advances before the request, so a failure must undo it in callMessage.
                page++
                getMessageList()
            }
            // Triggers the refresh listener, which loads page 1, so initRequestData needs no
            // request of its own.
            smartview.autoRefresh()
            recycler.layoutManager = LinearLayoutManager(this@SystemMessageActivity)
            val adp = object : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.layout_notify_item) {
                override fun convert(holder: BaseViewHolder, item: DataBean) {
                    val title = holder.getView<TextView>(R.id.title)
                    val timer = holder.getView<TextView>(R.id.timer)
                    val content = holder.getView<TextView>(R.id.content)
                    val type =  holder.getView<TextView>(R.id.formview)
                    val imgiv = holder.getView<RoundedImageView>(R.id.imgiv)
                    title.text = item.title
                    content.text = item.content
                    type.text = item.typeName
                    timer.text = item.updated_at.getTimeAgo()

                    // Recycled rows may still have a visible image from an earlier item, so each
                    // branch sets visibility explicitly.
                    if(item.banner.isNullOrEmpty()){
                        imgiv.visibility = View.GONE
                    }else{
                        imgiv.visibility = View.VISIBLE
                        // The banner field holds a path that getOssUrl turns into a loadable URL.
                        GlideEngine.createGlideEngine().loadImage(imgiv.context,ShangKaoApplication().getOssUrl(item.banner),imgiv)
                    }
                }
            }
            adapter = adp
            recycler.adapter = adp
            // Taps are routed by the item's url_type and url_info.
            adp.setOnItemClickListener { baseQuickAdapter, view, i ->
                val it = baseQuickAdapter.data[i] as DataBean
                adsGotoActivity(this@SystemMessageActivity, it.url_type, it.url_info)
            }
        }
    }

    fun getMessageList(){
        val map = HashMap<String,String>()
        map["page"] = "${page}"
        map["size"] = "10"
        mViewModel.getMessageList(
            map,object : CallBackIml{
                override fun callMessage(code: Int, msg: String) {
                    // Code 200 does nothing here; the list is updated by the observer instead.
                    if(code != 200){
                        // If load-more moved the page from 2 to 3 and failed, it returns to 2, so
                        // the next pull asks for page 3 again.
                        if(page > 1) page--
                        mViewBinding.smartview.finishRefresh(false)
                        mViewBinding.smartview.finishLoadMore(false)
                    }
                }
            }
        )
    }

    override fun initRequestData() {
    }

    override fun initObseve() {
        mViewModel.sysMsgBeans.observe(this
        ){
            mViewBinding.smartview.finishRefresh(true)
            mViewBinding.smartview.finishLoadMore(true)
            // Page 1 replaces the whole list, while later pages are appended.
            if(page == 1){
                adapter?.setList(it.data)
                mViewBinding.smartview.setEnableLoadMore(true)
            }else{
                // An empty page means the last page has been reached
                if(it.data.isNullOrEmpty()){
                    mViewBinding.smartview.finishLoadMoreWithNoMoreData()
                }else{
                    adapter?.addData(it.data!!)
                }
            }
        }
    }
}
