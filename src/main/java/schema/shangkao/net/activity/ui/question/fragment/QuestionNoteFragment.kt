/*
 * Shows a paged list of notes for one question, taken from the user's own notes or from all notes
 * depending on the "type" argument, with pull-to-refresh and load-more. initViews reads the
 * arguments and wires the refresh layout, whose listeners set page and call initObseve to send the
 * request. Results come back through the view model's noteListData, which initRequestData observes
 * to replace or extend dataList and hand it to the adapter. updataNote resends one note with a new
 * show_status, and getPictrue picks an image, passes it to putnote and uploads it through upImage.
 */
package schema.shangkao.net.activity.ui.question.fragment

import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.QuestionAnswerPageViewModel
import schema.shangkao.net.activity.ui.question.adapter.QuestionNoteListAdapter
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData
import schema.shangkao.net.activity.ui.question.pop.PopNoteInput
import schema.shangkao.net.databinding.FragmentQuestionNoteBinding
import schema.shangkao.net.utils.OssUpFileCallBack

@EventBusRegister
class QuestionNoteFragment : LazyFragment<FragmentQuestionNoteBinding, QuestionAnswerPageViewModel>() {
    override val mViewModel: QuestionAnswerPageViewModel by viewModels()
    lateinit var questionNoteListAdapter: QuestionNoteListAdapter
    var question_id: Int = 0
    var type = "own"
    var sort = "asc"
    /**
     * One-based page number: refresh sets it to 1, load-more raises it, and a failed request for a
     * later page lowers it again.
     */
    var page: Int = 1
    var size: Int = 20
    /**
     * The observer replaces this reference when page 1 arrives, so later load-more results are
     * appended to the newest page-1 list.
     */
    var dataList = arrayListOf<QuestionNoteListData>()
    lateinit var putnote: PopNoteInput



    private fun initNoteList() {
        mBinding.rvNoteList.layoutManager = LinearLayoutManager(context)
        questionNoteListAdapter = QuestionNoteListAdapter(R.layout.adapter_note_list)
        mBinding.rvNoteList.adapter = questionNoteListAdapter
        // Child clicks are currently not handled
        questionNoteListAdapter.setOnItemChildClickListener { adapter, view, position ->
        }
        questionNoteListAdapter.setNewInstance(dataList)
        questionNoteListAdapter.setEmptyView(R.layout.empty_content_img)
    }

    /**
     * position indexes dataList. A null select is sent as the string "null" and leaves the row
     * unchanged, because the local update needs code 200 and a non-null select.
     */
    private fun updataNote(position: Int, select: Int?) {
        var hashMap = HashMap<String, String>()
        hashMap["question_id"] = question_id.toString()
        hashMap["show_status"] = select.toString()
        hashMap["img"] = dataList[position].img
        hashMap["content"] = dataList[position].content
        hashMap["id"] = dataList[position].id.toString()

        mViewModel.note(hashMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
                if (code == 200 && select != null) {
                    dataList[position].show_status = select
                    questionNoteListAdapter.setData(position, dataList[position])
                }
            }
        })
    }

    /**
     * putnote is lateinit and is used in onResult, so it must be assigned before the user finishes
     * picking, or the callback throws.
     */
    fun getPictrue(){
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isGif(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    for (local in result!!){
                        val h = local.height
                        val w = local.width
                        val path = local.realPath
                        // The picked file's local path goes to putnote at once, before the upload
                        // result is known.
                        putnote.putImg(HeaderBean(h, path, true, w))
                        upImage(h, w, path)
                    }
                }
            })
    }

    /**
     * Builds the request from the current question_id, page and size. For "own" notes the sort
     * value is sent under the key "type", and otherwise under "sort".
     */
    override fun initObseve() {
        var hashMap = HashMap<String, String>()
        hashMap["question_id"] = question_id.toString()
        hashMap["page"] = page.toString()
        hashMap["size"] = size.toString()
        if (type == "own") {
            hashMap["type"] = sort
            mViewModel.getOwnNote(hashMap, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    toast(msg)
                    // The refresh and load-more indicators are finished for every code; only
                    // code 200 counts as success.
                    mBinding.smartview.finishRefresh(code == 200)
                    mBinding.smartview.finishLoadMore(code == 200)
                    // Undoes the load-more increment, so a retry asks for the same page. For
                    // example, a failed page 3 sets page to 2, and the next load-more asks for 3
                    // again. Page 1 is never lowered.
                    if (code != 200 && page > 1) page--

                }
            })
        } else {
            hashMap["sort"] = sort

            mViewModel.getAllNote(hashMap, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    toast(msg)
                    mBinding.smartview.finishRefresh(code == 200)
                    mBinding.smartview.finishLoadMore(code == 200)
                    if (code != 200 && page > 1) page--

                }
            })
        }
    }

    override fun FragmentQuestionNoteBinding.initViews() {
        question_id = requireArguments().getInt("question_id", 0)
        type = requireArguments().getString("type", "own")
        sort = requireArguments().getString("sort", "asc")
        // Load-more is turned off only when both type and sort are "own". Every other combination
        // turns it on.
        if (type == "own" && sort == "own") {
            smartview.setEnableLoadMore(false)
        } else {
            smartview.setEnableLoadMore(true)
        }
        initNoteList()

        smartview.setOnRefreshListener {
            // Going back to page 1 makes the observer replace dataList instead of appending to it.
            page = 1
            initObseve()
        }
        smartview.setOnLoadMoreListener {
            page++
            initObseve()
        }
    }

    override fun initRequestData() {
        // Tied to the fragment's lifecycle. The page value is read when data is delivered, so it
        // must still match the request that produced the data.
        mViewModel.noteListData?.observe(this) { data ->
            if (page == 1) {
                dataList = data as ArrayList<QuestionNoteListData>
            } else {
                dataList.addAll(data as ArrayList<QuestionNoteListData>)
            }
            if (questionNoteListAdapter != null) {
                questionNoteListAdapter.setList(dataList)
            }
        }
    }

    override fun initWebData() {
    }

    /**
     * Runs on the main thread for each EventBusMessage. It reads the key but does nothing with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        event.key
    }

    /**
     * The visibility callbacks only write to the log.
     */
    override fun onHide() {
        Log.d("hfhfhhfhf", "onHide")
    }

    override fun onVisible() {
        Log.d("hfhfhhfhf", "onVisible")
    }


    /**
     * Uploads the file at path. Only a progress report of exactly 100 acts, passing putnote the
     * uploaded path with the original height and width.
     */
    fun upImage(height: Int, width: Int, path: String) {
        ShangKaoApplication().ossUpFile(path, object : OssUpFileCallBack {
            override fun callContent(upProgress: Int, upPath: String) {
                if (upProgress == 100) {
                    // Moves to the UI thread before calling putnote, because putnote's image list
                    // is shown on screen.
                    PictureThreadUtils.runOnUiThread {
                        putnote?.putImg(HeaderBean(height, upPath, false, width))
                    }
                }
            }
        })
    }
}
