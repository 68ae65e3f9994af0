/*
 * Shows a paged list of AI Q&A records and lets the user open, rename or delete each one.
 * initViews binds the RecyclerView adapter to aigcRecordList and requests page 1. The swipe
 * layout's refresh and load-more listeners reset or advance page, then request again. The request
 * callback only finishes the refresh or load-more indicator and rolls page back on failure, while
 * the observer on the view model's datalist parses the rows and replaces or extends the list.
 * Rename and delete go through popups and change the local record only after the server answers
 * code 200.
 */
package schema.shangkao.net.activity.ui.aigc

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.adapter.AigcMainRecordAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcMainRecordData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityAigcQuestionRecordBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class AigcMainRecordActivity1 : BaseFrameActivity<ActivityAigcQuestionRecordBinding,AigcViewModel>(){
    override val mViewModel: AigcViewModel by viewModels()

    /**
     * The adapter is given this same list object, so changes made here followed by
     * notifyDataSetChanged are what the RecyclerView shows.
     */
    var aigcRecordList = ArrayList<AigcMainRecordData>()

    val adapter: AigcMainRecordAdapter = AigcMainRecordAdapter(R.layout.adapter_aigc_main_record)

    /**
     * Page numbers start at 1, and page 1 means "replace the list". size is sent as the page size
     * and also decides when the first page is the last one.
     */
    var page = 1
    var size = 20

    override fun ActivityAigcQuestionRecordBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "AI答疑记录"

        mViewBinding.rvAigcRecord.layoutManager = LinearLayoutManager(this@AigcMainRecordActivity1)
        mViewBinding.rvAigcRecord.adapter = adapter
        // The adapter now shares aigcRecordList, and the empty view appears whenever that list has
        // no rows.
        adapter.setNewInstance(aigcRecordList)
        adapter.setEmptyView(R.layout.empty_content_img)
        // Position indexes aigcRecordList directly, so the tapped row's tag, question, chapter and
        // identity ids are passed to AigcInfoActivity under these extra keys.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@AigcMainRecordActivity1, AigcInfoActivity::class.java)
            intent.putExtra("tag_id", aigcRecordList[position].tag_id)
            intent.putExtra("tag",aigcRecordList[position].tag)
            intent.putExtra("is_show_look_question",true)
            intent.putExtra("question_id",aigcRecordList[position].question_id)
            intent.putExtra("chapter_id",aigcRecordList[position].chapter_id)
            intent.putExtra("identity_id",aigcRecordList[position].identity_id)
            startActivity(intent)
        }
        adapter.addChildClickViewIds(R.id.tv_aigc_delete, R.id.tv_aigc_edit)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_aigc_delete -> {
                    // The record object is captured, not the position, because the confirm click
                    // can come after the list has been refreshed or changed.
                    val delRecord = aigcRecordList[position]
                    val center = PopCommonCenter(this@AigcMainRecordActivity1, "温馨提示", "", "确定要删除吗？", "取消","确定", object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickCancel() {
                        }

                        override fun onClickConfirm() {
                            // The tapped record is looked up again, since the list may have
                            // changed since the tap.
                            val index = aigcRecordList.indexOf(delRecord)
                            if (index >= 0) aigcDelTag(index)
                        }
                    })
                    XPopup.Builder(this@AigcMainRecordActivity1).autoDismiss(false).asCustom(center).show()
                }
                R.id.tv_aigc_edit -> {
                    // As with delete, the object is kept so that a reload before confirm cannot
                    // rename a different row.
                    val editRecord = aigcRecordList[position]
                    val edit = PopCenterEdit(this@AigcMainRecordActivity1, "请输入新答疑名称", aigcRecordList[position].tag,
                        "请输入新答疑名称", "取消","确定", object : PopCenterEdit.PopCenterEditListener{
                            override fun onClickCancel() {

                            }

                            override fun onClickConfirm(editContent: String) {
                                val index = aigcRecordList.indexOf(editRecord)
                                if (index >= 0) aigcUpdateTag(index,editContent)
                            }
                        })
                    XPopup.Builder(this@AigcMainRecordActivity1).autoDismiss(false).asCustom(edit).show()
                }
            }
        }

        //请求数据
        aigcGetQuestionAsk()

        //刷新、加载更多
        mViewBinding.mSwipeLayput.setOnRefreshListener {
            // Resetting to 1 makes both the callback and the observer treat the next result as a
            // replacement of the list.
            page = 1
            aigcGetQuestionAsk()
        }
        mViewBinding.mSwipeLayput.setOnLoadMoreListener {
            // The page is advanced before the request, and a failed request decrements it again in
            // the callback.
            page++
            aigcGetQuestionAsk()
        }
    }

    private fun aigcGetQuestionAsk() {
        showLoading(this)
        val map: HashMap<String, String> = java.util.HashMap()
        map["page"] = page.toString()
        map["size"] = size.toString()
        // Only code 200 counts as success. The page value picks which indicator to finish. For
        // example, if page 3 fails, finishLoadMore(false) runs and page drops back to 2, so the
        // next load-more asks for 3 again.
        mViewModel.aigcGetQuestionAsk(map,object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    if (page == 1){
                        mViewBinding.mSwipeLayput.finishRefresh(true)
                    }else{
                        mViewBinding.mSwipeLayput.finishLoadMore(true)
                    }
                }else{
                    if (page == 1) {
                        mViewBinding.mSwipeLayput.finishRefresh(false)
                    } else {
                        mViewBinding.mSwipeLayput.finishLoadMore(false)
                        page--
                    }
                }
            }
        })
    }

    // 删除一条AI答疑记录
    fun aigcDelTag(ids: Int) {
        showLoading(this)
        val map: HashMap<String, String> = java.util.HashMap()
        // The record is read before the request, so removal targets that object even if positions
        // shift while the request is running.
        val record = aigcRecordList[ids]
        map["tag_id"] = record.tag_id
        mViewModel.aigcDelTag(map,object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    // Removing by object rather than by index keeps the right row correct if
                    // earlier rows were removed in the meantime.
                    aigcRecordList.remove(record)
                    adapter.notifyDataSetChanged()
                }else{
                    schema.shangkao.lib_base.utils.toast(msg)
                }
            }
        })
    }

    // 修改答疑名称
    fun aigcUpdateTag(ids: Int,name : String) {
        showLoading(this)
        val map: HashMap<String, String> = java.util.HashMap()
        val record = aigcRecordList[ids]
        map["tag_id"] = record.tag_id
        map["name"] = name
        mViewModel.aigcUpdateTag(map,object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    // Only the local copy's tag is changed, and only after the server accepts the
                    // new name.
                    record.tag = name
                    adapter.notifyDataSetChanged()
                }else{
                    schema.shangkao.lib_base.utils.toast(msg)
                }
            }
        })
    }

    override fun initObseve() {
        mViewModel.datalist?.observe(this) {
            // The observed value is serialized to JSON and its "data" field is parsed back as a
            // list of AigcMainRecordData.
            val map = Gson().toJson(it)
            val jsonData = JSONObject(map)
            val answerListGson = Gson().fromJson<ArrayList<AigcMainRecordData>>(jsonData.optString("data"), object : TypeToken<ArrayList<AigcMainRecordData?>?>() {}.type)
            if (page == 1){
                aigcRecordList.clear()
                aigcRecordList.addAll(answerListGson)
                // A first page shorter than size means nothing more exists. For example, 12 rows <
                // 20 triggers finishRefreshWithNoMoreData.
                if (aigcRecordList.size < size){
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }else{
                // On later pages, only an empty result marks the end, so a short but non-empty
                // page still allows another load-more.
                if (answerListGson.size > 0){
                    aigcRecordList.addAll(answerListGson)
                }else{
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Left empty because the first request is already made at the end of initViews.
     */
    override fun initRequestData() {

    }
}
