/*
 * Lets the user write a new forum post or edit an existing one: a title, a rich-text HTML body, an
 * optional topic and an optional vote. initViews reads the launch intent first. Type 0 restores a
 * saved draft from SpUtils keys, and any other type fills the fields from the serialized post and
 * vote. Toolbar buttons format the editor, images are uploaded and then inserted, the topic comes
 * back from TalkListActivity and the vote from VotePopWindow. Submit checks lengths, builds a
 * parameter map from the fields and calls postBbs; on success it clears the draft, posts a
 * forumRefresh event and finishes, while back and the left button go through checkContent.
 */
package schema.shangkao.net.activity.ui.forum

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.PictureStyle
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.forum.data.ForumInfoData
import schema.shangkao.net.activity.ui.forum.data.VoteInfoData
import schema.shangkao.net.activity.ui.forum.pop.CententTipsPopWindow
import schema.shangkao.net.activity.ui.forum.pop.LinkMotififyPopWindow
import schema.shangkao.net.activity.ui.forum.pop.VotePopWindow
import schema.shangkao.net.databinding.ActivityForumPushBinding
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/**
 * 社区发帖
 */
@EventBusRegister
class ForumPushActivity : BaseFrameActivity<ActivityForumPushBinding, ForumViewModel>() {
    /**
     * Topic id, sent as the topic parameter. It is filled from the draft, from the edited post or
     * from TalkListActivity's result, and stays empty when no topic is chosen.
     */
    var talk_id: String = ""
    var talk_title: String = ""
    var voteTitle: String = ""
    /**
     * Vote as a JSON string, sent as the vote parameter only when non-empty. It is also handed to
     * VotePopWindow so the dialog opens with the current vote.
     */
    var voteOption: String = ""
    /**
     * Read from the launch extras in initViews and sent as tree_id only when non-empty.
     */
    var tree_id: String = ""
    /**
     * 0 means a new post, whose draft lives in SpUtils. Any other value comes from the intent and
     * means an existing post is being edited.
     */
    private var type: Int = 0
    /**
     * Id of the edited post, from the bbs_id extra. It stays empty for new posts, so no id
     * parameter is sent for them.
     */
    private var id: String = ""

    /**
     * Set only when type is non-zero, from serializable extras; otherwise both stay null.
     */
    private var foruminfo: ForumInfoData? = null
    private var voteinfo: VoteInfoData? = null

    /**
     * Activity-scoped view model from the activity-ktx delegate; this class uses its postBbs call
     * and its headerUrl live data.
     */
    override val mViewModel: ForumViewModel by viewModels()

    /**
     * Returns false only when both the title and the editor HTML are empty, and the caller then
     * finishes. Otherwise it shows the draft dialog and returns true, so the screen stays open
     * until an option is picked. Dismissing the list without picking leaves the activity open.
     * While an existing post is edited, either option only finishes: the new-post draft stays.
     */
    private  fun checkContent():Boolean{
        // An empty title alone is not enough to skip the dialog; the editor HTML must be empty
        // too, so a body with no title still asks.
        if(mViewBinding.titled.text.isEmpty()){
            val value11 = mViewBinding.richEditor.getHtml()
            if (value11.isEmpty()) {
                return false
            }
        }
        // 有未发布的内容时询问是否保存草稿
        XPopup.Builder(this).asCenterList("", arrayOf("保存草稿","不保存")){
                position, text ->
            if (type != 0) {
                finish()
            } else if(position == 0){
                //保存草稿到sp
                SpUtils.putString("forumtitle",mViewBinding.titled.text.toString())
                SpUtils.putString("forumcontent",mViewBinding.richEditor.getHtml().toString())
                // Topic fields are written only when set; vote fields are cleared when unset. The
                // title and content keys are always overwritten.
                if(talk_id.isNotEmpty()){
                    SpUtils.putString("forumtalk_id",talk_id)
                }
                if(talk_title.isNotEmpty()){
                    SpUtils.putString("forumtalk_title",talk_title)
                }
                if(voteTitle.isNotEmpty()){
                    SpUtils.putString("forumvoteTitle",voteTitle)
                }else{
                    SpUtils.putString("forumvoteTitle","")
                }
                if(voteOption.isNotEmpty()){
                    SpUtils.putString("forumvoteOption",voteOption)
                }else{
                    SpUtils.putString("forumvoteOption","")
                }
                finish()
            }else if(position == 1){
                // Declining clears every draft key, so the next new-post screen has nothing to
                // restore in initViews.
                SpUtils.putString("forumtitle","")
                SpUtils.putString("forumcontent","")
                SpUtils.putString("forumtalk_id","")
                SpUtils.putString("forumtalk_title","")
                SpUtils.putString("forumvoteTitle","")
                SpUtils.putString("forumvoteOption","")
                finish()
            }
        }.show()
        return true
    }

    /**
     * Sets the editor's look and wires every toolbar button, the submit button and the decoration
     * listener. It is called from initViews after the draft or edited post has been loaded into
     * the views.
     */
    private fun initEditor() {
        mViewBinding.richEditor.setEditorFontSize(16)
        mViewBinding.richEditor.setEditorFontColor(resources.getColor(R.color.black))
        mViewBinding.richEditor.setEditorBackgroundColor(Color.WHITE)
        mViewBinding.richEditor.setPadding(21, 10, 21, 10)
        mViewBinding.richEditor.setPlaceholder("填写实用信息描述更易获得推荐（10-5000字内）")
        mViewBinding.buttonLink.setOnClickListener {
            // Inserts a new link from the dialog's name and url; againEdit runs first so the
            // editor holds focus before the insert.
            XPopup.Builder(this).asCustom(LinkMotififyPopWindow(this, "", "") { linkname, linkurl ->
                againEdit()
                mViewBinding.richEditor.insertLink(linkurl, linkname)
            }).show()
        }

        // The editor hands over an existing link's text and url; the dialog opens prefilled with
        // them and its result replaces the link through changeLink.
        mViewBinding.richEditor.setmLinkChangeListener { text, url ->
            XPopup.Builder(this).asCustom(LinkMotififyPopWindow(this, text, url) { linkname, linkurl ->
                againEdit()
                mViewBinding.richEditor.changeLink(linkurl, linkname)
            }).show()
        }
        // Only logs the plain text of each change; nothing is stored here.
        mViewBinding.richEditor.setOnTextChangeListener { text ->
            Log.e("富文本文字变动", Html.fromHtml(text).toString())
        }
        mViewBinding.buttonBold.setOnClickListener {
            againEdit()
            mViewBinding.richEditor.setBold()
        }

        mViewBinding.buttonRichDo.setOnClickListener { mViewBinding.richEditor.redo() }
        mViewBinding.buttonRichUndo.setOnClickListener { mViewBinding.richEditor.undo() }
        mViewBinding.buttonUnderline.setOnClickListener {
            againEdit()
            mViewBinding.richEditor.setUnderline()
        }
        mViewBinding.buttonListUl.setOnClickListener {
            againEdit()
            mViewBinding.richEditor.setBullets()
        }
        mViewBinding.buttonListOl.setOnClickListener {
            againEdit()
            mViewBinding.richEditor.setNumbers()
        }
        mViewBinding.buttonImage.setOnClickListener {
            if(isGrantExternalRW(this)){
                // One image at most, GIFs allowed. Each returned item is uploaded on its own, so
                // images appear in the order their uploads finish.
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(PictureStyle(this@ForumPushActivity))
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isGif(true)
                        .setMaxSelectNum(1)
                        .setFilterMaxFileSize(10000L)
                        .setSelectMaxFileSize(10000L)
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                                // Items whose realPath is null are skipped without notice.
                                for (i in result!!.indices) {
                                    val media = result[i]
                                    val path = media?.realPath
                                    if (path != null) {
                                        upImage(path)
                                    }
                                }
                            }

                            override fun onCancel() {}
                        })
            }else{
                val tips = resources.getString(R.string.permission_read_write)
                // Without storage permission, a dialog offers the app's system settings page.
                // autoDismiss(false) leaves closing it to PopCommonCenter itself.
                val commonCenter = PopCommonCenter(this,"温馨提示","",tips,"取消",
                    "前往设置",object : PopCommonCenter.PopCommonCenterListener{
                        override fun onClickConfirm() {
                            // Opens this package's details page in system settings, where the
                            // permission can be granted.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", packageName, null)
                            startActivity(intent)
                        }

                        override fun onClickCancel() {

                        }

                    })
                XPopup.Builder(this).autoDismiss(false).asCustom(commonCenter).show()
            }

        }
        mViewBinding.fatieView.setOnClickListener {
            // The title must be 5 to 50 characters. For example, a 4-character title only shows
            // the toast, and nothing is sent.
            val title: String = mViewBinding.titled.getText().toString()
            if (title == "" || title.length < 5 || title.length > 50) {
                toast("标题长度（5-50个字内）")
            } else {
                // The raw HTML is checked only for emptiness. The 10-5000 rule is applied to the
                // plain text from Html.fromHtml.
                val htmls = mViewBinding.richEditor.html
                val content = htmls.toString()
                if (content == "") {
                    toast("内容长度（10-5000字内）")
                } else {
                    // 不含图片时按纯文本长度校验
                    val content1 = Html.fromHtml(htmls).toString()

                    // The plain-text length check runs only when the HTML holds no image. So a
                    // lone image with no text passes, while a body of just "hello" (5 characters)
                    // is rejected.
                    if (!htmls.contains("<img src")) {
                        if (content1.length < 10 || content1.length > 5000) {
                            toast("内容长度（10-5000字内）")
                            return@setOnClickListener
                        }
                    }
                    // Optional keys are added only for non-empty fields. A new post with no topic,
                    // vote or tree_id sends just identity_id, title and content.
                    val parmars = HashMap<String, String>()
                    // Identity from SpUtils, an empty string when last_identity_id was never
                    // saved.
                    parmars["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
                    parmars["title"] = mViewBinding.titled.text.toString()
                    parmars["content"] = htmls
                    if (talk_id.isNotEmpty()) {
                        //话题
                        parmars["topic"] = talk_id
                    }
                    if (id.isNotEmpty()) {
                        //编辑时的帖子id
                        parmars["id"] = id
                    }
                    if (voteOption.isNotEmpty()) {
                        //投票
                        parmars["vote"] = voteOption
                    }
                    if (tree_id.isNotEmpty()) {
                        parmars["tree_id"] = tree_id
                    }
                    // Every result toasts the server message. Only code 200 clears the draft (new
                    // posts only), refreshes the forum and closes, so on a failure the screen
                    // keeps its content for another try.
                    mViewModel.postBbs(parmars, object : CallBackIml{
                        override fun callMessage(code: Int, msg: String) {
                            toast(msg)
                            if (code == 200) {
                                if (type == 0) {
                                    SpUtils.putString("forumtitle","")
                                    SpUtils.putString("forumcontent","")
                                    SpUtils.putString("forumtalk_id","")
                                    SpUtils.putString("forumtalk_title","")
                                    SpUtils.putString("forumvoteTitle","")
                                    SpUtils.putString("forumvoteOption","")
                                }
                                //社区刷新
                                EventBusUtils.postEvent(EventBusMessage("forumRefresh", ""))
                                finish()
                            }
                        }

                    })
                }
            }
        }
        // Keeps toolbar icons in step with the formatting the editor reports: a style that is
        // present shows its suffixed icon. Each list branch resets the other list icon. If both
        // list types are reported, the unordered check runs last and its icons win.
        mViewBinding.richEditor.setOnDecorationChangeListener { text, types ->
            val mTypes = types.map { it.name }

            if (mTypes.contains("BOLD")) {
                mViewBinding.buttonBold.setImageResource(R.mipmap.bold_)
            } else {
                mViewBinding.buttonBold.setImageResource(R.mipmap.bold)
            }
            if (mTypes.contains("UNDERLINE")) {
                mViewBinding.buttonUnderline.setImageResource(R.mipmap.underline_)
            } else {
                mViewBinding.buttonUnderline.setImageResource(R.mipmap.underline)
            }

            if (mTypes.contains("ORDEREDLIST")) {
                mViewBinding.buttonListUl.setImageResource(R.mipmap.list_ul)
                mViewBinding.buttonListOl.setImageResource(R.mipmap.list_ol_)
            } else {
                mViewBinding.buttonListOl.setImageResource(R.mipmap.list_ol)
            }
            if (mTypes.contains("UNORDEREDLIST")) {
                mViewBinding.buttonListOl.setImageResource(R.mipmap.list_ol)
                mViewBinding.buttonListUl.setImageResource(R.mipmap.list_ul_)
            } else {
                mViewBinding.buttonListUl.setImageResource(R.mipmap.list_ul)
            }
        }
    }

    /**
     * Intent data and draft values are loaded before initEditor runs. The left button and back
     * both go through checkContent.
     */
    override fun ActivityForumPushBinding.initViews() {
        //键盘显示
        titled.clearFocus()
        titled.findFocus()
        titled.requestFocus()
        // buttonLineView is hidden while the title has focus and shown again when it loses focus.
        titled.setOnFocusChangeListener { view, b ->
            if (b) {
                buttonLineView.visibility = View.GONE
            } else {
                buttonLineView.visibility = View.VISIBLE
            }
        }

        // Extras are asserted non-null, so the screen must be started with at least one extra. A
        // missing tree_id defaults to empty.
        val bundle = intent.extras!!
        tree_id = bundle.getString("tree_id", "")
        type = intent.getIntExtra("type", 0)
        // New post: each draft key is restored only when non-empty, and the matching label turns
        // black to show a value is set.
        if (type == 0) {
            //新增，查看sp是否存储过草稿
            var title = SpUtils.getString("forumcontent", "")
            if (!title.isNullOrEmpty()) {
                mViewBinding.richEditor.setHtml(SpUtils.getString("forumcontent", "")+"")
            }
            title = SpUtils.getString("forumtitle", "")
            if (!title.isNullOrEmpty()) {
                mViewBinding.titled.setText(SpUtils.getString("forumtitle", "")+"")
            }

            // The topic is restored only when an id was saved; its title is read alongside without
            // its own check.
            title = SpUtils.getString("forumtalk_id", "")
            if (!title.isNullOrEmpty()) {
                talk_id = SpUtils.getString("forumtalk_id", "")+""
                talk_title = SpUtils.getString("forumtalk_title", "")+""
                mViewBinding.talkTv.text = talk_title
                mViewBinding.talkTv.setTextColor(Color.parseColor("#000000"))
                mViewBinding.talktips.visibility = View.VISIBLE
            }
            // The vote is restored keyed on its title; the saved option JSON is taken as it is.
            title = SpUtils.getString("forumvoteTitle", "")
            if (!title.isNullOrEmpty()) {
                voteTitle = SpUtils.getString("forumvoteTitle", "")+""
                voteOption = SpUtils.getString("forumvoteOption", "")+""
                mViewBinding.votesimg.visibility = View.VISIBLE
                mViewBinding.voteTv.setTextColor(Color.parseColor("#000000"))
                mViewBinding.voteTv.text = voteTitle
            }
        } else {
            // Edit mode: post and vote come from serializable extras and are null when absent. The
            // topic name comes from its own extra.
            foruminfo = intent.getSerializableExtra("foruminfo") as ForumInfoData?
            voteinfo = intent.getSerializableExtra("voteinfo") as VoteInfoData?
            id = intent.getStringExtra("bbs_id")+""
            val topic_name = intent.getStringExtra("topic_name")+""
            //赋值
            mViewBinding.titled.setText(foruminfo?.title)
            mViewBinding.richEditor.setHtml(foruminfo?.content)

            //查看是否类型为话题编辑、赋值
            if (!foruminfo?.topic.isNullOrEmpty()) {
                talk_id = foruminfo?.topic+""
                talk_title = topic_name
                mViewBinding.talkTv.text = talk_title
                mViewBinding.talkTv.setTextColor(Color.parseColor("#000000"))
                mViewBinding.talktips.visibility = View.VISIBLE
            }
            // Rebuilds voteOption as {"title": trimmed title, "option": [{id, name, count,
            // percentage}, ...]}, with every value stored as a string. Any exception is printed;
            // voteOption keeps its old value, but voteTitle may already be set.
            if (voteinfo != null) {
                try {
                    voteTitle = voteinfo!!.voteInfo?.title+""
                    val json = JSONObject()
                    json.put("title", voteTitle.trim())
                    val jsonarray = JSONArray()
                    val options = voteinfo!!.voteInfo?.option
                    if (options != null) {
                        for (i in options.indices) {
                            val object1 = JSONObject()
                            object1.put("id", options[i]?.id+"")
                            object1.put("name", options[i]?.name)
                            object1.put("count", options[i]?.count.toString())
                            object1.put("percentage", options[i]?.percentage+"")
                            jsonarray.put(object1)
                        }
                    }
                    json.put("option", jsonarray)
                    voteOption = json.toString()
                    mViewBinding.votesimg.visibility = View.VISIBLE
                    mViewBinding.voteTv.setTextColor(Color.parseColor("#000000"))
                    mViewBinding.voteTv.text = voteTitle
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mViewBinding.talkRel.setOnClickListener {
            // Request code 10000 is the one onActivityResult checks for the chosen topic.
            startActivityForResult(Intent(this@ForumPushActivity, TalkListActivity::class.java), 10000)
        }
        voteRel.setOnClickListener {
            XPopup.Builder(this@ForumPushActivity).moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(VotePopWindow(this@ForumPushActivity, voteOption) { votetitle: String, voteoption: String ->
                        voteTitle = votetitle
                        voteOption = voteoption
                        // An empty title and option from the dialog means the vote was removed, so
                        // the placeholder text and grey colour return.
                        if (voteTitle.isEmpty() && voteOption.isEmpty()) {
                            mViewBinding.votesimg.visibility = View.GONE
                            mViewBinding.voteTv.setTextColor(Color.parseColor("#999999"))
                            mViewBinding.voteTv.text = "添加投票提升互动"
                        } else {
                            mViewBinding.votesimg.visibility = View.VISIBLE
                            mViewBinding.voteTv.setTextColor(Color.parseColor("#000000"))
                            mViewBinding.voteTv.text = voteTitle
                        }
                    })
                    .show()
        }

        initEditor()
        // Finishes at once only when checkContent reports nothing to save; otherwise the draft
        // dialog decides.
        mViewBinding.leftBtn.setOnClickListener {
            if (!checkContent()) {
                finish()
            }
        }
        tips.setOnClickListener {
            XPopup.Builder(this@ForumPushActivity).moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(CententTipsPopWindow(this@ForumPushActivity))
                    .show()
        }

    }


    /**
     * Focuses the rich editor. The formatting and insert actions call it first; redo and undo do
     * not.
     */
    fun againEdit() {
        mViewBinding.richEditor.focusEditor()
    }

    /**
     * Only request 10000 with RESULT_OK updates the topic. A null data intent is ignored whatever
     * the codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            talk_id = data.extras?.getString("talk_id")+""
            talk_title = data.extras?.getString("title")+""
            mViewBinding.talkTv.text = talk_title
            mViewBinding.talkTv.setTextColor(Color.parseColor("#000000"))
            mViewBinding.talktips.visibility = View.VISIBLE
        }
    }

    /**
     * super is not called, so back closes only through finish: at once when there is nothing to
     * save, or from the draft dialog.
     */
    override fun onBackPressed() {
        if (!checkContent()) {
            finish()
        }
    }

    /**
     * Each headerUrl value inserts its img into the editor. Scrolling to the bottom is posted 200
     * ms later instead of running at once.
     */
    override fun initObseve() {
        mViewModel.headerUrl.observe(this) {
            againEdit()
            mViewBinding.richEditor.insertImage(it.img, "上考论坛")
            mViewBinding.richEditor.postDelayed(Runnable {
                if (mViewBinding.richEditor != null) {
                    mViewBinding.richEditor.scrollToBottom()
                }
            }, 200)
        }
    }

    override fun initRequestData() {

    }

    /**
     * Receives EventBusMessage events on the main thread but takes no action on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastReceiver(eventBusMessage: EventBusMessage<String>) {

    }

    //上传图片
    fun upImage(path:String){
        // Uploads the file at path. The callback reports progress and a path, and only at 100 is
        // the URL built from upPath inserted, on the UI thread, with the same delayed scroll as
        // initObseve.
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                if (upProgress == 100) {
                    PictureThreadUtils.runOnUiThread {
                            againEdit()
                            mViewBinding.richEditor.insertImage(ShangKaoApplication().getOssUrl(upPath), "上考论坛")

                            mViewBinding.richEditor.postDelayed({
                                if (mViewBinding.richEditor != null) {
                                    mViewBinding.richEditor.scrollToBottom()
                                }
                            }, 200)

                    }
                }
            }

        })
    }
}
