/*
 * Shows a bottom sheet with the user's own notes for one question, where notes can be paged,
 * deleted, edited or added. The list starts from the dataList passed in, and getNoteList fetches
 * further pages through QuestionAnswerPageViewModel whenever the adapter's load-more callback
 * advances page. Editing and adding both open a PopNoteInput stored in putnote. Its image button
 * runs getPictrue and then upImage, which first push a local preview and then the uploaded path
 * back into that same input. The text and first image of an unsent new note are saved in
 * noteContent and noteImg when the input closes, and they refill the next add input.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.VerticalRecyclerView
import org.json.JSONArray
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionNoteListAdapter
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData
import schema.shangkao.net.utils.OssUpFileCallBack
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.widget.PopCommonCenter

/*
* Bottom popup listing the user's own notes for a question.
*/
class PopNoteList(
    context: Context,
    var question_id: Int,
    val parent_id:String,
    var dataList: ArrayList<QuestionNoteListData>,
    var popNoteListener:PopNoteListener
) : BottomPopupView(context), View.OnClickListener {

    /**
     * Passes an empty parent_id, so getNoteList leaves the parent_id parameter out of its request.
     */
    constructor(
        context: Context,
        question_id: Int,
        dataList: ArrayList<QuestionNoteListData>,
        popNoteListener:PopNoteListener):this(context,question_id,"",dataList,popNoteListener)

    /**
     * Each popup has its own view model, and noteListData holds only the most recently fetched
     * page, which the callbacks read after a 200 response.
     */
    val mViewModel = QuestionAnswerPageViewModel()
    lateinit var rv_q_note: VerticalRecyclerView
    /**
     * Page numbers start at 1. The number goes up before each load-more request and back down when
     * that request fails, so the next scroll asks for the same page again.
     */
    var page = 1
    /**
     * Any page with fewer than size rows counts as the last one. For example, 13 rows is less than
     * 20, so load-more ends.
     */
    var size = 20
    lateinit var questionNoteListAdapter: QuestionNoteListAdapter
    /**
     * Both the edit and the add paths assign this before showing the input, and the image
     * callbacks write into whichever input was opened last.
     */
    lateinit var putnote: PopNoteInput
    /**
     * Holds the draft of a new note between openings of the add input. noteImg keeps only the
     * "img" field of the first image.
     */
    var noteContent: String = ""
    var noteImg: String = ""

    /**
     * onclickDelete fires only when a deletion leaves the list empty, right before the popup
     * dismisses itself.
     */
    interface PopNoteListener{
        fun onclickDelete()
    }

    /**
     * Asks for the current page of notes of type "own". A result for page 1 replaces dataList, and
     * a result for any later page is appended to it. For example, if page 1 returns 20 rows, the
     * load-more listener is set; if page 2 then returns 7, loading ends and the list shows 27
     * rows.
     */
    fun getNoteList() {
        var map = HashMap<String, String>()
        map.put("question_id", question_id.toString())
        // parent_id is sent only when it is non-empty, which happens only when the primary
        // constructor got a real value.
        if(parent_id.length>0){
            map.put("parent_id","" +parent_id)
        }
        map.put("page", page.toString())
        map.put("size", size.toString())
        map.put("type", "own")
        mViewModel.getOwnNote(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code == 200) {
                    if (page == 1) {
                        dataList.clear()
                        dataList.addAll(mViewModel.noteListData.value!!)
                        // On page 1, the length of the merged list decides whether paging is over.
                        // Otherwise the listener is installed again so that scrolling requests
                        // page 2.
                        if (dataList.size < size) {
                            questionNoteListAdapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            questionNoteListAdapter.loadMoreModule.setOnLoadMoreListener {
                                page += 1
                                getNoteList()
                            }
                        }
                        questionNoteListAdapter.setList(dataList)
                    } else {
                        // On later pages, the test uses the size of the newly fetched page and not
                        // the total, because dataList already holds the earlier pages.
                        if (mViewModel.noteListData.value!!.size < size) {
                            questionNoteListAdapter.loadMoreModule.loadMoreEnd(true)
                        } else {
                            questionNoteListAdapter.loadMoreModule.loadMoreComplete()
                        }
                        dataList.addAll(mViewModel.noteListData.value!!)
                        questionNoteListAdapter.setList(dataList)
                    }

                } else {
                    toast(msg)
                    // A failed first page only shows the toast. A failed later page rolls page
                    // back and marks load-more as failed so the user can retry.
                    if (page > 1) {
                        page -= 1
                        questionNoteListAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            }

        })
    }

    /**
     * Opens the gallery for one image, GIFs included, when storage permission is granted.
     * Otherwise it shows a dialog that leads to this app's settings page.
     */
    fun getPictrue() {
        if (isGrantExternalRW(activity)) {
            PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .isGif(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // With the maximum selection set to one, this loop normally handles a
                        // single image.
                        for (media in result!!) {
                            val headerBean =
                                HeaderBean(media.height, media.realPath, true, media.width)
                            if(putnote!=null){
                                putnote.putImg(headerBean)
                            }
                            // The same height and width go along with the upload so that the
                            // uploaded entry keeps the preview's dimensions.
                            upImage(media.height, media.width, media.realPath)
                        }
                    }

                    override fun onCancel() {

                    }
                })
        } else {
            // The dialog is built with autoDismiss(false), and its confirm button opens the app
            // details settings screen so that permission can be granted by hand.
            var permissionDialog = PopCommonCenter(
                context, "温馨提示", "",
                resources.getString(R.string.permission_read_write), "取消", "前往设置",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts(
                            "package",
                            activity.packageName, null
                        )
                        context.startActivity(intent)
                    }

                    override fun onClickCancel() {
                    }
                })
            XPopup.Builder(context)
                .autoDismiss(false)
                .asCustom(permissionDialog)
                .show()
        }
    }

    // Uploads the picked image and, once finished, hands the uploaded path to the note input
    fun upImage(height: Int, width: Int, path: String) {
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                // Only a completed upload, with progress at 100, is passed on. The update is
                // posted to the UI thread because it changes the dialog. The false flag marks the
                // path as uploaded.
                if (upProgress == 100) {
                    PictureThreadUtils.runOnUiThread {
                        if (putnote != null) {
                            putnote.putImg(HeaderBean(height, upPath, false, width))
                        }
                    }
                }
            }
        })
    }

    /**
     * Wires the close and add buttons and the row edit and delete buttons, then fills the list
     * with the notes passed in. It uses the same end-of-paging test as the first page of
     * getNoteList.
     */
    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_note_close).setOnClickListener(this)
        var addNote = findViewById<TextView>(R.id.tv_add_note)
        addNote.setOnClickListener(this)

        rv_q_note = findViewById<VerticalRecyclerView>(R.id.rv_q_note)
        rv_q_note.layoutManager = LinearLayoutManager(context)
        questionNoteListAdapter = QuestionNoteListAdapter(R.layout.adapter_note_list)
        questionNoteListAdapter.addChildClickViewIds(R.id.tv_note_edit, R.id.tv_note_delete)
        questionNoteListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // After confirmation, sends the note id. On a 200 response, the row at the tapped
                // position is removed from both dataList and the adapter, so the two stay aligned.
                // Removing the last note notifies the listener and closes the popup.
                R.id.tv_note_delete -> {
                    XPopup.Builder(context)
                        .asConfirm("", "是否确认删除该笔记") {
                            var map = HashMap<String, String>()
                            map.put("id", dataList.get(position).id.toString())
                            mViewModel.removeNote(map, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    toast(msg)
                                    if (code == 200) {
                                        dataList.removeAt(position)
                                        questionNoteListAdapter.removeAt(position)
                                        if (dataList.size <= 0) {
                                            popNoteListener.onclickDelete()
                                            dismiss()
                                        }
                                    }
                                }
                            })
                        }
                        .show()
                }
                // Opens an input filled in from the tapped note. onDismiss is left empty, so edits
                // are not kept as a draft. Saving sends the same fields as adding a note, plus the
                // note id.
                R.id.tv_note_edit -> {
                    putnote = PopNoteInput(
                        context,dataList.get(position), R.style.QuestionNoteDialog, object :
                            PopNoteInput.PopNotePushListener {
                            override fun onDismiss(content: String, imgJson: String) {

                            }

                            override fun onclickImg() {
                                getPictrue()
                            }

                            override fun onclickgBack(content: String, selectType: Int, imgJson: String) {
                                var map=HashMap<String,String>()
                                map.put("question_id", question_id.toString())
                                map.put("content", content.toString())
                                map.put("img", imgJson.toString())
                                map.put("show_status", selectType.toString())
                                map.put("id", dataList.get(position).id.toString())
                                mViewModel.note(map,object :CallBackIml{
                                    override fun callMessage(code: Int, msg: String) {
                                        toast(msg)
                                        if(code==200){
                                            // On success, the row is updated in place from the
                                            // sent values and no refetch happens.
                                            dataList.get(position).show_status=selectType
                                            dataList.get(position).content=content
                                            dataList.get(position).img=imgJson
                                            questionNoteListAdapter.setData(position,dataList.get(position))
                                        }
                                    }

                                })
                            }
                        })
                    // Touching outside does not cancel an edit. Adding, by contrast, allows it
                    // because its draft is saved in onDismiss.
                    putnote.setCanceledOnTouchOutside(false)
                    putnote.show()
                }
            }
        }
        // Load-more is enabled before the adapter is attached. Its listener is installed below
        // only if a full first page is present.
        questionNoteListAdapter.loadMoreModule.isEnableLoadMore = true
        rv_q_note.adapter = questionNoteListAdapter
        if (dataList.size < size) {
            questionNoteListAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            questionNoteListAdapter.loadMoreModule.setOnLoadMoreListener {
                page += 1
                getNoteList()
            }
        }
        questionNoteListAdapter.setList(dataList)


    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_q_note_lisst
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

    }

    /**
     * The sheet may grow to the full app height minus 10 pixels.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.getAppHeight(context)- 10
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_note_close -> {
                dismiss()
            }
            R.id.tv_add_note -> {
                // Opens an empty input for a new note, filled with any saved draft text and image.
                putnote = PopNoteInput(
                    context, false, "请输入笔记内容", noteContent, noteImg,
                    R.style.QuestionNoteDialog, object : PopNoteInput.PopNotePushListener {
                        override fun onDismiss(content: String, imgJson: String) {
                            noteContent = content
                            // imgJson is read as a JSON array. Only the first object's "img" value
                            // is kept, and an empty array clears the draft image.
                            var jsonArray = JSONArray(imgJson)
                            if (jsonArray.length() > 0) {
                                noteImg = jsonArray.optJSONObject(0).optString("img", "")
                            } else {
                                noteImg = ""
                            }
                        }

                        override fun onclickImg() {
                            getPictrue()
                            // Hides the keyboard while the gallery is open.
                            dismissOrHideSoftInput()
                        }

                        override fun onclickgBack(content: String, selectType: Int, imgJson: String) {
                            var map=HashMap<String,String>()
                            map.put("question_id", question_id.toString())
                            map.put("content", content.toString())
                            map.put("img", imgJson.toString())
                            map.put("show_status", selectType.toString())
                            mViewModel.note(map,object :CallBackIml{
                                override fun callMessage(code: Int, msg: String) {
                                    toast(msg)
                                    // On success, the draft is cleared and the list reloads from
                                    // page 1, which replaces dataList so that the new note
                                    // appears.
                                    if(code==200) {
                                        noteContent = ""
                                        noteImg = ""
                                        KeyboardUtils.hideSoftInput(v)
                                        page = 1
                                        getNoteList()
                                    }
                                }
                            })

                        }

                    })
                putnote.setCanceledOnTouchOutside(true)
                putnote.show()
            }
        }

    }
}
