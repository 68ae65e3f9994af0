/*
 * Shows the chapters for one identity or unit as a two-level expandable list and keeps each
 * chapter's right and error counts current. getChapterList asks HomeViewModel for the chapters.
 * The datalist observer copies the reply into dataList, applies any pending lock, and rebuilds the
 * adapter nodes through getEntity, keeping which parents were expanded. Tapping a locked parent
 * opens an unlock popup. Tapping a parent with children expands or collapses it, and any other
 * chapter opens an answer sheet. Counts that come back from the sheet result or from EventBus
 * messages are merged into dataList, and for "points" with type "all" the totals are pushed to the
 * hosting EssentialHomeActivity.
 */
package schema.shangkao.net.activity.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.HomeQuestionNewAdapter
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionSecondBean
import schema.shangkao.net.activity.ui.question.EssentialHomeActivity
import schema.shangkao.net.activity.ui.question.QuestionEssentialSheetActivity
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.ecn.QuestionECNActivity
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.databinding.FragmentHomeQuestionChildNewBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin

/**
 * onBreadCastEvent only receives messages from the default EventBus while this fragment is
 * registered with it.
 */
@EventBusRegister
class HomeQuestionChildNewFragment :
    LazyFragment<FragmentHomeQuestionChildNewBinding, HomeViewModel>(),
    View.OnClickListener {
    /**
     * Created in initViews and null before then, which is why setUnitLock checks it before
     * touching the list.
     */
    var myAdapter: HomeQuestionNewAdapter? = null
    /**
     * Read from the arguments and passed unchanged to QuestionECNActivity in onClick.
     */
    var position = 0
    /**
     * A lock state that arrives before the chapters have loaded is held here and in
     * unit_activity_id. The datalist observer applies it only when unit_activity_id is non-empty.
     */
    var unit_lock: Int = 0
    var unit_activity_id: String = ""
    /**
     * Sets the same lock flag and activity id on every loaded top-level chapter, or stores them
     * for the observer if nothing has loaded yet. activity_id must parse as an Int wherever it
     * gets applied. For example, setUnitLock("12", 1) before loading stores both values, and later
     * every chapter ends up with lock 1 and activity_id 12.
     */
    fun setUnitLock(activity_id: String, lock: Int) {
        if (myAdapter != null && dataList.size > 0) {
            for (i in dataList.indices) {
                dataList.get(i).lock = lock
                dataList.get(i).activity_id = activity_id.toInt()
            }
            myAdapter!!.notifyDataSetChanged()
        } else {
            unit_lock = lock
            unit_activity_id = activity_id
        }
    }


    /**
     * The view model is scoped to this fragment, so each instance of the fragment requests and
     * observes its own chapter list.
     */
    override val mViewModel: HomeViewModel by viewModels()

    /**
     * Holds the top-level chapter beans as last loaded. It is the source for the adapter nodes,
     * the count updates, the progress totals and the "chapterList" extra passed to the sheets.
     */
    var dataList = ArrayList<FristBean>()
    var adsList = ArrayList<ADsMainData>()

    var identityId: String = ""
    var category: String = ""
    /**
     * Compared with "all" to decide whether the points progress bar is recomputed.
     */
    var type: String = "all"

    /**
     * Loads only while the list is empty, so returning to this page does not refetch. Later
     * changes arrive through sheet results and EventBus messages instead.
     */
    override fun onVisible() {
        Log.d("hfhfhhfhf", "onVisible")
        if (dataList.size <= 0) {
            getChapterList()
        }

    }

    override fun onHide() {

    }

    override fun FragmentHomeQuestionChildNewBinding.initViews() {

        // Calling toString on a null String? gives the text "null". A missing identityId argument,
        // which has no default, therefore becomes "null" rather than an empty string.
        category = arguments?.getString("category","") .toString()
        identityId = arguments?.getString("identityId").toString()
        type = arguments?.getString("type", "all").toString()
        // The !! requires an arguments bundle. When the bundle exists but has no "position",
        // getInt returns 0.
        position = arguments?.getInt("position")!!


        val layoutManager = LinearLayoutManager(activity)
        myAdapter = HomeQuestionNewAdapter(category, type)
        mBinding.rvHome.layoutManager = layoutManager
        myAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)

        mBinding.rvHome.adapter = myAdapter


        // Both item-click branches launch sheets through this launcher. AndroidX requires it to be
        // registered before the fragment reaches STARTED, and its callback merges the counts the
        // sheet returns.
        val b = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If the result carries no data, the !! throws. The catch then falls back to
                // reloading the whole chapter list from the server.
                try {
                    val identity_id = result.data!!.getStringExtra("identity_id")
                    val type = result.data!!.getStringExtra("type")
                    val chapter_id = result.data!!.getStringExtra("chapter_id")
                    val errorCount = result.data!!.getIntExtra("errorCount", 0)
                    val rightCount = result.data!!.getIntExtra("rightCount", 0)

                    // For example, a sheet returning chapter_id "7" with rightCount 5 and
                    // errorCount 2 updates only the chapter whose id is 7.
                    changesChapterCount(identity_id,type,chapter_id,errorCount,rightCount)
                } catch (e: Exception) {

                    e.printStackTrace()
                    getChapterList()
                }


            }
        }

        myAdapter?.let {
            it.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {

                    // Every tap is ignored unless the user is logged in.
                    if (isLogin(activity!!)) {
                        var intent: Intent
                        // A child node opens the sheet for that sub-chapter and sends the parent's
                        // title as "subTitle".
                        if (adapter.data.get(position) is HomeQuestionSecondBean) {

                            val homeQuestionSecondBean =
                                adapter.data.get(position) as HomeQuestionSecondBean
                            // The parent's index in the flattened adapter data is used to read the
                            // top-level chapter that owns this child.
                            val findParentNode = myAdapter?.findParentNode(homeQuestionSecondBean)

                            val homeQuestionFristBean =
                                adapter.data.get(findParentNode!!) as HomeQuestionFristBean
                            val dataBeanPosition = homeQuestionFristBean.dataBean.title
                            val dataBeanSecond = homeQuestionSecondBean.childrenBean.title
                            val chapter_id =
                                homeQuestionSecondBean.childrenBean.chapter_id.toString()

                            // "points" opens the essential sheet, passes dataList itself as an
                            // object extra and forwards "stat_identity". Every other category gets
                            // the same list serialized to JSON by Gson.
                            if (category == "points") {
                                intent =
                                    Intent(
                                        context,
                                        QuestionEssentialSheetActivity::class.java
                                    )
                                intent.putExtra("chapterList", dataList)

                                intent.putExtra(
                                    "stat_identity",
                                    arguments?.getString("stat_identity").toString()
                                )
                            } else {
                                intent = Intent(context, QuestionSheetActivity::class.java)
                                intent.putExtra("chapterList", Gson().toJson(dataList))

                            }
                            intent.putExtra("type", type.toString())
                            intent.putExtra("identity_id", identityId)
                            intent.putExtra("category", category)
                            intent.putExtra("subTitle", dataBeanPosition)//大标题  整个章节
                            intent.putExtra("chapterTitle", dataBeanSecond)
                            intent.putExtra("chapter_id", chapter_id)

                            // The sheet's result comes back to the callback registered above.
                            b.launch(intent)

                        } else if (adapter.data.get(position) is HomeQuestionFristBean) {
                            val homeQuestionFristBean =
                                adapter.data.get(position) as HomeQuestionFristBean
                            // A locked parent only shows the unlock popup. The return skips both
                            // expanding and opening a sheet.
                            if (homeQuestionFristBean.dataBean.lock == 1) {

                                val list =
                                    PopQuestionUnlockList(context!!,
                                        homeQuestionFristBean.dataBean.activity_id,
                                        object : PopQuestionUnlockList.PopQuestionUnlockListener {

                                            // After unlocking, "unit" posts an event for other
                                            // subscribers to handle. "points" clears the lock on
                                            // every chapter using the stored activity id. Any
                                            // other category unlocks only this chapter and redraws
                                            // it.
                                            override fun onclickgBack(activity_id: Int) {

                                                if (category == "unit") {
                                                    EventBus.getDefault()
                                                        .post("EVENT_UNIT_QUESTION_LOCK")

                                                } else if (category == "points") {
                                                    setUnitLock(unit_activity_id, 0)
                                                } else {
                                                    homeQuestionFristBean.dataBean.lock = 0
                                                    adapter.notifyDataSetChanged()
                                                }

                                            }

                                        })
                                // autoDismiss(false) leaves closing the popup to the popup itself.
                                XPopup.Builder(context)
                                    .autoDismiss(false)
                                    .asCustom(list)
                                    .show()

                                return
                            }

                            // Parents with have == 1 act as folders. expandAndCollapseOther keeps
                            // at most one of them open, and a second tap on an open parent
                            // collapses it without animation.
                            if (homeQuestionFristBean.dataBean.have == 1) {
                                if (homeQuestionFristBean.isExpanded) {
                                    myAdapter?.let {
                                        it.collapse(position, false)
                                    }
                                } else {
                                    myAdapter?.let {
                                        it.expandAndCollapseOther(position)
                                    }
                                }
                            } else {
                                // A parent without sub-chapters opens its own sheet. The extras
                                // match the child branch except that chapterTitle is empty.
                                val dataBeanPosition = homeQuestionFristBean.dataBean.title
                                val chapter_id = homeQuestionFristBean.dataBean.chapter_id.toString()

                                if (category == "points") {
                                    intent =
                                        Intent(
                                            context,
                                            QuestionEssentialSheetActivity::class.java
                                        )

                                    intent.putExtra("chapterList", dataList)

                                    intent.putExtra(
                                        "stat_identity",
                                        arguments?.getString("stat_identity").toString()
                                    )
                                } else {
                                    intent = Intent(context, QuestionSheetActivity::class.java)
                                    intent.putExtra("chapterList", Gson().toJson(dataList))

                                }

                                intent.putExtra("type", type.toString())
                                intent.putExtra("identity_id", identityId)
                                intent.putExtra("category", category)
                                intent.putExtra("subTitle", dataBeanPosition)//大标题  整个章节
                                intent.putExtra("chapterTitle", "")
                                intent.putExtra("chapter_id", chapter_id)

                                b.launch(intent)
                            }
                        }

                       }

                }

            })
        }

    }


    /**
     * Nothing extra is requested here. Loading happens in initWebData and onVisible.
     */
    override fun initRequestData() {

    }

    /**
     * Reloads unconditionally, unlike onVisible, which loads only while dataList is empty.
     */
    override fun initWebData() {
        getChapterList()
    }

    /**
     * Applies a chapter's new totals only when the identity and type match this fragment. A
     * matching child is set to the new values, and its parent is shifted by the difference. For
     * example, a child at 3 right and 1 error under a parent at 10 and 4, receiving 5 and 2,
     * leaves the child at 5/2 and the parent at 12/5. A chapter_id_result of null never matches.
     */
    private fun changesChapterCount(identity_id_result:String?,type_result:String?,chapter_id_result:String?,errorCount_result:Int,rightCount_result:Int) {

        if (identityId == identity_id_result && type == type_result) {

            for (i in 0..dataList.size - 1) {
                if (dataList.get(i).children!=null && dataList.get(i).children.size>0) {
                    for (j in 0..dataList.get(i).children.size - 1) {
                        if (dataList.get(i).children.get(j).chapter_id.toString() == chapter_id_result) {
                            val error_count = dataList.get(i).children.get(j).error_count
                            val right_count = dataList.get(i).children.get(j).right_count

                            dataList.get(i).right_count =  dataList.get(i).right_count+(rightCount_result-right_count)
                            dataList.get(i).error_count =  dataList.get(i).error_count+(errorCount_result-error_count)

                            dataList.get(i).children.get(j).error_count = errorCount_result
                            dataList.get(i).children.get(j).right_count = rightCount_result
                            myAdapter!!.notifyDataSetChanged()
                            // This break ends only the child loop, so the outer loop goes on to
                            // check the remaining parents.
                            break
                        }
                    }
                } else {
                    // A parent without children is compared as a chapter itself and simply takes
                    // the new values.
                    if (dataList.get(i).chapter_id.toString() == chapter_id_result) {
                        dataList.get(i).error_count = errorCount_result
                        dataList.get(i).right_count = rightCount_result
                        myAdapter!!.notifyDataSetChanged()
                        break
                    }

                }

            }
        }

        // Runs even when the identity or type did not match, so the points progress is recomputed
        // after every result.
        if (category=="points" &&type == "all") {
            setPointProgress()

        }
    }

    /**
     * "unit" and "points" send the id as unit_id and use chapterListUnit. Other categories send it
     * as identity_id. The chapters themselves arrive through the datalist observer, while these
     * callbacks only receive a code and a message.
     */
    private fun getChapterList() {
        val map = HashMap<String, String>()
        map["type"] = type.toString()

        if (category == "unit" || category == "points") {
            map["unit_id"] = identityId.toString()
        } else {
            map["identity_id"] = identityId.toString()
        }



        if (category == "unit" || category == "points") {
            mViewModel.chapterListUnit(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {

                    hideLoading()
                }

            })
        } else {
            mViewModel.chapterList(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }

            })
        }

    }


    override fun initObseve() {
        // The observer is tied to this fragment's lifecycle. It replaces dataList completely and
        // applies the pending lock before the nodes are built, so the first draw already shows the
        // lock.
        mViewModel.datalist.observe(this, Observer { it ->
            if (category == "unit" || category == "points") {
                hideLoading()
            }
            dataList.clear()
            dataList.addAll(it)
            // unit_activity_id must parse as an Int when it is non-empty.
            if (unit_activity_id.length > 0) {
                for (i in dataList.indices) {
                    dataList.get(i).lock = unit_lock
                    dataList.get(i).activity_id = unit_activity_id.toInt()
                }

            }
            // Set before setList so an empty reply shows the empty layout.
            myAdapter!!.setEmptyView(R.layout.empty_content_top)
            myAdapter!!.setList(getEntity(dataList))
            if (category=="points" && type=="all"){
                setPointProgress()
            }

        })


    }

    /**
     * Builds one HomeQuestionFristBean per chapter, holding a HomeQuestionSecondBean for each
     * child, and copies isExpanded from the node at the same index in the current adapter data
     * when that node is a parent. Any exception there, such as an index past the end, is caught,
     * and the node keeps its default expansion. obj must not be null.
     */
    private fun getEntity(obj: MutableList<FristBean>?): List<BaseNode> {
        var list = ArrayList<BaseNode>()
        for (i in obj!!.indices) {
            var entity1List = ArrayList<BaseNode>()
            if (obj.get(i).children != null) {
                for (j in obj.get(i).children.indices) {
                    entity1List!!.add(HomeQuestionSecondBean(obj.get(i).children.get(j)))
                }
            }

            val data = HomeQuestionFristBean(entity1List, obj.get(i))
            try {
                if (myAdapter!!.data != null && myAdapter!!.data.size > 0) {

                    if (myAdapter!!.data.get(i) is HomeQuestionFristBean) {
                        val fristData = myAdapter!!.data.get(i) as HomeQuestionFristBean
                        data.isExpanded = fristData.isExpanded
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            list.add(data)

        }
        return list

    }

    /**
     * Handled on the main thread because every branch touches dataList or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>) {
        event.key?.let {
            when (it) {
               "EVENT_QUESTION_NEXT_CHAPTER" ->{

                   // valueObj is expected to be a Bundle carrying the same fields as a sheet
                   // result.
                   val journalBundle = event.valueObj as Bundle
                   val identity_id = journalBundle.getString("identity_id","")
                   val type = journalBundle.getString("type","")
                   val chapter_id = journalBundle.getString("chapter_id","")
                   val errorCount = journalBundle.getInt("errorCount",0)
                   val rightCount = journalBundle.getInt("rightCount",0)

                   changesChapterCount(identity_id,type,chapter_id,errorCount,rightCount)
               }
                "EVENT_QUESTION_HOME_REFRESH" -> {
                    // "goto_next_chapter" triggers a reload only for "points" with type "all". An
                    // empty value reloads in any category, and all other values are ignored. A
                    // null value turns into "null" and so does not count as empty.
                    if (event.valueObj.toString()=="goto_next_chapter" && category=="points" && type=="all"){
                        getChapterList()
                    }else if (event.valueObj.toString()==""){
                        getChapterList()
                    }
                }
                "EVENT_QUESTION_ANSWER_REFRESH" -> {
                    try {

                        // event.type carries JSON naming the type, identity_id and category of the
                        // answer. One answer is counted only when its type is not "all" and the
                        // identity and category match this fragment.
                        val jsonObject = JSONObject(event.type)
                        if (jsonObject.optString("type") != "all" && identityId == jsonObject.optString("identity_id") && category == jsonObject.optString(
                                "category"
                            )
                        ) {
                            // Adds one to the right or error count of the first parent whose
                            // parent_id equals the answer's chapter_parent_id, and then does the
                            // same for that parent's child with the answer's chapter_id. A null
                            // userAnswerData makes the !! throw, and the catch below swallows it.
                            val answerSheetData = event.valueObj as AnswerSheetData
                            var parent_id = answerSheetData.chapter_parent_id
                            var chapter_id = answerSheetData.chapter_id
                            for (i in 0..dataList.size-1 ) {
                                if (dataList.get(i) is FristBean){


                                    val homeQuestionFristBean = dataList.get(i) as FristBean
                                    if (parent_id == homeQuestionFristBean.parent_id) {
                                        var right_count = homeQuestionFristBean.right_count
                                        var error_count = homeQuestionFristBean.error_count

                                        if (answerSheetData.userAnswerData!!.is_right == 1) {

                                            homeQuestionFristBean.right_count = right_count + 1
                                        } else {
                                            homeQuestionFristBean.error_count = error_count + 1
                                        }
                                        if (homeQuestionFristBean.children != null) for (j in 0..homeQuestionFristBean.children.size - 1) {

                                            if (chapter_id == homeQuestionFristBean.children.get(j).chapter_id) {

                                                var right_count =
                                                    homeQuestionFristBean.children.get(j).right_count
                                                var error_count =
                                                    homeQuestionFristBean.children.get(j).error_count

                                                if (answerSheetData.userAnswerData!!.is_right == 1) {

                                                    homeQuestionFristBean.children.get(j).right_count =
                                                        right_count + 1
                                                } else {
                                                    homeQuestionFristBean.children.get(j).error_count =
                                                        error_count + 1
                                                }
                                                break
                                            }

                                        }
                                        break
                                    }

                                }

                            }

                            // Redraws once after the loop instead of once per matched node.
                            myAdapter!!.notifyDataSetChanged()
                            if (category=="points" && type=="all"){

                                setPointProgress()

                            }


                        }


                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Sums count and right + error over the top-level chapters only. For example, chapters with
     * count 20 and 30 and done 5+3 and 10+0 give setSbProgress(50, 18). Any exception is
     * swallowed, including a failed cast when the host is not EssentialHomeActivity, and in that
     * case nothing happens.
     */
    private fun setPointProgress() {
        try {

            var countAll = 0
            var doneAll = 0
            for (i in dataList.indices) {
                countAll = countAll+dataList.get(i).count
                doneAll = doneAll+(dataList.get(i).right_count+dataList.get(i).error_count)
            }
            (activity as EssentialHomeActivity).setSbProgress(countAll,doneAll)
        }catch (e:java.lang.Exception){

        }

    }


    /**
     * Opens QuestionECNActivity for logged-in users, choosing the list type from the clicked
     * view's id. An id not listed here leaves "type" unset in the bundle.
     */
    override fun onClick(v: View) {
        if (isLogin(requireActivity())) {
            val intent = Intent(activity, QuestionECNActivity::class.java)
            val bundle = Bundle()

            when (v.id) {
                R.id.tv_q_collect -> {
                    bundle.putString("type", "collect")
                }
                R.id.tv_q_error -> {
                    bundle.putString("type", "error")
                }
                R.id.tv_q_note -> {
                    bundle.putString("type", "note")
                }
                R.id.tv_q_ping -> {
                    bundle.putString("type", "comment")

                }
                R.id.tv_q_zan -> {
                    bundle.putString("type", "praise")

                }
            }
            // The position, the category and the type travel together in one nested Bundle under
            // the "bundle" extra.
            bundle.putInt("position", position)
            bundle.putString("category", category)
            intent.putExtra("bundle", bundle)
            startActivity(intent)

        }

    }

}
