/*
 * Shows a paged list of the user's personalized practice papers, lets the user rename them,
 * multi-select and delete them, and open one into an answer sheet. initViews wires the list and
 * swipe layout and calls autonomousList(), whose response reaches the autonomousList observer and
 * fills the shared autonomousList that backs the adapter. Tapping a row stores clickPostion and
 * calls getQuestionList(). The questionInfolist observer then decrypts the questions, attaches the
 * user's answers and launches QuestionSheetActivity through launcher. The launcher's result writes
 * the new right and error counts back into the matching row. Rename and delete change the local
 * list only after a 200 code, then post a refresh event on EventBus.
 */
package schema.shangkao.net.activity.ui.question.personalized

import schema.shangkao.lib_base.utils.AesKey
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.personalized.adapter.PersonalizedHistoryAdapter
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityPersonalizedHistoryBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

/**
 * The page state is shared between the swipe callbacks, the request callback and the observer.
 * page starts at 1, is reset to 1 on refresh, is raised by 1 on load-more, and is lowered by 1
 * again when a load-more request fails.
 */
class PersonalizedHistoryActivity :
    BaseFrameActivity<ActivityPersonalizedHistoryBinding, PersonalizedViewModel>(),
    View.OnClickListener {
    /**
     * Index of the last tapped row. It is read both when the request is sent and later when the
     * questionInfolist observer builds the intent, so it must still point at the same row when the
     * response arrives.
     */
    var clickPostion = 0
    /**
     * Edit mode drives two things: whether the bottom delete/select bar is shown, and what the
     * adapter is told through setisEdit.
     */
    var isEditing = false
    override val mViewModel: PersonalizedViewModel by viewModels()

    override fun ActivityPersonalizedHistoryBinding.initViews() {
        // The action bar views are force-unwrapped, so the base activity must have created them
        // before initViews runs.
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "历史成绩"
        mTvActionbarRight!!.text = "编辑"
        mTvActionbarRight!!.setOnClickListener {
            if (isEditing) {
                isEditing = false
                mViewBinding.rlBottom.visibility = View.GONE
                mTvActionbarRight!!.text = "编辑"
            } else {
                isEditing = true
                mViewBinding.rlBottom.visibility = View.VISIBLE
                mTvActionbarRight!!.text = "取消"
            }
            adapter.setisEdit(isEditing)
        }
        // The first request is sent while page is 1, so the observer will clear the list and
        // refill it rather than append.
        autonomousList()

        mViewBinding.mSwipeLayput.setOnRefreshListener {
            page = 1
            autonomousList()
        }
        // The page is raised before the request; autonomousList() lowers it again if the request
        // fails.
        mViewBinding.mSwipeLayput.setOnLoadMoreListener {
            page = page + 1
            autonomousList()
        }


        mViewBinding.rvHistory.layoutManager = LinearLayoutManager(this@PersonalizedHistoryActivity)
        mViewBinding.rvHistory.adapter = adapter
        // The adapter gets the same ArrayList instance that the observer, rename, delete and
        // result code change in place. Edits therefore only need notifyDataSetChanged, and the
        // list must never be replaced by a new object.
        adapter.setNewInstance(autonomousList)
        adapter.setEmptyView(R.layout.empty_content_img)
        adapter.addChildClickViewIds(
            R.id.tv_edit_name, R.id.iv_select
        )
        // Tapping the select icon flips is_select between 0 and 1, then recounts every row to
        // update the bottom bar. For example, with 3 rows and 2 selected, delete is enabled but
        // select-all stays off; selecting the third makes count equal size, so tvSelect turns
        // selected.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_select -> {
                    if (autonomousList[position].is_select == 0) {
                        autonomousList[position].is_select = 1
                    } else {
                        autonomousList[position].is_select = 0
                    }
                    adapter.notifyDataSetChanged()
                    var count = 0
                    for (i in autonomousList.indices) {
                        if (autonomousList[i].is_select == 1) {
                            count++
                        }
                    }
                    if (count > 0) {
                        mViewBinding.tvHistoryDelete.isClickable = true
                        mViewBinding.tvHistoryDelete.setTextColor(Color.parseColor("#ffffff"))
                        if (count == autonomousList.size) {
                            mViewBinding.tvSelect.isSelected = true
                            mViewBinding.tvSelect.text = "取消全选"
                        } else {
                            mViewBinding.tvSelect.isSelected = false
                            mViewBinding.tvSelect.text = "全选"
                        }
                    } else {
                        mViewBinding.tvSelect.isSelected = false
                        mViewBinding.tvHistoryDelete.setTextColor(Color.parseColor("#99ffffff"))
                        mViewBinding.tvHistoryDelete.isClickable = false
                        mViewBinding.tvSelect.text = "全选"
                    }
                }

                R.id.tv_edit_name -> {
                    // The position is captured in the listener, so confirming renames the row that
                    // was at that index when the popup opened.
                    var popq = PopCenterEdit(
                        this@PersonalizedHistoryActivity,
                        "请输入试卷名称",
                        autonomousList[position].title,
                        "请输入试卷名称",
                        "取消",
                        "确定",
                        object : PopCenterEdit.PopCenterEditListener {
                            override fun onClickCancel() {
                            }

                            override fun onClickConfirm(editContent: String) {
                                autonomousRename(editContent, position)
                            }
                        })
                    XPopup.Builder(this@PersonalizedHistoryActivity).autoDismiss(false).asCustom(popq).show()
                }
            }
        }
        // Only the index is stored here; the sheet opens later, from the questionInfolist
        // observer, once the detail request answers.
        adapter.setOnItemClickListener { adapter, view, position ->
            clickPostion = position
            getQuestionList()
        }
        // Initial bottom-bar state: nothing is selected, so delete starts disabled and dimmed.
        mViewBinding.tvSelect.isSelected = false
        mViewBinding.tvSelect.text = "全选"
        mViewBinding.tvHistoryDelete.isClickable = false
        mViewBinding.tvHistoryDelete.setTextColor(Color.parseColor("#99ffffff"))
        mViewBinding.tvHistoryDelete.setOnClickListener(this@PersonalizedHistoryActivity)
        mViewBinding.tvSelect.setOnClickListener(this@PersonalizedHistoryActivity)
    }

    /**
     * Left empty; the first load is started from initViews instead.
     */
    override fun initRequestData() {

    }

    override fun initObseve() {
        // Page 1 replaces the list and later pages append to it. On page 1, fewer rows than size
        // ends paging; for example, 7 rows is less than 20, so there is no more data. On later
        // pages, only an empty response ends paging. The edit button is hidden while the list is
        // empty.
        mViewModel.autonomousList.observe(this) {
            if (page == 1) {
                autonomousList.clear()
                autonomousList.addAll(it)
                mTvActionbarRight!!.visibility = if (autonomousList.size > 0) View.VISIBLE else View.GONE
                if (autonomousList.size < size) {
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            } else {
                if (it.size > 0) {
                    autonomousList.addAll(it)
                } else {
                    mViewBinding.mSwipeLayput.finishRefreshWithNoMoreData()
                }
            }
            adapter.notifyDataSetChanged()
        }
        mViewModel.questionInfolist.observe(this) {
            // The response is turned back into JSON through Gson, so that its fields can be read
            // by name with optString.
            var json = JSONObject(Gson().toJson(it))
            var gson = Gson()
            var aesCrypt = AESCrypt()
            // the question payload arrives encrypted, the answers as plain JSON
            var decryptString: String = json.optString("question")
            // The question field is decrypted with AESCrypt using AesKey.key, and the result is
            // parsed as a list of AnswerSheetData.
            var decrypt =
                aesCrypt.decrypt(AesKey.key, decryptString)
            var questionList: ArrayList<AnswerSheetData> = gson.fromJson(
                decrypt,
                object : TypeToken<ArrayList<AnswerSheetData>>() {}.type
            )

            var useranswer: List<UserAnswerData> =
                Gson().fromJson(json?.optString("answer"), object : TypeToken<ArrayList<UserAnswerData>>() {}.type)

            // For each question, the first matching user answer whose re_do is not 1 is attached;
            // answers marked re_do 1 are skipped. Questions with no usable answer keep their
            // userAnswerData unchanged.
            if (questionList.size > 0 && useranswer.isNotEmpty()) {
                for (i in questionList.indices) {
                    for (j in useranswer.indices) {
                        if (questionList[i].question_id == useranswer[j].question_id) {
                            if (useranswer[j].re_do != 1) {
                                questionList[i].userAnswerData = useranswer[j]
                                break
                            }
                        }
                    }
                }
            }
            var intent = Intent(this@PersonalizedHistoryActivity, QuestionSheetActivity::class.java)
            var bundle = Bundle()

            // The question list is passed as a binder inside a bundle rather than as serialized
            // extras. The remaining extras describe the paper at clickPostion.
            var bigDataBinder = BigDataBinder(questionList)
            bundle.putBinder("bigData", bigDataBinder)
            intent.putExtra("bundle", bundle)
            intent.putExtra("type", "all")
            intent.putExtra("autonomous_id", autonomousList[clickPostion].id.toString())
            intent.putExtra("pattern", autonomousList[clickPostion].pattern)
            intent.putExtra("category", "autonomous")
            intent.putExtra("subTitle", autonomousList[clickPostion].title)
            // Launching through launcher lets the returned counts update this row when the sheet
            // finishes.
            launcher.launch(intent)
        }
    }

    var autonomousList = ArrayList<PersonalizedQuestionData>()
    val adapter = PersonalizedHistoryAdapter(R.layout.adapter_personalized_history)
    var page = 1
    var size = 20
    /**
     * Sends last_identity_id from SpUtils (an empty string when it is unset), together with page
     * and size. The rows arrive through the observer; this callback only hides loading and closes
     * the refresh or load-more state. If a load-more fails, the page is lowered so that a retry
     * asks for the same page again.
     */
    private fun autonomousList() {
        showLoading(this)
        var map = HashMap<String, String>()

        map["last_identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        map["page"] = page.toString()
        map["size"] = size.toString()
        mViewModel.autonomousList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    if (page == 1) {
                        mViewBinding.mSwipeLayput.finishRefresh(true)
                    } else {
                        mViewBinding.mSwipeLayput.finishLoadMore(true)
                    }
                } else {
                    if (page == 1) {
                        mViewBinding.mSwipeLayput.finishRefresh(false)
                    } else {
                        page = page - 1
                        mViewBinding.mSwipeLayput.finishLoadMore(false)
                    }
                }
            }
        })
    }

    /**
     * c is the new title and b is the row index. The local title changes only when the server
     * returns 200; otherwise the server message is shown as a toast.
     */
    fun autonomousRename(c: String, b: Int) {
        showLoading(this)
        var map = HashMap<String, String>()

        map["title"] = c
        map["id"] = autonomousList[b].id.toString()
        mViewModel.autonomousRename(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    autonomousList[b].title = c
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post("EVENT_PERSONALIZED_HISTORY_REFRESH")
                } else {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Finds the row whose id string equals the returned autonomous_id and copies the
            // counts into it. Any exception, such as missing result data hitting a force-unwrap,
            // instead reloads the list from page 1.
            try {
                var id = result.data!!.getStringExtra("autonomous_id")
                var errorCount = result!!.data!!.getIntExtra("errorCount", 0)
                var rightCount = result!!.data!!.getIntExtra("rightCount", 0)
                for (i in 0..<autonomousList.size) {
                    if (autonomousList[i].id.toString() == id) {
                        autonomousList[i].error_count = errorCount
                        autonomousList[i].right_count = rightCount
                        adapter.notifyDataSetChanged()
                        break
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
                page = 1
                autonomousList()
            }
        }
    }

    /**
     * Collects both the ids and the row objects of every selected row. The row objects are what
     * get removed on success, so rows are matched by object rather than by index.
     */
    private fun autonomousDel() {
        var ids = ArrayList<Int>()
        var autonomousList2 = ArrayList<PersonalizedQuestionData>()
        for (i in autonomousList.indices) {
            if (autonomousList[i].is_select == 1) {
                ids.add(autonomousList[i].id)
                autonomousList2.add(autonomousList[i])
            }
        }

        // With nothing selected, a toast is shown and the method returns before the loading
        // indicator appears.
        if (ids.size <= 0) {
            toast("您还未选择删除的内容")
            return
        }
        showLoading(this)

        var map = HashMap<String, String>()

        // The ids are sent as the list's toString form; for example, ids 4 and 9 become "[4, 9]".
        map["id"] = ids.toString()
        mViewModel.autonomousDel(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code == 200) {
                    autonomousList.removeAll(autonomousList2.toSet())
                    // When deletion empties the list, edit mode is turned off and the bottom bar
                    // is hidden. Otherwise only the list is redrawn.
                    if (autonomousList.size <= 0) {
                        isEditing = false
                        mViewBinding.rlBottom.visibility = View.GONE
                        mTvActionbarRight!!.text = "编辑"
                        adapter.setisEdit(isEditing)
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    EventBus.getDefault().post("EVENT_PERSONALIZED_HISTORY_REFRESH")
                } else {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Only sends the detail request for the row at clickPostion. On success the data arrives
     * through the questionInfolist observer, which opens the sheet; this callback only reports
     * errors.
     */
    private fun getQuestionList() {
        showLoading(this)
        var map = HashMap<String, String>()
        map["id"] = autonomousList[clickPostion].id.toString()
        mViewModel.autonomousInfo(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    /**
     * Delete asks for confirmation in a popup before calling autonomousDel. Select-all flips
     * tvSelect's selected state and sets is_select on every row to match.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_history_delete -> {
                var popCommonCenter = PopCommonCenter(
                    this@PersonalizedHistoryActivity,
                    "温馨提示",
                    "",
                    "确定要删除选中的项目吗？",
                    "取消",
                    "确定",
                    object : PopCommonCenter.PopCommonCenterListener {
                        override fun onClickCancel() {
                        }

                        override fun onClickConfirm() {
                            autonomousDel()
                        }

                    })
                XPopup.Builder(this@PersonalizedHistoryActivity).autoDismiss(false).asCustom(popCommonCenter).show()
            }

            R.id.tv_select -> {
                mViewBinding.tvSelect.isSelected = !mViewBinding.tvSelect.isSelected
                if (mViewBinding.tvSelect.isSelected) {
                    mViewBinding.tvSelect.text = "取消全选"
                    mViewBinding.tvHistoryDelete.isClickable = true
                    mViewBinding.tvHistoryDelete.setTextColor(Color.parseColor("#ffffff"))
                    for (i in autonomousList.indices) {
                        autonomousList[i].is_select = 1
                    }
                } else {
                    mViewBinding.tvHistoryDelete.isClickable = false
                    mViewBinding.tvHistoryDelete.setTextColor(Color.parseColor("#99ffffff"))
                    mViewBinding.tvSelect.text = "全选"
                    for (i in autonomousList.indices) {
                        autonomousList[i].is_select = 0
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
