/*
 * Shows one study team's detail screen. initViews reads the team id, the viewer's own team id and
 * the leader id from the launching intent, works out whether the viewer is a member or the leader,
 * sets the header buttons to match, and then requests the team detail. The detailData observer
 * copies the team fields, requests the week calendar for members only, requests member check-in
 * stats in every case, and builds the four-tab rank pager. The weekList and teamsSignList
 * observers store each result and rebuild their lists. Joining, leaving, removing a member and
 * returning from the edit screen all update the same fields that later clicks read.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.usersteams.adapter.MyTeamsSignListAdapter
import schema.shangkao.net.activity.ui.usersteams.adapter.TeamsSignAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData
import schema.shangkao.net.databinding.ActivityMyTeamsBinding
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.LinearPagerIndicator
import schema.shangkao.net.widget.PopChapterCenter

/**
 * 小组详情
 */
class MyTeamsActivity : BaseFrameActivity<ActivityMyTeamsBinding, TeamsViewModel>() {
    override val mViewModel: TeamsViewModel by viewModels()
    /**
     * Titles of the rank tabs. Their order fixes each tab's index, and getViewPageInfo makes one
     * rank page per entry, so the tab count and page count always match (four).
     */
    private val CHANNELS = mutableListOf("日榜", "周榜", "月榜", "年榜") //榜单名称
    var mBaseView: BaseViewPagerAdapter? = null
    /**
     * Id of the team on screen, taken from the intent (default 0) and sent as "team_id" in every
     * request.
     */
    var team_id: Int = 0
    var avatar: String = ""
    var team_name: String = ""
    var desc: String = ""//小组简介
    var leader_id: Int = 0
    /**
     * Id of the team the viewer belongs to; 0 or less is read as no team. initViews compares it
     * with team_id, and it becomes team_id after a successful join.
     */
    var my_team_id: Int = 0
    var question_count = 0 //每天刷题数
    /**
     * True while the viewer is a member of this team. It decides whether the week calendar loads,
     * whether the invite button shares or joins, and whether the exit button does anything.
     */
    var is_join = false
    var is_leader = false
    var max_number = 0//小组成员数
    /**
     * Replaced wholesale by the weekList observer and then handed to the week grid.
     */
    var weekList: ArrayList<TeamsWeekData> = ArrayList()
    /**
     * Replaced wholesale by its observer. The member-removal dialog indexes it by adapter position
     * to find the user_id to send.
     */
    var teamsSignList: ArrayList<TeamsSignMemberData> = ArrayList()

    /**
     * Nothing is requested here, because the detail request needs team_id, and that is only read
     * from the intent inside initViews.
     */
    override fun initRequestData() {}

    override fun initObseve() {
        // Serialises the payload back to JSON so fields can be read with optString/optInt. A
        // missing key then gives "" or 0 instead of throwing. It also ends the loading shown in
        // initViews.
        getTeamsViewModel().detailData.observe(this) {
            hideLoading()
            val jsonObject = JSONObject(Gson().toJson(it))
            avatar = jsonObject.optString("avatar")
            team_name = jsonObject.optString("team_name")
            desc = jsonObject.optString("desc")
            max_number = jsonObject.optInt("max_number", 0)
            question_count = jsonObject.optInt("question_count", 0)
            // The week grid is only filled for members; non-members never request it and the grid
            // stays hidden.
            if (is_join) {
                mViewBinding.rvTeamsSquare.visibility = View.VISIBLE
                getWeekCalendar()
            } else {
                mViewBinding.rvTeamsSquare.visibility = View.GONE
            }
            getMultiUserCheckInAndDayStat()
            // Runs on every detail emission, so each one rebuilds the navigator and pager adapter
            // from scratch.
            initRank()
        }
        getTeamsViewModel().weekList.observe(this) {
            weekList = it
            initRvWeek()
        }

        getTeamsViewModel().teamsSignList.observe(this) {
            teamsSignList = it
            initRvSign()
        }
    }

    override fun ActivityMyTeamsBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@MyTeamsActivity)
        StatusBarUtil.lightStatusBar(this@MyTeamsActivity, true)
        mBtnActionbarBack!!.setOnClickListener {
            finish()
        }
        // All three ids default to 0 when absent, which falls into the last branch below (no team,
        // join offered).
        team_id = intent.getIntExtra("team_id", 0)
        my_team_id = intent.getIntExtra("my_team_id", 0)
        leader_id = intent.getIntExtra("leader_id", 0)
        // The activity must be started with extras, since this line throws otherwise. team_name
        // falls back to "" when the key is missing.
        val bundle = intent.extras!!
        team_name = bundle.getString("team_name", "")
        tvTeamsName.text = team_name
        // Example: team_id 5 and my_team_id 5 makes a member. my_team_id 3 means the viewer
        // already belongs to another team, so the join button is hidden. my_team_id 0 means no
        // team yet, so join is offered.
        if (team_id == my_team_id) {
            is_join = true
            // Leader only when the intent's leader_id equals the user_id stored in preferences
            // (default 0).
            is_leader = leader_id == SpUtils.getInt("user_id", 0)
            if (is_leader) {
                mViewBinding.tvGroupLeader.text = "组长"
                mViewBinding.tvGroupLeader.setBackgroundResource(R.drawable.ffff4036_12)
                mViewBinding.tvTeamsDissolve.text = "解散"
                mViewBinding.tvTeamsEdit.text = "编辑"
            } else {
                mViewBinding.tvGroupLeader.text = "组员"
                mViewBinding.tvGroupLeader.setBackgroundResource(R.drawable.ff23a694_12)
                mViewBinding.tvTeamsEdit.text = "查看"
                mViewBinding.tvTeamsDissolve.text = "退出"
            }
            mViewBinding.tvGroupLeader.visibility = View.VISIBLE
            mViewBinding.tvTeamsInvite.visibility = View.VISIBLE
            mViewBinding.tvTeamsInvite.text = "邀请"
            mViewBinding.tvTeamsDissolve.visibility = View.VISIBLE

        } else if (my_team_id > 0) {
            mViewBinding.tvTeamsInvite.visibility = View.GONE
            mViewBinding.tvTeamsInvite.text = "加入"
            is_join = false
            mViewBinding.tvGroupLeader.visibility = View.GONE
            mViewBinding.tvTeamsDissolve.visibility = View.GONE
            mViewBinding.tvTeamsEdit.text = "查看"
        } else {
            mViewBinding.tvTeamsInvite.visibility = View.VISIBLE
            mViewBinding.tvTeamsInvite.text = "加入"
            is_join = false
            mViewBinding.tvGroupLeader.visibility = View.GONE
            mViewBinding.tvTeamsDissolve.visibility = View.GONE
            mViewBinding.tvTeamsEdit.text = "查看"
        }

        // When the edit/view screen returns RESULT_OK, is_disband true closes this screen.
        // Otherwise the edited fields are copied back and the title is refreshed. A null data
        // intent throws inside the try, is caught and printed, and leaves the fields unchanged.
        val activityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    try {
                        if (it.data!!.getBooleanExtra("is_disband", false)) {
                            finish()
                        } else {
                            avatar = it.data!!.getStringExtra("avatar").toString()
                            team_name = it.data!!.getStringExtra("team_name").toString()
                            desc = it.data!!.getStringExtra("desc").toString()
                            max_number = it.data!!.getIntExtra("max_number", 0)
                            question_count = it.data!!.getIntExtra("question_count", 0)
                            tvTeamsName.text = team_name
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

        // The same target screen serves the leader's edit and a member's or outsider's view; the
        // is_leader and is_join extras tell them apart. The result comes back through
        // activityResultLauncher.
        mViewBinding.tvTeamsEdit.setOnClickListener {
            val intent = Intent(this@MyTeamsActivity, TeamsCreateActivity::class.java)
            intent.putExtra("team_id", team_id)
            intent.putExtra("avatar", avatar)
            intent.putExtra("team_name", team_name)
            intent.putExtra("teamsSignList", teamsSignList)
            intent.putExtra("desc", desc)
            intent.putExtra("is_leader", is_leader)
            intent.putExtra("leader_id", leader_id)
            intent.putExtra("is_join", is_join)
            intent.putExtra("max_number", max_number)
            intent.putExtra("question_count", question_count)
            activityResultLauncher.launch(intent)
        }

        // Only members can act on this button; exitTeam chooses disband or quit from is_leader.
        mViewBinding.tvTeamsDissolve.setOnClickListener {
            if (is_join) {
                exitTeam()
            }
        }

        // One button does two things: for members it shares an invite, for non-members it opens
        // the join dialog.
        mViewBinding.tvTeamsInvite.setOnClickListener {
            if (is_join) {
                // The shared page path carries this team's id and the stored last identity id as
                // query parameters.
                val path =
                    "pages/subpackcircle/lookgroupinfo/lookgroupinfo?" + "team_id=" + team_id + "&identity_id=" + SpUtils.getString(
                        "last_identity_id", ""
                    )
                // The invite title quotes the stored nickname and the current team_name, so it
                // reflects any edits made on the edit screen.
                val title =
                    "\"" + SpUtils.getString("nickname", "") + "\"邀请您加入\"" + team_name + "\"小组"
                ShareUtil().shareMiniProgramWx(
                    this@MyTeamsActivity,
                    path,
                    loadBitmapFromView(mViewBinding.rlTeamMain),
                    title,
                    "上考组队邀请"
                )
            } else {
                addTeams()
            }
        }

        // The loading indicator shown here is hidden by the detailData observer.
        showLoading(this@MyTeamsActivity)
        val map = HashMap<String, String>()
        map["team_id"] = team_id.toString()
        // The callback ignores its code; the result is used only through the detailData observer.
        getTeamsViewModel().detail(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })

        mViewBinding.ivTeamsBack.setOnClickListener {
            finish()
        }

        // Opens the full rank screen for this team; only team_id is passed.
        mViewBinding.tvTeamsRank.setOnClickListener {
            val intent = Intent(this@MyTeamsActivity, TeamsRankHomeActivity::class.java)
            intent.putExtra("team_id", team_id)
            startActivity(intent)
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size over a white background, used
     * as the share thumbnail. The view must already be laid out with a non-zero width and height,
     * which Bitmap.createBitmap requires.
     */
    private fun loadBitmapFromView(v: View): Bitmap {
        val b = Bitmap.createBitmap(
            v.width,
            v.height,
            Bitmap.Config.ARGB_8888
        ) //Android的图像都是基于Bitmap的封装对象
        val c = Canvas(b) //新建立Canvas图形，并关联Bitmap
        c.drawColor(Color.WHITE) //画笔白色设置（背景）
        // Re-applies the view's current size at origin 0,0, so drawing starts at the bitmap's
        // top-left corner.
        v.layout(0, 0, v.width, v.height) //根据View大小画图
        v.draw(c) //直接用VIEW在图上画画
        return b
    }

    /**
     * 加入小组
     */
    private fun addTeams() {
        // Confirmation dialog; only its confirm button sends the join request.
        val popCenter = PopChapterCenter(
            this,
            "加入小组",
            "",
            "是否加入此小组进行学习？",
            "再想想",
            "加入",
            object : PopChapterCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    //加入小组
                    val map = HashMap<String, String>()
                    map["team_id"] = team_id.toString()
                    map["identity_id"] = "" + SpUtils.getString("last_identity_id", "")
                    // Only code 200 counts as success, and only then is the screen switched to
                    // member state.
                    getTeamsViewModel().join(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) { if (code == 200) onTeamJoined() } })
                }

                override fun onClickCancel() {

                }
            }
        )
        // autoDismiss(false) turns off XPopup's automatic dismissal, so closing is left to the
        // popup itself.
        XPopup.Builder(this)
            .autoDismiss(false)
            .asCustom(popCenter)
            .show()
    }

    /**
     * Switches the screen to member state locally instead of reloading the detail. A joiner gets
     * the member badge and quit label, like the non-leader branch of initViews. It then loads the
     * week calendar and check-in stats, while the rank pager is left as built.
     */
    private fun onTeamJoined() {
        is_join = true
        my_team_id = team_id
        mViewBinding.tvGroupLeader.text = "组员"
        mViewBinding.tvGroupLeader.setBackgroundResource(R.drawable.ff23a694_12)
        mViewBinding.tvGroupLeader.visibility = View.VISIBLE
        mViewBinding.tvTeamsInvite.visibility = View.VISIBLE
        mViewBinding.tvTeamsInvite.text = "邀请"
        mViewBinding.tvTeamsDissolve.text = "退出"
        mViewBinding.tvTeamsDissolve.visibility = View.VISIBLE
        mViewBinding.rvTeamsSquare.visibility = View.VISIBLE
        getWeekCalendar()
        getMultiUserCheckInAndDayStat()
    }

    /**
     * 退出小组
     */
    private fun exitTeam() {
        // Title, message and confirm label all depend on is_leader, matching which request the
        // confirm button sends.
        val popCenter = PopChapterCenter(
            this,
            if (is_leader) "解散小组" else "退出小组",
            "",
            if (is_leader) "确定要解散你组建的学习小组吗？" else "是否确定退出小组",
            "再想想",
            if (is_leader) "解散" else "退出",
            object : PopChapterCenter.PopCommonCenterListener {
                override fun onClickConfirm() {
                    val map = HashMap<String, String>()
                    map["team_id"] = team_id.toString()
                    // once the server has done it, the teams home is told to reload and this screen closes
                    val left = object : CallBackIml { override fun callMessage(code: Int, msg: String) { if (code == 200) { EventBus.getDefault().post("EVENT_HOME_TEAMS"); this@MyTeamsActivity.finish() } } }
                    if (is_leader) {
                        // Leaders disband and members quit.
                        getTeamsViewModel().disband(map, left)
                    } else {//退出小组
                        getTeamsViewModel().quitTeam(map, left)
                    }
                }

                override fun onClickCancel() {

                }
            }
        )
        XPopup.Builder(this)
            .autoDismiss(false)
            .asCustom(popCenter)
            .show()
    }


    /**
     * Requests the members' check-in and daily stats; this request sends the identity under the
     * key "identity_parent_id" rather than "identity_id".
     */
    private fun getMultiUserCheckInAndDayStat() {
        val map = HashMap<String, String>()
        map["team_id"] = team_id.toString()
        map["identity_parent_id"] = "" + SpUtils.getString("last_identity_id", "")
        getTeamsViewModel().getMultiUserCheckInAndDayStat(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
    }

    /**
     * 周打卡
     */
    private fun getWeekCalendar() {
        // Requests this team's week of check-ins for the current identity; the callback ignores
        // its result code.
        val map = HashMap<String, String>()
        map["team_id"] = team_id.toString()
        map["identity_id"] = "" + SpUtils.getString("last_identity_id", "")
        getTeamsViewModel().getWeekCalendar(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) {} })
    }

    /**
     * 排行榜
     */
    var positonRank = 0
    /**
     * Builds the rank tab strip and its pager. positonRank holds the last tapped tab, so a rebuild
     * after another detail emission reopens that tab.
     */
    private fun initRank() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Evaluates to CHANNELS.size.
                return if (CHANNELS == null) 0 else CHANNELS.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinearPagerIndicator(context)
                indicator.mode = 2

                // Converts dp to pixels for this context: a 4dp-tall, 20dp-wide line with 2dp
                // rounded corners.
                indicator.lineHeight = XPopupUtils.dp2px(context, 4F).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(context, 20F).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(context, 2F).toFloat()
                indicator.setColors(
                    Color.parseColor("#FF4036"),
                    Color.parseColor("#ffffff")
                )
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle = commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val pagerImg = commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                pagerImg.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                pagerTitle.gravity = Gravity.CENTER
                pagerTitle.height = XPopupUtils.dp2px(context, 46F)
                pagerTitle.text = CHANNELS[index]
                // A tap stores the index for later rebuilds and moves the pager; the indicator
                // follows through the ViewPagerHelper binding.
                pagerTitle.setOnClickListener {
                    positonRank = index
                    mViewBinding.viewpager.currentItem = index
                }
                // Selected and deselected tabs switch text colour. During a swipe the leaving
                // title drops to half opacity and the entering one returns to full, whatever the
                // swipe percentage.
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(
                            index: Int,
                            totalCount: Int
                        ) {
                            pagerTitle.setTextColor(resources.getColor(R.color.ffffffff))
                        }

                        override fun onDeselected(
                            index: Int,
                            totalCount: Int
                        ) {
                            pagerTitle.setTextColor(resources.getColor(R.color.ff647180))
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            pagerTitle.alpha = 0.5f
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            pagerTitle.alpha = 1f
                        }
                    }
                return commonPagerTitleView
            }
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Binding forwards pager scroll and selection events to the indicator, so swipes and taps
        // stay in step.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)
        val viewPagerList: List<BaseViewPagerAdapter.PagerInfo> = getViewPageInfo()
        mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, viewPagerList)
        mViewBinding.viewpager.setAdapter(mBaseView)
        // With four pages, a limit of 3 keeps every page alive. From page 0, pages 1 to 3 are all
        // within three of it, so switching tabs does not recreate fragments.
        mViewBinding.viewpager.setOffscreenPageLimit(3)
        // Restores the last tapped tab after a rebuild; 0 (the first tab) on the first build.
        mViewBinding.viewpager.setCurrentItem(positonRank)
        mViewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Makes one TeamsHomeRankFragment entry per channel, in channel order. Each entry's arguments
     * carry its title, the current team_id and isShowAll=false. team_id is read when this runs, so
     * it must already be set from the intent.
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val fragList: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
        if (CHANNELS != null && CHANNELS.size > 0) {
            val length = CHANNELS.size
            for (i in 0 until length) {
                val bundleDay = Bundle()
                bundleDay.putString("title", CHANNELS[i])
                bundleDay.putInt("team_id", team_id)
                bundleDay.putBoolean("isShowAll", false)
                fragList.add(BaseViewPagerAdapter.PagerInfo(CHANNELS[i], TeamsHomeRankFragment::class.java, bundleDay))
            }
        }
        return fragList
    }

    /**
     * Same instance as mViewModel; every request and observer in this screen goes through it.
     */
    protected fun getTeamsViewModel(): TeamsViewModel {
        return mViewModel
    }

    private fun initRvWeek() {
        // Seven columns, so a seven-entry week fills exactly one row.
        mViewBinding.rvTeamsSquare.layoutManager = GridLayoutManager(this, 7)
        // 设置布局管理器
        val weekAdapter: BaseQuickAdapter<TeamsWeekData, BaseViewHolder> =
            TeamsSignAdapter(R.layout.adapter_teams_punch_card)
        mViewBinding.rvTeamsSquare.adapter = weekAdapter
        // A new adapter is built on every emission and given the whole list.
        weekAdapter.setNewInstance(weekList)
    }

    /**
     * Rebuilds the member list on every emission. Leader information is passed to the adapter
     * before the data so rows can be drawn for the viewer's role.
     */
    private fun initRvSign() {
        mViewBinding.rvTeamsSign.layoutManager = LinearLayoutManager(this)
        // 设置布局管理器
        val signAdapter = MyTeamsSignListAdapter(R.layout.adapter_my_teams_sign_list)
        mViewBinding.rvTeamsSign.adapter = signAdapter
        signAdapter.setIsLeader(is_leader, leader_id, question_count)
        signAdapter.setNewInstance(teamsSignList)
        signAdapter.addChildClickViewIds(R.id.tv_teams_sign_right)
        // Only leaders get the removal dialog; taps by other viewers on the row's right-hand view
        // do nothing.
        signAdapter.setOnItemChildClickListener { _, _, position ->
            if (is_leader) {
                val popCenter = PopChapterCenter(
                    this, "移出小组", "", "是否要移出该小组成员吗？", "取消", "移出",
                    object : PopChapterCenter.PopCommonCenterListener {
                        override fun onClickConfirm() {
                            val map = HashMap<String, String>()
                            map["team_id"] = team_id.toString()
                            // Looks up the member by the clicked position in teamsSignList when
                            // the user confirms.
                            map["team_member_id"] = teamsSignList[position].user_id.toString()
                            // The row leaves the list only after the server answers 200; any other
                            // code leaves it in place.
                            getTeamsViewModel().removeMember(map, object : CallBackIml { override fun callMessage(code: Int, msg: String) { if (code == 200) signAdapter.removeAt(position) } })
                        }

                        override fun onClickCancel() {

                        }
                    }
                )
                XPopup.Builder(this)
                    .autoDismiss(false)
                    .asCustom(popCenter)
                    .show()
            }
        }
    }
}
