/*
 * Shows the AI Q&A record screen as two swipeable tabs: a MagicIndicator title strip on top and a
 * ViewPager of two record fragments below. CHANNELS drives both sides, giving the strip its tab
 * count and titles and giving each page its title, so its order must match the order of the
 * PagerInfo entries. In initViews the navigator is attached to the indicator before
 * ViewPagerHelper binds the indicator to the pager, and the pager adapter is set last.
 */
package schema.shangkao.net.activity.ui.aigc

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.fragment.AigcMainReFragment
import schema.shangkao.net.activity.ui.aigc.fragment.AigcQuestionReFragment
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivityAigcMainRecordBinding

class AigcMainRecordActivity: BaseFrameActivity<ActivityAigcMainRecordBinding, AigcViewModel>() {

    override val mViewModel: AigcViewModel by viewModels()
    /**
     * Index 0 pairs with AigcMainReFragment and index 1 with AigcQuestionReFragment. Adding an
     * entry here without a matching PagerInfo yields a tab with no page behind it.
     */
    private var CHANNELS = mutableListOf<String>("问题答疑", "题目答疑")
    /**
     * Stays null until initViews assigns the adapter.
     */
    var mBaseView: BaseViewPagerAdapter?=null
    override fun ActivityAigcMainRecordBinding.initViews() {
        // The !! makes initViews throw if the base activity has not set the action bar or its
        // title view.
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "AI答疑记录"

        val magicIndicator = viewBinding.magicIndicator
        val commonNavigator = CommonNavigator(this@AigcMainRecordActivity)
        // Adjust mode spreads the titles across the full width instead of letting the strip
        // scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return CHANNELS.size
            }

            // Called once per index from 0 to getCount() minus one.
            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle: TextView =
                    commonPagerTitleView.findViewById<View>(R.id.pagerTitle) as TextView
                val pagerImg: ImageView =
                    commonPagerTitleView.findViewById<View>(R.id.iv_home_ad) as ImageView
                // The shared title layout also holds an image, which these tabs hide so only text
                // shows.
                pagerImg.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                pagerTitle.gravity = Gravity.CENTER
                // Converts 46dp to pixels; on a density of 3.0 the title is 138px tall.
                pagerTitle.height = XPopupUtils.dp2px(this@AigcMainRecordActivity, 46f)
                pagerTitle.text = CHANNELS[index]
                // Tapping a title only moves the pager; the indicator then updates through the
                // ViewPagerHelper binding.
                pagerTitle.setOnClickListener { this@initViews.viewpager.setCurrentItem(index) }
                // Colour and fake bold switch at selection and deselection only. onLeave and
                // onEnter are left empty, so nothing blends partway through a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(object :CommonPagerTitleView.OnPagerTitleChangeListener{
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.paint.setFakeBoldText(true)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.paint.setFakeBoldText(false)
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed 20dp width whatever the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = XPopupUtils.dp2px(this@AigcMainRecordActivity, 4.0f).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(this@AigcMainRecordActivity, 20.0f).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(this@AigcMainRecordActivity, 2.0f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                // The deceleration factor comes from a dp conversion, so it scales with density:
                // 2dp at density 3.0 gives a factor of 6f.
                indicator.endInterpolator = DecelerateInterpolator(XPopupUtils.dp2px(this@AigcMainRecordActivity, 2.0f).toFloat())
                indicator.setColors(indicator.resources.getColor(R.color.color_ffb65d))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // This binding lets the strip follow page scrolls and selections. It needs the navigator
        // assigned just above.
        ViewPagerHelper.bind(this.magicIndicator, viewBinding.viewpager)
        val fragmentList = ArrayList<BaseViewPagerAdapter.PagerInfo>()
        // Both pages receive this same empty Bundle.
        val bundle = Bundle()
        fragmentList.add(
            BaseViewPagerAdapter.PagerInfo(
                CHANNELS[0],
                AigcMainReFragment::class.java, bundle
            )
        )
        fragmentList.add(
            BaseViewPagerAdapter.PagerInfo(
                CHANNELS[1],
                AigcQuestionReFragment::class.java, bundle
            )
        )

        mBaseView = BaseViewPagerAdapter( this@AigcMainRecordActivity,
            supportFragmentManager, fragmentList)
        viewBinding.viewpager.adapter = mBaseView
        // With only two pages, a limit of three keeps both fragments alive, so switching tabs does
        // not recreate them.
        viewBinding.viewpager.offscreenPageLimit = 3
    }

    /**
     * No request is made here; loading is left to the fragments.
     */
    override fun initRequestData() {
    }

    /**
     * Gives subclasses the same instance as mViewModel.
     */
    protected val viewModel: AigcViewModel
        protected get() = mViewModel

    /**
     * Nothing is observed at the activity level.
     */
    override fun initObseve() {
    }


}
