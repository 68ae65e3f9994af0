/*
 * Shows a paged list of question-record tags in a pull-to-refresh list and lets the user open,
 * rename or delete each one. getTagList sends page and size to the view model and only settles the
 * refresh or load-more indicator. The rows themselves arrive through the datalist observer set up
 * in initObseve, which replaces the list on page 1 and appends on later pages. Rename and delete
 * go through confirmation popups, and on code 200 they change aigcRecordList in place and redraw
 * the adapter. page is shared by the swipe listeners, the request and the observer, so it must be
 * set before getTagList runs.
 */
package schema.shangkao.net.activity.ui.aigc.fragment

import android.content.Intent
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcViewModel
import schema.shangkao.net.activity.ui.aigc.adapter.AigcQuestionRecordAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityAigcQuestionRecordBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class AigcMainReFragment :
    LazyFragment<ActivityAigcQuestionRecordBinding, AigcViewModel>() {

    override val mViewModel: AigcViewModel by viewModels()

    /**
     * The adapter is handed this list once in initViews, and later changes mutate it in place and
     * call notifyDataSetChanged rather than passing the adapter a new list.
     */
    var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    val adapter = AigcQuestionRecordAdapter(R.layout.adapter_aigc_q_record, true)
    /**
     * Pages count from 1. size is both the page length sent to the server and the first-page
     * threshold for marking that no more data exists.
     */
    var page = 1
    var size = 20

    /**
     * Both visibility callbacks only write a debug log.
     */
    override fun onHide() {
        Log.d("hfhfhhfhf", "onHide")
    }

    override fun onVisible() {
        Log.d("hfhfhhfhf", "onVisible")
    }

    /**
     * The record is read by position at once and later removed by object, not index, so the right
     * row is removed even if the list shifted while the request was pending. On any code other
     * than 200, the server message is shown and the list is left as it was.
     */
    private fun aigcDelTag(position: Int) {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        val record = aigcRecordList[position]
        map["tag_id"] = record.tag_id
        mViewModel.aigcDelTag(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    aigcRecordList.remove(record)
                    adapter.notifyDataSetChanged()
                } else {
                    toast(msg)
                }

            }
        });
    }

    /**
     * The new name is written to the local record only after the server answers 200, so a failed
     * rename leaves the old name on screen.
     */
    private fun aigcUpdateTag(position: Int, newTagName: String) {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        val record = aigcRecordList[position]
        map["tag_id"] = record.tag_id
        map["name"] = newTagName
        mViewModel.aigcUpdateTag(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    record.tag = newTagName
                    adapter.notifyDataSetChanged()
                } else {
                    toast(msg)
                }
            }
        });
    }

    /**
     * This method does not touch the rows; it only closes the refresh or load-more indicator,
     * while the data itself reaches the list through the datalist observer.
     */
    private fun getTagList() {

        showLoading(requireActivity())
        val map = HashMap<String, String>()
        map["size"] = size.toString()
        map["page"] = page.toString()
        mViewModel.aigcGetTagList(map, object : CallBackIml {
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
                        // A failed load-more steps page back so the next pull asks for the same
                        // page again: page 3 fails, page returns to 2, and the next load-more
                        // sends 3. A failed refresh leaves page at 1.
                        page--
                    }
                }
            }
        });
    }

    /**
     * Nothing is requested here; the first load runs from initWebData.
     */
    override fun initRequestData() {

    }

    /**
     * The first load uses page's starting value of 1, so the observer takes the replace branch.
     */
    override fun initWebData() {
        getTagList()
    }

    override fun ActivityAigcQuestionRecordBinding.initViews() {
        mBinding.rvAigcRecord.layoutManager = LinearLayoutManager(activity)
        mBinding.rvAigcRecord.adapter = adapter
        adapter.setNewInstance(aigcRecordList)
        adapter.setEmptyView(R.layout.empty_content_img)

        // Opens the detail screen with the tapped record's tag id and name, passing empty strings
        // for the question, chapter and identity extras.
        adapter.setOnItemClickListener { adapter, view, position ->
            var intent = Intent(activity, AigcInfoActivity::class.java)
            intent.putExtra("tag_id", aigcRecordList[position].tag_id)
            intent.putExtra("tag", aigcRecordList[position].tag)
            intent.putExtra("question_id", "")
            intent.putExtra("chapter_id", "")
            intent.putExtra("identity_id", "")
            startActivity(intent)
        }

        // Only child views registered here trigger the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_aigc_delete, R.id.tv_aigc_edit)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view!!.id) {
                R.id.tv_aigc_delete -> {
                    //删除
                    val delRecord = aigcRecordList[position]
                    // The record is captured at tap time so the confirm handler can find it again
                    // by identity of content rather than by a stale position.
                    var popDele = PopCommonCenter(
                        requireActivity(),
                        "\u6e29\u99a8\u63d0\u793a",
                        "",
                        "\u786e\u5b9a\u8981\u5220\u9664\u8be5\u8bb0\u5f55\u5417\uff1f",
                        "\u53d6\u6d88",
                        "\u786e\u5b9a",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickCancel() {

                            }

                            override fun onClickConfirm() {
                                // The tapped record is looked up again, since the list may have
                                // changed since the tap.
                                val index = aigcRecordList.indexOf(delRecord)
                                if (index >= 0) aigcDelTag(index)
                            }

                        })
                    XPopup.Builder(activity)
                        .autoDismiss(false)
                        .asCustom(
                            popDele
                        ).show()

                }
                R.id.tv_aigc_edit -> {
                    //编辑
                    val editRecord = aigcRecordList[position]
                    var popEdit = PopCenterEdit(
                        requireActivity(),
                        "\u8bf7\u8f93\u5165\u65b0\u7b54\u7591\u540d\u79f0",
                        aigcRecordList[position].tag,
                        "\u8bf7\u8f93\u5165\u65b0\u7b54\u7591\u540d\u79f0",
                        "\u53d6\u6d88",
                        "\u786e\u5b9a",
                        object : PopCenterEdit.PopCenterEditListener {
                            override fun onClickCancel() {

                            }

                            override fun onClickConfirm(editContent: String) {
                                // indexOf returns -1 when no equal element remains, for example
                                // after a refresh replaced the list, and then no rename request is
                                // sent.
                                val index = aigcRecordList.indexOf(editRecord)
                                if (index >= 0) aigcUpdateTag(index, editContent)
                            }

                        }
                    )
                    XPopup.Builder(activity)
                        .autoDismiss(false)
                        .asCustom(
                            popEdit
                        ).show()
                }
            }
        }

        // Resetting page to 1 makes the observer clear the list and reset the no-more-data check.
        mBinding.mSwipeLayput.setOnRefreshListener { refreshLayout ->
            page = 1
            getTagList()
        }
        // page is raised before the request, and getTagList lowers it again if the load fails.
        mBinding.mSwipeLayput.setOnLoadMoreListener { refreshLayout ->
            page++
            getTagList()
        }
    }

    override fun initObseve() {

        // If datalist is null here, no observer is attached and the list is never filled.
        mViewModel.datalist?.apply {
            observe(this@AigcMainReFragment) {
                // The response is turned back into JSON so its "data" field can be read as a
                // string and parsed into records.
                var aggcRecordJson = JSONObject(Gson().toJson(it))
                var aigcRecordListData = Gson().fromJson<ArrayList<AigcQuestionRecordData>>(
                    aggcRecordJson.optString("data"),
                    object : TypeToken<ArrayList<AigcQuestionRecordData>>() {}.type
                )
                // With page 1 the list is replaced. For example, 7 records against a size of 20
                // means the first page is also the last one.
                if (page == 1) {
                    aigcRecordList.clear()
                    aigcRecordList.addAll(aigcRecordListData)
                    if (aigcRecordList.size < size) {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                } else {
                    // Later pages are appended, and an empty page signals that there is no more
                    // data.
                    if (aigcRecordListData.size > 0) {
                        aigcRecordList.addAll(aigcRecordListData)
                    } else {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                }
                // Redraws in both branches, since the adapter shares aigcRecordList.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
