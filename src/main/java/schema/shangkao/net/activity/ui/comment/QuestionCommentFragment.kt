/*
 * Shows the comments on one question or forum post in a pull-to-refresh RecyclerView and carries
 * out the actions its rows and its forum header ask for. initViews copies the fragment arguments
 * into fields, wires the refresh, load-more and scroll listeners, builds the adapter (plus a
 * ForumHeaderView when mFormTxt is 3) and ends with autoRefresh. The refresh listener resets page
 * and hotNumber, clears the list and fires the "hot" and/or "new" requests through
 * commentViewModel. The observers in initObseve turn the LiveData results into adapter rows: a hot
 * block with title rows, then a new block. hotNumber, set from the hot block, is shared by those
 * observers, the scroll listener and the tab clicks to find where the new block starts. Each other
 * callback builds a string map from obj_id, parent_id and module_type and hands it to the view
 * model with a callback object; the rest reads the post aloud in a draggable bar, shares files and
 * builds a share image.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.utils.AesKey
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapter
import schema.shangkao.net.activity.ui.comment.adapter.CommentAdapterListener
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.data.OtherParam
import schema.shangkao.net.activity.ui.comment.pop.PublishCommentPopWindow
import schema.shangkao.net.activity.ui.comment.pop.SingleAllCommentPopWindow
import schema.shangkao.net.activity.ui.forum.ForumPushActivity
import schema.shangkao.net.activity.ui.forum.data.FileNameData
import schema.shangkao.net.activity.ui.forum.view.ForumHeaderView
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.pop.PopBottomShare
import schema.shangkao.net.databinding.FragmentCommentBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.SharePicUtil
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isCompleteData
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Fragment that is also the adapter's listener, the forum header's listener and the TextToSpeech
 * init listener, so rows and header call straight back into the methods below; onBroadcastReceiver
 * is its EventBus subscriber.
 */
@EventBusRegister
class QuestionCommentFragment : BaseFrameFragment<FragmentCommentBinding, CommentViewModel>(),
    CommentAdapterListener, ForumHeaderView.ForumHeaderInterFace, TextToSpeech.OnInitListener {
    /**
     * Created in initViews; the observers reach it with ?. and a few places with !!, so they rely
     * on initViews having run.
     */
    var adapter: CommentAdapter? = null
    /**
     * Only created when mFormTxt is 3, so the !! uses in onButtonClick and the share click assume
     * forum mode.
     */
    var forumHeaderView: ForumHeaderView? = null
    /**
     * Adapter row of the hot block's last item; 0 means no hot block is in the list, which makes
     * the new-list observer replace rows instead of appending. It is reset to 0 on each refresh,
     * and the newTv tab scrolls to hotNumber + 1.
     */
    var hotNumber = 0

    /** The row of the hot block's last item (the "最新评论" title follows it), with a header row counted. */
    private fun hotNumberOf(tipList: List<CommentData>) {
        // Example: a title row plus 3 hot comments gives size 4; with no header the last item sits
        // at row 3 (size - 1), with a header row in front it sits at row 4 (size). A trailing
        // "更多热门" row counts as the last item when present.
        hotNumber = if (this.adapter != null && this.adapter!!.hasHeaderLayout()) tipList.size else tipList.size - 1
    }
    //朗读
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Reached from TouchListener.handleChildClick with the tapped child of rlPlay, not through a
     * click listener, because the touch listener consumes every event. The voice list maps
     * positions 0–4 to pitch 0.8–1.2 in steps of 0.1, e.g. position 3 sets 1.1, and restarts
     * reading with that pitch; checkedPosition keeps the choice so the list reopens on it.
     */
    fun onButtonClick(view: View) {
        when (view.id) {
            R.id.iv_play_video -> {
                XPopup.Builder(context)
                    .asBottomList(
                        "请选择声音", arrayOf("声音1", "声音2", "声音3", "声音4", "声音5"),
                        null, checkedPosition
                    ) { position, text ->
                        checkedPosition = position
                        when (position) {
                            0 -> textToSpeech.setPitch(0.8f)
                            1 -> textToSpeech.setPitch(0.9f)
                            2 -> textToSpeech.setPitch(1.0f)
                            3 -> textToSpeech.setPitch(1.1f)
                            4 -> textToSpeech.setPitch(1.2f)
                        }
                        // webContentStr is the header text being read; empty means the post
                        // content has not arrived yet, so only a toast is shown.
                        if (forumHeaderView!!.webContentStr.isNotEmpty()) {
                            playStart(forumHeaderView!!.webContentStr)
                        } else {
                            "内容未加载".toast()
                        }
                    }.show()
            }
            // Hiding the bar alone would leave speech running, so the engine is stopped as well.
            R.id.iv_close_play -> {
                mBinding.rlPlay.visibility = View.GONE
                textToSpeech.stop()
            }
        }
    }

    /**
     * Empty text is ignored. QUEUE_FLUSH drops whatever is being spoken, so choosing a new voice
     * restarts the text from the start; obj_id serves as the utterance id and the progress
     * listener is set again on every call.
     */
    fun playStart(text:String) {
        if (text.isNotEmpty()) {
            // 设置语音合成参数
            textToSpeech.setOnUtteranceProgressListener(PlayStartListener())
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, obj_id)
        }
    }

    /**
     * LinearSmoothScroller's default is 25f / densityDpi milliseconds per pixel, so 300f makes
     * this scroller twelve times slower; at 480 dpi that is 0.625 ms per pixel, about 625 ms for
     * 1000 px.
     */
    class SlowDownSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 300f / displayMetrics.densityDpi
        }
    }

    /**
     * Comment currently being shared; set by shareView and by the SingleAllCommentPopWindow
     * callback, read by the calldata observer, which needs a non-null avatar.
     */
    var itemSupers: CommentData? = null //用来分享的单条评论信息

    /**
     * x of the floating bar at the last release, before it is snapped to a side.
     */
    private var finalX = 0f

    /**
     * Distance from the finger to the view's top-left corner at ACTION_DOWN, so the view follows
     * the finger without jumping.
     */
    private var offsetX = 0F
    private var offsetY = 0F
    /**
     * Raw finger position at ACTION_DOWN, used to tell a drag from a tap.
     */
    private var downRawX = 0F
    private var downRawY = 0F
    /**
     * Set on ACTION_DOWN, raised by ACTION_MOVE, read at ACTION_UP to decide whether the release
     * counts as a tap.
     */
    private var isDragging: Boolean = false
    /**
     * Drags the rlPlay bar inside rlMain, snaps it to the nearer left or right edge on release and
     * treats a release without movement as a tap on one of its children.
     */
    private inner class TouchListener : View.OnTouchListener {
        /**
         * Read once when the listener is built in initViews, so later changes in screen width are
         * not picked up.
         */
        private val screenWidth = resources.displayMetrics.widthPixels

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    offsetX = event.rawX - v.x
                    offsetY = event.rawY - v.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    isDragging = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX - offsetX
                    val newY = event.rawY - offsetY
                    // Moving more than 5 px on either axis from where the finger went down
                    // marks the gesture as a drag, which suppresses the click on release.
                    if (Math.abs(event.rawX - downRawX) > 5 || Math.abs(event.rawY - downRawY) > 5) {
                        isDragging = true
                    }

                    // Bounds keep the whole view inside rlMain; e.g. rlMain 1080 wide and view 200
                    // wide give x in 0..880.
                    val maxX = mBinding.rlMain.width - v.width.toFloat()
                    val maxY = mBinding.rlMain.height - v.height.toFloat()

                    val boundedX = newX.coerceIn(0f, maxX)
                    val boundedY = newY.coerceIn(0f, maxY)

                    v.x = boundedX
                    v.y = boundedY
                }

                MotionEvent.ACTION_UP -> {
                    finalX = v.x
                    // Integer division on both sides; e.g. screenWidth 1080, view width 200,
                    // finalX 500: 500 + 100 = 600 > 540, so it snaps to 880; at finalX 300 the
                    // centre 400 is left of 540, so it snaps to 0.
                    val targetX = if (finalX + v.width / 2 > screenWidth / 2) {
                        screenWidth - v.width
                    } else {
                        0
                    }
                    // The 200 ms snap runs on its own; a tap is handled at once without waiting
                    // for it.
                    v.animate().x(targetX.toFloat()).setDuration(200).start()

                    if (!isDragging) {
                        handleChildClick(v, event)
                    }
                }
            }
            // Returning true takes every event, so rlPlay's children never get their own clicks;
            // handleChildClick stands in for them.
            return true
        }

        /**
         * event.x/y are relative to rlPlay and each child's hit rect is in rlPlay's coordinates,
         * so they compare directly; only the first child hit is handled, and only for rl_play.
         */
        private fun handleChildClick(v: View, event: MotionEvent) {
            if (v.id == R.id.rl_play) {
                val childCount = mBinding.rlPlay.childCount
                for (i in 0 until childCount) {
                    val child = mBinding.rlPlay.getChildAt(i)
                    val rect = Rect()
                    child.getHitRect(rect)
                    if (rect.contains(event.x.toInt(), event.y.toInt())) {
                        // 找到被点击的按钮，执行按钮被点击的逻辑
                        onButtonClick(child)
                        break
                    }
                }
            }
        }
    }

    /**
     * Sends a note on the question obj_id with the given text and image string; parent_id is only
     * sent when non-empty and show_status is always "2".
     */
    override fun addNote(contentStr: String, imageStr: String) {
        val hashMap = HashMap<String, String>()
        hashMap["question_id"] = obj_id
        hashMap["content"] = contentStr
        hashMap["img"] = imageStr
        if (parent_id.isNotEmpty()) {
            hashMap["parent_id"] = parent_id
        }
        hashMap["show_status"] = "2"
        commentViewModel.note(hashMap, AddNoteCallback())
    }


    //添加评论
    fun addPositionData(commentid: String, content: String, imgs: String?) {
        val nickname = SpUtils.getString("nickname", "").toString()
        val avatar = SpUtils.getString("avatar", "").toString()
        val data = adapter?.data ?: return
        for (comment in data) {
            if (comment.comment_id.toString() == commentid) {
                // A null or empty image string becomes "".
                val s2 = if (imgs != null && imgs.isNotEmpty()) {
                    imgs
                } else ""
                // The new reply goes into a copy, and the copy replaces reply_list, so the old
                // list object is not changed in place.
                val existingList = comment.reply_list?: mutableListOf()
                val updatedList = existingList.toMutableList().apply {
                    add(
                        0, CommentData.Builder().content(content).avatar(avatar)
                            .img(s2).nickname(nickname)
                            .reply_id(0).reply_first_id("0").build()
                    )
                }
                // Every matching comment gets the reply and a full notifyDataSetChanged, not just
                // the changed row.
                comment.reply_list = updatedList
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Same view model call as delRelation; only the path differs.
     */
    override fun addRelation(relation_id: String) {
        val hashMap = HashMap<String, String>()
        hashMap["relation_id"] = relation_id
        commentViewModel.addOrdelRelation("/api/my/addRelation", hashMap, AddRelationCallback())
    }

    /**
     * Type 2 is what the collect button in the forumInfoData observer sends; identity_id comes
     * from SpUtils "last_identity_id", not from the fragment's identity_id field.
     */
    override fun bbsAddRelation(type: Int) {
        val hashMap = HashMap<String, String>()
        hashMap["bbs_id"] = obj_id
        hashMap["type"] = type.toString()
        hashMap["identity_id"] = SpUtils.getString("last_identity_id","").toString()
        commentViewModel.bbsAddRelation(hashMap, BbsAddRelationCallback())
    }

    /**
     * Mirror of bbsAddRelation with the same parameters, sent to bbsDelRelation.
     */
    override fun bbsDelRelation(type: Int) {
        val hashMap = HashMap<String, String>()
        hashMap["bbs_id"] = obj_id
        hashMap["type"] = type.toString()
        hashMap["identity_id"] = SpUtils.getString("last_identity_id","").toString()
        commentViewModel.bbsDelRelation(hashMap, BbsDelRelationCallback())
    }

    override fun delRelation(relation_id: String) {
        val hashMap = HashMap<String, String>()
        hashMap["relation_id"] = relation_id
        commentViewModel.addOrdelRelation("/api/my/delRelation", hashMap, DelRelationCallback())
    }

    /**
     * With storage permission the attachment's OSS URL is downloaded and then offered for sharing;
     * without it a dialog can open this app's settings page, and nothing retries after the user
     * comes back.
     */
    override fun downLoadFile(fileNameData: FileNameData) {
        if (isGrantExternalRW(requireActivity())) {
            downloadFilePath(ShangKaoApplication().getOssUrl(fileNameData.url), fileNameData.name)
        } else {    //没有授权，弹出授权窗口
            val s = resources.getString(R.string.permission_read_write)
            XPopup.Builder(requireActivity()).autoDismiss(false).asCustom(
                PopCommonCenter(
                    requireActivity(),
                    "温馨提示",
                    "",
                    s,
                    "取消",
                    "前往设置",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", activity!!.packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }

                        override fun onClickCancel() {

                        }

                    }
                )
            ).show()
        }
    }

    /**
     * A Handler built on the fragment's (main) thread, so OkHttp callback threads can show (1) or
     * hide (0) the loading view through it.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {hideLoading()}
                1 -> showLoading(activity!!)
            }
        }
    }
    /**
     * Saves the file as <external files dir>/shangkao/<name>, then opens a share chooser for it.
     * The loading view is shown first, and every exit path hides it again.
     */
    fun downloadFilePath(fileUrl:String,destinationPath:String) {
        mHandler.sendEmptyMessage(1)
        val folder = File(requireContext().getExternalFilesDir(null), "shangkao")
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val destinationFile = File(folder, destinationPath)
        // A name that resolves outside the folder, e.g. "../x", fails this canonical-path check,
        // so loading is hidden and nothing is downloaded.
        if (!destinationFile.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
            mHandler.sendEmptyMessage(0)
            return
        }
        // enqueue runs the request off the main thread; both callbacks below run on OkHttp's
        // threads.
        val client = OkHttpClient()
        val request = Request.Builder().url(fileUrl).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                mHandler.sendEmptyMessage(0)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Throwing sends a failed response into the catch below, which hides the
                    // loading view.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("Unexpected code $response")
                    }

                    // use closes the input and output streams once copyTo finishes.
                    val outputStream = FileOutputStream(destinationFile)
                    response.body?.byteStream()?.use { inputStream ->
                        outputStream.use {
                            inputStream.copyTo(it)
                        }
                    }

                    mHandler.sendEmptyMessage(0)
                    // If the fragment has been detached, activity!! throws here and the catch just
                    // logs it.
                    shareDialog(activity!!,destinationFile.absolutePath)    //弹出分享
                } catch (e: Exception) {
                    e.printStackTrace()
                    mHandler.sendEmptyMessage(0)
                }
            }
        })

    }

    //帖子编辑或删除
    override fun editOrDelete() {
        XPopup.Builder(context).asCenterList(
            "", arrayOf("编辑", "删除")
        ) { position, text ->
            if (position == 0) {
                val forumInfoData = forumHeaderView?.forumInfo
                val voteInfoData = forumHeaderView?.voteInfo
                val intent = Intent(requireActivity(), ForumPushActivity::class.java)
                intent.putExtra("foruminfo", forumInfoData)
                intent.putExtra("voteinfo", voteInfoData)
                intent.putExtra("bbs_id", obj_id + "")
                intent.putExtra("topic_name", topic_name)
                intent.putExtra("type", 1)
                startActivity(intent)
            } else if (position == 1) {
                //删除
                val map = HashMap<String, String>()
                map["id"] = obj_id
                commentViewModel.delMyBbs(map, EditOrDeleteCallback(this))
            }
        }.show()
    }

    /**
     * Read by the highlight check in onScrolled; nothing in this class sets it, and
     * ScrolledAnimatorListener is given the fragment.
     */
    var isAnimationExecuted = false

    /**
     * Opens a popup listing every reply of one comment, passing it this fragment's ids,
     * module_type and view model; the popup's callback stores the comment to share in itemSupers.
     */
    override fun expendAllComment(itemSuper: CommentData, comment_id: String) {
        // getString returns null for an absent key, and toString() then yields the text "null".
        val unitId = arguments?.getString("unit_id").toString()
        XPopup.Builder(requireActivity()).enableDrag(false).moveUpToKeyboard(false).asCustom(
            SingleAllCommentPopWindow(
                requireActivity(),
                mFormTxt,
                chapter_parent_id,
                chapter_id,
                identity_id,
                unitId,
                obj_id,
                commentViewModel,
                itemSuper,
                module_type,
                comment_id,
                {
                    itemSupers = it
                })
        ).show()
    }

    /**
     * The answer arrives through the forumInfoData observer.
     */
    fun getBbsInfo() {
        val map = HashMap<String, String>()
        map["id"] = obj_id
        commentViewModel.getBbsInfo(map, GetBbsInfoCallback())
    }

    /**
     * page is shared with the load-more listener, and sort is also handed to the view model.
     * Inside SingleCommentActivity the comment-info path is used with comment_id and
     * reply_first_id from the arguments, and sort and obj_id are left out.
     */
    fun getCommentList(sort: String) {
        val map = HashMap<String, String>()
        map["module_type"] = module_type + ""
        map["page"] = page.toString() + ""
        var url = "/api/comment/getList"
        if (requireActivity() is SingleCommentActivity) {
            url = "/api/comment/getCommentInfo"
            map["comment_id"] = arguments?.getString("comment_id").toString() + ""
            map["reply_first_id"] = arguments?.getString("reply_first_id").toString() + ""
        } else {
            map["sort"] = sort + ""
            map["obj_id"] = obj_id + ""
            if (parent_id.isNotEmpty()) {
                map["parent_id"] = parent_id
            }
        }
        commentViewModel.getCommentList(url, map, sort, object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {

                // Both finish calls run because the callback does not know whether a refresh or a
                // load-more started the request.
                if(code != 200){
                    mBinding.smartRefresh.finishRefresh(false)
                    mBinding.smartRefresh.finishLoadMore(false)
                    msg.toast()
                }

            }

        })
    }

    /**
     * The answer arrives through the voteInfoData observer.
     */
    fun getVoteInfo(vote: String) {
        val map = HashMap<String, String>()
        map["vote_id"] = vote
        commentViewModel.getVoteInfo(map, GetVoteInfoCallback())
    }

    /**
     * Mode from the arguments: 3 adds the forum header, share and collect buttons and a post
     * request; 4 loads only the new list, with no title row; any other value loads hot and new
     * lists.
     */
    var mFormTxt = 0
    override fun initObseve() {
        // Maps the view model's loading flag onto the shared loading view.
        commentViewModel.uiLoading.observe(this) {
            if (it)
                showLoading(this.requireActivity())
            else
                hideLoading()
        }
        // Builds the hot block: a "热门评论" title row, the hot comments and, if the block passes 21
        // rows, a "更多热门" row. E.g. 25 comments give 26 rows, so the extra row is added for 27. An
        // empty list adds nothing and leaves hotNumber at 0.
        commentViewModel.dataList.observe(this) { list ->
            if (this.adapter?.data != null) {
                if (list != null && list.isNotEmpty()) {
                    val tipList = arrayListOf<CommentData>()
                    tipList.add(
                        CommentData.Builder(90001, "热门评论").build()
                    )
                    // Hot and new requests are sent together and may answer in either order; if
                    // the new block is already in the list, the hot block is inserted in front of
                    // it, otherwise it becomes the whole list.
                    if (this.adapter?.data!!.size > 0) {
                        tipList.addAll(list)
                        if (tipList.size > 21) {
                            tipList.add(
                                CommentData.Builder(90000, "更多热门").build()
                            )
                        }
                        // Every row and every reply in it is marked isShow before the adapter sees
                        // it.
                        for (i in tipList.indices) {
                            tipList[i].isShow = true
                            for (j in tipList[i].reply_list.indices) {
                                tipList[i].reply_list[j].isShow = true
                            }

                        }
                        hotNumberOf(tipList)
                        this.adapter?.addData(0, tipList)
                    } else {
                        tipList.addAll(list)
                        if (tipList.size > 21) {
                            tipList.add(
                                CommentData.Builder(90000, "更多热门").build()
                            )
                        }
                        for (i in tipList.indices) {
                            tipList[i].isShow = true
                            for (j in tipList[i].reply_list.indices) {
                                tipList[i].reply_list[j].isShow = true
                            }

                        }
                        hotNumberOf(tipList)
                        this.adapter?.setList(tipList)
                    }
                }
            }
        }
        // The first page replaces or extends the list and ends the refresh; later pages are
        // appended and end the load-more.
        commentViewModel.dataNewList.observe(this) { list ->
            if (page == 1) {
                mBinding.smartRefresh.finishRefresh(true)
                val newList = arrayListOf<CommentData>()

                if (list != null && list.isNotEmpty()) {
                    // Mode 4 shows the new comments with no title row and replaces the whole list.
                    if(mFormTxt == 4){
                        newList.addAll(list)
                        for (i in newList.indices) {
                            newList[i].isShow = true
                            for (j in newList[i].reply_list.indices) {
                                newList[i].reply_list[j].isShow = true
                            }

                        }
                        this.adapter?.setList(newList)
                    }else{
                        newList.add(
                            CommentData.Builder(90002, "最新评论").build()
                        )
                        newList.addAll(list)
                        for (i in newList.indices) {
                            newList[i].isShow = true
                            for (j in newList[i].reply_list.indices) {
                                newList[i].reply_list[j].isShow = true
                            }

                        }
                        // With a hot block already shown, the new block goes after it; otherwise
                        // it replaces the list, and a hot block that arrives later is inserted at
                        // row 0.
                        if (hotNumber > 0) {
                            this.adapter?.addData(newList)
                        } else {
                            this.adapter?.setList(newList)
                        }
                        // Load-more is only switched on once a non-empty first page has arrived.
                        mBinding.smartRefresh.setEnableLoadMore(true)
                    }

                } else {
                    // An empty first page clears every row, including a hot block already shown,
                    // and turns load-more off.
                    this.adapter!!.data.clear()
                    this.adapter!!.notifyDataSetChanged()
                    mBinding.smartRefresh.setEnableLoadMore(false)
                }

            } else {
                // Pages after the first are appended as they come; an empty page means the end, so
                // load-more shows no more data.
                mBinding.smartRefresh.finishLoadMore(true)
                for (i in list.indices) {
                    list[i].isShow = true
                    for (j in list[i].reply_list.indices) {
                        list[i].reply_list[j].isShow = true
                    }

                }
                this.adapter?.addData(list)
                if (list.isEmpty()) {
                    mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Fills the forum header and sets the collect icon, then sets the share and collect click
        // handlers again, capturing this data object; a vote is fetched when vote is neither "0"
        // nor empty.
        commentViewModel.forumInfoData.observe(this) { data ->
            if (data != null) {
                forumHeaderView?.initData(data)
                if (data.my_collect == 1) {
                    mBinding.shoucangn.setImageResource(R.drawable.shoucangs)
                } else {
                    mBinding.shoucangn.setImageResource(R.drawable.shoucangn)
                }
                mBinding.fenxiangn.setOnClickListener {
                    var webContentStr = forumHeaderView!!.webContentStr
                    var title = data.title
                    // Share title and description are cut to their first 50 characters, e.g. an
                    // 80-character title keeps characters 0–49.
                    if (title.length > 50) {
                        title = title.substring(0, 50)
                    }
                    if (webContentStr.length > 50) {
                        webContentStr = webContentStr.substring(0, 50)
                    }
                    val s =   "https://www.share-site.example/share/bbs.html#/?id=" + obj_id
                    XPopup.Builder(requireActivity()).autoDismiss(false).asCustom(
                        PopBottomShare(
                            requireActivity(),
                            "1",
                            title,
                            webContentStr,
                            s,""
                        )
                    ).show()
                }
                // The icon and my_collect flip at once, before the server answers, so the next tap
                // sends the opposite request.
                mBinding.shoucangn.setOnClickListener {
                    if (data.my_collect == 1) {
                        bbsDelRelation(2)
                        mBinding.shoucangn.setImageResource(R.drawable.shoucangn)
                        data.my_collect = 0
                    } else {
                        bbsAddRelation(2)
                        mBinding.shoucangn.setImageResource(R.drawable.shoucangs)
                        data.my_collect = 1
                    }
                }
                if (data.vote != "0") {
                    if (data.vote != null && data.vote.isNotEmpty())
                        getVoteInfo(data.vote)
                }
            }
        }
        commentViewModel.voteInfoData.observe(this) {
            if (it != null) {
                forumHeaderView?.initVote(it)
            }
        }
        // The value is an encrypted string; AESCrypt decrypts it with AesKey.key into JSON for
        // AnswerSheetData. It fills the share layout with the question, its options and the
        // commenter in itemSupers, then the avatar load passes everything to ShareImageTarget.
        commentViewModel.calldata.observe(this) {
            if (it != null) {
                val aesCrypt = AESCrypt()
                val decrypt = aesCrypt.decrypt(AesKey.key, it as String)
                val gson = Gson()
                val data = gson.fromJson(decrypt, AnswerSheetData::class.java)
                val sharePicUtil = SharePicUtil(this.requireActivity())
                sharePicUtil.setSharePicPath(SharePicPathCallback(this))
                // Inflating with sharePicUtil as parent but attachToRoot false gives the view its
                // layout params without adding it.
                val view =
                    LayoutInflater.from(context).inflate(R.layout.layout_share_comment, sharePicUtil, false)
                val nameView = view.findViewById<TextView>(R.id.name)
                val headView = view.findViewById<RoundedImageView>(R.id.headerView)
                val contentView = view.findViewById<TextView>(R.id.content)
                val questionTitleView = view.findViewById<TextView>(R.id.questiontitle)
                val optionTitleView = view.findViewById<TextView>(R.id.optionTitle)
                nameView.setText(itemSupers?.nickname)
                contentView.setText(itemSupers?.content)
                questionTitleView.setText(data.title)
                // Options are written one per line as key.title, e.g. keys A and B give "A.<title
                // A>\nB.<title B>", with no newline after the last.
                val sb = java.lang.StringBuffer()
                for (i in 0 until data.option.size) {
                    sb.append(data.option[i].key + ".")
                    sb.append(data.option[i].title)
                    if (i < data.option.size - 1) {
                        sb.append("\n")
                    }
                }
                optionTitleView.setText(sb.toString())
                // This first load only shows the avatar in headView.
                Glide.with(headView.context).load(ShangKaoApplication().getOssUrl(itemSupers?.avatar!!)).into(headView)
                // The second load hands the avatar as a Bitmap to ShareImageTarget together with
                // the inflated view and sharePicUtil.
                Glide.with(headView.context).asBitmap().load(ShangKaoApplication().getOssUrl(itemSupers?.avatar!!))
                    .into(ShareImageTarget(headView, sharePicUtil, view))
            }
        }
    }

    /**
     * Runs on the main thread; the "forumRefresh" key triggers the same path as a pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastReceiver(eventBusMessage: EventBusMessage<String>) {
        if (eventBusMessage.key == "forumRefresh") {
            mBinding.smartRefresh.autoRefresh()
        }
    }


    /**
     * Fragment-scoped view model, also returned through mViewModel for the base class.
     */
    protected val commentViewModel: CommentViewModel by viewModels()

    /**
     * Target row of a pending smoothMoveToPosition; 1000 means none, and it is set back on arrival
     * or when the user drags.
     */
    var scrollNum = 1000
    /**
     * Draws the view onto a white ARGB_8888 bitmap of its current size; layout(0, 0, …) moves the
     * view to the origin first, and a zero width or height makes createBitmap throw.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val width = v.width
        val height = v.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)
        v.layout(0, 0, width, height)
        v.draw(c)
        return bitmap
    }


    /**
     * Nothing loads here; the first load comes from autoRefresh at the end of initViews.
     */
    override fun initRequestData() {
    }

    /**
     * 1-based page of the new list, reset by refresh and raised by load-more.
     */
    var page = 1
    /**
     * Object, parent and module ids from the arguments, sent with almost every request below.
     */
    var obj_id = ""
    var parent_id = ""
    var module_type = ""//1 章节评论
    /**
     * Both flags come from the arguments and only switch the refresh layout's gestures on or off.
     */
    var enableRefresh = true
    var enableLoadMore = true
    /**
     * Adapter entry point; everything happens in publishComment.
     */
    override fun postComments(
        replyFirst: String,
        hintStr: String,
        contentStr: String,
        imageStr: String,
        reply_id: String,
        reply_user_id: String,
        comment_id: String
    ) {
        publishComment(
            replyFirst, hintStr, contentStr, imageStr, reply_id, reply_user_id, comment_id
        )
    }

    /**
     * Only sent when module_type is "1", and passed on to SingleAllCommentPopWindow.
     */
    var chapter_parent_id = ""
    var chapter_id = ""
    var identity_id = ""
    var topic_name = ""

    /**
     * Does nothing unless isCompleteData passes. It opens an input popup prefilled with hint, text
     * and image; on submit the map is built from this fragment's ids and the reply target, and
     * PublishCommentCallback gets the reply ids, text, map and popup.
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
        if (isCompleteData(requireActivity())) {
            XPopup.Builder(requireActivity()).hasShadowBg(false).isLightStatusBar(true)
                .autoOpenSoftInput(true)
                .dismissOnBackPressed(true).dismissOnTouchOutside(false)
                .enableDrag(false)
                .moveUpToKeyboard(true).autoDismiss(false).asCustom(
                    PublishCommentPopWindow(
                        requireActivity(), hintStr, contentStr, imageStr, commentViewModel
                    ) { content, popwindow ->

                        val map = HashMap<String, String>()
                        // Here the parent goes under obj_parent_id, unlike the parent_id key used
                        // by the other requests.
                        map["obj_id"] = obj_id + ""
                        if (parent_id.isNotEmpty()) {
                            map["obj_parent_id"] = parent_id
                        }
                        map["content"] = content
                        if (comment_id.isNotEmpty()) {
                            map["comment_id"] = comment_id + ""
                        }
                        // Top-level comments pass "0" for the reply ids, as the commentText click
                        // does.
                        map["reply_first_id"] = replyFirst + ""
                        map["reply_id"] = reply_id + ""
                        map["reply_user_id"] = reply_user_id + ""
                        if (module_type == "1") {
                            val unitId = arguments?.getString("unit_id").toString()
                            map["chapter_parent_id"] = chapter_parent_id
                            map["chapter_id"] = chapter_id
                            map["identity_id"] = identity_id
                            map["unit_id"] = unitId

                        }
                        // When the view model holds an uploaded image, it is sent as a JSON array
                        // with that single HeaderBean and also stored in SpUtils under
                        // "commentImg".
                        if (commentViewModel.headerUrl.value != null && commentViewModel.headerUrl.value?.img?.isNotEmpty() == true) {
                            val c = ArrayList<HeaderBean>()
                            c.add(commentViewModel.headerUrl.value!!)
                            map["img"] = "" + Gson().toJson(c)
                            SpUtils.putString(
                                "commentImg",
                                Gson().toJson(commentViewModel.headerUrl.value!!).toString()
                            )
                        }
                        map["module_type"] = module_type + ""
                        commentViewModel.publishContent(
                            map,
                            PublishCommentCallback(
                                replyFirst, reply_id, this@QuestionCommentFragment,
                                comment_id, content, map, popwindow
                            )
                        )
                    }
                ).show()
        }
    }

    /**
     * Sends a praise action on comment id; black is passed to PutParseCallback unchanged.
     */
    override fun putParse(comment_user: String, id: String, action: String, black: (Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = "" + id
        map["module_type"] = module_type
        map["action"] = action
        map["obj_id"] = obj_id
        if (parent_id.isNotEmpty()) {
            map["parent_id"] = parent_id
        }
        map["comment_user"] = comment_user
        commentViewModel.putpraise(map, PutParseCallback(black))
    }

    /**
     * Asks for the question behind a shared comment: parent_id if set, else obj_id. chapter_id and
     * identity_id come from the comment's other_param JSON, and any parse failure is logged and
     * sends nothing.
     */
    fun questionInfo(itemSuper: CommentData) {
        try {
            val map = HashMap<String, String>()
            if (parent_id.isNotEmpty()) {
                map["question_id"] = parent_id
            } else {
                map["question_id"] = "" + obj_id
            }
            map["chapter_id"] = "" + Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).chapter_id
            map["identity_id"] = "" + Gson().fromJson(itemSuper.other_param.toString(), OtherParam::class.java).identity_id
            commentViewModel.questionInfo(map, QuestionInfoCallback())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counterpart of putParse with only id and module_type.
     */
    override fun removeAction(id: String, black: (Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = "" + id
        map["module_type"] = module_type
        commentViewModel.removePraise(map, RemoveActionCallback(black))
    }

    /**
     * The callback gets both the adapter's black callback and this fragment.
     */
    override fun removeCommentById(id: String, black: (Int) -> Unit) {
        val map = HashMap<String, String>()
        map["id"] = "" + id
        map["module_type"] = module_type + ""
        commentViewModel.removeCommentById(map, RemoveCommentByIdCallback(black, this))
    }
    //举报
    override fun reportReasonComment(id: String, reason: String, type: String) {
        val map = HashMap<String, String>()
        map["comment_id"] = "" + id
        map["module_type"] = module_type + ""
        map["content"] = "题库评论举报"
        map["accusation"] = "$reason-$type"
        commentViewModel.accusation(map, ReportReasonCommentCallback())
    }

    fun shareDialog(activity: Activity,fileUrl:String?) {
        if (Build.VERSION.SDK_INT>23){
            //Android 7.0 以上 需要 FileProvider
            val file = File(fileUrl!!)
            val uriForFile = FileProvider.getUriForFile(activity,"schema.shangkao.net.fileprovider",file)
            val intent = Intent(Intent.ACTION_SEND)
            //设置intent的分享文件属性
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            intent.setType("*/*")
            //Intent 的第二个参数用于设置弹出框标题
            activity.startActivity(Intent.createChooser(intent, "分享到："))
        }else{
            //Android 7.0 以下
            val intent = Intent(Intent.ACTION_SEND)
            val file = File(fileUrl!!)
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            intent.setType("*/*")
            activity.startActivity(Intent.createChooser(intent, "分享到："))
        }
    }

    /**
     * With storage permission the comment is kept in itemSupers and its question info requested,
     * and the share image is built in the calldata observer; without it the same settings dialog
     * as downLoadFile appears.
     */
    override fun shareView(itemSuper: CommentData) {
        if (isGrantExternalRW(requireActivity())) {
            itemSupers = itemSuper
            questionInfo(itemSuper)
        } else {    //没有授权，弹出授权窗口
            val s = resources.getString(R.string.permission_read_write)
            XPopup.Builder(requireActivity()).autoDismiss(false).asCustom(
                PopCommonCenter(
                    requireActivity(),
                    "温馨提示",
                    "",
                    s,
                    "取消",
                    "前往设置",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", requireActivity().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }

                        override fun onClickCancel() {

                        }

                    }
                )
            ).show()
        }
    }

    /**
     * 移動到指定位置
     */
    fun smoothMoveToPosition(mRecyclerView: RecyclerView, position: Int) {
        // The target is kept in scrollNum so onScrollStateChanged can call again until the first
        // visible row equals it; post waits until the RecyclerView has laid out its children.
        scrollNum = position
        mRecyclerView.post {
            val childLayoutPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
            val childCount = mRecyclerView.childCount
            val lastChildPosition = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(childCount - 1))

            // Above the first visible row or below the last one, smoothScrollToPosition brings the
            // row into view; inside the visible range the row's top is scrolled to the top, e.g.
            // rows 5–12 visible and target 8 give move 3 and a scroll by child 3's top.
            when {
                position < childLayoutPosition -> mRecyclerView.smoothScrollToPosition(position)
                position <= lastChildPosition -> {
                    val move = position - childLayoutPosition
                    if (move in 0..<mRecyclerView.childCount) {
                        mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(move).top)
                    }
                }
                else -> mRecyclerView.smoothScrollToPosition(position)
            }
        }
    }


    /**
     * Sends the chosen option for a vote; the answer is handled by VoteSelectCallback.
     */
    override fun voteSelect(vote_id: String, opt_id: String) {
        val map = HashMap<String, String>()
        map["vote_id"] = vote_id
        map["opt_id"] = opt_id
        commentViewModel.setVote(map, VoteSelectCallback())
    }

    /**
     * Order matters: fields and listeners are set up, the adapter and the optional header are
     * built, and autoRefresh comes last so the first load finds them all ready.
     */
    override fun FragmentCommentBinding.initViews() {
        //朗读
        textToSpeech = TextToSpeech(context, this@QuestionCommentFragment)

        // An absent string argument becomes the text "null" through toString().
        chapter_parent_id = arguments?.getString("chapter_parent_id").toString()
        chapter_id = arguments?.getString("chapter_id").toString()
        identity_id = arguments?.getString("identity_id").toString()
        topic_name = arguments?.getString("topic_name").toString()
        obj_id = arguments?.getString("obj_id").toString()
        parent_id = arguments?.getString("parent_id").toString()
        module_type = arguments?.getString("module_type").toString()
        enableRefresh = arguments?.getBoolean("enableRefresh") == true
        enableLoadMore = arguments?.getBoolean("enableLoadMore") == true
        // getInt defaults to 0 for a missing key, but null arguments throw at !!.
        mFormTxt = arguments?.getInt("mFormTxt", 0)!!
        mBinding.smartRefresh.setEnableRefresh(enableRefresh)
        mBinding.smartRefresh.setEnableLoadMore(enableLoadMore)
        // Each refresh restarts at page 1 with no hot block and an empty list, then sends requests
        // by mode; the observers cope with the answers arriving in any order.
        mBinding.smartRefresh.setOnRefreshListener {
            page = 1
            hotNumber = 0
            adapter?.setList(null)
            if (mFormTxt == 3) {
                getBbsInfo()
                getCommentList("hot")
                getCommentList("new")
            } else if(mFormTxt == 4) {
                getCommentList("new")
            }else{
                getCommentList("hot")
                getCommentList("new")
            }
        }

        // Only the new list is paged; the hot list loads once per refresh.
        mBinding.smartRefresh.setOnLoadMoreListener {
            page++
            getCommentList("new")
        }
        mBinding.recycle.layoutManager = LinearLayoutManager(requireActivity())

        adapter = CommentAdapter()
        adapter?.mFormTxt = mFormTxt
        mBinding.recycle.adapter = adapter
        adapter?.setAdapterListener(this@QuestionCommentFragment)
        adapter?.setEmptyView(R.layout.empty_content_img)

        // A top-level comment: no reply target, with "0" for the reply ids.
        mBinding.commentText.setOnClickListener {
            publishComment("0", "", "", "", "0", "0", "")
        }

        hotTv.isSelected = true
        // Inside SingleCommentActivity the bottom bar is hidden.
        if (requireActivity() is SingleCommentActivity) {
            relbottun.visibility = View.GONE
        } else {
            relbottun.visibility = View.VISIBLE
        }
        hotTv.setOnClickListener {
            smoothMoveToPosition(recycle, 0)
        }
        // Scrolls to the row after the hot block's last row, where the new block's title sits;
        // e.g. hotNumber 4 scrolls to row 5, and with no hot block to row 1.
        newTv.setOnClickListener {
            smoothMoveToPosition(recycle, hotNumber + 1)
        }

        mBinding.recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The section bar stays hidden while the header row is on screen and shows once
                // row 1 or later is first; with no header it shows whenever there is data. Past
                // row hotNumber the new tab is selected, otherwise the hot tab.
                when (val layoutManager = recyclerView.layoutManager) {
                    is LinearLayoutManager -> {
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        if (adapter?.data?.isNotEmpty() == true) {
                            if (adapter != null && adapter!!.hasHeaderLayout()) {
                                if (firstVisibleItemPosition >= 1) {
                                    mBinding.resection.visibility = View.VISIBLE
                                } else {
                                    mBinding.resection.visibility = View.GONE
                                }
                            } else {
                                mBinding.resection.visibility = View.VISIBLE
                            }
                            if (hotNumber > 0) {
                                if (firstVisibleItemPosition > hotNumber) {
                                    hotTv.isSelected = false
                                    newTv.isSelected = true
                                    mBinding.tvsectoin.text = "最新评论"
                                } else {
                                    hotTv.isSelected = true
                                    newTv.isSelected = false
                                    mBinding.tvsectoin.text = "热门评论"
                                }

                                // Row hotNumber is the hot block's last row, the "更多热门" row when
                                // there is one.
                                val mainTargetPosition1 = hotNumber
                                val firstVisibleItem =
                                    layoutManager.findViewByPosition(mainTargetPosition1)
                                val imgText = firstVisibleItem?.findViewById<TextView>(R.id.titleTips)
                                val rvHeight = recyclerView.height / 2

                                // Fires when that row spans the list's vertical middle; e.g. list
                                // height 1600 gives 800, so top 700 and bottom 900 match. A row
                                // not laid out gives 0 and 0, which fails because 1 > 800 is
                                // false.
                                if ((firstVisibleItem?.top ?: 0) + 1 <= rvHeight && rvHeight < (firstVisibleItem?.bottom ?: 0) && !isAnimationExecuted) {
                                    // The "更多热门" row is slowly scrolled into place and its
                                    // background faded from colorFrom to colorTo over 1500 ms; any
                                    // other row is set back to white.
                                    if (imgText?.text == "更多热门") {
                                        val smoothScroller = SlowDownSmoothScroller(recyclerView.context)
                                        smoothScroller.targetPosition = mainTargetPosition1
                                        layoutManager.startSmoothScroll(smoothScroller)

                                        val colorFrom = Color.parseColor("#11FF7D3F")
                                        val colorTo = Color.parseColor("#22FF7D3F")

                                        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
                                        colorAnimator.duration = 1500 // Duration for color change
                                        colorAnimator.addUpdateListener { animator ->
                                            val color = animator.animatedValue as Int
                                            layoutManager.findViewByPosition(mainTargetPosition1)
                                                ?.setBackgroundColor(color)
                                        }
                                        colorAnimator.start()

                                        // Added after start(), yet it still gets the end callback;
                                        // it receives the row view and this fragment.
                                        colorAnimator.addListener(ScrolledAnimatorListener(firstVisibleItem,this@QuestionCommentFragment))
                                    } else {
                                        firstVisibleItem?.setBackgroundColor(Color.parseColor("#ffffff"))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // On idle with a target pending, the move is repeated until the first visible row is
            // the target, then the target is cleared; a user drag clears it so the list stops
            // fighting the finger.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (scrollNum != 1000) {
                            when (val layoutManager = recyclerView.layoutManager) {
                                is LinearLayoutManager -> {
                                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                                    if (firstVisibleItemPosition != scrollNum) {
                                        smoothMoveToPosition(recycle, scrollNum)
                                    } else {
                                        scrollNum = 1000
                                    }
                                }
                            }
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        scrollNum = 1000
                    }
                }
            }
        })

        // Forum mode swaps the like and reply icons for share and collect, lets the header's
        // listen button open the play bar and read the post, and adds the header above the
        // comments. headerWithEmptyEnable keeps the header shown beside the empty view.
        if (mFormTxt == 3) {
            forumHeaderView = ForumHeaderView(
                requireContext(), topic_name, this@QuestionCommentFragment
            )
            mBinding.dz2img.visibility = View.GONE
            mBinding.hf2img.visibility = View.GONE
            mBinding.fenxiangn.visibility = View.VISIBLE
            mBinding.shoucangn.visibility = View.VISIBLE
            //添加朗读
            forumHeaderView!!.tv_listen_content!!.setOnClickListener {
                if (forumHeaderView!!.webContentStr.isNotEmpty()) {
                    mBinding.rlPlay.visibility = View.VISIBLE
                    playStart(forumHeaderView!!.webContentStr)
                } else {
                    "内容未加载".toast()
                }
            }
            adapter?.addHeaderView(forumHeaderView!!)
            adapter?.headerWithEmptyEnable = true
        } else {
            mBinding.dz2img.visibility = View.VISIBLE
            mBinding.hf2img.visibility = View.VISIBLE
            mBinding.fenxiangn.visibility = View.GONE
            mBinding.shoucangn.visibility = View.GONE
        }
        // Runs the refresh listener above, which makes the first request.
        mBinding.smartRefresh.autoRefresh()
        //拖动
        rlPlay.setOnTouchListener(TouchListener())
    }

    /**
     * Hands the base class the same view model instance the fragment uses.
     */
    override val mViewModel: CommentViewModel
        get() = commentViewModel

    companion object {
        /**
         * Puts every value in the Bundle under the keys initViews reads, so the fields can be
         * rebuilt from the arguments when the fragment is recreated.
         */
        fun newInstance(
            chapter_parent_id: String,
            chapter_id: String,
            identity_id: String,
            obj_id: String,
            parent_id: String,
            module_type: String,
            enableRefresh: Boolean,
            enableLoadMore: Boolean,
            mFormTxt: Int,
            topic_name: String
        ): QuestionCommentFragment {
            return QuestionCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "chapter_parent_id", chapter_parent_id
                    )
                    putString(
                        "chapter_id", chapter_id
                    )
                    putString(
                        "identity_id", identity_id
                    )
                    putString("obj_id", obj_id)
                    putString("parent_id", parent_id)
                    putString("topic_name", topic_name)
                    putString("module_type", module_type)
                    putString("category", "")
                    putBoolean("enableRefresh", enableRefresh)
                    putBoolean("enableLoadMore", enableLoadMore)
                    putInt("mFormTxt", mFormTxt)
                }
            }
        }
    }

    /**
     * On success the language is set to Locale.CHINA; a missing or unsupported language and a
     * failed init are only logged, and later speak calls are not blocked.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = textToSpeech.setLanguage(Locale.CHINA)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TextToSpeech", "Language not supported")
            }
        } else {
            Log.e("TextToSpeech", "Initialization failed")
        }
    }

    /**
     * stop ends any speech and shutdown releases the engine before the base class tears down.
     */
    override fun onDestroy() {
        // 在Fragment销毁时释放资源
        textToSpeech.apply {
            stop()
            shutdown()
        }

        super.onDestroy()
    }

    /**
     * Starts at 2, the entry that sets pitch 1.0.
     */
    var checkedPosition = 2
    /**
     * When WeChat is installed, a mini program page is opened with the file URL, obj_id and
     * identity_id in its path; otherwise the same permission check and download path as
     * downLoadFile is used.
     */
    override fun openFile(fileNameData: FileNameData) {
        val api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER")

        if (api.isWXAppInstalled) {
            // 微信已安装，可以进行后续操作
            // 例如，启动小程序
            val req = WXLaunchMiniProgram.Req()
            req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
            req.path =
                "pages/subpackcircle/forumdetail/forumdetail?url=" + fileNameData.url + "&id=" + obj_id + "&identity_id=" + identity_id
            req.miniprogramType = 0
            api.sendReq(req)

        } else {
            // 微信未安装

            if (isGrantExternalRW(requireActivity())) {
                downloadFilePath(ShangKaoApplication().getOssUrl(fileNameData.url), fileNameData.name)
            } else {    //没有授权，弹出授权窗口
                val s = resources.getString(R.string.permission_read_write)
                XPopup.Builder(requireActivity()).autoDismiss(false).asCustom(
                    PopCommonCenter(
                        requireActivity(),
                        "温馨提示",
                        "",
                        s,
                        "取消",
                        "前往设置",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickConfirm() {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", activity!!.packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }

                            override fun onClickCancel() {

                            }

                        }
                    )
                ).show()
            }
        }
    }
}
