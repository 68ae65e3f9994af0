/*
 * Shows a paged list of a question's record tags, lets the user delete or rename a tag through
 * confirmation popups, and opens AigcInfoActivity when a row is tapped. getTagList sends the
 * request, and its callback only ends the swipe layout's refresh or load-more animation. The rows
 * arrive separately through the view model's datalist, which initObseve observes. The observer
 * replaces or appends rows depending on page. page and aigcRecordList are the state shared by the
 * request, the observer and the adapter.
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
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.adapter.AigcQuestionRecordAdapter
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityAigcQuestionRecordBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class AigcQuestionRecordActivity : BaseFrameActivity<ActivityAigcQuestionRecordBinding, AigcViewModel>() {

    override val mViewModel: AigcViewModel by viewModels()

    /**
     * setNewInstance hands this same list to the adapter, so each change is made here and then
     * shown with notifyDataSetChanged.
     */
    var aigcRecordList = ArrayList<AigcQuestionRecordData>()
    val adapter = AigcQuestionRecordAdapter(R.layout.adapter_aigc_q_record, true)

    /**
     * These are read from the intent extras in initViews and default to empty. getTagList sends
     * question_id and parent_id only when they are non-empty, and all four are passed on to
     * AigcInfoActivity.
     */
    var question_id : String = ""
    var chapter_id : String = ""
    var identity_id : String = ""
    var parent_id : String = ""

    /**
     * Refresh resets page to 1 and load-more increments it. The observer reads it to choose
     * between replacing and appending rows. size is both the page size sent and the threshold for
     * detecting the last page.
     */
    var page : Int = 1
    var size : Int = 20

    /**
     * The row is removed locally only on code 200, so the list changes only after the server
     * accepts the delete. Any other code shows the server's message.
     */
    private fun aigcDelTag(index : Int){
        showLoading(this)
        val map = HashMap<String,String>()
        map.set("tag_id",aigcRecordList[index].tag_id)
        getAigcViewModel().aigcDelTag(map, object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    aigcRecordList.removeAt(index)
                    adapter.notifyDataSetChanged()
                }else {
                    toast(msg)
                }
            }

        })
    }

    /**
     * As with delete, the local tag text changes only when the server returns 200.
     */
    private fun aigcUpdateTag(index : Int, newTag : String){
        showLoading(this)
        val map = HashMap<String,String>()
        map.set("tag_id",aigcRecordList[index].tag_id)
        map.set("name",newTag)
        getAigcViewModel().aigcUpdateTag(map, object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    aigcRecordList[index].tag = newTag
                    adapter.notifyDataSetChanged()
                }else {
                    toast(msg)
                }
            }

        })
    }

    /**
     * Builds the query with the optional question_id and parent_id plus size and page. For
     * example, page 2 with size 20 requests the second batch of 20.
     */
    private fun getTagList() {
        showLoading(this)
        val map = HashMap<String,String>()

        if (question_id.length > 0){
            map.set("question_id",question_id)
        }
        if (parent_id.length > 0){
            map.set("parent_id",parent_id)
        }

        map.set("size",size.toString())
        map.set("page",page.toString())

        getAigcViewModel().aigcGetTagList(map, object : CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200){
                    // This callback only ends the refresh or load-more animation. The rows
                    // themselves arrive through datalist, which initObseve() observes.
                    if (page == 1){
                        getMViewBinding().mSwipeLayput.finishRefresh(true)
                    }else {
                        getMViewBinding().mSwipeLayput.finishLoadMore(true)
                    }
                }else {
                    // On failure the animation that was started is still finished, with the
                    // failure flag.
                    if (page == 1){
                        getMViewBinding().mSwipeLayput.finishRefresh(false)
                    }else {
                        getMViewBinding().mSwipeLayput.finishLoadMore(false)
                    }
                }
            }

        })

    }

    override fun ActivityAigcQuestionRecordBinding.initViews() {

        // The activity must be started with an extras bundle, because the !! throws when it is
        // absent. Each missing key becomes an empty string.
        question_id = intent.extras!!.getString("question_id", "")
        parent_id = intent.extras!!.getString("parent_id", "")
        chapter_id = intent.extras!!.getString("chapter_id", "")
        identity_id = intent.extras!!.getString("identity_id", "")

        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "答疑记录"

        getMViewBinding().rvAigcRecord.layoutManager = LinearLayoutManager(this@AigcQuestionRecordActivity)
        getMViewBinding().rvAigcRecord.adapter = adapter
        adapter.setNewInstance(aigcRecordList)
        adapter.setEmptyView(R.layout.empty_content_img)
        // Passes the tapped row's tag_id and tag, together with the four ids this screen received.
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@AigcQuestionRecordActivity,AigcInfoActivity::class.java)
            intent.putExtra("tag_id",aigcRecordList[position].tag_id)
            intent.putExtra("tag",aigcRecordList[position].tag)
            intent.putExtra("question_id",question_id)
            intent.putExtra("parent_id",parent_id)
            intent.putExtra("chapter_id",chapter_id)
            intent.putExtra("identity_id",identity_id)
            startActivity(intent)
        }
        // Only views registered here trigger the child click listener below.
        adapter.addChildClickViewIds(R.id.tv_aigc_delete,R.id.tv_aigc_edit)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_aigc_delete -> {
                    // Deletion waits for the confirm button, and the position is the one captured
                    // when the delete view was clicked.
                    var center = PopCommonCenter(this@AigcQuestionRecordActivity, "温馨提示", "", "确定要删除该记录吗？", "取消", "确定", object : PopCommonCenter.PopCommonCenterListener{
                        override fun onClickCancel() {

                        }

                        override fun onClickConfirm() {
                            aigcDelTag(position)
                        }

                    })
                    XPopup.Builder(this@AigcQuestionRecordActivity).autoDismiss(false).asCustom(center).show()
                }
                R.id.tv_aigc_edit -> {
                    // The dialog is prefilled with the row's current tag, and the entered text
                    // goes to aigcUpdateTag.
                    var edit = PopCenterEdit(this@AigcQuestionRecordActivity,"请输入新答疑名称",aigcRecordList[position].tag,"请输入新答疑名称","取消","确定",object : PopCenterEdit.PopCenterEditListener{
                        override fun onClickCancel() {

                        }

                        override fun onClickConfirm(editContent: String) {
                            aigcUpdateTag(position,editContent)
                        }
                    })
                    XPopup.Builder(this@AigcQuestionRecordActivity).autoDismiss(false).asCustom(edit).show()
                }
            }
        }

        // Loads the first page as soon as the views are set up.
        getTagList()

        getMViewBinding().mSwipeLayput.setOnRefreshListener {
            page = 1
            getTagList()
        }
        getMViewBinding().mSwipeLayput.setOnLoadMoreListener {
            page++
            getTagList()
        }

    }

    override fun initObseve() {
        // When datalist is null, no observer is attached. The emitted value is serialized with
        // Gson and its "data" field is parsed into records.
        getAigcViewModel().datalist?.observe(this,{
            var resultJson = JSONObject(Gson().toJson(it))

            var data: ArrayList<AigcQuestionRecordData> = Gson().fromJson(
                resultJson.optString("data"), object : TypeToken<ArrayList<AigcQuestionRecordData>>() {}.type
            )

            // The first page replaces all rows. For example, 7 rows with size 20 means there are
            // no further pages. A later page appends its rows, and an empty later page marks the
            // end.
            if (page == 1){
                aigcRecordList.clear()
                aigcRecordList.addAll(data)

                if (aigcRecordList.size < size){
                    getMViewBinding().mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }else {
                if (data.size > 0){
                    aigcRecordList.addAll(data)
                }else {
                    getMViewBinding().mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }

            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Left empty because initViews already starts the first request.
     */
    override fun initRequestData() {

    }

    protected fun getAigcViewModel(): AigcViewModel {
        return mViewModel
    }

}
