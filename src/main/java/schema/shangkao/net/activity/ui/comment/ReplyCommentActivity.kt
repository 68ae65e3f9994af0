package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.databinding.ActivityReplyCommentBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.showLoading

/**
 * Lists the replies other users made to the current user's comments, pages through them with
 * pull-to-refresh and load-more, and opens the related question in the answer page when asked to.
 * Requests go out through CommentViewModel, and results come back through the LiveData observed in
 * initObseve.
 */
class ReplyCommentActivity : BaseFrameActivity<ActivityReplyCommentBinding, CommentViewModel>() {
    /**
     * One-based page number sent with each request. Refresh resets it to 1, load-more raises it,
     * and a failed request lowers it again. The list observer checks it to choose between
     * replacing the list and appending to it.
     */
    var page: Int = 1
    /**
     * Compared against each sub-question's question_id to decide which sub-question index is
     * passed as positionChildren to the answer page.
     */
    var clickQid = 0
    /**
     * Question decrypted in the calldata observer and kept for the later qUserdata observer and
     * the getAnsWer callback. Both of those dereference it with !!, so it must be set before
     * either runs.
     */
    var clickAnswerSheetData: AnswerSheetData? = null
    public override val mViewModel: CommentViewModel by viewModels()

    /**
     * Scoped to the application's ViewModelStore, so data put here outlives this activity. The
     * cast throws ClassCastException on first access if the Application does not implement
     * ViewModelStoreOwner.
     */
    private val sharedViewModel: SharedDataViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(
            SharedDataViewModel::class.java
        )
    }



    var adapter: BaseQuickAdapter<MyCommentDataItem, BaseViewHolder>? = null
    override fun ActivityReplyCommentBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "回复我的评论"
        mViewBinding.smartView.setEnableRefresh(true)
        mViewBinding.smartView.setEnableLoadMore(true)
        // A refresh always restarts from the first page, so the observer replaces the whole list
        // instead of appending.
        mViewBinding.smartView.setOnRefreshListener {
            page = 1
            getCommentList()
        }
        mViewBinding.smartView.setOnLoadMoreListener {

            // Advanced before the request for the same reason. On failure it is stepped back.
            page++
            getCommentList()


        }
        // The first page is loaded through the refresh listener, which is why initRequestData
        // sends nothing.
        mViewBinding.smartView.autoRefresh()
        mViewBinding.recyView.layoutManager = LinearLayoutManager(this@ReplyCommentActivity)
        adapter = ReplyCommentAdapter(this@ReplyCommentActivity)
        mViewBinding.recyView.adapter = adapter
        adapter!!.setEmptyView(R.layout.empty_content_img)

    }

    /**
     * Requests one page of 20 items. Successful data does not arrive in this callback but through
     * the replyCommentList observer. The callback only handles codes other than 200: it undoes the
     * page increment when page is above 1 and ends both refresh and load-more as failed. For
     * example, if page 3 fails, page drops back to 2, so the next load-more asks for 3 again.
     */
    private fun getCommentList() {
        val map = HashMap<String, String>()
        map["page"] = page.toString() + ""
        map["size"] = 20.toString() + ""
        mViewModel.replyMyList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    if (page > 1) {
                        page--
                    }
                    mViewBinding.smartView.finishRefresh(false)
                    mViewBinding.smartView.finishLoadMore(false)

                }

            }

        })



    }


    override fun initRequestData() {


    }

    override fun initObseve() {
        // Marks every received item with isShow = true before display. If the list came from a
        // later page and is empty, loading stops with "no more data". A short but non-empty page
        // does not stop loading, so the end is only found after one more request returns nothing.
        mViewModel.replyCommentList.observe(this) { data ->

            for (i in data.indices) {
                data[i].isShow = true
            }
            if (page == 1) {
                mViewBinding.smartView.finishRefresh(true)

                adapter?.setList(data)
            } else {
                mViewBinding.smartView.finishLoadMore(true)

                adapter?.addData(data)
                if (data.isEmpty()) {
                    mViewBinding.smartView.finishLoadMoreWithNoMoreData()
                }

            }

        }

        // The payload is AES-decrypted with AesKey.key and parsed into AnswerSheetData. An empty
        // or "{}" result, or a null parse, shows the deleted-question toast and stops. Otherwise
        // the question is stored and its user answer is requested.
        mViewModel.calldata.observe(this) { data ->
            if (null != data) {

                //解密题目数据
                var data = AESCrypt().decrypt(
                    AesKey.key,
                    data as String
                )
                var mAnswerSheetData =
                    Gson().fromJson(data, AnswerSheetData::class.java)
                if ("".equals(data) || "{}".equals(data) || mAnswerSheetData == null) {
                    toast("此题也被删除")
                    return@observe
                }
                clickAnswerSheetData = mAnswerSheetData
                getAnsWer(clickAnswerSheetData!!)


            }

        }

        // Attaches the user's answer to the stored question, then builds the extras for the answer
        // page.
        mViewModel.qUserdata.observe(this) { data ->
            clickAnswerSheetData!!.userAnswerData = data
            val intent = Intent(this, AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()

            // For each sub-question, this searches the user answer's sub-questions for a matching
            // question_id and attaches the match. The search is a nested loop, so its cost is
            // sub-question count times answer count. If several sub-questions carry clickQid, the
            // last one's index wins, because putInt overwrites the earlier value.
            if (clickAnswerSheetData!!.sonQuestion != null && clickAnswerSheetData!!.sonQuestion.size > 0) {
                //有子题的时候
                for (i in clickAnswerSheetData!!.sonQuestion.indices) {
                    if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion != null && clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size > 0) {
                        for (j in clickAnswerSheetData!!.userAnswerData!!.sonQuestion.indices) {
                            if (clickAnswerSheetData!!.sonQuestion.get(i).question_id ==
                                clickAnswerSheetData!!.userAnswerData!!.sonQuestion.get(j).question_id) {
                                clickAnswerSheetData!!.sonQuestion.get(i).userAnswerData =
                                    clickAnswerSheetData!!.userAnswerData!!.sonQuestion.get(j)
                            }

                        }

                    }
                    if (clickAnswerSheetData!!.sonQuestion[i].question_id == clickQid) {
                        bundle.putInt("positionChildren", i)
                    }

                }

            }
            // The answer page gets a one-item list through the shared ViewModel. That is why
            // position is 0 and totalSize is 1.
            val realData = ArrayList<AnswerSheetData>()
            realData.add(clickAnswerSheetData!!)
            sharedViewModel.setData(realData)
            bundle.putString("subTitle", "")
            bundle.putInt("position", 0)
            bundle.putInt("totalSize", 1)
            bundle.putString("chapterTitle", "")
            bundle.putString("category", "search")
            bundle.putString("answerMode", "practice")
            intent.putExtra("bundle", bundle)
            startActivity(intent)


        }
        mViewModel.uiLoading.observe(
            this,{
                // Shows or hides the loading indicator to match the ViewModel's uiLoading flag.
                if (it){this.showLoading()}else{hideLoading()}

            }

        )

    }

    fun getAnsWer(questionData: AnswerSheetData) {
        if ("".equals(questionData) || "{}".equals(questionData)) {
            toast("此题也被删除")
            return
        }
        // The question is identified by identity, question and chapter ids, all sent as strings.
        val map = HashMap<String, String>()
        map.put("identity_id", questionData.identity_id.toString())
        map.put("question_id", questionData.question_id.toString())
        map.put("chapter_id", questionData.chapter_id.toString())
        mViewModel.questionGetAnswer(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only code 204 is handled here. It opens the answer page with the question alone,
                // with no user answer attached, and builds the same bundle as the qUserdata
                // observer.
                if (code == 204) {
                    val realData = ArrayList<AnswerSheetData>()
                    realData.add(clickAnswerSheetData!!)
                    val intent = Intent(this@ReplyCommentActivity, AnswerPageWebSortActivity::class.java)
                    val bundle = Bundle()
                    if (clickAnswerSheetData!!.sonQuestion != null && clickAnswerSheetData!!.sonQuestion.size > 0) {
                        //有子题的时候
                        for (i in clickAnswerSheetData!!.sonQuestion.indices) {
                            if (clickAnswerSheetData!!.sonQuestion[i].question_id == clickQid) {
                                bundle.putInt("positionChildren", i)
                            }

                        }
                    }
                    sharedViewModel.setData(realData)
                    bundle.putString("subTitle", "")
                    bundle.putInt("position", 0)
                    bundle.putInt("totalSize", 1)
                    bundle.putString("chapterTitle", "")
                    bundle.putString("category", "search")
                    bundle.putString("answerMode", "practice")
                    intent.putExtra("bundle", bundle)
                    startActivity(intent)



                }

            }

        })
    }

    /**
     * Does nothing unless isCompleteData() returns true. The popup keeps the background clear,
     * opens the soft keyboard, and rises above it. It closes on back but not on an outside touch,
     * and it does not dismiss itself automatically. The reply parameters are passed unchanged into
     * PublishCommentLambda.
     */
    fun publishComment(
        module_type: String,
        other_param: Any,
        obj_id: String,
        replyFirst: String,
        hintStr: String,
        contentStr: String,
        imageStr: String,
        reply_id: String,
        reply_user_id: String,
        comment_id: String
    ) {
        if (isCompleteData()) {
            XPopup.Builder(this@ReplyCommentActivity).hasShadowBg(false).isLightStatusBar(true)
                .autoOpenSoftInput(true).dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true)
                .autoDismiss(false)
                .asCustom(
                    PublishCommentPopWindow(
                        this@ReplyCommentActivity, hintStr, contentStr, imageStr,
                        mViewModel,
                        PublishCommentLambda(obj_id, comment_id, replyFirst, reply_id, reply_user_id, module_type, other_param, this@ReplyCommentActivity))
                ).show()


        }

    }

    /**
     * Sends a praise action for one comment and passes the raw response code to black, so the
     * caller decides what success means. Appending "" to each String value leaves it unchanged.
     */
    fun putParse(
        module_type: String,
        obj_id: String,
        comment_user: String,
        id: String,
        action: String,
        black: (Int) -> Unit
    ) {
        val map = hashMapOf<String, String>()
        map["id"] = id.toString() + ""
        map["module_type"] = module_type.toString() + ""
        map["action"] = action.toString() + ""
        map["obj_id"] = obj_id.toString() + ""
        map["comment_user"] = comment_user.toString() + ""
        mViewModel.putpraise(map,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    black.invoke(code)

                }

            })


    }



    /**
     * Loads the question behind a comment. The callback ignores the response code.
     */
    fun questionInfo(itemSuper: MyCommentDataItem) {

        try {
            val map = hashMapOf<String, String>()
            // A parent id is preferred when it is present and positive. For example, obj_parent_id
            // "15" sends 15, while "" or "0" falls back to obj_id.
            if (itemSuper.obj_parent_id.isNotEmpty() == true && itemSuper.obj_parent_id.toInt() > 0) {
                map["question_id"] = itemSuper.obj_parent_id.toString() + ""
            } else {
                map["question_id"] = itemSuper.obj_id.toString() + ""
            }
            // other_param is serialised with toString() and parsed as JSON twice, once for each
            // field. A non-numeric obj_parent_id or unparsable JSON throws here, and then no
            // request is sent.
            map["chapter_id"] =
                Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).chapter_id.toString() + ""
            map["identity_id"] =
                Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).identity_id.toString() + ""

            mViewModel.questionInfo(
                map,
                object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {

                    }

                })


        } catch (e: Exception) {
            // Any failure is only printed, and no message is shown to the user.
            e.printStackTrace()
        }


    }

    /**
     * Removes a praise identified by id and module_type and passes the response code to black
     * unchanged.
     */
    fun removeAction(module_type: String, id: String, black: (Int) -> Unit) {
        val map = hashMapOf<String, String>()
        map["id"] = id.toString() + ""
        map["module_type"] = module_type.toString() + ""
        mViewModel.removePraise(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                black.invoke(code)
            }

        })
    }


}
