/*
 * Shows a two-level chapter tree of practice questions for one identity or unit, filtered by a
 * question type such as all, error or collect, and keeps each chapter's right and error counts in
 * step with the answering screens. Chapter data is requested through HomeViewModel and arrives
 * through its datalist LiveData. There it is deep-copied into dataList, the shown and mutable
 * copy, and into originaldataList, the untouched copy, and getEntity turns it into adapter nodes.
 * Clicking a chapter opens a sheet screen through an activity-result launcher. The screen's result
 * and the EventBus events either feed changesChapterCount or add to the counts in place, and for
 * the points category setPointProgress sends the totals to the host activity. myAdapter is created
 * in initViews and later paths dereference it with !!, so it must exist before data or events
 * arrive.
 */
package schema.shangkao.net.activity.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.daily.DailyPracticeHomeActivity
import schema.shangkao.net.activity.ui.home.adapter.HomeAdapter
import schema.shangkao.net.activity.ui.home.adapter.HomeQuestionAdapter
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
import schema.shangkao.net.databinding.FragmentHomeQuestionChildBinding
import schema.shangkao.net.utils.adsGotoActivity
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isLogin
import schema.shangkao.net.utils.showLoading

/**
 * Lazily loaded tab whose behaviour is selected by three arguments: category (unit, points or
 * anything else), identityId (used as unit_id or identity_id) and type (all or one filtered list
 * such as error, collect, note, praise or comment).
 */
@EventBusRegister
class HomeQuestionChildFragment : LazyFragment<FragmentHomeQuestionChildBinding, HomeViewModel>(), View.OnClickListener {
    /**
     * Built in initViews. changesChapterCount, the observers, getEntity and the click handlers all
     * use it with !!, so calling them before initViews throws.
     */
    var myAdapter: HomeQuestionAdapter? = null
    override val mViewModel: HomeViewModel by viewModels()
    /**
     * Read from the arguments in initViews and used only in onClick. The item-click lambda has its
     * own parameter with the same name, which is the adapter index and not this field.
     */
    var position = 0 //传给QuestionECNActivity的位置
    /**
     * Lock value to force onto every first-level chapter. In the points category it comes from the
     * unit_lock argument (default "1"), and setUnitLock also stores it here while the list is
     * still empty.
     */
    var unit_lock = 0 //锁定状态，章节数据返回时应用到每一项
    /**
     * Must hold digits whenever it is not empty, because the datalist observer and setUnitLock
     * pass it through Integer.parseInt. The lock override is applied only when it is not empty.
     */
    var unit_activity_id =""//同unit_lock
    /**
     * Applies fresh per-chapter totals from a sheet screen, but only when the result belongs to
     * this fragment's identity and type. Ids are compared as strings, so chapter_id is converted
     * with toString before matching.
     */
    private fun changesChapterCount(identity_id_result:String?,type_result:String?,chapter_id_result:String?,errorCount_result:Int,rightCount_result:Int) {
        if (identityId == identity_id_result && type == type_result) {
            for (i in dataList.indices) {
                // A first-level item with children stores the sum of its children's counts. The
                // matching child is replaced and the parent is adjusted by the difference instead
                // of being recomputed.
                if (dataList[i].children!=null && dataList[i].children.size > 0) {
                    for (i2 in dataList[i].children.indices) {
                        if (dataList[i].children[i2].chapter_id.toString() == chapter_id_result) {
                            val error_count = dataList[i].children[i2].error_count;
                            val right_count = dataList[i].children[i2].right_count;
                            // Example: parent right_count 10, child right_count 3, new
                            // rightCount_result 5 gives a parent value of 10 + (5 - 3) = 12 and a
                            // child value of 5.
                            dataList[i].right_count = dataList[i].right_count + (rightCount_result-right_count);
                            dataList[i].error_count = dataList[i].error_count + (errorCount_result-error_count);
                            dataList[i].children[i2].error_count = errorCount_result
                            dataList[i].children[i2].right_count = rightCount_result
                            myAdapter!!.notifyDataSetChanged()
                            // Leaves only the inner children loop, so the outer scan continues
                            // over the remaining first-level items.
                            break;
                        }
                    }
                } else {
                    // A first-level item without children is itself the chapter, so its counts are
                    // overwritten directly. The break below then ends the whole scan.
                    if (dataList[i].chapter_id.toString() == chapter_id_result) {
                        dataList[i].error_count = errorCount_result
                        dataList[i].right_count = rightCount_result
                        myAdapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
        // Runs even when the identity or type did not match, so the host's progress is refreshed
        // after every result in the points/all view.
        if (category=="points" && type == "all"){
            setPointProgress()
        }
    }
    //unit和points用unit_id请求章节列表，其余用identity_id
    private fun getChapterList() {
        var map = hashMapOf<String,String>()
        map["type"] = type
        if (category == "unit" || category == "points"){
            map["unit_id"] = identityId
            // The callback only settles the refresh and loading state. The chapter list itself
            // reaches the fragment through mViewModel.datalist, which initObseve observes.
            mViewModel.chapterListUnit(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    // Closes the dialog opened by showLoading in initWebData. Only the unit/points
                    // path shows that dialog.
                    hideLoading()
                    if (code == 200) {
                        mBinding.mSwipeLayput.finishRefresh(true)
                    } else {
                        mBinding.mSwipeLayput.finishRefresh(false)
                    }
                }
            })
        }else{
            map["identity_id"] = identityId
            mViewModel.chapterList(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    if (code == 200) {
                        mBinding.mSwipeLayput.finishRefresh(true)
                    } else {
                        mBinding.mSwipeLayput.finishRefresh(false)
                    }
                }
            })
        }
    }

    /**
     * Reads the arguments first, because every view decision below depends on category and type.
     * Calling Kotlin's toString on a missing key gives the text "null", and arguments!! throws if
     * the fragment was created without arguments.
     */
    override fun FragmentHomeQuestionChildBinding.initViews() {
        category =  arguments?.getString("category","").toString()
        identityId =  arguments?.getString("identityId").toString()
        type =  arguments?.getString("type","all").toString()
        position =  arguments!!.getInt("position")
        // The row of shortcut buttons (error, collect, note, comment, praise) appears only in the
        // unfiltered view outside unit and points.
        if (type=="all" && category !="unit" && category !="points"){
            mBinding.root.findViewById<View>(R.id.ll_home_q_top).visibility = View.VISIBLE
        }else{
            mBinding.root.findViewById<View>(R.id.ll_home_q_top).visibility = View.GONE
        }
        // A filtered type adds a labelled "all" entry and enables the switch between the chapter
        // tree and a flat list of first-level chapters.
        if (type != "all") {
            when (type) {
                "collect" -> {
                    mBinding.tvAllErrorQ.text = "全部收藏"
                    }
                "error" -> {
                    mBinding.tvAllErrorQ.text = "全部错题"
                    }
                "note" -> {
                    mBinding.tvAllErrorQ.text = "全部笔记"
                    }
                "praise" -> {
                    mBinding.tvAllErrorQ.text = "全部点赞"
                    }
            "comment" ->{
                mBinding.tvAllErrorQ.text = "全部评论"
                }
            }
            mBinding.root.findViewById<View>(R.id.ll_all_error_q).visibility = View.VISIBLE
            mBinding.switchChapter.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Flattening: have = 0 and empty children make every first-level item a leaf,
                    // so the click handler opens it directly instead of expanding it.
                    for (mdata in dataList){
                        mdata.have = 0
                        mdata.children = arrayListOf()
                    }
                    myAdapter!!.setList(getEntity(dataList))
                } else {
                    dataList.clear()
                    // Restores the tree from a Gson round-trip of originaldataList, so the next
                    // flattening works on a fresh copy and never changes the saved one. Count
                    // changes made to dataList since the last load are replaced by the saved
                    // values.
                    dataList.addAll(Gson().fromJson(Gson().toJson(originaldataList), object : TypeToken<ArrayList<FristBean>>() {}.type))
                    myAdapter!!.setList(getEntity(dataList))
                }
            }
            // Opens the sheet for the whole filtered type: no chapter is chosen, and chapterList
            // is an empty JSON array.
            mBinding.root.findViewById<TextView>(R.id.tv_all_error_q).setOnClickListener {
                val intent = Intent(context, QuestionSheetActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("identity_id", identityId)
                intent.putExtra("category", category)
                intent.putExtra("subTitle", mBinding.tvAllErrorQ.text.toString())
                intent.putExtra("is_display_level_one", true)
                intent.putExtra("chapterTitle", "")
                intent.putExtra("chapter_id", "")
                intent.putExtra("chapterList","[]")
                startActivity(intent)
            }
        } else {
            mBinding.root.findViewById<View>(R.id.ll_all_error_q).visibility = View.GONE
        }

        var layoutParams =mBinding.rvHome.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        // The unit list wraps its content. The points list and every other case fill the parent.
        if (category == "unit") {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (category == "points") {
            unit_activity_id = arguments?.getString("unit_activity_id","").toString()
            // A unit_lock that is not numeric makes parseInt throw, and so does a fragment without
            // arguments, because of the !!.
            unit_lock = Integer.parseInt(arguments?.getString("unit_lock","1")!!)
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }  else {//全部错题，全部收藏以及哪里都不是
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mBinding.rvHome.layoutParams= layoutParams
        // All five shortcut buttons share onClick, which tells them apart by view id.
        mBinding.root.findViewById<TextView>(R.id.tv_q_error).setOnClickListener(this@HomeQuestionChildFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_collect).setOnClickListener(this@HomeQuestionChildFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_note).setOnClickListener(this@HomeQuestionChildFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_ping).setOnClickListener(this@HomeQuestionChildFragment)
        mBinding.root.findViewById<TextView>(R.id.tv_q_zan).setOnClickListener(this@HomeQuestionChildFragment)
        val manager = LinearLayoutManager(activity)
        myAdapter = HomeQuestionAdapter(category,type)
        mBinding.rvHome.layoutManager = manager
        myAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mBinding.rvHome.adapter = myAdapter
        // Registered while the views are set up, because AndroidX throws if
        // registerForActivityResult is called after the fragment is started. Both click paths
        // below launch through it.
        val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Any failure while reading the result, such as a null data intent, falls back to
                // reloading the whole chapter list from the server.
                try{
                    val identity_id_result = result.data!!.getStringExtra("identity_id")
                    val type_result = result.data!!.getStringExtra("type")
                    val chapter_id_result = result.data!!.getStringExtra("chapter_id")
                    val errorCount_result = result.data!!.getIntExtra("errorCount",0)
                    val rightCount_result = result.data!!.getIntExtra("rightCount",0)
                    changesChapterCount(identity_id_result,type_result,chapter_id_result,errorCount_result,rightCount_result)
                }catch (e:Exception){
                    e.printStackTrace()
                    getChapterList()
                }
            }
        }
        if (myAdapter != null) {
            // Every branch is gated by isLogin. The lambda's position is the index in the
            // adapter's flat data, which includes the children of expanded nodes.
            myAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (isLogin(activity!!)) {
                    if (adapter.data[position] is HomeQuestionSecondBean) {
                        val currentData:HomeQuestionSecondBean = adapter.data[position] as HomeQuestionSecondBean
                        // The parent node's title becomes subTitle and the child's own title
                        // becomes chapterTitle, so the sheet screen can show both levels.
                        var parentIndex = myAdapter?.findParentNode(currentData)
                        var dataText = (adapter.data[parentIndex!!] as HomeQuestionFristBean).dataBean.title
                        var chapter_name = currentData.childrenBean.title
                        var chapter_id = currentData.childrenBean.chapter_id.toString()
                        // The points category opens the essential sheet and passes dataList as a
                        // list extra together with stat_identity. Other categories pass dataList
                        // as JSON, plus whether the flat view is switched on.
                        val intent = if (category =="points") {
                            Intent(context, QuestionEssentialSheetActivity::class.java).apply {
                                putExtra("chapterList", dataList)
                                putExtra("stat_identity", arguments?.getString("stat_identity").toString())
                            }
                        }else{
                            Intent(context, QuestionSheetActivity::class.java).apply {
                                    putExtra("chapterList", Gson().toJson(dataList))
                                    putExtra(
                                        "is_display_level_one",
                                        mBinding.switchChapter.isChecked
                                    )
                                }

                        }
                        intent.putExtra("type", type)
                        intent.putExtra("identity_id", identityId)
                        intent.putExtra("category", category)
                        intent.putExtra("subTitle", dataText)
                        intent.putExtra("chapterTitle", chapter_name)
                        intent.putExtra("chapter_id", chapter_id)
                        launcher.launch(intent)
                    } else if (adapter.data[position] is HomeQuestionFristBean){
                        val frist_data = adapter.data[position] as HomeQuestionFristBean
                        // A locked first-level chapter opens the unlock popup instead of
                        // navigating.
                        if (frist_data!!.dataBean.lock == 1) {
                            var list = PopQuestionUnlockList(
                                context!!,
                                frist_data.dataBean.activity_id,
                                object : PopQuestionUnlockList.PopQuestionUnlockListener {
                                    override fun onclickgBack(activity_id: Int) {
                                        // How an unlock takes effect depends on the category: unit
                                        // posts an event for the enclosing screen, points unlocks
                                        // every chapter through setUnitLock with the stored
                                        // unit_activity_id, and any other category unlocks only
                                        // the clicked item.
                                        if (category=="unit"){
                                            EventBus.getDefault().post("EVENT_UNIT_QUESTION_LOCK")
                                        }else if (category == "points"){
                                            setUnitLock(unit_activity_id,0)
                                        }else{
                                            frist_data!!.dataBean.lock = 0
                                            adapter.notifyDataSetChanged()
                                        }
                                    }
                                })
                            // autoDismiss(false) leaves closing the popup to PopQuestionUnlockList
                            // itself.
                            XPopup.Builder(context).autoDismiss(false).asCustom(
                                list
                            ).show()
                        } else {
                            // have == 1 marks a chapter that has children. expandAndCollapseOther
                            // keeps at most one chapter open at a time.
                            if (frist_data!!.dataBean.have == 1) {
                                if (frist_data.isExpanded) {
                                    myAdapter?.collapse(position, false)
                                } else {
                                    myAdapter?.expandAndCollapseOther(position)
                                }
                            } else {
                                val dataText: String = frist_data.dataBean.title
                                // A childless first-level chapter is opened as the chapter itself,
                                // so chapterTitle is left empty and its own id is passed.
                                val chapter_name: String = ""
                                val chapter_id: String = frist_data.dataBean.chapter_id.toString()
                                val intent = if (category =="points") {
                                    Intent(context, QuestionEssentialSheetActivity::class.java).apply {
                                        putExtra("chapterList", dataList)
                                        putExtra("stat_identity", arguments?.getString("stat_identity").toString())
                                    }
                                }else{
                                    Intent(context, QuestionSheetActivity::class.java).apply {
                                        putExtra("chapterList", Gson().toJson(dataList))
                                        putExtra(
                                            "is_display_level_one",
                                            mBinding.switchChapter.isChecked
                                        )
                                    }

                                }
                                intent.putExtra("type", type)
                                intent.putExtra("identity_id", identityId)
                                intent.putExtra("category", category)
                                intent.putExtra("subTitle", dataText)
                                intent.putExtra("chapterTitle", chapter_name)
                                intent.putExtra("chapter_id", chapter_id)
                                launcher.launch(intent)
                            }
                        }
                    }
                }
            }
        }
        // A pull-to-refresh reloads the chapters. Ads are fetched only for the unfiltered view
        // outside unit and points.
        mBinding.mSwipeLayput.setOnRefreshListener { refreshLayout: RefreshLayout ->
            getChapterList()
                if (category != "unit" && category !="points") {
                    /*获取广告位*/
                    if (type == "all") {
                        getAdList()
                    }
                }
            }
    }

    private fun getAdList() {
        // The callback ignores the outcome. The list arrives through mViewModel.adslist, whose
        // observer builds the ad row. The identity comes from the last_identity_id preference, not
        // from this fragment's identityId.
        mViewModel.ads(
            "4",
            identity_id = SpUtils.getString("last_identity_id", "").toString(),
            callBackIml = object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            })
    }
    /**
     * Replaced with a new list on each ads emission. The click lambda in initAdRv reads this field
     * on every click, so it always indexes the current list.
     */
    var adsList:ArrayList<ADsMainData> = arrayListOf()
    /**
     * Rebuilds the horizontal ad row with a new adapter on each call.
     */
    private fun initAdRv() {
        mBinding.rvHomeAd.visibility = View.VISIBLE
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        val adapter = HomeAdapter(R.layout.adapter_home_ad)
        mBinding.rvHomeAd.layoutManager = manager
        mBinding.rvHomeAd.adapter = adapter
        adapter.setList(adsList)
        adapter.setOnItemClickListener { adapter, view, position ->
            if (adsList[position].type == "daily") {
                if (isLogin(requireActivity())) {
                    startActivity(Intent(getActivity(), DailyPracticeHomeActivity::class.java))
                }
            } else {
                adsGotoActivity(requireContext(), adsList[position].url_type, adsList[position].url_info)
            }
        }
    }

    override fun initObseve() {

        // Every chapter list emission rebuilds both copies. Each copy comes from its own Gson
        // round-trip, so edits to dataList never reach originaldataList.
        mViewModel.datalist.observe(this, { data: Any? ->
            if (category=="unit" || category=="points"){
                // Pairs with showLoading in initWebData, which is used only for unit and points.
                hideLoading()
            }
            originaldataList.clear()
            originaldataList.addAll(Gson().fromJson(Gson().toJson(data), object : TypeToken<ArrayList<FristBean>>() {}.type))
            dataList.clear()
            dataList.addAll(Gson().fromJson(Gson().toJson(data), object : TypeToken<ArrayList<FristBean>>() {}.type))
            /*有unit_activity_id时，把锁定状态和activity_id应用到每一项
            * */
            if (unit_activity_id.isNotEmpty()) {
                for (i in dataList.indices) {
                    dataList[i].lock = unit_lock
                    dataList[i].activity_id = Integer.parseInt(unit_activity_id)
                }
            }
            // Shows the tree/flat switch row as soon as any chapter has children. Nothing here
            // hides it again.
            for (i in dataList.indices) {
                if (dataList[i].children.isNotEmpty()) {
                    mBinding.rlSwitchChapter.visibility = View.VISIBLE
                    break
                }
            }
                // The empty view is set before the list, so an empty chapter list shows the
                // placeholder layout.
                myAdapter!!.setEmptyView(R.layout.empty_content_top)
                myAdapter!!.setList(getEntity(dataList))
            // For the points/all view, each reload also updates the host's progress.
            if (category=="points" && type == "all") {
                setPointProgress()
            }
        })
        mViewModel.adslist.observe(this, { data: Any? ->
            adsList.clear()
             adsList = Gson().fromJson(
                Gson().toJson(data),
                object : TypeToken<ArrayList<ADsMainData>>() {}.type
            )
            // A local "daily" entry is placed first so the row always begins with the daily
            // practice card, ahead of the server ads.
            adsList.add(
                0, ADsMainData(
                    "daily", "", "", "", "", "", "",
                    "", "daily", "", "", "", "", "", ""
                )
            )
            if (adsList.size > 0) {
                initAdRv()
            }
        })
    }
    /**
     * Wraps each FristBean in a first-level node holding its children as second-level nodes, so
     * the adapter can expand and collapse them.
     */
    private fun  getEntity( dataList:List<FristBean>):List<BaseNode>{
        var list:MutableList<BaseNode> = mutableListOf()
        for (i in dataList.indices){
            var label2 =mutableListOf<BaseNode>()
            if(dataList[i].children!=null){
                for (j in dataList[i].children.indices){
                    label2.add(HomeQuestionSecondBean(dataList[i].children[j]))
                }
            }
            val node =HomeQuestionFristBean(label2,dataList[i])

            try {
                // Tries to keep the expanded state across rebuilds by reading the adapter node at
                // the same index. That index matches dataList[i] only until the first expanded
                // node's children shift the flat data. A mismatch leaves the default state, and an
                // index past the end throws and is caught.
                if (myAdapter!!.data!=null && myAdapter!!.data.size>0 && myAdapter!!.data[i] is HomeQuestionFristBean){
                    node.isExpanded = (myAdapter!!.data[i] as HomeQuestionFristBean).isExpanded
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list.add(node)
        }
        return list
    }

    /**
     * Set from the arguments in initViews. The values "unit" and "points" switch the request key,
     * the layout, the loading style and the click target.
     */
    var category = ""
    /**
     * Working copy of the chapters that the adapter nodes wrap. Count updates and lock changes are
     * written here.
     */
    var dataList: ArrayList<FristBean> = arrayListOf()
    /**
     * Saved copy of the last server load, used only to restore the tree when the flat switch is
     * turned off.
     */
    var originaldataList: ArrayList<FristBean> = arrayListOf()
    var identityId = ""
    var type = "all"


    override fun initRequestData() {
    }

    /**
     * Outside unit and points, autoRefresh sets off the refresh listener, which loads the chapters
     * and possibly the ads. Unit and points load directly behind a loading dialog, with
     * pull-to-refresh disabled.
     */
    override fun initWebData() {
        if (category != "unit" && category !="points") {
            mBinding.mSwipeLayput.setEnableRefresh(true)
            mBinding.mSwipeLayput.autoRefresh()
        }else{
            mBinding.mSwipeLayput.setEnableRefresh(false)
            showLoading(requireActivity())
            getChapterList()
        }
        Log.d("hfhfhhfhf", "initWebData")
    }

    override fun onVisible() {
        Log.d("hfhfhhfhf", "onVisible")
        // Reloads only when no chapters are held yet. A tab that already has data keeps it when it
        // becomes visible again.
        if (dataList==null || dataList!!.size<=0){
            getChapterList()
       }
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(event: EventBusMessage<Any>){

        when(event.key){
            "EVENT_QUESTION_NEXT_CHAPTER" ->{
                // The bundle carries the same keys as the sheet screen's activity result and is
                // handled the same way. A valueObj that is not a Bundle throws a
                // ClassCastException.
                var bundle = event.valueObj as Bundle
                var identity_id_result = bundle.getString("identity_id","")
                var type_result = bundle.getString("type","")
                var chapter_id_result =bundle.getString("chapter_id","")
                var errorCount_result =bundle.getInt("errorCount",0)
                var rightCount_result =bundle.getInt("rightCount",0)
                changesChapterCount(identity_id_result,type_result,chapter_id_result,errorCount_result,rightCount_result)
            }
            "EVENT_QUESTION_HOME_REFRESH" -> {
                // "goto_next_chapter" reloads only the points/all view. A payload whose text is
                // empty reloads in every category.
                if (event.valueObj.toString() == "goto_next_chapter" && category=="points" && type == "all"){
                    getChapterList()
                } else if (event.valueObj.toString() ==""){
                    getChapterList()
                }
            }
            "EVENT_QUESTION_ANSWER_REFRESH" -> {
                try {
                    // event.type carries JSON that describes where the answer was given. Answers
                    // from the all view are ignored here, and so are answers for another identity
                    // or category. The return statements leave the whole handler.
                    val jsonObject=JSONObject(event.type)
                    val type_result: String =jsonObject.optString("type")
                    if (type_result == "all")
                        return
                    val identity_id =jsonObject.optString("identity_id")
                    val category_result =jsonObject.optString("category")
                    if (identityId != identity_id || category != category_result){
                        return
                    }
                    //提交答案刷新界面的数据
                    val answerSheetData = (event.valueObj as AnswerSheetData)
                    val level_one_id = answerSheetData!!.chapter_parent_id
                    val level_two_id = answerSheetData!!.chapter_id
                    // Finds the first-level chapter whose parent_id equals the answer's
                    // chapter_parent_id, adds one to its right or error count, does the same for
                    // the matching child, and then stops. Example: is_right 1 with parent
                    // right_count 4 and child right_count 2 gives 5 and 3.
                    for (i in dataList.indices){
                        if (dataList[i] is FristBean &&
                            level_one_id == (dataList[i]  as FristBean).parent_id){
                            val data = dataList[i] as FristBean
                            val rightCount = data!!.right_count
                            val errorCount = data!!.error_count
                            if (answerSheetData!!.userAnswerData!!.is_right==1){
                                data!!.right_count = rightCount+1
                            }else{
                                data!!.error_count = errorCount+1
                            }
                            for (i in data.children.indices){
                                if (level_two_id == data.children[i].chapter_id){
                                    val rightCount2 = data.children[i].right_count
                                    val errorCount2 = data.children[i].error_count
                                    if (answerSheetData!!.userAnswerData!!.is_right==1){
                                        data!!.children[i].right_count = rightCount2+1
                                    }else{
                                        data!!.children[i].error_count = errorCount2+1
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    myAdapter!!.notifyDataSetChanged()
                    if (category=="points" && type == "all") {
                        setPointProgress()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onHide() {}

    override fun onClick(v: View) {
        // Opens the filtered list that matches the tapped button. All values travel inside one
        // Bundle under the "bundle" extra. An id that is not listed sends no type.
        if (isLogin(requireActivity())) {
            val intent = Intent(activity, QuestionECNActivity::class.java)
            val bundle = Bundle()
            when (v.id) {
                R.id.tv_q_collect -> bundle.putString("type", "collect")
                R.id.tv_q_error -> bundle.putString("type", "error")
                R.id.tv_q_note -> bundle.putString("type", "note")
                R.id.tv_q_ping -> bundle.putString("type", "comment")
                R.id.tv_q_zan -> bundle.putString("type", "praise")
            }
            bundle.putInt("position", position)
            bundle.putString("category",category)
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        }
    }
    /*更新所有章节的锁定状态；列表未就绪时先保存，数据返回后再应用
    * */
    fun setUnitLock(activity_id: String,lock:Int) {
        // When chapters are loaded, the lock is applied at once and the fields are left as they
        // are. activity_id must be numeric, or parseInt throws.
        if (myAdapter!=null && dataList.size>0){
            for (mfrist in dataList){
                mfrist.lock = lock
                mfrist.activity_id = Integer.parseInt(activity_id)
            }
            myAdapter!!.notifyDataSetChanged()
        }else{
            unit_lock = lock
            unit_activity_id = activity_id
        }
    }

    /**
     * Sums over the first-level chapters: total is the sum of count and current is the sum of
     * answered questions (right plus error). Example: counts 20 and 30 with 5+3 and 10+0 answered
     * give total 50 and current 18.
     */
    private  fun setPointProgress(){
        try {
            var total = 0
            var current = 0
            for (i in dataList.indices) {
                total += dataList[i].count
                current += (dataList[i].right_count + dataList[i].error_count)
            }
            (activity as EssentialHomeActivity).setSbProgress(total, current)

        }catch (e:Exception){

        }
    }
}
