/*
 * Shows one parent comment and its paged replies in a bottom sheet, and handles the reply, like,
 * delete, report, note and share actions that the list adapter sends back through
 * CommentAdapterListener. Each load goes through getCommentList to the shared CommentViewModel,
 * and the results come back through its dataReplayList LiveData, which the observer in onCreate
 * renders. The page field ties these two paths together: the request sends it, and the observer
 * reads it to decide whether to replace the list or append to it. Actions that change the server
 * data reset page to 1 and reload.
 */
package schema.shangkao.net.activity.ui.comment.pop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapter
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapterListener
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/**
 * The constructor values are copied straight into request maps. The chapter, identity and unit ids
 * are sent only when module_type is "1". The black callback receives a comment after the share
 * permission check passes.
 */
class SingleAllCommentPopWindow(
    var contexts: Context,
    var mFormTxt: Int,
    var chapter_parent_id: String,
    var chapter_id: String,
    var identity_id: String,
    var unit_id: String,
    var obj_id: String,
    var mViewModel: CommentViewModel,
    var itemSuperData: CommentData,
    var module_type: String,
    var comment_id: String,
    var black: (CommentData) -> Unit
) :
    BottomPopupView(contexts), CommentAdapterListener {

    /**
     * Starts with both refresh and load-more turned off. Load-more is turned on once the first
     * page has been rendered.
     */
    var smartRefresh: SmartRefreshLayout? = null
    var adapter: CommentAdapter? = null
    var isScrollLast = false
    /**
     * This is the page that was last requested, beginning at 1. The observer checks it to choose
     * between replacing and appending, so it has to be set before the request that matches it.
     */
    var page = 1
    override fun getImplLayoutId(): Int {
        return R.layout.layout_single_comment
    }

    override fun onCreate() {
        super.onCreate()
        smartRefresh = findViewById(R.id.smartRefresh)
        val recyclerView = findViewById<RecyclerView>(R.id.recycleid)
        val closeImg = findViewById<ImageView>(R.id.clodeimg)
        var commentText = findViewById<TextView>(R.id.commentText)

        // The comment box is only a trigger; tapping it opens the publish popup instead of taking
        // input here.
        commentText.text ="回复@" + itemSuperData.nickname + " 的评论"

        commentText.setOnClickListener {
            // The parent's comment_id is used as both the first-level reply id and the direct
            // reply id. Because comment_id is empty, publishComment leaves that key out of the
            // request.
            publishComment(
                "${itemSuperData.comment_id}",
                "回复 @" + itemSuperData.nickname + " 的评论",
                "",
                "",
                "${itemSuperData.comment_id}",
                "${itemSuperData.user_id}",
                ""
            )
        }

        closeImg.setOnClickListener {
            dismiss()
        }


        smartRefresh?.setEnableRefresh(false)
        smartRefresh?.setEnableLoadMore(false)



        recyclerView.layoutManager =
            LinearLayoutManager(contexts)
        adapter = CommentAdapter()
        // The adapter gets the parent and target comment ids, which it presumably uses to style or
        // locate items.
        adapter?.itemSuperCommentId = "${itemSuperData.comment_id}"
        adapter?.itemCommentId=comment_id
        adapter?.mFormTxt = mFormTxt
        adapter?.commentAdapterListener = this
        recyclerView.adapter = adapter
        smartRefresh?.setOnRefreshListener {
            page = 1
            getCommentList()
        }
        smartRefresh?.setOnLoadMoreListener {
            page++
            getCommentList()
        }

        // With headerWithEmptyEnable set, the empty view can be shown even when a header is
        // present.
        adapter?.setEmptyView(R.layout.empty_content_img)
        adapter?.headerWithEmptyEnable = true


        // The first load must come after the adapter exists, because the observer below writes
        // straight into it.
        getCommentList()

        mViewModel.dataReplayList.observe(this) {

            // On page 1 the list is rebuilt with the parent comment first, on a white background,
            // followed by its replies. For example, three replies give a four-item list with
            // isShow set on every item.
            if (page == 1) {

                smartRefresh?.finishRefresh(true)

                val list = ArrayList<CommentData>()

                itemSuperData.backgroup = Color.parseColor("#FFFFFF")

                list.add(itemSuperData)

                list.addAll(it)

                for (item in list) {
                    item.isShow = true
                }
                adapter?.setList(list)
                smartRefresh?.setEnableLoadMore(true)
            } else {
                smartRefresh?.finishLoadMore(true)
                for (item in it) {
                    item.isShow = true
                }
                adapter?.addData(it)
                if (it.isEmpty()) {
                    smartRefresh?.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * Only opens the editor when isCompleteData allows it. The send callback builds the request
     * from the arguments together with the constructor ids.
     */
    fun publishComment(
        replyFirst: String,
        hintStr: String,
        contentStr: String,
        imageStr: String,
        reply_id: String,
        reply_user_id: String,
        comment_id: String
    ) {
        if (isCompleteData(activity)) {
            XPopup.Builder(context)
                .hasShadowBg(false)
                .isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true) //设置是否移动到软键盘上面
                .autoDismiss(false)
                .asCustom(
                    PublishCommentPopWindow(
                        context, hintStr, contentStr, imageStr, mViewModel
                    ) { content, po ->
                        val map: HashMap<String, String> = HashMap()
                        map["obj_id"] = "$obj_id"
                        // The key names in this map must match what
                        // CommentViewModel.publishContent sends to the server.
                        map["content"] = content.toString()
                        if (comment_id.isNotEmpty()) {
                            map["comment_id"] = "$comment_id"
                        }
                        if (module_type == "1") {
                            //公共参数
                            map["chapter_parent_id"] = "$chapter_parent_id"
                            map["chapter_id"] = "$chapter_id"
                            map["identity_id"] = "$identity_id"
                            map["unit_id"] = "$unit_id"
                        }

                        map["reply_first_id"] = "$replyFirst"
                        map["reply_id"] = "$reply_id"
                        map["reply_user_id"] = "$reply_user_id"

                        // If the view model has an uploaded image, it is sent as a JSON array with
                        // one HeaderBean. It is also stored under commentImg so the draft image
                        // can be restored.
                        if (mViewModel.headerUrl.value != null && mViewModel.headerUrl.value!!.img.isNotEmpty()) {
                            val list: MutableList<HeaderBean> = ArrayList()
                            list.add(mViewModel.headerUrl.value!!)
                            //选择并上传了图片
                            map["img"] = "${Gson().toJson(list)}"
                            SpUtils.putString("commentImg", Gson().toJson(mViewModel.headerUrl.value!!).toString())
                        }
                        map["module_type"] = "$module_type"
                        mViewModel.publishContent(
                            map
                        , object : CallBackIml { override fun callMessage(code: Int, msg: String) {

                            // On success the reply list reloads from page 1, the stored draft text
                            // and image are cleared, and the editor closes. On failure the editor
                            // stays open with its draft. The server message is shown as a toast in
                            // both cases.
                            if (code == 200) {
                                //刷新数据
                                page = 1
                                isScrollLast = true
                                getCommentList()
                                SpUtils.putString("commentImg", "")

                                SpUtils.putString("commentContent",  "")
                                po.dismiss()
                            }

                            toast(msg)

                        } })
                    })
                .show()
        }


    }


    override fun addNote(contentStr: String, imageStr: String) {
        val map: HashMap<String, String> = HashMap()
        map["question_id"] = "$obj_id"
        map["content"] = contentStr
        map["img"] = imageStr
        // This fixed show_status value is sent as it is. Here obj_id serves as the question id.
        map["show_status"] = "2"
        mViewModel.note(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            toast(msg)

        } })
    }

    override fun putParse(comment_user:String,id: String, action: String, black: (Int) -> Unit) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = "$id"
        map["module_type"] = module_type
        map["action"] = action
        map["obj_id"] = obj_id
        map["comment_user"] = comment_user
        // The result code is passed back through black so the adapter can update its like state.
        // The toast is shown afterwards.
        mViewModel.putpraise(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            black.invoke(code)
            toast(msg)
        } })
    }


    override fun shareView(itemSuper: CommentData) {
        //有读写文件权限再去分享
        if (isGrantExternalRW(context as Activity)){
            black.invoke(itemSuper)
            questionInfo(itemSuper)
        }else{
            val str = "${resources.getString(R.string.permission_read_write)}"
            // Without storage permission, a dialog opens this app's system details settings page.
            // The share itself is not retried afterwards.
            XPopup.Builder(context)
                .autoDismiss(false)
                .asCustom(
                    PopCommonCenter(
                        context,
                        "温馨提示",
                        "",
                        str,
                        "取消",
                        "前往设置",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                intent.data = Uri.fromParts("package", context.packageName, null)
                                context.startActivity(intent)
                            }

                            override fun onClickCancel() {

                            }
                        })
                ).show()
        }
    }


    /**
     * Reads chapter_id and identity_id from the comment's other_param JSON. If parsing fails, the
     * exception is printed and no request is sent.
     */
    fun questionInfo(itemSuper: CommentData) {
        try {
            val map: HashMap<String, String> = HashMap()
            map["question_id"] = "$obj_id"
            map["chapter_id"] =
                "${Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).chapter_id}"

            map["identity_id"] =
                "${Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).identity_id}"
            mViewModel.questionInfo(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
                toast(msg)
            } })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun removeAction(id: String, black: (Int) -> Unit) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = "$id"
        map["module_type"] = module_type
        // Reports the server code back through black before showing the toast.
        mViewModel.removePraise(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            black.invoke(code)
            toast(msg)
        } })
    }

    override fun removeCommentById(id: String, black: (Int) -> Unit) {
        val map: HashMap<String, String> = HashMap()
        map["id"] = "$id"
        map["module_type"] = "$module_type"
        mViewModel.removeCommentById(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            black.invoke(code)
            // A successful delete reloads from page 1, so the deleted reply drops out of the
            // rebuilt list.
            if (code == 200) {
                page = 1
                getCommentList()
            }
            toast(msg)
        } })
    }


    override fun reportReasonComment(id: String, reason: String, type: String) {
        val map: HashMap<String, String> = HashMap()
        map["comment_id"] = "$id"
        map["module_type"] = "$module_type"
        // Reason and type are joined with a hyphen; for example, reason "ad" and type "2" give
        // "ad-2".
        map["accusation"] = "$reason" + "-" + "$type"
        map["content"] = "题库评论举报"
        mViewModel.accusation(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            toast(msg)
        } })
    }


    override fun expendAllComment(itemSuper: CommentData, comment_id: String) {

    }

    override fun dismiss() {
        super.dismiss()
        // Clears the shared reply list so the next popup built on this view model does not start
        // with this thread's replies.
        mViewModel.dataReplayList.postValue(ArrayList())

    }

    fun getCommentList() {
        // For a fresh first page, any replies already held are cleared first. This way the page-1
        // render starts from the parent comment alone, not from a previous thread.
        if (page == 1) {
            val value = mViewModel.dataReplayList.value
            if (!value.isNullOrEmpty()) {
                mViewModel.dataReplayList.postValue(ArrayList())
            }
        }
        val map: HashMap<String, String> = HashMap()
        map["comment_id"] = "${itemSuperData.comment_id}"
        map["module_type"] = "$module_type"
        map["page"] = "$page"
        mViewModel.getCommentList("/api/comment/getReplyList", map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {
            // Only failures are handled here, because successful data arrives through
            // dataReplayList. A failed load-more rolls page back, for example from 3 to 2, so the
            // next load-more asks for page 3 again. Both spinners are then stopped.
            if (code != 200) {
                if (page > 1) page--
                smartRefresh?.finishRefresh(false)
                smartRefresh?.finishLoadMore(false)
                toast(msg)
            }
        } })
    }

    override fun postComments(
        replyFirst: String,
        hintString: String,
        contentStr: String,
        imageStr: String,
        reply_id: String,
        reply_user_id: String,
        comment_id: String
    ) {
        // Replies started from inside the adapter go through the same publish flow as the comment
        // box.
        publishComment( replyFirst,hintString, contentStr, imageStr,reply_id, reply_user_id,comment_id)

    }
}
