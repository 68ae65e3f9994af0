/*
 * Shows statistics categories as swipeable tabs, each backed by a StaticHomeFragment. initViews
 * asks the view model for categories using the identity id saved under "last_identity_id". The
 * statCategoryData observer then replaces CHANNELS, drops the "autonomous" and "human"
 * sub-categories and calls initViewPage. initViewPage builds the tab strip and the pager from
 * CHANNELS, so CHANNELS must be filled first. The `position` field follows the selected tab and is
 * the page shown whenever the pager is rebuilt.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import com.lxj.xpopup.util.XPopupUtils

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.question.data.StaticCategoryHome
import schema.shangkao.net.databinding.ActivityStaticHomeBinding
import schema.shangkao.net.widget.LinearPagerIndicator

class StaticHomeActivity : BaseFrameActivity<ActivityStaticHomeBinding,HomeViewModel>()  {
    /**
     * Replaced with a new adapter each time initViewPage runs.
     */
    var mBaseView: BaseViewPagerAdapter? = null
    /**
     * Index of the selected tab, updated by title taps and by onSelected. initViewPage opens on
     * this page, so a rebuild keeps the user's tab if that index still exists.
     */
    var position = 0
    /**
     * Tab count, titles and fragment arguments are all read from this list. The observer swaps in
     * a new list rather than changing the old one.
     */
    var  CHANNELS=  ArrayList<StaticCategoryHome>()
    /**
     * Builds a two-colour left-to-right gradient rectangle with corners of 3 dp.
     */
    private fun createGradientDrawable(): GradientDrawable? {
        val gradientDrawable = GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FF7A18"), Color.parseColor("#FFB347")))
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = ScreenUtils.dp2Pix(this, 3f).toFloat()
        return gradientDrawable
    }
    private fun initViewPage() {
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val linePagerIndicator = LinearPagerIndicator(context)
                linePagerIndicator.setMode(2)
                linePagerIndicator.setLineHeight(XPopupUtils.dp2px(context, 4f).toFloat())
                linePagerIndicator.setLineWidth(XPopupUtils.dp2px(context, 20f).toFloat())
                linePagerIndicator.setRoundRadius(XPopupUtils.dp2px(context, 2f).toFloat())
                linePagerIndicator.setColors(Color.parseColor("#FF4036"), Color.parseColor("#ffffff"))
                return linePagerIndicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
              // Each tab inflates layout_pager_title_view, hides its image and keeps only the
              // centred 46 dp title text.
              val title = CommonPagerTitleView(context)
                title.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle = title.findViewById<TextView>(R.id.pagerTitle)
                val pagerImg = title.findViewById<ImageView>(R.id.iv_home_ad)

                pagerImg.setVisibility(View.GONE)
                pagerTitle.setVisibility(View.VISIBLE)
                pagerTitle.setGravity(Gravity.CENTER)
                pagerTitle.setHeight(XPopupUtils.dp2px(context, 46f))
                // getCount returns CHANNELS.size, so index always falls in range here.
                pagerTitle.setText(CHANNELS[index].title)

                // Tapping sets position first and then moves the pager. The pager change then
                // reaches the listener below through ViewPagerHelper.bind.
                pagerTitle.setOnClickListener {
                    position = index
                    mViewBinding.viewpager.setCurrentItem(index)
                }
                title.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        // Swipes also update position, not only taps. The selected tab gets dark
                        // bold text and deselected tabs get grey regular text.
                        this@StaticHomeActivity.position = index
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.getPaint().setFakeBoldText(true)
                    }
                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.getPaint().setFakeBoldText(false)
                    }
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                }
                return title
            }

            override fun getCount(): Int {
                return CHANNELS.size
            }
        })

        // The indicator is bound to the pager before the adapter is set, so it already follows
        // page changes when the adapter arrives.
        mViewBinding.magicIndicator.setNavigator(mCommonNavigator)
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)
        val listPagerInfos = getViewPageInfo()
        mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, listPagerInfos)
        mViewBinding.viewpager.setAdapter(mBaseView)
        // Keeps up to five pages on each side of the current page alive, so swiping among nearby
        // tabs does not rebuild their fragments.
        mViewBinding.viewpager.setOffscreenPageLimit(5)
        mViewBinding.viewpager.setCurrentItem(position)

    }
    /**
     * Builds one PagerInfo per channel in list order, so pager page i matches tab i. An empty
     * CHANNELS gives an empty list and no tabs.
     */
    fun getViewPageInfo(): List<BaseViewPagerAdapter.PagerInfo> {
        val listPagerInfos: MutableList<BaseViewPagerAdapter.PagerInfo> =
            ArrayList()
        for (i in CHANNELS.indices) {
            val bundle = Bundle()
            bundle.putString("title", CHANNELS[i].title)
            bundle.putString("category", CHANNELS[i].category)
            bundle.putInt("identity_parent_id", CHANNELS[i].identity_parent_id)
            // Passes the son list already filtered by the observer, so fragments never see the
            // removed sub-categories.
            bundle.putSerializable("list", CHANNELS[i].son)
            listPagerInfos.add(
                BaseViewPagerAdapter.PagerInfo(
                    CHANNELS[i].title.toString(),
                    StaticHomeFragment::class.java,
                    bundle
                )
            )
        }

        return listPagerInfos
    }

    override fun ActivityStaticHomeBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@StaticHomeActivity)
        StatusBarUtil.lightStatusBar(this@StaticHomeActivity, true)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this@StaticHomeActivity)
        mViewBinding.appBarLayout.setPadding(0, statusBarHeight, 0, 0)
        val hashMap = HashMap<String, String>()
        // With no saved value the request is sent with an empty identity_parent_id.
        hashMap["identity_parent_id"]= SpUtils.getString("last_identity_id","").toString()
        // The callback ignores its code and message, so a failed request leaves the screen without
        // tabs and shows nothing here.
        mViewModel.getCategory(
            hashMap,
            object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {
                }
            }
        )
        mViewBinding.ivLeftBack.setOnClickListener {
            finish()
        }
    }

    override fun initObseve() {
        mViewModel.statCategoryData.observe(this) { bean: Any? ->
            try {
                // This is an unchecked cast. A bean that is not a list, or is null, throws here
                // and is caught below. In that case CHANNELS keeps its old value and the pager is
                // not rebuilt.
                CHANNELS = bean as ArrayList<StaticCategoryHome>
                // removeAll changes each son list in place, before initViewPage reads it. For
                // example, sons with categories "autonomous", "human" and "x" leave only "x".
                for (statCategoryHome in CHANNELS) {
                    // hide the autonomous and human sub-categories
                    statCategoryHome.son.removeAll { son -> son.category == "autonomous" || son.category == "human" }
                }
                initViewPage()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun initRequestData() {

    }
    /**
     * The view model is created lazily on first access and is scoped to this activity.
     */
    override val mViewModel: HomeViewModel by viewModels()




}
