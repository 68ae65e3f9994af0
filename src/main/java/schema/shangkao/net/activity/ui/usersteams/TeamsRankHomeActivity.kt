/*
 * Shows a team's ranking as four fixed tabs whose titles also go to the pages. initViews reads
 * team_id, builds a navigator of evenly spread titles with a rounded line indicator, and gives
 * each tab a TeamsHomeRankFragment with the same team_id and isShowAll true. Title clicks and
 * swipes are kept in step by ViewPagerHelper. The observer and request hooks are empty.
 */
package schema.shangkao.net.activity.ui.usersteams

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivityTeamsRankHomeBinding
import schema.shangkao.net.widget.LinearPagerIndicator

/**
 * The whole ranking of a team (extra team_id): the day, week, month and year boards of
 * MyTeamsActivity's rank tabs, each page showing all members (isShowAll).
 */
class TeamsRankHomeActivity : BaseFrameActivity<ActivityTeamsRankHomeBinding, TeamsViewModel>() {
    override val mViewModel: TeamsViewModel by viewModels()

    /**
     * Order here is tab order; each text is both the tab title and the page's "title" argument.
     */
    private val CHANNELS = mutableListOf("日榜", "周榜", "月榜", "年榜")

    override fun ActivityTeamsRankHomeBinding.initViews() {
        // A missing extra gives team id 0, which is passed on to every page.
        val teamId = intent.getIntExtra("team_id", 0)
        val navigator = CommonNavigator(this@TeamsRankHomeActivity)
        // Adjust mode spreads the four titles evenly across the width.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = CHANNELS.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.normalColor = Color.parseColor("#647180")
                titleView.selectedColor = Color.parseColor("#FF4036")
                titleView.text = CHANNELS[index]
                titleView.setOnClickListener { viewpager.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinearPagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels for this context.
                indicator.lineHeight = XPopupUtils.dp2px(context, 4F).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(context, 20F).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(context, 2F).toFloat()
                indicator.setColors(Color.parseColor("#FF4036"))
                return indicator
            }
        }
        magicIndicator.navigator = navigator
        ViewPagerHelper.bind(magicIndicator, viewpager)
        // The four pages differ only in their title argument.
        val pages = CHANNELS.map {
            val bundle = Bundle()
            bundle.putString("title", it)
            bundle.putInt("team_id", teamId)
            bundle.putBoolean("isShowAll", true)
            BaseViewPagerAdapter.PagerInfo(it, TeamsHomeRankFragment::class.java, bundle)
        }
        viewpager.adapter = BaseViewPagerAdapter(this@TeamsRankHomeActivity, supportFragmentManager, pages)
        // With four pages, a limit of 3 keeps every page alive once it has been created.
        viewpager.offscreenPageLimit = 3
    }

    /**
     * Nothing is observed here.
     */
    override fun initObseve() {
    }

    /**
     * Nothing is requested here.
     */
    override fun initRequestData() {
    }
}
