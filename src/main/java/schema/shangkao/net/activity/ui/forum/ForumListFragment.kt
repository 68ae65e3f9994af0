/*
 * Shows a paged list of forum posts, filtered by the type, tree_id and appoint values read from
 * the fragment arguments, with an optional horizontal row of child category tabs that switch
 * tree_id. Requests go out through getBBsList, which reads the shared page counter. The view
 * model's forumListData LiveData carries each response back to initObseve, which replaces or
 * appends rows and then sets page to the server's current_page plus one. Pull-to-refresh, tab
 * clicks and the "forumRefresh" EventBus message all restart from page 1, while load-more reuses
 * the stored next page. Scroll and idle events toggle the publish and back-to-top floating
 * buttons.
 */
package schema.shangkao.net.activity.ui.forum

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.forum.adapter.ForumListColumnAdapter
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryTreeData
import schema.shangkao.net.activity.ui.forum.data.ForumDetailData
import schema.shangkao.net.databinding.FragmentForumListBinding
import schema.shangkao.net.utils.isLogin

@EventBusRegister
class ForumListFragment : LazyFragment<FragmentForumListBinding, ForumViewModel>() {
    var adapter: BaseQuickAdapter<ForumDetailData, BaseViewHolder>? = null
    var dataType = 0
    var listData: ArrayList<ForumDetailData> = ArrayList()
    var labels: ArrayList<BbsCategoryTreeData> = ArrayList()
    var forumListColumnAdapter: ForumListColumnAdapter = ForumListColumnAdapter(R.layout.adapter_essential_question)
    /**
     * Holds the next page to request, not the last one loaded. It is 1 before the first load or
     * after a reset, and initObseve sets it from each response, so a reply with current_page 2
     * leaves it at 3.
     */
    private var page = 1
    /**
     * Read from arguments through string interpolation, so a missing argument becomes the text
     * "null". The value "7" selects the "type" request key, pulls appoint_user from arguments and
     * keeps the publish button hidden.
     */
    var type = ""
    var tree_id = ""
    var appoint_user = ""
    override val mViewModel by viewModels<ForumViewModel>()

    fun getBBsList() {
        val map = HashMap<String, String>()
        // Sends 20 posts per page, with the identity stored under last_identity_id, or the empty
        // default when nothing is stored.
        map["identity_id"] = "${SpUtils.getString("last_identity_id", "")}"
        map["page"] = "$page"
        map["size"] = "20"
        // Skips the filter both when type is empty and when it holds the literal "null" produced
        // by interpolating a missing argument. "7" goes out as type, and any other value goes out
        // as category.
        if (type.isNotEmpty() && type!="null") {
            if (type=="7") {
                map["type"] = "$type"
            }else{
                map["category"] = "$type"
            }
        }
        if (appoint_user.isNotEmpty()) {
            map["appoint"] = "$appoint_user"
        }
        if (tree_id.isNotEmpty()) {
            map["tree_id"] = "$tree_id"
        }
        // Success is handled by the forumListData observer. This callback only acts on codes other
        // than 200, closing the refresh or load-more indicator as failed depending on whether page
        // is still 1.
        mViewModel.getBbsList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    if (page == 1) {
                        mBinding.smartViewId.finishRefresh(false)
                    } else {
                        mBinding.smartViewId.finishLoadMore(false)
                    }
                }
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastReceiver(eventBusMessage: EventBusMessage<String>) {
        // Other EventBus keys are ignored. autoRefresh drives the refresh listener, which resets
        // page to 1 and reloads.
        if (eventBusMessage.key == "forumRefresh") {
            mBinding.smartViewId.autoRefresh()
        }
    }

    override fun onVisible() {

    }

    override fun onHide() {
    }

    override fun FragmentForumListBinding.initViews() {
        type = "${arguments?.getString("type")}"
        tree_id = "${arguments?.getString("tree_id", "")}"
        // When a labelChildren list is passed, the first label starts selected and the tab row is
        // shown. Otherwise the row is hidden and tree_id keeps the value passed in arguments.
        if (arguments?.getSerializable("labelChildren") != null) {
            labels =
                arguments?.getSerializable("labelChildren") as ArrayList<BbsCategoryTreeData>
            for (i in 0 until labels.size) {
                if (i == 0) {
                    labels[i].is_select = 1
                } else {
                    labels[i].is_select = 0
                }
            }
            mBinding.rvChildrenTab.visibility = View.VISIBLE
            mBinding.rvChildrenTab.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            forumListColumnAdapter.setList(labels)
            mBinding.rvChildrenTab.adapter = forumListColumnAdapter
            // Marks only the tapped label as selected, switches tree_id to it and reloads from
            // page 1. Because page is 1, the observer replaces the list instead of appending to
            // it.
            forumListColumnAdapter.setOnItemClickListener { _, _, position ->
                for (i in 0 until labels.size) {
                    if (i == position) {
                        labels[i].is_select = 1
                    } else {
                        labels[i].is_select = 0
                    }
                }
                forumListColumnAdapter.notifyDataSetChanged()
                tree_id = labels[position].tree_id
                page = 1
                getBBsList()
            }
        } else {
            mBinding.rvChildrenTab.visibility = View.GONE
        }
        dataType = arguments?.getInt("dataType") ?: 0
        if (type=="7") {
            // Only type "7" lists read an appoint user. Any other type leaves appoint_user empty,
            // so getBBsList sends no appoint key.
            appoint_user = "${arguments?.getString("appoint_user") ?: null}"
        }

        mBinding.contentView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = object :
            BaseQuickAdapter<ForumDetailData, BaseViewHolder>(R.layout.layout_forum_list_item) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: ForumDetailData) {
                val talkView: ConstraintLayout = holder.getView(R.id.talkview)
                val titleView: TextView = holder.getView(R.id.title)
                val authView: TextView = holder.getView(R.id.authTxt)
                val commentView: TextView = holder.getView(R.id.commentnum)
                val parseView: TextView = holder.getView(R.id.parseNum)
                val topicView: TextView = holder.getView(R.id.topicName)
                // Builds the title with a leading marker for each flag that is set, in this order:
                // top equal to 1, a positive vote, a positive exp. Each marker is paired with its
                // drawable and followed by a space, so a pinned post with a vote gets two markers
                // before the title text.
                val typeImg: SpannableStringUtils.Builder =
                    SpannableStringUtils.getBuilder("")
                if (item.top == 1) {
                    typeImg.append("&").setResourceId(R.drawable.topfimg).append(" ")
                }
                if (item.vote > 0) {
                    typeImg.append("#").setResourceId(R.drawable.votefimg).append(" ")
                }
                if (item.exp > 0) {
                    typeImg.append("$").setResourceId(R.drawable.expfimg).append(" ")
                }
                titleView.text = typeImg.append(item.title.toString()).create()
                commentView.text = "${item.comment} 条评论"
                parseView.text = "${getTimeAgo(item.created_at.toString())}"
                // Both branches set visibility and text because recycled holders keep values from
                // earlier rows.
                if (item.topic_name.isNotEmpty()) {
                    talkView.visibility = View.VISIBLE
                    topicView.text = item.topic_name
                } else {
                    talkView.visibility = View.GONE
                    topicView.text = ""
                }
                holder.itemView.setOnClickListener {
                    // Opening the detail screen requires isLogin to return true. Otherwise the tap
                    // does nothing here.
                    if (isLogin(requireActivity())) {
                        val intent = Intent(
                            requireActivity(),
                            ForumDetailActivity::class.java
                        )
                        intent.putExtra("obj_id", item.id.toString())
                        intent.putExtra("topic_name", item.topic_name.toString())
                        startActivity(intent)
                    }
                }
            }
        }
        mBinding.contentView.adapter = adapter
        adapter?.setList(listData)
        adapter?.setEmptyView(R.layout.empty_content_img)
        // The back-to-top button starts hidden and appears only after scrolling reaches row 7.
        mBinding.goHomeFv.hide(false)
        mBinding.fatieFv.setOnClickListener {
            if (isLogin(requireActivity())) {
                val intent = Intent(
                    requireActivity(),
                    ForumPushActivity::class.java
                )
                // Passes the current tree_id, so after a tab click the new post targets the
                // selected child category.
                intent.putExtra("tree_id", tree_id)
                startActivity(intent)
            }
        }
        mBinding.goHomeFv.setOnClickListener {
            mBinding.contentView.smoothScrollToPosition(0)
        }

        mBinding.contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Any scroll hides the publish button. Scrolling down shows back-to-top once the
                // first visible row index reaches 7, and leaves it unchanged below that. Scrolling
                // up hides it below index 7.
                if (dy > 0) {
                    // 向下滚动，隐藏FAB按钮
                    mBinding.fatieFv.hide(true)
                    if (layoutManager is LinearLayoutManager) {
                        // 判断第一个可见项的位置，如果大于等于7则显示悬浮按钮
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItemPosition >= 7) {
                            mBinding.goHomeFv.show(true)
                        }
                    }
                } else if (dy < 0) {
                    // 向上滚动，隐藏FAB按钮
                    mBinding.fatieFv.hide(true)
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItemPosition < 7) {
                            mBinding.goHomeFv.hide(true)
                        } else {
                            mBinding.goHomeFv.show(true)

                        }
                    }
                }
            }

            // The publish button returns only when scrolling stops, and for type "7" it stays
            // hidden.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止
                    if (type=="7") {
                        mBinding.fatieFv.hide(false)
                    }else{
                        mBinding.fatieFv.show(true)
                    }
                }
            }
        })
        // Load-more stays off until a first page with at least one row arrives in initObseve, so
        // an empty list cannot trigger paging.
        mBinding.smartViewId.setEnableLoadMore(false)
        mBinding.smartViewId.setOnRefreshListener {
            page = 1
            getBBsList()
        }
        mBinding.smartViewId.setOnLoadMoreListener {
            getBBsList()
        }

    }

    override fun initRequestData() {

    }

    /**
     * The first data load goes through autoRefresh, so it follows the same page-1 path as a manual
     * pull.
     */
    override fun initWebData() {
        mBinding.smartViewId.autoRefresh()
    }

    override fun initObseve() {
        mViewModel.forumListData.observe(this) {
            // Page 1 replaces the rows and closes the refresh. Later pages are appended, and an
            // empty later page ends paging with no-more-data. The page update below runs after
            // this check, so the check still sees the page that was requested.
            if (page == 1) {
                mBinding.smartViewId.finishRefresh(true)
                adapter?.setList(it.data)
                if ((adapter?.data?.size ?: 0) > 0) {
                    mBinding.smartViewId.setEnableLoadMore(true)
                }
            } else {
                if (it.data.isEmpty()) {
                    mBinding.smartViewId.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.smartViewId.finishLoadMore(true)
                    adapter?.addData(it.data)
                }
            }
            page = it.current_page + 1
        }
    }

}
