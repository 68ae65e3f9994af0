/*
 * Shows a team's ranking as four tabbed pages (online time, check-in days, answer count, accuracy)
 * for one period such as day, week, month or year. The period title, team id and show-all flag
 * come from the fragment arguments. A stats request goes through the view model. Each time the
 * view model publishes a ranking list, the observer stores it and rebuilds the tab strip and
 * pager. Every page is a TeamsRankFragment that receives the same period, team and list, plus its
 * own tab name.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData
import schema.shangkao.net.databinding.FragmentStaticHomeBinding

//团队排行榜
class TeamsHomeRankFragment : LazyFragment<FragmentStaticHomeBinding, TeamsViewModel>() {

    var mBaseView: BaseViewPagerAdapter? = null
    var positon = 0//应用于viewpaper选中的position

    override val mViewModel: TeamsViewModel by viewModels<TeamsViewModel>()
    /**
     * Tab names; each one also becomes a page's "titleTwo" argument, so their order fixes page
     * order.
     */
    private var CHANNELS: MutableList<String> = mutableListOf("在线时长","打卡天数","答题个数","正确率")
    var title = "日榜"
    var team_id = 0// 团队id
    var isShowAll=true
    var teamsRankDataList = arrayListOf<TeamsRankData>()
    /**
     * Rebuilds both the tab strip and the pager adapter from scratch, so it is called again on
     * every new ranking list.
     */
    private fun initRankData() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator!!.isAdjustMode = true
        val commonAdapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                // A rounded pale fill behind the selected tab; radius and padding are converted
                // from dp to pixels for the current screen.
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FEF3F4")
                indicator.roundRadius = ScreenUtils.dp2Pix(requireContext(), 6f).toFloat()
                indicator.horizontalPadding = ScreenUtils.dp2Pix(requireContext(), 8f)
                indicator.verticalPadding = ScreenUtils.dp2Pix(requireContext(), 4f)
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = CHANNELS[index]
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.normalColor = Color.BLACK
                simplePagerTitleView.selectedColor = Color.parseColor("#E65062")
                // Clicking a tab switches the pager and remembers the index so a later rebuild
                // reopens the same tab.
                simplePagerTitleView.setOnClickListener {
                    mBinding.viewpager.setCurrentItem(index)
                    positon=index
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return if (CHANNELS == null) 0 else CHANNELS.size
            }
        }
        commonNavigator!!.adapter = commonAdapter
        mBinding.magicIndicator.setNavigator(commonNavigator)
        // Ties indicator selection to pager scrolling so swiping also moves the highlight.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewpager)
        val pageInfoList = getViewPageInfo()
        mBaseView = BaseViewPagerAdapter(requireContext(), getChildFragmentManager(), pageInfoList)
        mBinding.viewpager.setAdapter(mBaseView)
        // With four pages, a limit of 3 keeps every page alive instead of recreating it on swipe.
        mBinding.viewpager.setOffscreenPageLimit(3)
        mBinding.viewpager.currentItem = positon
    }

    /**
     * Reads title and team_id, so initViews must have set them from the arguments first.
     */
    private fun rankList(){
        val params = HashMap<String, String>()
        params["identity_parent_id"] = SpUtils.getString("last_identity_id","").toString()
        // Maps the Chinese period title to the request type, e.g. "周榜" gives type "Week"; a title
        // matching none of the four sends no type key.
        if (title=="日榜"){
            params["type"] = "Day"
        }
        if (title=="周榜"){
            params["type"] = "Week"
        }
        if (title=="月榜"){
            params["type"] = "Month"
        }
        if (title=="年榜"){
            params["type"] = "Year"
        }
        params["team_id"] = team_id.toString()
        // The result arrives through the view model's teamsRankDataList, not through this
        // callback, whose message is ignored.
        mViewModel.getTeamStatByType(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
            }
        })
    }
    /**
     * Builds one page description per tab, e.g. four PagerInfo entries whose bundles differ only
     * in "titleTwo".
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val list: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
        if (CHANNELS != null && CHANNELS.size > 0) {
            for (j in CHANNELS.indices) {
                val bd = Bundle()
                bd.putString("title",title)
                bd.putString("titleTwo",CHANNELS[j])
                bd.putInt("team_id",team_id)
                bd.putBoolean("isShowAll",isShowAll)
                bd.putSerializable("teamsRankDataList",teamsRankDataList)
                list.add(BaseViewPagerAdapter.PagerInfo(CHANNELS[j], TeamsRankFragment::class.java, bd))
            }
        }
        return list
    }
    override fun initRequestData() {
    }
    override fun FragmentStaticHomeBinding.initViews() {
        // Defaults are team 0, day ranking and show-all true when a key is missing.
        team_id=arguments?.getInt("team_id", 0)!!
        title=arguments?.getString("title", "日榜").toString()
        isShowAll= requireArguments().getBoolean("isShowAll", true)
    }

    override fun onVisible() {
    }
    override fun initObseve(){
        // Tied to this fragment's lifecycle; each emission replaces the stored list before
        // rebuilding, so new pages get the latest data, and an exception during rebuild is printed
        // instead of propagated.
        mViewModel.teamsRankDataList.observe(this){
            try {
                teamsRankDataList=it
                initRankData()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    override fun onHide() {
    }

    override fun initWebData() {
        // The ranking request is sent only from here.
        rankList()
    }
}
