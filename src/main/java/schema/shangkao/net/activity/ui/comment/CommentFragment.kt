/*
 * Shows a paged comment list in a refreshable RecyclerView and handles the adapter's callbacks:
 * publishing, liking, unliking, deleting, reporting, expanding replies and saving notes. Its
 * arguments are read in initViews and supply obj_id, module_type and sort for every request. The
 * shared page counter ties things together: refresh resets it to 1 and load-more increments it
 * before getCommentList runs, and the dataList observer reads it to decide whether to replace or
 * append rows. Publishing opens a popup that stays open until the server accepts the comment, then
 * refreshes the list.
 */
package schema.shangkao.net.activity.ui.comment

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapter
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapterListener
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.comment.pop.SingleAllCommentPopWindow
import schema.shangkao.net.databinding.FragmentCommentBinding
import schema.shangkao.net.utils.isCompleteData

/**
 * 评论
 */
class CommentFragment :
    BaseFrameFragment<FragmentCommentBinding, CommentViewModel>(),
    CommentAdapterListener {


    /**
     * Created in initViews, so it is null before then and every use goes through a safe call.
     */
    var adapter: CommentAdapter? = null
    /**
     * Filled from arguments in initViews; if the key or the arguments are missing, toString on the
     * null result stores the text "null".
     */
    var obj_id = ""
    var module_type = ""
    var enableRefresh = true
    var enableLoadMore = true
    /**
     * Sent only to the list endpoint; the single-comment endpoint ignores it.
     */
    var sort = ""

    override val mViewModel: CommentViewModel by viewModels()

    override fun initRequestData() {
    }

    /**
     * Builds request parameters from the current page and fields, so page must already be set by
     * the caller. The activity type picks the endpoint: a SingleCommentActivity loads one comment
     * thread by comment_id and reply_first_id, and any other activity loads the object's list by
     * obj_id and sort. Success data arrives through the dataList observer, not this callback.
     */
    fun getCommentList() {
        val map = HashMap<String, String>()
        map["module_type"] = module_type.toString()
        map["page"] = page.toString()
        val url: String
        if (requireActivity() is SingleCommentActivity) {
            map["comment_id"] = arguments?.getString("comment_id").toString()
            map["reply_first_id"] = arguments?.getString("reply_first_id").toString()
            url = "/api/comment/getCommentInfo"
        } else {
            map["sort"] = sort
            map["obj_id"] = obj_id.toString()
            url = "/api/comment/getList"
        }
        mViewModel.getCommentList(
            url,
            map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code != 200) {
                        mBinding.smartRefresh.finishRefresh(false)
                        mBinding.smartRefresh.finishLoadMore(false)
                        // Undoes the load-more increment so the same page is requested again, for
                        // example a failed page 3 leaves page at 2 and the next load-more asks for
                        // 3 again.
                        if (page > 1) page--
                        toast(msg)
                    }

                }
            }
        )
    }

    /**
     * Shared by getCommentList and the dataList observer; 1 means replace the list, anything
     * higher means append.
     */
    var page = 1
    override fun FragmentCommentBinding.initViews() {
        obj_id = arguments?.getString("obj_id").toString()
        module_type = arguments?.getString("module_type").toString()
        sort = arguments?.getString("sort").toString()
        // Without arguments the comparison with true yields false, so both gestures end up
        // disabled.
        enableRefresh = arguments?.getBoolean("enableRefresh") == true
        enableLoadMore = arguments?.getBoolean("enableLoadMore") == true
        mBinding.smartRefresh.setEnableRefresh(enableRefresh)
        mBinding.smartRefresh.setEnableLoadMore(enableLoadMore)
        mBinding.smartRefresh.setOnRefreshListener {
            page = 1
            getCommentList()
        }
        mBinding.smartRefresh.setOnLoadMoreListener {
            page++
            getCommentList()
        }

        // initRequestData is empty, so the first page is loaded only through the refresh listener,
        // which resets page to 1.
        mBinding.smartRefresh.autoRefresh()

        mBinding.recycle.layoutManager = LinearLayoutManager(requireActivity())

        adapter = CommentAdapter()
        mBinding.recycle.adapter = adapter
        adapter?.setAdapterListener(this@CommentFragment)
        adapter?.setEmptyView(schema.shangkao.net.R.layout.empty_content_img)
        // "0" for the reply fields and an empty comment_id mark a new top-level comment rather
        // than a reply.
        mBinding.commentText.setOnClickListener { publishComment("0", "", "", "", "0", "0", "") }

        // The bottom bar with the comment input is hidden when viewing a single comment thread.
        if (requireActivity() is SingleCommentActivity) {
            relbottun.visibility = View.GONE
        } else {
            relbottun.visibility = View.VISIBLE
        }
    }

    /**
     * 发布评论
     * comment_id		代表是一级评论还是二级评论
     * reply_first_id	一级评论ID
     * reply_id			回复id最新评论，被回复内容的id
     * reply_user_id		被回复人id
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
        // Returns silently when the activity check fails, so no popup opens.
        if (!requireActivity().isCompleteData())
            return

        // autoDismiss(false) keeps the popup open after sending; it closes only on back press or
        // on a successful publish.
        XPopup.Builder(requireActivity())
            .hasShadowBg(false)
            .isLightStatusBar(true)
            .autoOpenSoftInput(true)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .enableDrag(false)
            .moveUpToKeyboard(true)
            .autoDismiss(false)
            .asCustom(PublishCommentPopWindow(requireActivity(),hintStr, contentStr , imageStr, mViewModel) { content, popwindow ->
                val map2 = HashMap<String, String>()
                map2["obj_id"] = obj_id.toString()
                map2["content"] = content.toString()
                // comment_id is sent only when the caller supplies one; top-level comments omit
                // it.
                if (comment_id.isNotEmpty())
                    map2["comment_id"] = comment_id.toString() // 一级评论id

                map2["reply_first_id"] = replyFirst  // 一级评论id
                map2["reply_id"] = reply_id  // 回复内容id
                map2["reply_user_id"] = reply_user_id  // 回复人id

                // These three fixed values are sent with every published comment.
                map2["chapter_parent_id"] = "11"  // 一级分类字段
                map2["chapter_id"] = "11001"  // 二级分类字段
                map2["identity_id"] = "202010" // 身份标识

                // 有图片时附带评论图片
                if (mViewModel.headerUrl.value != null) {
                    // The image object is wrapped in a one-element list before serialising, so the
                    // server receives a JSON array; the same object is also cached in preferences
                    // under "commentImg".
                    if (mViewModel.headerUrl.value!!.img.isNotEmpty()) {
                        val imgLists = ArrayList<Any>()
                        imgLists.add(mViewModel.headerUrl.value!!)
                        map2["img"] = Gson().toJson(imgLists)
                        //保存评论图片信息
                        SpUtils.putString("commentImg",Gson().toJson(mViewModel.headerUrl.value).toString())
                    }
                }
                map2["module_type"] = module_type.toString()

                mViewModel.publishContent(
                    map2, object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {

                            // On success the cached image and content drafts are cleared and the
                            // list reloads from page 1.
                            if (code == 200) {
                                mBinding.smartRefresh.autoRefresh()
                                SpUtils.putString("commentImg", "")
                                SpUtils.putString("commentContent", "")
                                popwindow.dismiss()
                            } else {
                                toast(msg)
                            }
                        }
                    }
                )
            })
            .show()
    }


    /**
     * page is read when data arrives, not when it was requested. An empty appended page marks the
     * footer as having no more data; an empty first page just empties the list.
     */
    override fun initObseve() {
        mViewModel.dataList.observe(this, Observer {
            if (page == 1) {
                mBinding.smartRefresh.finishRefresh(true)
                adapter?.setList(it)
            } else {
                mBinding.smartRefresh.finishLoadMore(true)
                adapter?.addData(it)
                if (it.isEmpty()) {
                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        })
    }

    override fun shareView(itemSuper: CommentData) {
    }

    /**
     * The adapter callback receives the server code whether or not the request succeeded, and a
     * failure also shows the message.
     */
    override fun putParse(comment_user: String, id: String, action: String, black: (code: Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["module_type"] = module_type
        map["action"] = action
        map["obj_id"] = obj_id
        mViewModel.putpraise(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                black.invoke(code)
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Here the callback runs only when the code is not 200; on success the adapter is not
     * notified.
     */
    override fun removeCommentById(id: String, black: (code: Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["module_type"] = module_type.toString()
        mViewModel.removeCommentById(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    black.invoke(code)
                    toast(msg)
                }
            }
        })
    }


    /**
     * Like putParse, the callback always gets the code, and a toast follows on failure.
     */
    override fun removeAction(id: String, black: (code: Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        map["module_type"] = module_type
        mViewModel.removePraise(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                black.invoke(code)
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Opens the replies popup for one comment, passing this screen's obj_id, module_type and view
     * model; its completion callback does nothing.
     */
    override fun expendAllComment(itemSuper: CommentData, comment_id: String) {
        XPopup.Builder(requireActivity())
            .enableDrag(false)
            .moveUpToKeyboard(false) // 弹窗不随软键盘上移
            .asCustom(
                SingleAllCommentPopWindow(
                    requireActivity(),
                    0,
                    "",
                    "",
                    "",
                    "",
                    obj_id,
                    mViewModel,
                    itemSuper,
                    module_type,
                    comment_id,
                ) {
                },
            )
            .show()
    }

    /**
     * The reason and type are joined with a hyphen, for example reason "spam" and type "1" become
     * "spam-1"; content is a fixed description string.
     */
    override fun reportReasonComment(id: String, reason: String, type: String) {
        val map = HashMap<String, String>()
        map["comment_id"] = id.toString()
        map["module_type"] = module_type.toString()
        map["content"] = "题库评论举报"
        map["accusation"] = "$reason-$type"
        mViewModel.accusation(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Forwards the adapter's reply request unchanged to publishComment.
     */
    override fun postComments(
        replyFirst: String, hintStr: String, contentStr: String, imageStr: String, reply_id: String, reply_user_id: String, comment_id: String
    ) {
        publishComment(replyFirst, hintStr, contentStr, imageStr, reply_id, reply_user_id, comment_id)
    }

    /**
     * obj_id is sent as question_id, and show_status is fixed at "2"; only failures produce
     * feedback.
     */
    override fun addNote(contentStr: String, imageStr: String) {
        val map2 = HashMap<String, String>()
        map2["question_id"] = obj_id //题目
        map2["content"] = contentStr
        map2["img"] = imageStr
        map2["show_status"] = "2"
        mViewModel.note(
            map2,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code != 200) {
                        toast(msg)
                    }
                }
            }
        )
    }




}
