/*
 * Shows a paged list of question-answer records and lets the user refresh it, load more, open a
 * record, delete one or rename one. Requests go out through getAigcViewModel() with a callback
 * that only ends the refresh or load-more indicator and rolls back page on failure. The rows
 * themselves arrive through the datalist LiveData observed in initObseve, which replaces or
 * extends aigcRecordList depending on page. aigcRecordList is given to the adapter with
 * setNewInstance, so changes to it followed by notifyDataSetChanged redraw the list. Delete and
 * rename ask for confirmation in a popup and change the local list only after a 200 code.
 */
package schema.shangkao.net.activity.ui.aigc.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.AigcInfoActivity
import schema.shangkao.net.activity.ui.aigc.AigcViewModel
import schema.shangkao.net.activity.ui.aigc.adapter.AigcMainRecordAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcMainRecordData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityAigcQuestionRecordBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class AigcQuestionReFragment :
    LazyFragment<ActivityAigcQuestionRecordBinding, AigcViewModel>() {

    /**
     * viewModels() scopes this instance to the fragment. mViewModel returns the same instance
     * to the base class.
     */
    private val viewModel: AigcViewModel by viewModels()

    override fun initRequestData() {

    }

    override val mViewModel: AigcViewModel get() {
        return getAigcViewModel()
    }


    override fun onVisible() {
    }

    override fun onHide() {
    }

    /**
     * Starts the first load with page still at 1, so the observer replaces the list rather than
     * appending.
     */
    override fun initWebData() {
        aigcGetQuestionAsk()
    }

    /**
     * The request sends the page size as the literal "50", apart from the size field that the
     * observer compares against, so the two have to change together.
     */
    private fun aigcGetQuestionAsk() {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        map["size"] = "50"
        map["page"] = "$page"
        getAigcViewModel().aigcGetQuestionAsk(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                // Page 1 means the request came from a refresh or the first load, so the refresh
                // indicator is the one to end; any later page ends load-more.
                if (code == 200) {
                    if (page == 1) mBinding.mSwipeLayput.finishRefresh(true) else mBinding.mSwipeLayput.finishLoadMore(
                        true
                    )
                } else {
                    if (page == 1) mBinding.mSwipeLayput.finishRefresh(false) else mBinding.mSwipeLayput.finishLoadMore(
                        false
                    )
                    // Undoes the increment made by onLoadMore, so the next load-more asks for the
                    // same page again; for example, a failed request for page 3 leaves page at 2.
                    if (page > 1) page--
                }
            }
        })
    }

    /**
     * Single backing list shared by the observer, the adapter, the click handlers and the delete
     * and rename calls.
     */
    var aigcRecordList = ArrayList<AigcMainRecordData>()
    val adapter: AigcMainRecordAdapter =
        AigcMainRecordAdapter(R.layout.adapter_aigc_main_record)
    /**
     * Page of the latest request, starting at 1; refresh resets it to 1, load-more increments it,
     * and a failed load-more decrements it.
     */
    var page = 1
    var size = 50

    override fun initObseve() {
        // The observer reads page when the data arrives, not when it was requested, so it assumes
        // page has not changed while the request was running.
        getAigcViewModel().datalist?.observe(
            this
        ) { resultData ->
            try {
                // The result is turned back into JSON so its "data" field can be parsed as a list
                // of records; if any step throws, the catch below leaves the list as it was.
                val jsonObject = JSONObject(Gson().toJson(resultData))
                val userdatas: ArrayList<AigcMainRecordData> =
                    Gson().fromJson(
                        jsonObject.optString("data"),
                        object :
                            TypeToken<ArrayList<AigcMainRecordData>>() {}.getType())
                // Page 1 replaces the whole list, and later pages append to it. A first page with
                // fewer than size (50) rows, for example 12, marks that there is no more data.
                if (page == 1) {
                    aigcRecordList.clear()
                    aigcRecordList.addAll(userdatas)
                    if (aigcRecordList.size < size) {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                } else {
                    // On a later page, an empty result is taken as the end of the data and nothing
                    // is appended.
                    if (userdatas.size > 0) {
                        aigcRecordList.addAll(userdatas)
                    } else {
                        mBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                    }
                }
                adapter.notifyDataSetChanged()

            } catch (e: Exception) {
            }

        }
    }

    /**
     * Attaches the adapter to aigcRecordList and sets an empty-content view that shows while the
     * list has no rows.
     */
    override fun ActivityAigcQuestionRecordBinding.initViews() {
        mBinding.rvAigcRecord.layoutManager = LinearLayoutManager(getActivity())
        mBinding.rvAigcRecord.setAdapter(adapter)
        adapter.setNewInstance(aigcRecordList)
        adapter.setEmptyView(R.layout.empty_content_img)

        // Opening a record passes its identifying fields as extras, with is_show_look_question
        // always set to true from this screen.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(getActivity(), AigcInfoActivity::class.java)
            intent.putExtra("tag_id", aigcRecordList[position].tag_id)
            intent.putExtra("tag", aigcRecordList[position].tag)
            intent.putExtra("is_show_look_question", true)
            intent.putExtra("parent_id", aigcRecordList[position].parent_id)
            intent.putExtra("question_id", aigcRecordList[position].question_id)
            intent.putExtra("chapter_id", aigcRecordList[position].chapter_id)
            intent.putExtra("identity_id", aigcRecordList[position].identity_id)
            startActivity(intent)
        }
        // The child click listener below only fires for view ids registered here.
        adapter.addChildClickViewIds(R.id.tv_aigc_delete, R.id.tv_aigc_edit)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_aigc_delete -> {
                    // The record object is kept rather than the position, so the confirm step can
                    // find it again.
                    val delRecord = aigcRecordList[position]
                    val deletePop = PopCommonCenter(
                        requireActivity(),
                        "温馨提示",
                        "",
                        "确定要删除吗？",
                        "取消",
                        "确定",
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
                    XPopup.Builder(getActivity()).autoDismiss(false).asCustom(deletePop).show()
                }

                R.id.tv_aigc_edit -> {
                    // Same pattern as delete: the edit box starts with the current tag, and the
                    // record object is kept for the lookup on confirm.
                    val editRecord = aigcRecordList[position]
                    val editPop = PopCenterEdit(
                        requireActivity(), "请输入新答疑名称", aigcRecordList[position].tag,
                        "请输入新答疑名称", "取消", "确定",
                        object : PopCenterEdit.PopCenterEditListener {
                            override fun onClickCancel() {

                            }

                            override fun onClickConfirm(editContent: String) {
                                val index = aigcRecordList.indexOf(editRecord)
                                if (index >= 0) aigcUpdateTag(index, editContent)
                            }
                        })
                    XPopup.Builder(getActivity()).autoDismiss(false).asCustom(editPop).show()
                }
            }
        }
        mBinding.mSwipeLayput.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to page 1 makes the observer clear and refill the list.
                page = 1
                aigcGetQuestionAsk()
            }
        })
        mBinding.mSwipeLayput.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The increment is undone in the request callback if the load fails.
                page++
                aigcGetQuestionAsk()
            }
        })
    }

    /**
     * The record is read from position before the request, and on success it is removed by object,
     * so rows that moved while the request ran do not change which one is removed. On failure the
     * list is left unchanged and the server message is shown.
     */
    fun aigcDelTag(position: Int) {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        val record = aigcRecordList[position]
        map["tag_id"] = record.tag_id
        getAigcViewModel().aigcDelTag(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    aigcRecordList.remove(record)
                    adapter.notifyDataSetChanged()
                } else {
                    toast(msg)
                }
            }
        })
    }

    /**
     * The new name is written into the record object shown by the adapter only after a 200 code;
     * on failure the old tag stays and the server message is shown.
     */
    fun aigcUpdateTag(position: Int, editContent: String) {
        showLoading(requireActivity())
        val map = HashMap<String, String>()
        val record = aigcRecordList[position]
        map["tag_id"] = record.tag_id
        map["name"] = editContent
        getAigcViewModel().aigcUpdateTag(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    record.tag = editContent
                    adapter.notifyDataSetChanged()
                } else {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Returns the fragment-scoped view model used by mViewModel and by every request and observer
     * in this class.
     */
    protected fun getAigcViewModel(): AigcViewModel {
        return viewModel
    }
}
