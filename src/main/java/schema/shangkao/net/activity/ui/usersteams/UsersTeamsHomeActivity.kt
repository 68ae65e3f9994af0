/*
 * Runs a team home screen that first asks the server for the user's joined team, then shows either
 * a joined view (week calendar, check-in list, team stats, shared posts and a four-tab rank pager)
 * or an empty view. Requests go out through TeamsViewModel; replies come back through the LiveData
 * observers registered in initObseve, and each observer fills a list field and rebuilds its
 * RecyclerView adapter. The joined team, or an empty placeholder, is put at the head of
 * teamsHotList before the hot-team request appends other teams. A tap on a shared post stores its
 * index in positonShare, and the later question observers read teamsShareData at that index, so
 * the index must stay valid until their replies arrive. Pull-to-refresh and EventBus string events
 * restart the chain from getJoinList, and load-more pages through the shared posts.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.utils.AesKey
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.editInputClick
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.identity.data.BigDataBinder
import schema.shangkao.net.activity.ui.question.AnswerPageWebSortActivity
import schema.shangkao.net.activity.ui.question.QuestionSheetActivity
import schema.shangkao.net.activity.ui.question.SharedDataViewModel
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.exam.QuestionExamInfoActivity
import schema.shangkao.net.activity.ui.question.exam.QuestionUnitInfoActivity
import schema.shangkao.net.activity.ui.question.statistics.StaticHomeActivity
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsHotAdapter
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsShareAdapter
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsSignAdapter
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsSignListAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsJoinListData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsShareData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData
import schema.shangkao.net.databinding.ActivityUsersTeamsHomeBinding
import schema.shangkao.net.utils.AESCrypt
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.isGrantExternalRW
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.LinearPagerIndicator
import schema.shangkao.net.widget.PopChapterCenter
import schema.shangkao.net.widget.PopCommonCenter

/**
 * Implements View.OnClickListener for the header buttons wired in initViews, and receives string
 * events in onBreadCastEvent.
 */
@EventBusRegister
class UsersTeamsHomeActivity : BaseFrameActivity<ActivityUsersTeamsHomeBinding,TeamsViewModel>(),View.OnClickListener{
    /**
     * Set by the questionData observer and force-unwrapped by the qUserdata observer, so a
     * qUserdata reply must only arrive after a questionData reply for the same tap.
     */
    var clickAnswerSheetData: AnswerSheetData? = null
    /**
     * Replaced with a new adapter each time initRank runs.
     */
    var mBaseView: BaseViewPagerAdapter? = null
    /**
     * 0 means "no team"; a positive value comes from the join-list reply or from a successful join
     * in addTeams, and is passed to adapters, fragments and started screens.
     */
    var my_team_id=0
    /**
     * Four tab titles; the navigator count, the title texts and the pager pages all come from this
     * list, so adding an entry adds a tab and a TeamsHomeRankFragment.
     */
    private val CHANNELS = mutableListOf("日榜", "周榜", "月榜","年榜")

    override val mViewModel: TeamsViewModel by viewModels()
    /**
     * The joined team, or a default-constructed instance when there is none; the request builders
     * read its team_id, so it must be set before they run.
     */
    var teamsJoinListData=TeamsJoinListData()
    /**
     * Index 0 holds teamsJoinListData (joined team or placeholder); entries from the hot-team
     * reply follow it.
     */
    var teamsHotList=ArrayList<TeamsJoinListData>()
    var weekList=ArrayList<TeamsWeekData>()
    var teamsSignList=ArrayList<TeamsSignMemberData>()
    /**
     * Replaced by the parsed list on page 1 and appended to on later pages; positonShare indexes
     * into it.
     */
    var teamsShareData=ArrayList<TeamsShareData>()
    /**
     * Kept as a field so a load-more reply can call setList on the same adapter that initShareRv
     * attached.
     */
    val teamsShareAdapter = TeamsShareAdapter(R.layout.adapter_teams_share_list)
    /**
     * Scoped to the application's ViewModelStore, so the data outlives this activity; the cast
     * throws ClassCastException if the application is not a ViewModelStoreOwner.
     */
    val sharedViewModel by lazy {
        ViewModelProvider(application as ViewModelStoreOwner).get(SharedDataViewModel::class.java)
    }
    /**
     * Sent as "type" by getTeamStatByType; nothing in this class changes it from "day".
     */
    var typeStat="day"
    /**
     * Index of the last tapped shared post, read later by the questionInfolist, questionData and
     * qUserdata observers.
     */
    var positonShare = 0
    /**
     * 1-based page of shared posts; 1 means replace the list, larger values mean append.
     */
    var pageShare=1
    /**
     * Selected rank tab, restored when initRank rebuilds the pager after a refresh.
     */
    var positonRank = 0

    /**
     * Intentionally empty: loading starts from getJoinList at the end of initViews.
     */
    override fun initRequestData() {
    }

    /**
     * Each observer is tied to this activity's lifecycle and turns one view-model reply into list
     * state and views.
     */
    override fun initObseve() {
        // Handles the single joined team (the request asks for size 1); for example data =
        // [{team_id: 12}] sets my_team_id to 12, stores it under "my_team_id" and starts the four
        // team requests plus initRank.
        mViewModel.myJoinList.observe(this, Observer { response ->
            mViewBinding.mSwipeLayput.finishRefresh(true)
            teamsHotList.clear()
            if (response!=null){
                // The reply is serialised back to JSON to read "data"; a missing field defaults to
                // "[]", which leads to the empty-team branch.
                val jsonObject = JSONObject(Gson().toJson(response))
                val dataArry = Gson().fromJson<ArrayList<TeamsJoinListData>>(jsonObject.optString("data","[]"), object : TypeToken<ArrayList<TeamsJoinListData>>() {}.type)
                if (dataArry.size>0) {
                    mViewBinding.tvWriteTeamShare.visibility = View.VISIBLE
                    mViewBinding.llJoinInfo.visibility = View.VISIBLE
                    mViewBinding.llJoinEmpty.visibility = View.GONE
                    teamsJoinListData = dataArry[0]
                    // Marks the head entry as joined before it is placed at index 0 of
                    // teamsHotList.
                    teamsJoinListData.is_join=true
                    my_team_id = teamsJoinListData.team_id
                    SpUtils.putInt("my_team_id",my_team_id)
                    // These calls read teamsJoinListData.team_id and my_team_id, which are
                    // assigned just above; initRank also bakes my_team_id into each rank
                    // fragment's arguments.
                    getWeekCalendar()
                    getMultiUserCheckInAndDayStat()
                    getTeamStatByType()
                    knowledgeShareList()
                    initRank()
                    // Load-more only pages shared posts, which exist only for a joined team.
                    mViewBinding.mSwipeLayput.setEnableLoadMore(true)
                }else {
                    // No team: the old one's data and shares go, as the EVENT_HOME_TEAMS handler
                    // clears them. A stored 0 marks "no team" for other screens that read my_team_id.
                    teamsJoinListData=TeamsJoinListData()
                    my_team_id=0
                    SpUtils.putInt("my_team_id",0)
                    mViewBinding.llTeamsShare.visibility = View.GONE
                    mViewBinding.tvWriteTeamShare.visibility = View.GONE
                    mViewBinding.llJoinInfo.visibility = View.GONE
                    mViewBinding.llJoinEmpty.visibility = View.VISIBLE
                    mViewBinding.mSwipeLayput.setEnableLoadMore(false)
                }
            }
            // Runs for both branches and for a null reply; with null, the previous
            // teamsJoinListData becomes the head entry. getHotData then appends hot teams behind
            // it.
            teamsHotList.add(teamsJoinListData)
            getHotData()
        })


        // Appends hot teams after the head entry, so list size counts the head too.
        mViewModel.hotlist.observe(this, Observer { response ->
            if (response!=null){
                val dataArry = Gson().fromJson<ArrayList<TeamsJoinListData>>(Gson().toJson(response), object : TypeToken<ArrayList<TeamsJoinListData>>() {}.type)
                teamsHotList.addAll(dataArry)
            }
            // The "more" link appears only above five entries: head plus 5 hot teams is 6 and
            // shows it; head plus 4 is 5 and hides it.
            mViewBinding.tvTeamsHotMore.visibility=if (teamsHotList.size<=5) View.GONE else View.VISIBLE
            initRvHot()
        })

        // Takes the reply list by reference; initRvWeek hands that same list to a new adapter.
        mViewModel.weekList.observe(this, Observer { response ->
            weekList=response
            initRvWeek()
        })
        mViewModel.teamsSignList.observe(this, Observer { response ->
            teamsSignList=response
            initRvSign()
        })
        // Reads the "list" array; on page 1 it replaces the data and shows the section only when
        // non-empty, on later pages it appends or ends paging.
        mViewModel.sharelist.observe(this, Observer { response ->
            if (response!=null){
                val jsonObject = JSONObject(Gson().toJson(response))
                val dataArry = Gson().fromJson<ArrayList<TeamsShareData>>(jsonObject.optString("list","[]"), object : TypeToken<ArrayList<TeamsShareData>>() {}.type)
                if(pageShare==1) {
                    teamsShareData.clear()
                    // teamsShareData now refers to the parsed list, which initShareRv passes to
                    // the adapter.
                    teamsShareData=dataArry
                    mViewBinding.mSwipeLayput.finishRefresh(true)
                    if (teamsShareData.size>0){
                        mViewBinding.llTeamsShare.visibility=View.VISIBLE
                        initShareRv()
                    }else   mViewBinding.llTeamsShare.visibility=View.GONE
                }else {
                    // An empty later page marks the end, so the footer stops offering load-more; a
                    // non-empty one appends and refreshes the adapter with the whole accumulated
                    // list.
                    if (dataArry.size> 0) {
                        mViewBinding.mSwipeLayput.finishLoadMore(true)
                        teamsShareData.addAll(dataArry)
                        teamsShareAdapter.setList(teamsShareData)
                    }else mViewBinding.mSwipeLayput.finishLoadMoreWithNoMoreData()
                }
            }
        })
        // Builds a full answer sheet for a shared item: "question" is decrypted with AESCrypt and
        // AesKey.key and parsed to AnswerSheetData, then each question gets the user's answer with
        // the same question_id.
        mViewModel.questionInfolist.observe(this, Observer { response ->
            val jsonObject = JSONObject(Gson().toJson(response))
            val cryptUtil = AESCrypt()
            val questionAnalyze = cryptUtil.decrypt(AesKey.key, jsonObject.optString("question"))
            val answerSheetData=Gson().fromJson<ArrayList<AnswerSheetData>>(questionAnalyze, object : TypeToken<ArrayList<AnswerSheetData>>() {}.type)
            val userAnswerArry=Gson().fromJson<List<UserAnswerData>>(jsonObject.optString("answer","[]"), object : TypeToken<ArrayList<UserAnswerData>>() {}.type)
            // The merge is skipped if either list is empty, so the sheet opens with no answers
            // attached.
            if (answerSheetData.size>0&&userAnswerArry.isNotEmpty()){
                for (i in answerSheetData.indices){
                    for (j in userAnswerArry.indices){
                        if (answerSheetData.get(i).question_id==userAnswerArry.get(j).question_id){
                            // An answer with re_do == 1 is not attached; its sub-question answers
                            // are still matched below. Example: question 7 with re_do 0 gets its
                            // answer, with re_do 1 it stays unanswered.
                            if (userAnswerArry.get(j).re_do!=1)answerSheetData.get(i).userAnswerData=userAnswerArry.get(j)
                            if (userAnswerArry.get(j).sonQuestion != null && userAnswerArry.get(j).sonQuestion.size>0){
                                for (k in userAnswerArry.get(j).sonQuestion.indices) {
                                    for (m in answerSheetData.get(i).sonQuestion.indices) {
                                        if (answerSheetData.get(i).sonQuestion.get(m).question_id==userAnswerArry.get(j).sonQuestion.get(k).question_id) {
                                            if (userAnswerArry.get(j).sonQuestion.get(k).re_do!=1)answerSheetData.get(i).sonQuestion.get(m).userAnswerData=userAnswerArry.get(j).sonQuestion.get(k)
                                        }
                                    }
                                }
                            }
                            // Stops at the first answer matching this question, so a duplicate
                            // answer for the same question_id is ignored.
                            break
                        }
                    }
                }
            }
            var intent = Intent(this@UsersTeamsHomeActivity, QuestionSheetActivity::class.java)
            val bundle = Bundle()
            // The list is wrapped in a BigDataBinder and stored with putBinder rather than as a
            // parcelable extra.
            bundle.putBinder("bigData", BigDataBinder(answerSheetData))
            intent.putExtra("bundle", bundle)
            intent.putExtra("type", "all")
            // pattern and subTitle come from teamsShareData[positonShare], so the tapped index
            // must still point at the same post when the reply arrives.
            intent.putExtra("pattern", teamsShareData[positonShare].autonomous_pattern)
            intent.putExtra("autonomous_id",jsonObject.optString("id"))
            intent.putExtra("category","autonomous")
            intent.putExtra("subTitle", teamsShareData[positonShare].content)
            startActivity(intent)
        })

        // The reply must be a String or the cast throws; it is decrypted into one AnswerSheetData
        // kept in clickAnswerSheetData, then the user's answer is requested.
        mViewModel.questionData.observe(this, Observer { response->
            response as String
            val cryptUtil = AESCrypt()
            val questionAnalyze = cryptUtil.decrypt(AesKey.key, response)
            clickAnswerSheetData = Gson().fromJson(questionAnalyze, AnswerSheetData::class.java)
            val map: HashMap<String, String> = HashMap()
            map.put("identity_id", teamsShareData[positonShare].identity_id.toString())
            map.put("question_id", teamsShareData[positonShare].question_relation_id.toString())
            // Same rule as the type-2 tap in initShareRv: unit_id > 0 sends type "2" plus unit_id,
            // otherwise type "1". Example: unit_id 0 gives type "1" with no unit_id key.
            if (teamsShareData[positonShare].unit_id>0) {
                map.put("type", "2")
                map.put("unit_id", teamsShareData[positonShare].unit_id.toString())
            }else map.put("type", "1")
            map.put("chapter_id", teamsShareData[positonShare].chapter_id.toString())
            // The callback only hides the loader; the answer itself arrives through the qUserdata
            // observer.
            mViewModel.questionGetAnswer(map, object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                    hideLoading()
                }
            })
        })

        // Attaches the fetched answer to the question kept by the questionData observer, copies
        // sub-question answers by question_id, and opens a one-question practice page.
        mViewModel.qUserdata.observe(this, Observer { response ->
            clickAnswerSheetData!!.userAnswerData = response
            val intent = Intent(this@UsersTeamsHomeActivity, AnswerPageWebSortActivity::class.java)
            val bundle = Bundle()
            bundle.putString("subTitle",clickAnswerSheetData!!.chapter_parent_title)
            bundle.putInt("position",0)
            if (!clickAnswerSheetData!!.sonQuestion.isNullOrEmpty()){
                if (clickAnswerSheetData!!.sonQuestion.size>0){
                    for (i in clickAnswerSheetData!!.sonQuestion.indices){
                        if (!clickAnswerSheetData!!.userAnswerData!!.sonQuestion.isNullOrEmpty()) {
                            if (clickAnswerSheetData!!.userAnswerData!!.sonQuestion.size>0){
                                for (j in clickAnswerSheetData!!.userAnswerData!!.sonQuestion.indices){
                                    if (clickAnswerSheetData!!.sonQuestion[i].question_id==clickAnswerSheetData!!.userAnswerData!!.sonQuestion[j].question_id){
                                        clickAnswerSheetData!!.sonQuestion[i].userAnswerData=clickAnswerSheetData!!.userAnswerData!!.sonQuestion[j]
                                    }
                                }
                            }
                        }
                        // Picks the sub-question the post points at. Example: sub-question ids
                        // [11, 12, 13] with question_relation_id 12 give positionChildren 1; with
                        // no match the key is not set.
                        if (clickAnswerSheetData!!.sonQuestion[i].question_id==teamsShareData[positonShare].question_relation_id){
                            bundle.putInt("positionChildren",i)
                        }
                    }
                }
            }

            val list = ArrayList<AnswerSheetData>()
            list.add(clickAnswerSheetData!!)
            // The one-item list goes through the application-scoped sharedViewModel, and totalSize
            // 1 matches it.
            sharedViewModel.setData(list)
            bundle.putInt("totalSize",1)
            bundle.putString("chapterTitle",clickAnswerSheetData!!.chapter_title)
            // With a unit the category is "unit" and the unit_id is sent under the "identity_id"
            // key; otherwise the category is "search".
            if (teamsShareData[positonShare].unit_id>0){
                bundle.putString("category","unit")
                bundle.putString("identity_id",teamsShareData[positonShare].unit_id.toString())
            }else bundle.putString("category","search")
            bundle.putString("answerMode","practice")
            intent.putExtra("bundle", bundle)
            startActivity(intent)
        })
    }

    /**
     * Builds one TeamsHomeRankFragment page per channel; my_team_id is read at call time, so it
     * must be set before initRank runs.
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        var pageInfo: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
        if (CHANNELS.isNotEmpty()) {
            for (i in CHANNELS.indices) {
                val bundle = Bundle()
                bundle.putString("title", CHANNELS[i])
                bundle.putInt("team_id", my_team_id)
                bundle.putBoolean("isShowAll",false)
                val pageInfoValue: BaseViewPagerAdapter.PagerInfo = BaseViewPagerAdapter.PagerInfo(CHANNELS[i], TeamsHomeRankFragment::class.java, bundle)
                pageInfo.add(pageInfoValue)
            }
        }
        return pageInfo
    }
    /**
     * Rebuilds the tab strip, binds it to the ViewPager and installs a new pager adapter; it runs
     * after each join-list reply that has a team.
     */
    fun initRank(){
        val commonNavigator = CommonNavigator(this);
        // Adjust mode lets the titles share the navigator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return CHANNELS.size;
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val titleText: TextView = commonPagerTitleView.findViewById(R.id.pagerTitle)
                val pagerImg: ImageView = commonPagerTitleView.findViewById(R.id.iv_home_ad)
                pagerImg.visibility=View.GONE
                titleText.visibility=View.VISIBLE
                titleText.gravity= Gravity.CENTER
                titleText.height=(XPopupUtils.dp2px(context,46f))
                titleText.text = CHANNELS.get(index)
                // Records the tab before switching pages so a later rebuild returns to it.
                titleText.setOnClickListener {
                    positonRank = index
                    mViewBinding.viewpager.setCurrentItem(index)
                }
                // The selected title is white and bold; deselected titles go back to a translucent
                // white and normal weight.
                commonPagerTitleView.onPagerTitleChangeListener = (object : OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#ffffff"))
                        titleText.setTypeface(Typeface.DEFAULT_BOLD)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#E6ffffff"))
                        titleText.setTypeface(Typeface.DEFAULT)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // Line height, width and corner radius are given in dp and converted to pixels for
                // the current screen.
                val indicator=LinearPagerIndicator(context)
                indicator.setMode(2)
                indicator.setLineHeight(XPopupUtils.dp2px(context,4f))
                indicator.setLineWidth(XPopupUtils.dp2px(context,20f))
                indicator.roundRadius=(XPopupUtils.dp2px(context, 2f))
                indicator.setColors(Color.parseColor("#FF4036"), Color.parseColor("#ffffff"))
                return indicator
            }
        }

        mViewBinding.magicIndicator.navigator = commonNavigator
        // ViewPagerHelper.bind adds a page-change listener; clearing first keeps repeated initRank
        // calls from stacking listeners from earlier bindings.
        mViewBinding.viewpager.clearOnPageChangeListeners()
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)

        val pageInfo = getViewPageInfo()
        mBaseView= BaseViewPagerAdapter(this, supportFragmentManager, pageInfo)
        mViewBinding.viewpager.adapter = mBaseView
        // A limit of 3 on each side keeps all four rank pages alive at once.
        mViewBinding.viewpager.offscreenPageLimit = 3
        // Restores the tab selected before the rebuild; the listener below keeps positonRank in
        // step with swipes.
        mViewBinding.viewpager.currentItem = positonRank
        mViewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                positonRank = position
            }
        })
    }

    /**
     * Asks for hot teams of the identity stored under "last_identity_id" (empty string if unset);
     * on a non-200 code the list is shown as it stands, with just the head entry added earlier.
     */
    private fun getHotData(){
        val map: HashMap<String, String> = HashMap()
        map.put("identity_id",""+SpUtils.getString("last_identity_id",""))
        mViewModel.hotList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code!= 200){
                    initRvHot()
                }
            }
        })
    }

    /**
     * Starts every load: asks for the first joined team only (page 1, size 1); the observer
     * handles success.
     */
    private fun getJoinList(){
        val map: HashMap<String, String> = HashMap()
        map.put("page","1")
        map.put("size","1")
        map.put("identity_id",""+SpUtils.getString("last_identity_id",""))
        mViewModel.myJoinList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // On failure it mirrors the observer's tail: stop the refresh as failed, hide the
                // joined view, put the current teamsJoinListData at the head and load hot teams.
                if (code!= 200){
                    mViewBinding.mSwipeLayput.finishRefresh(false)
                    teamsHotList.clear()
                    mViewBinding.llJoinInfo.visibility=View.GONE
                    teamsHotList.add(teamsJoinListData)
                    getHotData()
                }
            }
        })
    }

    /**
     * Reads team_id from teamsJoinListData, so it must follow the join-list reply; the callback
     * ignores the result code.
     */
    fun getWeekCalendar(){
        val map: HashMap<String, String> = HashMap()
        map.put("team_id",teamsJoinListData.team_id.toString())
        map.put("identity_id",""+SpUtils.getString("last_identity_id",""))
        mViewModel.getWeekCalendar(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * Sends the stored identity under "identity_parent_id" and typeStat as the period; the
     * callback ignores the result code.
     */
    fun getTeamStatByType(){
        val map: HashMap<String, String> = HashMap()
        map.put("team_id",teamsJoinListData.team_id.toString())
        map.put("identity_parent_id",""+SpUtils.getString("last_identity_id",""))
        map.put("type",typeStat)
        mViewModel.getTeamStatByType(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * Sends the team and the stored identity under "identity_parent_id"; the callback ignores the
     * result code.
     */
    fun getMultiUserCheckInAndDayStat(){
        val map: HashMap<String, String> = HashMap()
        map.put("team_id",teamsJoinListData.team_id.toString())
        map.put("identity_parent_id",""+SpUtils.getString("last_identity_id",""))
        mViewModel.getMultiUserCheckInAndDayStat(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }

    /**
     * 热门小组
     */
    private fun initRvHot(){
        // Creates a fresh horizontal adapter on each call, giving it my_team_id and teamsHotList
        // itself, so later changes to that list show once a row is notified.
        mViewBinding.rvHotTeams.layoutManager= LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        val adapter= TeamsHotAdapter(R.layout.adapter_teams_hot)
        adapter.setMyTeamId(my_team_id)
        mViewBinding.rvHotTeams.adapter=adapter

        adapter.setNewInstance(teamsHotList)
        adapter.addChildClickViewIds(R.id.iv_teams_hot_add, R.id.iv_teams_add, R.id.rl_team_hot)
        adapter.setOnItemChildClickListener { adapterit, view, position ->
            when(view.id){
                R.id.iv_teams_add -> {
                    // A real team (team_id > 0) opens its team page with id, name, leader and the
                    // user's own team id; the placeholder opens the create screen.
                    if (teamsHotList[position].team_id>0) {
                        var intent = Intent(this@UsersTeamsHomeActivity, MyTeamsActivity::class.java)
                        intent.putExtra("team_id",teamsHotList[position].team_id)
                        intent.putExtra("team_name",teamsHotList[position].team_name)
                        intent.putExtra("leader_id",teamsHotList[position].leader_id)
                        intent.putExtra("my_team_id",my_team_id)
                        startActivity(intent)
                    }else startActivity(Intent(this@UsersTeamsHomeActivity, TeamsCreateActivity::class.java))
                }

                R.id.iv_teams_hot_add -> {
                    // Joining is offered only while the user has no team; with a team the tap does
                    // nothing.
                    if (my_team_id<=0) {
                        addTeams(adapter,position)
                    }
                }
                R.id.rl_team_hot -> {
                    // With no team, slot 0 is the create-team entry; every other position opens
                    // that team's page. After joining from the list, slot 0 stays the entry and
                    // leads nowhere.
                    if (teamsHotList[position].team_id<=0 && position==0) {
                        if (my_team_id<=0) startActivity(Intent(this@UsersTeamsHomeActivity, TeamsCreateActivity::class.java))
                    } else {
                        var intent = Intent(this@UsersTeamsHomeActivity, MyTeamsActivity::class.java)
                        intent.putExtra("team_id",teamsHotList[position].team_id)
                        intent.putExtra("team_name",teamsHotList[position].team_name)
                        intent.putExtra("leader_id",teamsHotList[position].leader_id)
                        intent.putExtra("my_team_id",my_team_id)
                        startActivity(intent)
                    }

                }
            }
        }
    }
    private fun initRvWeek(){
        // Seven columns per row for the week calendar cells.
        mViewBinding.rvTeamsSquare.layoutManager= GridLayoutManager(this,7)
        val adapter= TeamsSignAdapter(R.layout.adapter_teams_punch_card)
        mViewBinding.rvTeamsSquare.adapter=adapter
        adapter.setNewInstance(weekList)
    }
    /**
     * 召唤签到成员
     */
    private fun initRvSign(){
        // Member check-in list; the adapter receives the team's question_count for its rows.
        mViewBinding.rvTeamsSign.layoutManager= LinearLayoutManager(this)
        val teamsSignListAdapter = TeamsSignListAdapter(R.layout.adapter_teams_punch_card_list)
        teamsSignListAdapter.setTeamQuestionNum(teamsJoinListData.question_count)
        mViewBinding.rvTeamsSign.adapter=teamsSignListAdapter
        teamsSignListAdapter.setNewInstance(teamsSignList)
        teamsSignListAdapter.addChildClickViewIds(R.id.tv_teams_stat, R.id.tv_teams_sign_do_ques, R.id.tv_teams_sign_remind)
        teamsSignListAdapter.setOnItemChildClickListener { adapter, view, pos ->
            when(view.id){
                // Posts "EVENT_HOME_QUESTION" for another screen to handle and closes this one.
                R.id.tv_teams_sign_do_ques->{
                    EventBus.getDefault().post("EVENT_HOME_QUESTION")
                    finish()
                }
                R.id.tv_teams_sign_remind->{
                    // A member already reminded only gets a toast; after a 200 reply the flag is
                    // flipped and the row redrawn, so a second tap shows that toast.
                    if (!teamsSignList[pos].can_send_notice) toast("已经提醒过了")
                    else {
                        showLoading(this@UsersTeamsHomeActivity)
                        val map: HashMap<String, String> = HashMap()
                        map.put("identity_id",""+SpUtils.getString("last_identity_id",""))
                        map.put("team_id",my_team_id.toString())
                        map.put("user_id",teamsSignList[pos].user_id.toString())
                        mViewModel.sendNotice(map, object : CallBackIml {
                            override fun callMessage(code: Int, msg: String) {
                                hideLoading()
                                toast(msg)
                                if (code == 200) {
                                    teamsSignList[pos].can_send_notice = false
                                    teamsSignListAdapter.notifyItemChanged(pos)
                                }
                            }
                        })
                    }
                }
                // Opens the statistics screen; nothing from the row is passed.
                R.id.tv_teams_stat->{
                    startActivity(Intent(this@UsersTeamsHomeActivity, StaticHomeActivity::class.java))
                }
            }
        }
    }
    private fun initShareRv(){
        // Attaches the field adapter to the list, then reinstalls the child-click handler.
        mViewBinding.rvTeamsShare.layoutManager= LinearLayoutManager(this)
        mViewBinding.rvTeamsShare.adapter=teamsShareAdapter
        teamsShareAdapter.setNewInstance(teamsShareData)
        teamsShareAdapter.addChildClickViewIds(R.id.ll_teams_share_comment, R.id.rl_share_content, R.id.tv_go_download, R.id.tv_document_content)
        teamsShareAdapter.setOnItemChildClickListener { adapter, view, pos ->
            positonShare=pos
            when(view.id){
                R.id.ll_teams_share_comment->{
                    var intent= Intent(this@UsersTeamsHomeActivity, CommentActivity::class.java)
                    // The comment screen gets the post id, a fixed module_type and the post
                    // itself.
                    intent.putExtra("obj_id",teamsShareData[positonShare].id.toString())
                    intent.putExtra("module_type","7")
                    intent.putExtra("teamData",teamsShareData[positonShare])
                    startActivity(intent)
                }
                R.id.rl_share_content->{
                    // Dispatch on post type: 2 requests question details with the unit rule above,
                    // 4 opens the unit page, 5 the exam page, 6 sends a copy request; any other
                    // type does nothing.
                    when(teamsShareData[positonShare].type){
                        2->{
                            showLoading(this@UsersTeamsHomeActivity)
                            val map: HashMap<String, String> = HashMap()
                            map.put("identity_id", teamsShareData[positonShare].identity_id.toString())
                            if (teamsShareData[positonShare].unit_id > 0) {
                                map.put("type", "2")
                                map.put("unit_id", teamsShareData[positonShare].unit_id.toString())
                            } else map.put("type", "1")
                            map["question_id"]= teamsShareData[positonShare].question_relation_id.toString()
                            map["chapter_id"]= teamsShareData[positonShare].chapter_id.toString()
                            mViewModel.questionInfo(map, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    hideLoading()
                                }
                            })
                        }
                        4->{
                            var intent= Intent(this@UsersTeamsHomeActivity, QuestionUnitInfoActivity::class.java)
                            intent.putExtra("unit_id",teamsShareData[positonShare].unit_id.toString())
                            startActivity(intent)
                        }
                        5->{
                            var intent= Intent(this@UsersTeamsHomeActivity, QuestionExamInfoActivity::class.java)
                            intent.putExtra("exam_id",teamsShareData[positonShare].exam_id.toString())
                            startActivity(intent)
                        }
                        6 -> {
                            val map: HashMap<String, String> = HashMap()
                            map.put("id",teamsShareData[positonShare].autonomous_id.toString())
                            map.put("source_user_id",teamsShareData[positonShare].user_id.toString())
                            // The loader shown here is hidden in the callback whatever the result
                            // code.
                            showLoading(this)
                            mViewModel.autonomousCopy(map, object : CallBackIml {
                                override fun callMessage(code: Int, msg: String) {
                                    hideLoading()
                                }
                            })
                        }
                    }
                }
                // Both the document text and the download button fetch the same attachment.
                R.id.tv_document_content,R.id.tv_go_download->{
                    downLoadFile(teamsShareData[positonShare].attachment_url)
                }
            }
        }
    }


    /**
     * Loads page pageShare of the team's posts, 20 per page; the sharelist observer applies the
     * reply.
     */
    fun knowledgeShareList(){
        var map: HashMap<String, String> = HashMap()
        map.put("team_id", teamsJoinListData.team_id.toString())
        map.put("page", pageShare.toString())
        map.put("pageSize", "20")
        mViewModel.knowledgeShareList(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // A failed later page rolls the counter back so the next load-more retries it.
                // Example: page 3 fails, pageShare returns to 2, the next load-more asks for 3
                // again. A failed page 1 keeps it at 1.
                if (code != 200 && pageShare > 1) {
                    pageShare -= 1
                    mViewBinding.mSwipeLayput.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * Created on the main thread with that thread's Looper, so messages sent from the OkHttp
     * callback thread are handled on the main thread, where the loader and toast run.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {// 下载成功
                    hideLoading()
                }
                1 -> {// 开始下载
                    showLoading(this@UsersTeamsHomeActivity)
                }
                2 -> {// 下载出现异常
                    hideLoading()
                    toast("打开异常")
                }
            }
        }
    }

    /**
     * With storage permission it downloads from getOssUrl(attachment_url) to a name with
     * "user-images/" removed, e.g. "user-images/notes.pdf" becomes "notes.pdf"; without it, a
     * dialog's confirm button opens this app's system settings page.
     */
    fun downLoadFile(attachment_url:String){
        if (isGrantExternalRW(this@UsersTeamsHomeActivity)){
            downloadFilePath(ShangKaoApplication().getOssUrl(attachment_url),attachment_url.replace("user-images/",""))
        }else{
            val content = resources.getString(R.string.permission_read_write)
            val popCommonCenter = PopCommonCenter(this, "温馨提示", "", content, "取消", "前往设置", object : PopCommonCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    settingIntent.data = uri
                    startActivity(settingIntent)
                }
                override fun onClickCancel() {
                }
            })
            val bdConfirmPop = XPopup.Builder(this)
                .autoDismiss(false)
                .asCustom(popCommonCenter)
            bdConfirmPop.show()
        }
    }
    /**
     * Shows the loader, prepares the app-specific "shangkao" folder, checks the target path, then
     * downloads asynchronously; message 0, 1 or 2 drives the loader through mHandler.
     */
    fun downloadFilePath(fileUrl: String, destinationPath: String) {
        mHandler.sendEmptyMessage(1)
        val dir = File(getExternalFilesDir(null), "shangkao")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val destinationFile = File(dir, destinationPath)
        // Refuses a name that resolves outside the folder before any network call and reports it
        // as an error.
        if (!isInsideDir(dir, destinationFile)) {
            mHandler.sendEmptyMessage(2)
            return
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(fileUrl)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                mHandler.sendEmptyMessage(2)
            }
            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-2xx reply is closed and turned into an exception so the catch below
                    // sends the error message.
                    if (!response.isSuccessful) {
                        response.close()
                        throw IOException("Unexpected code $response")
                    }
                    val outputStream = FileOutputStream(destinationFile)
                    // use closes both streams after the copy, even if it throws.
                    response.body?.byteStream()?.use { inputStream ->
                        outputStream.use {
                            inputStream.copyTo(it)
                        }
                    }
                    mHandler.sendEmptyMessage(0)
                    // Success hides the loader and then offers the saved file for sharing.
                    shareDialog(this@UsersTeamsHomeActivity,destinationFile.absolutePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mHandler.sendEmptyMessage(2)
                }
            }
        })
    }
    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * stops a sibling such as "shangkao2" from matching "shangkao". Example: "../x" resolves to
     * the parent's x and fails. An IOException counts as outside.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath + File.separator
            file.canonicalPath.startsWith(basePath)
        } catch (e: IOException) {
            false
        }
    }
    fun shareDialog(activity: Activity, fileUrl: String?) {
        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.M) {
            val contentUri = FileProvider.getUriForFile(activity, "schema.shangkao.net.fileprovider", File(fileUrl))
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.setType("*/*")
            activity.startActivity(Intent.createChooser(shareIntent, "分享到："))
        } else {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(fileUrl)))
            shareIntent.setType("*/*")
            activity.startActivity(Intent.createChooser(shareIntent, "分享到："))
        }
    }
    /**
     *
     * @param adapter TeamsHotAdapter 适配器
     * @param position Int 适配器位置
     */
    private fun addTeams(adapter: TeamsHotAdapter, position: Int) {
        // Confirm dialog; on a 200 reply my_team_id becomes the chosen team and only that row is
        // redrawn, while teamsJoinListData and the head entry stay as they were.
        val centerPopup = PopChapterCenter(this@UsersTeamsHomeActivity, "加入小组", "", "是否加入此小组进行学习？", "再想想", "加入", object : PopChapterCenter.PopCommonCenterListener {
            override fun onClickConfirm() {
                val map: HashMap<String, String> = HashMap()
                map.put("identity_id",""+SpUtils.getString("last_identity_id",""))
                // The team id is read from teamsHotList when the user confirms, not when the
                // dialog opens.
                map.put("team_id",teamsHotList[position].team_id.toString())
                mViewModel.join(map, object : CallBackIml {
                    override fun callMessage(code: Int, msg: String) {
                        if (code == 200) {
                            my_team_id = teamsHotList[position].team_id
                            adapter.setMyTeamId(my_team_id)
                            adapter.notifyItemChanged(position)
                        }
                    }
                })
            }
            override fun onClickCancel() {
            }
        })
        val bdConfirmPop = XPopup.Builder(this@UsersTeamsHomeActivity)
            .autoDismiss(false)
            .asCustom(centerPopup)
        bdConfirmPop.show()
    }

    /**
     * Handles string events on the main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        when(str){
            "EVENT_QUESTION_Daily_ANSWER"->{
                // A daily answer only changes the week calendar, so just that is reloaded.
                getWeekCalendar()
            }

            "EVENT_HOME_TEAMS"->{
                // Team state is cleared before reloading, so if getJoinList fails the head entry
                // is an empty placeholder rather than the old team.
                teamsJoinListData=TeamsJoinListData()
                my_team_id=0
                teamsHotList.clear()
                pageShare=1
                getJoinList()
            }
            "EVENT_HOME_TEAMS_SHARE"-> {
                // Restarts shared posts from page 1 so the observer replaces the list.
                pageShare = 1
                knowledgeShareList()
            }
        }
    }
    /**
     * Every search and hot-team entry passes my_team_id; the "more" link opens the search screen
     * with empty text.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_teams_back->finish()
            R.id.tv_teams_hot_more-> {
                var intent = Intent(this@UsersTeamsHomeActivity, TeamsSearchActivity::class.java)
                intent.putExtra("searchContent","")
                intent.putExtra("my_team_id",my_team_id)
                startActivity(intent)
            }

            R.id.tv_teams_rank->{
                //进入排行榜
                var intent = Intent(this@UsersTeamsHomeActivity, TeamsRankHomeActivity::class.java)
                intent.putExtra("team_id",my_team_id)
                startActivity(intent)
            }
            R.id.tv_teams_search->{
                var intent = Intent(this@UsersTeamsHomeActivity, TeamsSearchActivity::class.java)
                intent.putExtra("searchContent",mViewBinding.etTeamsSearch.text.toString())
                intent.putExtra("my_team_id",my_team_id)
                startActivity(intent)
            }
            R.id.tv_write_team_share->{
                var intent= Intent(this@UsersTeamsHomeActivity, TeamsToShareActivity::class.java)
                intent.putExtra("team_id",my_team_id)
                intent.putExtra("type",1)
                startActivity(intent)
            }
        }
    }
    /**
     * Wires the header buttons to onClick and the keyboard search action to the same search screen
     * as the button, then starts loading.
     */
    override fun ActivityUsersTeamsHomeBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@UsersTeamsHomeActivity)
        StatusBarUtil.lightStatusBar(this@UsersTeamsHomeActivity, true)
        mViewBinding.ivTeamsBack.setOnClickListener(this@UsersTeamsHomeActivity)
        mViewBinding.tvTeamsSearch.setOnClickListener(this@UsersTeamsHomeActivity)
        mViewBinding.tvTeamsRank.setOnClickListener(this@UsersTeamsHomeActivity)
        mViewBinding.tvWriteTeamShare.setOnClickListener(this@UsersTeamsHomeActivity)
        mViewBinding.tvTeamsHotMore.setOnClickListener(this@UsersTeamsHomeActivity)
        mViewBinding.etTeamsSearch.editInputClick(EditorInfo.IME_ACTION_SEARCH) {
            var intent = Intent(this@UsersTeamsHomeActivity, TeamsSearchActivity::class.java)
            intent.putExtra("searchContent",mViewBinding.etTeamsSearch.text.toString())
            intent.putExtra("my_team_id",my_team_id)
            startActivity(intent)
        }
        // Load-more stays off until a join-list reply finds a team.
        mSwipeLayput.setEnableLoadMore(false)
        // A refresh resets the post page and reruns the whole chain from the join list.
        mSwipeLayput.setOnRefreshListener {
            pageShare=1
            getJoinList()
        }
        mSwipeLayput.setOnLoadMoreListener {
            pageShare+=1
            knowledgeShareList()
        }
        // Initial load; everything else on the screen follows from this reply.
        getJoinList()

    }
}
