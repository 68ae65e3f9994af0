/*
 * Builds the points screen: a horizontal seckill strip, a MagicIndicator title bar bound to a
 * one-page ViewPager of SignGoodsFragment, and a link to SignInOutActivity. initViews first wires
 * the navigator to the viewpager inside the binding scope. It then shows the action bar, fills the
 * seckill list and attaches the pager adapter built from getViewPageInfo. initRequestData sends
 * the sign-in log and task requests through SignViewModel, and initObseve listens on its dataBean.
 * The positon field is shared: title clicks write it, and initViews reads it once to choose the
 * starting page.
 */
package schema.shangkao.net.activity.ui.sign

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.sign.adapter.SignSeckillAdapter
import schema.shangkao.net.databinding.ActivitySignBinding

class SignActivity : BaseFrameActivity<ActivitySignBinding, SignViewModel>() {
    /**
     * Pager adapter created in initViews; it stays null until initViews runs.
     */
    var mBaseView: BaseViewPagerAdapter? = null
    var positon: Int = 0
    override val mViewModel by viewModels<SignViewModel>()

    private fun initDay() {
    }

    private fun initTask() {
    }

    /**
     * Lays rvSeckill out horizontally and hands SignSeckillAdapter seven empty strings, so seven
     * adapter_sign_seckill items are bound.
     */
    private fun initSeckill() {
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        mViewBinding.rvSeckill.layoutManager = llm
        val adapter = SignSeckillAdapter(R.layout.adapter_sign_seckill)
        mViewBinding.rvSeckill.adapter = adapter
        adapter.setList(mutableListOf("", "", "", "", "", "", ""))
    }

    /**
     * Returns one page: a SignGoodsFragment with an empty title and a bundle whose "type" is "4".
     * The page count here must match getCount in the navigator adapter, which returns 1.
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val listOf = mutableListOf<BaseViewPagerAdapter.PagerInfo>()
        val signInfoBundle = Bundle()
        signInfoBundle.putString("type", "4")
        listOf.add(BaseViewPagerAdapter.PagerInfo("", SignGoodsFragment::class.java, signInfoBundle))
        return listOf
    }

    /**
     * Sends two requests, signInLog and then task, each with an empty parameter map. Both
     * callbacks ignore the returned code and message.
     */
    override fun initRequestData() {
        val param = HashMap<String, String>()
        mViewModel.signInLog(param, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }

        })
        val param1 = HashMap<String, String>()
        mViewModel.task(param1, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }

        })

    }

    /**
     * The navigator setup runs inside with(this), so viewpager, magicIndicator and appBarLayout
     * refer to the binding's views.
     */
    override fun ActivitySignBinding.initViews() {
        with(this) {
            val commonNavigator = CommonNavigator(this@SignActivity)
            // Adjust mode spreads the titles across the full width instead of letting them scroll.
            commonNavigator.isAdjustMode = true
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                // One title, matching the single page that getViewPageInfo returns.
                override fun getCount(): Int {
                    return 1
                }


                override fun getIndicator(context: Context?): IPagerIndicator? {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY makes lineWidth the bar's real width. The result is a 20dp by
                    // 4dp bar with 2dp corners.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = XPopupUtils.dp2px(this@SignActivity, 4f).toFloat()
                    indicator.lineWidth = XPopupUtils.dp2px(this@SignActivity, 20f).toFloat()
                    indicator.roundRadius = XPopupUtils.dp2px(this@SignActivity, 2f).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    // The deceleration factor is the pixel value of 2dp, so it varies with screen
                    // density, for example 6 on a density-3 screen.
                    indicator.endInterpolator =
                        DecelerateInterpolator(XPopupUtils.dp2px(this@SignActivity, 2f).toFloat())
                    indicator.setColors(indicator.resources.getColor(R.color.color_ffb65d))
                    return indicator
                }

                @SuppressLint("ResourceType")
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    // Each title inflates layout_pager_title_view, hides its image and shows a
                    // centred text 46dp tall with empty text.
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)
                    val pagerTitle = commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                    val pagerImg = commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                    pagerImg.visibility = View.GONE
                    pagerTitle.visibility = View.VISIBLE
                    pagerTitle.gravity = Gravity.CENTER
                    pagerTitle.height = XPopupUtils.dp2px(this@SignActivity, 46f)
                    pagerTitle.text = ""
                    // A click records the index in positon and moves the viewpager to that page.
                    pagerTitle.setOnClickListener {
                        positon = index
                        viewpager.setCurrentItem(index)
                    }
                    // Selected titles are bold and darker
                    commonPagerTitleView.setOnPagerTitleChangeListener(
                        object : CommonPagerTitleView.OnPagerTitleChangeListener {
                            override fun onSelected(p0: Int, p1: Int) {
                                pagerTitle.setTextColor(Color.parseColor("#333333"))
                                pagerTitle.paint.isFakeBoldText = true
                            }

                            override fun onDeselected(p0: Int, p1: Int) {
                                pagerTitle.setTextColor(Color.parseColor("#606060"))
                                pagerTitle.paint.isFakeBoldText = false
                            }

                            override fun onLeave(p0: Int, p1: Int, p2: Float, p3: Boolean) {

                            }

                            override fun onEnter(p0: Int, p1: Int, p2: Float, p3: Boolean) {

                            }

                        })
                    return commonPagerTitleView
                }
            }
            magicIndicator.navigator = commonNavigator
            // Binding makes the indicator follow the viewpager's scrolling and selection.
            ViewPagerHelper.bind(magicIndicator, viewpager)
            // 监听AppbarLayout
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->

            })
        }

        // Both views are nullable members of BaseFrameActivity; the !! operator throws if either
        // is null when initViews runs.
        mActionBar!!.show()
        mTxtActionbarTitle!!.text = "积分福利"
        initDay()
        initTask()
        initSeckill()
        val viewPageInfo = getViewPageInfo()
        // The adapter is attached after the navigator has been bound, using the page list from
        // getViewPageInfo.
        mBaseView = BaseViewPagerAdapter(this@SignActivity, supportFragmentManager, viewPageInfo)
        mViewBinding.viewpager.adapter = mBaseView
        // Keeps up to three pages on each side of the current one alive. With a single page, no
        // extra page is retained.
        mViewBinding.viewpager.offscreenPageLimit = 3
        mViewBinding.viewpager.currentItem = positon

        // Tapping the points text opens SignInOutActivity.
        mViewBinding.tvIntegral.setOnClickListener {
            startActivity(
                Intent(
                    this@SignActivity,
                    SignInOutActivity::class.java
                )
            )
        }
    }

    override fun initObseve() {
        // Observing with this activity as lifecycle owner delivers dataBean updates only while the
        // activity is active. The observer is removed when the activity is destroyed.
        mViewModel.dataBean.observe(this) {


        }
    }
}
