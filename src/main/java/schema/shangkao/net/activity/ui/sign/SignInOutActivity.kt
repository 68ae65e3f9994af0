/*
 * Builds a two-tab points detail screen: a tab strip above a ViewPager, where each page is a
 * SignInOutFragment told by its arguments which list to load. initViews creates a navigator whose
 * adapter draws one title per CHANNELS entry plus a rounded line indicator, binds that strip to
 * the pager so swipes and taps stay in step, then fills the pager with one page per channel.
 * Titles and pages both index CHANNELS by position, so the list order decides which label sits
 * over which fragment. The request and observer hooks are empty, so the activity itself loads no
 * data.
 */
package schema.shangkao.net.activity.ui.sign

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
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivitySignInOutBinding

class SignInOutActivity : BaseFrameActivity<ActivitySignInOutBinding, SignViewModel>() {

    /**
     * Keeps the pager adapter built in initViews reachable after setup; it is null until initViews
     * runs.
     */
    var mBaseView : BaseViewPagerAdapter? = null
    override val mViewModel : SignViewModel by viewModels()
    /**
     * getCount sizes the tab strip from this list, and the pages read indices 0 and 1 from it, so
     * labels and pages must stay in the same order.
     */
    private var CHANNELS = mutableListOf<String>("收入", "支出")

    override fun ActivitySignInOutBinding.initViews() {
        // The !! throws if the base class has not created the action bar views before initViews
        // runs.
        mActionBar!!.show()
        mTxtActionbarTitle!!.setText("积分明细")

        val commonNavigator = CommonNavigator(this@SignInOutActivity)
        // Adjust mode makes the titles share the strip's width evenly instead of scrolling.
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (CHANNELS == null) 0 else CHANNELS.size
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                // Each title inflates a layout that also holds an image; that image is hidden here
                // so only the text shows.
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle =
                    commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val mAd: View =
                    commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                mAd.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                pagerTitle.gravity = Gravity.CENTER
                pagerTitle.height = XPopupUtils.dp2px(this@SignInOutActivity, 46f)
                pagerTitle.text = CHANNELS[index]
                // Tapping a title jumps the pager to that index, and the page change then flows
                // back through ViewPagerHelper to restyle the titles.
                pagerTitle.setOnClickListener { viewpager.currentItem = index }
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // A selected title turns dark and fake-bold, and a deselected one returns to
                    // grey at normal weight. Because onLeave and onEnter do nothing, colours
                    // switch at once rather than blending during a swipe.
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.paint.isFakeBoldText = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.paint.isFakeBoldText = false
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
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth, 20dp here, centred under the title
                // rather than stretched to the text or tab width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineHeight =
                    XPopupUtils.dp2px(this@SignInOutActivity,4f).toFloat()
                linePagerIndicator.lineWidth =
                    XPopupUtils.dp2px(this@SignInOutActivity,20f).toFloat()
                linePagerIndicator.roundRadius =
                    XPopupUtils.dp2px(this@SignInOutActivity,2f).toFloat()
                // The accelerating start and decelerating end move the line's two edges at
                // different rates while swiping, so the line stretches and then shrinks.
                linePagerIndicator.setStartInterpolator(AccelerateInterpolator())
                linePagerIndicator.setEndInterpolator(
                    DecelerateInterpolator(
                        XPopupUtils.dp2px(
                            this@SignInOutActivity,
                            2f
                        ).toFloat()
                    )
                )
                // Only one colour is given, so every tab uses the same indicator colour.
                linePagerIndicator.setColors(
                    linePagerIndicator.resources.getColor(
                        R.color.color_ffb65d
                    )
                )
                return linePagerIndicator
            }
        }
        mViewBinding.magicIndicator.navigator = commonNavigator

        // This binding passes pager scroll and selection events to the indicator; without it, the
        // line and title styles would not follow swipes.
        ViewPagerHelper.bind(
            magicIndicator, mViewBinding.viewpager
        )

        // "type" selects the list shown by each page: "1" for income, "2" for expense
        val list = arrayListOf<BaseViewPagerAdapter.PagerInfo>()
        // Each page gets its own Bundle, so the two fragments never share an arguments object.
        var bundle = Bundle()
        bundle.putString("type","1")
        list.add(BaseViewPagerAdapter.PagerInfo(CHANNELS[0], SignInOutFragment::class.java, bundle))
        var bundle1 = Bundle()
        bundle1.putString("type","2")
        list.add(BaseViewPagerAdapter.PagerInfo(CHANNELS[1], SignInOutFragment::class.java, bundle1))

        // The adapter builds its fragments from the PagerInfo list in order, so page 0 is the
        // first entry added above.
        mBaseView = BaseViewPagerAdapter(this@SignInOutActivity, supportFragmentManager, list)
        mViewBinding.viewpager.adapter = mBaseView
        mViewBinding.viewpager.offscreenPageLimit = 3
    }

    override fun initRequestData() {

    }

    override fun initObseve() {

    }
}
