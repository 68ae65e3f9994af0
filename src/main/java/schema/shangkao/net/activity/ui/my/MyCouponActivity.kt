/*
 * Shows the user's coupons as three tabs with swipeable pages, and lets the user redeem a coupon
 * code. initViews fills CHANNELS with three labels, then posts initData to run 500 ms later.
 * initData builds a tab strip whose count and titles come from CHANNELS, and a pager whose pages
 * come from viewPageInfo: one MyCouponFragment per label, each given a status argument.
 * ViewPagerHelper links the strip and the pager, so tapping a title and swiping stay in step. The
 * exchange button opens an edit popup. The entered code goes through the view model, and on
 * success every MyCouponFragment attached to the activity reloads its list.
 */
package schema.shangkao.net.activity.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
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
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.question.pop.PopCenterEdit
import schema.shangkao.net.databinding.ActivityMyCouponBinding

class MyCouponActivity : BaseFrameActivity<ActivityMyCouponBinding,MyViewModel>() {

    /**
     * Stays null until the delayed initData runs, then holds the adapter built from viewPageInfo.
     */
    var mBaseView: BaseViewPagerAdapter? = null // pager适配器


    override val mViewModel: MyViewModel by viewModels()
    /**
     * Tab labels, in tab order. They must be filled before initData runs, because both the
     * navigator count and viewPageInfo read this list.
     */
    private var CHANNELS: MutableList<String> = ArrayList()

    private fun initData() {
        // 初始化Tab指示器
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their own width rather than being spread evenly across
        // the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return CHANNELS.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line use lineWidth, so the indicator is a fixed 20 dp bar
                // whatever the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = XPopupUtils.dp2px(this@MyCouponActivity, 4f).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(this@MyCouponActivity, 20f).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(this@MyCouponActivity, 2f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(XPopupUtils.dp2px(this@MyCouponActivity, 2f).toFloat())
                indicator.setColors(indicator.resources.getColor(R.color.color_ffb65d))
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // The shared title layout holds both an image and a text. Here the image is hidden
                // and only the label is shown.
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view)

                // 设置图片(或者其它布局中的控件)
                val pagerTitle = commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val iv_home_ad = commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                iv_home_ad.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                pagerTitle.gravity = Gravity.CENTER
                pagerTitle.height = XPopupUtils.dp2px(this@MyCouponActivity, 46f)
                // The index here is the same position viewPageInfo uses, so title i and page i
                // always carry the same label.
                pagerTitle.text = CHANNELS.get(index)

                pagerTitle.setOnClickListener {
                    // Tapping a title only changes the pager's page; the binding below then moves
                    // the indicator and fires the select and deselect callbacks.
                    mViewBinding.viewpager.currentItem = index
                }

                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {

                    // The selected title turns darker and bold, and onDeselected undoes both, so
                    // exactly one title looks active.
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.getPaint().setFakeBoldText(true)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.getPaint().setFakeBoldText(false)
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                })

                return commonPagerTitleView
            }
        })
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Binding must follow setting the navigator, so the strip follows the pager's scroll and
        // selection.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)

        // 设置Pager
        mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, viewPageInfo)
        mViewBinding.viewpager.adapter = mBaseView

        // With three pages and a limit of 3, every page stays alive when tabs switch, so the
        // coupon fragments remain attached for the refresh after a redemption.
        mViewBinding.viewpager.offscreenPageLimit = 3
    }

    /**
     * Each read builds a new list from CHANNELS. The first, second and third labels map to status
     * 1, 2 and 3. A label matching none still gets a page, but its Bundle has no status.
     */
    val viewPageInfo: List<BaseViewPagerAdapter.PagerInfo>
        get() {
            val res: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
            for (i in CHANNELS.indices) {
                val args = Bundle()
                if (CHANNELS.get(i) ==  "未使用") {
                    args.putInt("status",1)
                }else  if (CHANNELS.get(i) ==  "已使用") {
                    args.putInt("status",2)
                }else  if (CHANNELS.get(i) ==  "已失效") {
                    args.putInt("status",3)
                }

                res.add(BaseViewPagerAdapter.PagerInfo(CHANNELS.get(i), MyCouponFragment::class.java, args))
            }
            return res
        }

    /**
     * As a binding extension, the body reaches views such as tvExchangeCoupons directly.
     */
    override fun ActivityMyCouponBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "我的优惠券"

        CHANNELS.add("未使用")
        CHANNELS.add("已使用")
        CHANNELS.add("已失效")

        // Until this delayed call runs, the strip and pager stay empty; CHANNELS is already filled
        // by then.
        Handler().postDelayed({
            initData()
        },500)

        tvExchangeCoupons.setOnClickListener {
            val mPopCenterEdit = PopCenterEdit(this@MyCouponActivity, "请输入优惠码", "", "输入优惠券的优惠码", "取消", "确定", 1, object : PopCenterEdit.PopCenterEditListener{
                override fun onClickConfirm(editContent: String) {
                    val mMap = HashMap<String,String>()
                    // The popup text is sent unchanged under the key code.
                    mMap["code"] = editContent

                    mViewModel.fulfillCoupons(mMap,object : CallBackIml {
                        override fun callMessage(code: Int, msg: String) {
                            // Only code 200 counts as success, shows a fixed message and reloads the
                            // lists. Any other code shows the message returned with it.
                            if (code == 200) {
                                toast("兑换成功")
                                // Only fragments of type MyCouponFragment in the activity's
                                // fragment manager are refreshed; each reloads its own coupon
                                // list.
                                supportFragmentManager.fragments.filterIsInstance<MyCouponFragment>().forEach { it.getUserCoupons() }
                            }else {
                                toast(msg)
                            }
                        }

                    })
                }

                // Cancelling triggers no request.
                override fun onClickCancel() {

                }

            })

            XPopup.Builder(this@MyCouponActivity)
                .autoDismiss(false)
                .asCustom(mPopCenterEdit)
                .show()
        }
    }

    /**
     * The activity registers no observers of its own.
     */
    override fun initObseve() {
    }

    /**
     * The activity itself issues no request on start.
     */
    override fun initRequestData() {}
}
