/*
 * Shows the user's own comments, or another user's when a target user is passed in the arguments,
 * as a paged pull-to-refresh list, and lets the list adapter like, remove, reply to and open the
 * question behind a comment. Paging runs from the refresh listeners through getCommentList to the
 * myCommentData observer, with the page counter shared by all three. Opening a question is a
 * chain: questionInfo asks the view model for the question, the calldata observer decrypts it into
 * clickAnswerSheetData and calls getAnsWer, and then either the 204 branch or the qUserdata
 * observer launches the practice page. The question list is placed in the application-scoped
 * SharedDataViewModel, while the intent bundle carries only position and mode flags.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import schema.shangkao.lib_base.utils.AesKey
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentViewModel
import schema.shangkao.net.activity.ui.comment.data.MyCommentDataItem
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.databinding.FragmentMycommentBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.showLoading

//评论
class MyCommentFragment : LazyFragment<FragmentMycommentBinding, CommentViewModel>() {

    public override val mViewModel: CommentViewModel by viewModels()

    override fun initRequestData() {

    }

    override fun initWebData() {
        // Starting a refresh fires the refresh listener set in initViews, so the first page loads
        // through the same path as a manual pull.
        mBinding.smartRefresh.autoRefresh()
    }

    //获取共享数据的 ViewModel
    private val sharedViewModel: SharedDataViewModel by lazy {
        // The view model is taken from the application's store, so every screen that asks for
        // SharedDataViewModel this way gets the same instance.
        requireActivity().application.run {
            ViewModelProvider(this as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
        }
    }

    /**
     * Question last decoded by the calldata observer; the getAnsWer callback and the qUserdata
     * observer read it with !!, so it must be set before either runs.
     */
    var clickAnswerSheetData: AnswerSheetData? = null
    var clickQid: Int = 0//当前需要点击的子题qid
    /**
     * 1-based page number: refresh resets it to 1, load-more increments it, and a failed request
     * rolls it back.
     */
    var page: Int = 1
    var appoint_user: String = ""//指定用户
    var nickname: String = ""//指定用户昵称
    var avatarimg: String = ""//指定用户头像
    var module_type: String = ""

    fun getAnsWer(questionData: AnswerSheetData) {


        //直接进习题页
        if ("".equals(questionData) || "{}".equals(questionData)) {
            toast("此题也被删除")
            return
        }
        val param = java.util.HashMap<String, String>()
        param["identity_id"] = questionData.identity_id.toString()
        param["question_id"] = questionData.question_id.toString()
        param["chapter_id"] = questionData.chapter_id.toString()
        // Only code 204 is acted on here; the case with an existing answer goes through the
        // qUserdata observer.
        mViewModel.questionGetAnswer(param, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                //204为无答案，其它code不跳转
                if (code == 204) {//无答案 做题页面
                    val questionsTemp: MutableList<AnswerSheetData> =
                        ArrayList()

                    questionsTemp.add(clickAnswerSheetData!!)
                    val intent = Intent(
                        requireActivity(), AnswerPageWebSortActivity::class.java
                    )

                    val bundle = Bundle()
                    //定位当前点击的子题
                    if (clickAnswerSheetData!!.sonQuestion != null && !clickAnswerSheetData!!.sonQuestion.isEmpty()) {
                        val arrayListSize: Int = clickAnswerSheetData!!.sonQuestion!!.size
                        if (arrayListSize > 0) {
                            // Records the index of the child whose id equals clickQid; if none
                            // matches, the key is absent, and if several match, the last one wins.
                            // Example: children 11, 12, 13 with clickQid 12 give positionChildren
                            // 1.
                            for (i in 0 until arrayListSize) {
                                val sonQuestion: AnswerSheetData =
                                    clickAnswerSheetData!!.sonQuestion[i] as AnswerSheetData
                                if (sonQuestion.question_id == clickQid) {
                                    bundle.putInt("positionChildren", i)
                                }
                            }
                        }
                    }
                    sharedViewModel.setData(questionsTemp)

                    bundle.putString("subTitle", "")
                    // The shared list holds exactly one question, so the page opens at position 0
                    // with a total of 1.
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
     * Null until initViews runs; the observers use ?. on it, so data arriving before then is not
     * shown.
     */
    var adapter: BaseQuickAdapter<MyCommentDataItem, BaseViewHolder>? = null
    fun getCommentList() {
        val param = HashMap<String, String>()
        var url = "/api/comment/getMyList"
        // Without a real target user ("" or "0"), the caller's own list is fetched; otherwise the
        // per-user endpoint is used with appoint_user added.
        if (appoint_user != "" && appoint_user != "0") {
            param["appoint_user"] = appoint_user
            url = "/api/comment/getUserList"
        }
        param["module_type"] = arguments?.getString("module_type").toString()
        param["page"] = page.toString() + ""
        mViewModel.getMyList(url,param,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                // Only failures close the refresh and load-more spinners here and show the message.
                // Successful completion happens in the myCommentData observer.
                if (code != 200) {
                    mBinding.smartRefresh.finishRefresh(false);
                    mBinding.smartRefresh.finishLoadMore(false);
                    // Undoes the increment made by the load-more listener so the same page is
                    // retried next time; page 1 is never lowered.
                    if (page > 1) {
                        page--
                    }
                    toast(msg)
                }
            }

        })

    }

    override fun initObseve() {

        mViewModel.myCommentData.observe(this) {
            val size = it.size
            for (i in 0 until size) {
                // Every item received is marked isShow = true before it reaches the adapter.
                it[i].isShow = true
            }
            // Page 1 replaces the list, and later pages append. An empty later page ends paging:
            // if page 3 returns no items, load-more is closed and then marked as having no more
            // data.
            if (page == 1) {
                mBinding.smartRefresh.finishRefresh(true);
                adapter?.setList(it);
            } else {
                mBinding.smartRefresh.finishLoadMore(true);
                adapter?.addData(it);
                if (it.isEmpty()) {
                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }

        mViewModel.calldata.observe(this) {
            if (null != it) {
                val validData =
                    AESCrypt().decrypt(AesKey.key, it as String)
                if ("".equals(validData) || "{}".equals(validData)) {
                    toast("此题也被删除")
                    return@observe
                }
                val it = Gson().fromJson(validData, AnswerSheetData::class.java)
                clickAnswerSheetData = it
                // Keeps the parsed question in clickAnswerSheetData before getAnsWer, because the
                // getAnsWer callback and the qUserdata observer read that field rather than the
                // argument.
                getAnsWer(it!!)
            }
        }

        val qUserData =
            mViewModel.qUserdata
        // Attaches the fetched answer to the stored question and opens the practice page with it.
        qUserData.observe(this) {
            //直接进习题页
            clickAnswerSheetData!!.userAnswerData = it

            val questionsTemp: MutableList<AnswerSheetData> =
                ArrayList()

            val intent = Intent(
                requireActivity(), AnswerPageWebSortActivity::class.java
            )

            val bundle = Bundle()
            //把用户答案对应到各子题，并定位当前点击的子题
            if (clickAnswerSheetData!!.sonQuestion != null && !clickAnswerSheetData!!.sonQuestion.isEmpty()) {
                val arrayListSize: Int = clickAnswerSheetData!!.sonQuestion!!.size
                if (arrayListSize > 0) {
                    var j = 0
                    // For each child question, every child answer is scanned and copied onto the
                    // child with the same question_id, so this costs children × answers
                    // comparisons. Example: children 11 and 12 with answers only for 12 give child
                    // 1 an answer and leave child 0 as it was.
                    for (i in 0 until arrayListSize) {
                        val sonQuestion: AnswerSheetData =
                            clickAnswerSheetData!!.sonQuestion[i] as AnswerSheetData
                        if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion != null && !clickAnswerSheetData!!.userAnswerData!!.sonQuestion.isEmpty()) {
                            var j1: Int = clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size
                            if (j1 > 0) {
                                j = 0
                                while (j < j1) {
                                    if (sonQuestion.question_id == (clickAnswerSheetData!!.userAnswerData!!.sonQuestion as MutableList<UserAnswerData>).get(
                                            j
                                        ).question_id
                                    ) {
                                        val childAnswerSheet: AnswerSheetData =
                                            (clickAnswerSheetData!!.sonQuestion as MutableList<AnswerSheetData>).get(
                                                i
                                            )
                                        childAnswerSheet.userAnswerData = clickAnswerSheetData!!
                                            .userAnswerData!!.sonQuestion[j] as UserAnswerData?
                                    }
                                    ++j
                                }
                            }
                        }

                        // In the same pass, the matching child is also located for
                        // positionChildren, with the same rule as in getAnsWer.
                        if (clickAnswerSheetData!!.sonQuestion[i].question_id == clickQid) {
                            bundle.putInt("positionChildren", i)
                        }
                    }
                }
            }
            questionsTemp.add(clickAnswerSheetData!!)
            // The list goes into the app-wide store instead of the bundle, which carries only the
            // flags below.
            sharedViewModel.setData(questionsTemp)

            bundle.putString("subTitle", "")
            bundle.putInt("position", 0)
            bundle.putInt("totalSize", 1)

            bundle.putString("chapterTitle", "")
            bundle.putString("category", "search")
            bundle.putString("answerMode", "practice")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
        // The view model's loading flag shows or hides a blocking loading indicator over the host
        // activity.
        mViewModel.uiLoading.observe(this) {
            if (it) {
                showLoading(requireActivity())

            } else {
                hideLoading()
            }

        }

    }

    fun publishComment(
        other_param: Any,
        obj_id: String,
        replyFirst: String,
        hintStr: String,
        contentStr: String,
        imageStr: String,
        reply_id: String,
        reply_user_id: String,
        comment_id: String,
    ) {


        // module_type is read from the arguments when the call is made and passed to the publish
        // handler.
        val module_type_val = arguments?.getString("module_type").toString()
        // The popup opens only when isCompleteData passes for the host activity; otherwise nothing
        // happens here.
        if (isCompleteData(requireActivity())) {
            val popWindow = PublishCommentPopWindow(
                requireActivity(),
                hintStr,
                contentStr,
                imageStr,
                mViewModel,
                MyCommentFragmentPublishComment1(obj_id, comment_id, replyFirst, reply_id, reply_user_id, module_type_val, other_param, this@MyCommentFragment)
            )

            // autoDismiss is off and touching outside does not close the popup, so it closes only
            // on back press or when it dismisses itself.
            XPopup.Builder(requireActivity())
                .hasShadowBg(false) // 去掉半透明背景
                .isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true) //是否移动到软键盘上面
                .autoDismiss(false)
                .asCustom(popWindow)
                .show()
        }
    }

    fun putParse(
        obj_id: String,
        comment_user: String,
        id: String,
        action: String,
        black: (index: Int) -> Unit
    ) {
        val param = HashMap<String, String>()
        param["id"] = id + ""
        param["module_type"] = arguments?.getString("module_type").toString()
        param["action"] = action
        param["obj_id"] = obj_id

        param["comment_user"] = comment_user

        // The caller's black callback gets the raw response code, and the server message is shown
        // as a toast whatever the code is.
        mViewModel.putpraise(
            param, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    black(code)
                    toast(msg)
                }

            }
        )
    }

    fun questionInfo(itemSuper: MyCommentDataItem) {
        //获取问题详情
        try {
            val param: HashMap<String, String> = HashMap<String, String>()
            // A positive obj_parent_id means the comment belongs to a child question, so the
            // parent is requested instead. Example: "57" sends question_id 57, while "" or "0"
            // falls back to obj_id.
            if ((itemSuper.obj_parent_id).length > 0 && (itemSuper.obj_parent_id).toInt() > 0) {
                param["question_id"] = itemSuper.obj_parent_id + ""
            } else {
                param["question_id"] = "" + itemSuper.obj_id
            }
            // other_param is turned into a string and parsed twice, once for chapter_id and once
            // for identity_id.
            param["chapter_id"] =
                Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java)
                    .chapter_id + ""
            param["identity_id"] =
                Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).identity_id + ""

            // The callback ignores the result; this fragment reacts to the fetched question only
            // through its observers.
            mViewModel.questionInfo(param, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {

                }
            })
        } catch (e: Exception) {
            // A non-numeric obj_parent_id or bad other_param JSON throws inside the try, so the
            // error is printed and no request is sent.
            e.printStackTrace()
        }
    }


    fun removeAction(id: String, black: (index: Int) -> Unit) {
        val param = HashMap<String, String>()
        param["id"] = id + ""
        param["module_type"] = arguments?.getString("module_type").toString()

        // Works the same way as putParse: the code goes to black, then the message is shown as a
        // toast.
        mViewModel.removePraise(
            param, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    black(code)
                    toast(msg)
                }

            }
        )
    }

    override fun FragmentMycommentBinding.initViews() {
        // Copies the arguments into fields once; the request methods still read module_type
        // directly from the arguments.
        module_type = arguments?.getString("module_type").toString()
        appoint_user = arguments?.getString("appoint_user").toString()
        nickname = arguments?.getString("nickname").toString()
        avatarimg = arguments?.getString("avatarimg").toString()
        mBinding.smartRefresh.setEnableRefresh(true);
        mBinding.smartRefresh.setEnableLoadMore(true);
        // Both listeners feed getCommentList. Refresh restarts at page 1, and load-more asks for
        // the next page.
        mBinding.smartRefresh.setOnRefreshListener { refreshLayout ->
            page = 1;
            getCommentList();
        }
        mBinding.smartRefresh.setOnLoadMoreListener { refreshLayout ->
            page++
            getCommentList();
        }

        mBinding.recyview.layoutManager = LinearLayoutManager(requireActivity())
        adapter = MyCommentAdapter(this@MyCommentFragment)
        mBinding.recyview.adapter = adapter
        // The empty-content layout appears whenever the adapter holds no items.
        adapter?.setEmptyView(R.layout.empty_content_img)
    }

    override fun onVisible() {
    }

    override fun onHide() {

    }
}
