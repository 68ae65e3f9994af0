/*
 * Lets the user pick chapters and sub-chapters from a list passed in by intent, then turns the
 * picks into an export request and opens QuestionExportInfoActivity. initViews reads the intent
 * extras and wires the adapter with a callback that reruns ChangeSelectQuestion after each toggle.
 * It also calls getChapterList to request question ids for the listed chapters. initObseve fills
 * chapteridMap from the view model's chapterIdlist, and the export click reads that map to attach
 * question ids to each selected entry. The is_select flags on dataList are the shared selection
 * state, written by the adapter and the select-all button and read by the export builder.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.graphics.Color
import androidx.activity.viewModels
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.data.ChapterQuestionIdData
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.question.adapter.QuestionExportAdapter
import schema.shangkao.net.activity.ui.question.data.Children
import schema.shangkao.net.activity.ui.question.data.UploadChapterExportData
import schema.shangkao.net.databinding.ActivityQuestionExportBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class QuestionExportActivity : BaseFrameActivity<ActivityQuestionExportBinding, HomeViewModel>() {

    /**
     * Recomputes the footer from the is_select flags. For example, with 3 chapters where only one
     * child of the second is selected, isSele2 stays 0 and isSele becomes true, so export turns on
     * but the toggle stays in select-all mode.
     */
    private fun ChangeSelectQuestion() {
        var isSele = false
        // number of selected top-level chapters
        var isSele2 = 0
        for (i in dataList.indices) {
            if (dataList[i].is_select) {
                isSele2++
                isSele = true
            }
            // Children are scanned only until some selection is found, because after that isSele
            // cannot change again.
            if (dataList[i].children != null && !isSele) {
                for (ii in dataList[i].children!!.indices) {
                    if (dataList[i].children!![ii].is_select) {
                        isSele = true
                        break
                    }
                }

            }

        }
        // With an empty dataList both sides are 0, so this branch runs and the toggle shows its
        // deselect-all state.
        if (isSele2 == dataList.size) {
            viewBinding.tvExport.setTextColor(Color.parseColor("#ffffff"))
            viewBinding.tvSelect.text = "取消全选"
            viewBinding.tvSelect.isSelected = true
        } else {
            if (isSele) {
                viewBinding.tvExport.setTextColor(Color.parseColor("#ffffff"))
            } else {
                viewBinding.tvExport.setTextColor(Color.parseColor("#99ffffff"))
            }
            viewBinding.tvSelect.text = "全选"
            viewBinding.tvSelect.isSelected = false
        }

        // In both branches, clickability follows whether anything at all is selected.
        viewBinding.tvExport.isClickable = isSele
    }


    override val mViewModel by viewModels<HomeViewModel>()

    protected val homeViewModel: HomeViewModel
        get() = mViewModel


    /**
     * Handed to the adapter so that a tap on an item makes this screen refresh its footer.
     */
    interface ExportSelectCallback {
        public fun onBack()
    }


    var adapter: QuestionExportAdapter? = null
    var dataList: ArrayList<FristBean> = ArrayList()
    /**
     * Keyed by chapter_id and filled asynchronously by initObseve, so it may be empty or partial
     * when export is tapped.
     */
    val chapteridMap = HashMap<Int, ChapterQuestionIdData>()
    /**
     * Picks the action bar title below and is also sent as the type request parameter.
     */
    var type: String = "error"//记录参数类型
    var identityId: String = "" //记录传过来的参数
    var categoryStr: String = "" //分类名称

    public override fun ActivityQuestionExportBinding.initViews() {
        mActionBar?.show()
        // The extras bundle is asserted non-null, so this screen must be started with these keys
        // supplied.
        identityId = intent.extras!!.getString("identityId", "")!!
        dataList =
            intent.getSerializableExtra("datalist") as ArrayList<FristBean>
        type = intent.extras!!.getString("type", "error")
        categoryStr = intent.extras!!.getString("categoryStr", "")
        // Any other type leaves the title as it was; the title text is later forwarded as typeStr.
        when (type) {
            "note" -> mTxtActionbarTitle!!.text = "我的笔记"
            "error" -> mTxtActionbarTitle!!.text = "我的错题"
            "collect" -> mTxtActionbarTitle!!.text = "我的收藏"
        }

        viewBinding.tvSelect.isSelected = false
        viewBinding.tvExport.isClickable = false
        viewBinding.tvExport.setTextColor(Color.parseColor("#99ffffff"))
        viewBinding.tvSelect.text = "全选"
        // The adapter gets this same dataList instance, so its flag changes are the ones read by
        // ChangeSelectQuestion and the export click.
        adapter = QuestionExportAdapter(
            this@QuestionExportActivity,
            dataList,
            type,
            object : ExportSelectCallback {
                public override fun onBack() {
                    ChangeSelectQuestion()
                }
            })
        viewBinding.elvMain.setAdapter(adapter)
        binding.mSwipeLayput.setEnableRefresh(false)
        getChapterList()
        binding.tvSelect.isSelected = false
        // Before the toggle flips, every chapter and child is set to the opposite of its current
        // state. One tap therefore selects everything when the toggle was off and clears
        // everything when it was on.
        binding.tvSelect.setOnClickListener {
            for (i in dataList.indices) {
                dataList[i].is_select = !binding.tvSelect.isSelected
                if (dataList[i].children != null) {
                    for (ii in dataList[i].children!!.indices) {
                        dataList[i].children!![ii].is_select = !binding.tvSelect.isSelected
                    }
                }
            }
            binding.tvSelect.isSelected = !binding.tvSelect.isSelected
            if (binding.tvSelect.isSelected) {
                viewBinding.tvSelect.text = "取消全选"
                viewBinding.tvExport.setTextColor(Color.parseColor("#ffffff"))
            } else {
                viewBinding.tvExport.setTextColor(Color.parseColor("#99ffffff"))
                viewBinding.tvSelect.text = "全选"
            }
            viewBinding.tvExport.isClickable = binding.tvSelect.isSelected
            // Redraws the list so the check marks match the flags just changed.
            adapter?.notifyDataSetChanged()
        }

        viewBinding.tvExport.isClickable = false
        viewBinding.tvExport.setTextColor(Color.parseColor("#99ffffff"))
        viewBinding.tvExport.setOnClickListener {
            // Builds one UploadChapterExportData for each selected top-level chapter.
            var chapter = ArrayList<UploadChapterExportData>()
            for (ss in dataList.indices) {

                if (dataList[ss].is_select) {
                    val data = UploadChapterExportData(
                        dataList[ss].chapter_id,
                        null,
                        dataList[ss].title
                    )
                    // Only the selected children are included. A selected chapter with no selected
                    // child is sent with an empty children list.
                    if (dataList[ss].children != null && dataList[ss].children!!.size > 0) {
                        var datas = ArrayList<Children>()
                        for (iss in dataList[ss].children!!.indices) {
                            if (dataList[ss].children!![iss].is_select) {
                                val chilldata = Children(
                                    dataList[ss].children!![iss].chapter_id,
                                    ArrayList(),
                                    dataList[ss].children!![iss].title
                                )
                                // Uses the question-id lookup for this chapter id, keeping the empty
                                // list if export is tapped before that data arrives.
                                chilldata.question_ids =
                                    chapteridMap[dataList[ss].children!![iss].chapter_id]?.question_ids ?: chilldata.question_ids
                                datas.add(chilldata)
                            }
                        }
                        data.children = datas

                    } else {
                        var datas = ArrayList<Children>()
                        val chilldata = Children(
                            dataList[ss].chapter_id,
                            ArrayList(),
                            dataList[ss].title
                        )
                        chilldata.question_ids = chapteridMap[dataList[ss].chapter_id]?.question_ids ?: chilldata.question_ids
                        datas.add(chilldata)
                        data.children = datas
                    }
                    chapter.add(data)
                }
            }
            val intent = Intent(this@QuestionExportActivity, QuestionExportInfoActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("identityId", identityId)
            intent.putExtra("categoryStr", categoryStr)
            intent.putExtra("typeStr", mTxtActionbarTitle!!.text.toString())
            intent.putExtra(
                "chapter",
                Gson().toJson(chapter)
            )
            startActivity(intent)
        }
    }

    /**
     * Builds a comma-separated chapter_id parameter. Chapters with have == 1 contribute each child
     * id, and other chapters contribute their own id. Each id is prepended, so chapter 5 (no
     * children) followed by chapter 7 with children 8 and 9 gives "9,8,5," and then "9,8,5".
     */
    private fun getChapterList() {
        showLoading(this@QuestionExportActivity)
        val hashMap = HashMap<String, String>()
        hashMap["type"] = type
        hashMap["identity_id"] = identityId
        var ids = ""
        for (i in dataList.indices) {
            if (dataList[i].have == 1) {
                for (ii in dataList[i].children!!.indices) {
                    ids = "${dataList[i].children!![ii].chapter_id},$ids"
                }

            } else {
                ids = "${dataList[i].chapter_id},$ids"
            }
        }
        // drop the trailing comma
        if (ids.isNotEmpty()) {
            ids = ids.substring(0, ids.length - 1)
        }
        hashMap["chapter_id"] = ids
        // The callback only hides the loading view. This screen reads the ids themselves from
        // chapterIdlist in initObseve.
        homeViewModel.getQuestionId(hashMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
            }
        })
    }


    override fun initRequestData() {

    }

    override fun initObseve() {
        // Entries are added and never cleared. A repeated chapter_id overwrites the earlier data
        // for that id.
        homeViewModel.chapterIdlist.observe(this) {
            for (data in it) {
                chapteridMap[data.chapter_id] = data
            }

        }
    }
}
