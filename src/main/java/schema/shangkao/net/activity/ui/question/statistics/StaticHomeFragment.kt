/*
 * Builds a tabbed statistics screen from the fragment arguments: a list of Son channels, a
 * category and a parent id. Each channel becomes one StaticHomeChildFragment page in a ViewPager,
 * with a MagicIndicator tab strip bound to the same pager. initViews fills CHANNELS before
 * getViewPageInfo reads it. Tab clicks and the pager share one index, which is also stored in
 * positon. The other lifecycle hooks are empty.
 */
package schema.shangkao.net.activity.ui.question.statistics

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
import schema.shangkao.lib_base.mvvm.v.LazyFragment
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.question.data.Son
import schema.shangkao.net.databinding.FragmentStaticHomeBinding

class StaticHomeFragment : LazyFragment<FragmentStaticHomeBinding, HomeViewModel>() {
    override val mViewModel: HomeViewModel by viewModels<HomeViewModel>()
    /**
     * Empty until initViews copies in the "list" argument, so getViewPageInfo returns no pages if
     * called earlier.
     */
    private var CHANNELS: ArrayList<Son> = arrayListOf()
    var mBaseView: BaseViewPagerAdapter? = null
    var category: String = ""
    var identity_parent_id: Int = 0
    /**
     * Index of the last clicked tab, 0 by default; initViews uses it as the pager's starting item.
     */
    var positon: Int = 0

    override fun initRequestData() {

    }

    /**
     * Each page gets its own Bundle, so the child fragments never share argument objects.
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val pagerInfos = ArrayList<BaseViewPagerAdapter.PagerInfo>()
        if (CHANNELS == null || CHANNELS.size <= 0) return pagerInfos
        for (i in CHANNELS.indices) {
            val bundle = Bundle()
            bundle.putString("category", category)
            bundle.putInt("identity_parent_id", identity_parent_id)
            // For "question" the child receives the channel's identity_id; any other category
            // passes its id instead, e.g. category "exam" with a channel whose id is 7 sends
            // identity_id 7.
            if (category == "question") {
                bundle.putInt("identity_id", CHANNELS[i].identity_id)
            } else {
                bundle.putInt("identity_id", CHANNELS[i].id)
            }
            pagerInfos.add(
                BaseViewPagerAdapter.PagerInfo(
                    CHANNELS[i].title, StaticHomeChildFragment::class.java, bundle
                )
            )
        }
        return pagerInfos
    }


    override fun FragmentStaticHomeBinding.initViews() {
        // The cast throws if "list" is missing or is not an ArrayList, and the !! two lines below
        // throws when arguments is null.
        CHANNELS = arguments?.getSerializable("list") as ArrayList<Son>
        category = arguments?.getString("category", "").toString()
        identity_parent_id = arguments?.getInt("identity_parent_id", 0)!!

        val commonNavigator = CommonNavigator(requireContext())
        // With adjust mode off, tabs keep their natural width and the strip scrolls rather than
        // squeezing all titles into the screen width.
        commonNavigator.setAdjustMode(false)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (CHANNELS == null) 0 else CHANNELS.size
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, i: Int): IPagerTitleView? {
                val titleView = SimplePagerTitleView(context)
                titleView.text = CHANNELS[i].title
                titleView.textSize = 13f
                titleView.normalColor = Color.BLACK
                titleView.selectedColor = Color.parseColor("#E65062")
                // Moving the pager here also moves the indicator, through the binding made below.
                titleView.setOnClickListener {
                    mBinding.viewpager.currentItem = i
                    positon = i
                }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = WrapPagerIndicator(context)
                indicator.fillColor = Color.parseColor("#FEF3F4")
                // Radius and paddings are given in dp and converted to pixels for the current
                // screen density.
                indicator.roundRadius = ScreenUtils.dp2Pix(requireContext(), 6f).toFloat()
                indicator.horizontalPadding = ScreenUtils.dp2Pix(requireContext(), 8f)
                indicator.verticalPadding = ScreenUtils.dp2Pix(requireContext(), 4f)
                return indicator
            }
        })

        mBinding.magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager's page changes, so swiping also moves the highlighted
        // tab.
        ViewPagerHelper.bind(magicIndicator, mBinding.viewpager)

        val pagerInfos = getViewPageInfo()
        mBaseView = BaseViewPagerAdapter(requireContext(), childFragmentManager, pagerInfos)
        mBinding.viewpager.adapter = mBaseView
        // Keeps up to three pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild its child fragment.
        mBinding.viewpager.offscreenPageLimit = 3
        mBinding.viewpager.currentItem = positon
    }

    override fun initObseve() {
    }

    override fun onVisible() {
    }

    override fun onHide() {
    }

    override fun initWebData() {
    }

}
