/*
 * Builds a ranking screen: a collapsing header with the user's rank, avatar, nickname and count,
 * above a tab strip and a ViewPager with one StaticHomeRankFragment page per label in CHANNELS.
 * initViews wires everything in one pass: the tab navigator, the pager adapter, the header fade
 * tied to the app bar offset, a getRank request, and an observer on SharedViewModel that fills the
 * header. The tab strip and pager are kept in step by ViewPagerHelper. positon is shared by tab
 * clicks, tab selection and page selection, and it picks both the opening page and the collapsed
 * title text.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.util.XPopupUtils

import java.util.ArrayList
import java.util.HashMap

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.alphaColor
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.HomeViewModel
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivityStaticHomeRankBinding
import schema.shangkao.net.widget.LinearPagerIndicator

class StaticHomeRankActivity :
    BaseFrameActivity<ActivityStaticHomeRankBinding, HomeViewModel>(){
    /**
     * Stays null until initViews builds it from getViewPageInfo.
     */
    var mBaseView: BaseViewPagerAdapter? = null

    override val mViewModel: HomeViewModel by viewModels()

    override fun initRequestData() {
    }

    override fun ActivityStaticHomeRankBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@StaticHomeRankActivity)
        StatusBarUtil.lightStatusBar(this@StaticHomeRankActivity, true)

        //滑动tab
        val commonNavigator = CommonNavigator(this@StaticHomeRankActivity)
        commonNavigator.isAdjustMode = false //true，有充满铺平顶部tab
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinearPagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels for the context's density, so on a
                // density of 3 the 4dp line height becomes 12px.
                indicator.lineHeight = XPopupUtils.dp2px(context, 4f).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(context, 20f).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(context, 2f).toFloat()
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
                val pagerTitle =
                    commonPagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val pagerImg = commonPagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                pagerImg.visibility = View.GONE
                pagerTitle.visibility = View.VISIBLE
                pagerTitle.gravity = Gravity.CENTER
                pagerTitle.height = XPopupUtils.dp2px(context, 46f)
                // The navigator only asks for indexes below getCount, so index always falls inside
                // CHANNELS and matches the page at the same position.
                pagerTitle.text = CHANNELS!![index]
                // A tap records the index and moves the pager; the pager change then reaches
                // onPageSelected below, which refreshes the collapsed title.
                pagerTitle.setOnClickListener {
                    positon = (index)
                    mViewBinding.viewpager.currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Selection also writes positon, so swipes keep it in step with the tab
                        // strip and not only taps.
                        override fun onSelected(index: Int, totalCount: Int) {
                            positon = (index)
                            pagerTitle.setTextColor(Color.parseColor("#FF4036"))
                            pagerTitle.paint.isFakeBoldText = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            pagerTitle.setTextColor(Color.parseColor("#222222"))
                            pagerTitle.paint.isFakeBoldText = false
                        }

                        override fun onLeave(
                            index: Int, totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int, totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                return commonPagerTitleView
            }

            override fun getCount(): Int {
                // With the four fixed labels this returns 4, and the same list sizes the pager in
                // getViewPageInfo.
                return if (CHANNELS == null) 0 else CHANNELS!!.size
            }
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the indicator; without it,
        // onSelected and onDeselected would not follow swipes.
        ViewPagerHelper.bind(
            magicIndicator,
            mViewBinding.viewpager
        )

        // The status bar is made translucent above, so the app bar is padded down by its height to
        // keep the header content below it.
        val mStatusBarHeight = StatusBarUtil.getStatusBarHeight(this@StaticHomeRankActivity)
        mViewBinding.appBarLayout.setPadding(0,mStatusBarHeight,0,0)


        mViewBinding.appBarLayout.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // i runs from 0 when fully expanded to minus totalScrollRange when collapsed. With
                // a range of 300 and i = -200, the ratio is 0.667, which is above 0.6, so the
                // title shows.
                val offset: Float = (i * 1f)
                when {
                    Math.abs(offset / appBarLayout.totalScrollRange) > 0.6 -> {
                        mViewBinding.tvTitle.visibility = View.VISIBLE
                    }
                    else -> {
                        mViewBinding.tvTitle.visibility = View.GONE
                    }
                }
                // The same ratio goes to alphaColor with black, so the title text is tied to how
                // far the bar has collapsed.
                mViewBinding.tvTitle.setTextColor(
                    alphaColor(
                        Math.abs(offset / appBarLayout.totalScrollRange),
                        Color.parseColor("#000000")
                    )
                )
                // The header content fades opposite to the title: at a ratio of 0.667 its alpha is
                // 0.333, and fully collapsed it is 0.
                mViewBinding.rlContent.alpha = 1 - Math.abs(offset / appBarLayout.totalScrollRange)

            }

        })
        // The request carries only identity_id, read from the last_identity_id preference, with an
        // empty string when it is unset.
        var map = HashMap<String, String>()
        map.put(
            "identity_id",
            SpUtils.getString("last_identity_id", "").toString()
        )


        // The callback ignores the code and message, so no failure is shown on this screen.
        mViewModel.getRank(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })

        mViewBinding.ivLeftBack.setOnClickListener {
            //返回
            finish()
        }

        mBaseView = BaseViewPagerAdapter(
            this@StaticHomeRankActivity,
            supportFragmentManager,
            getViewPageInfo()
        )
        mViewBinding.viewpager.setAdapter(mBaseView)
        // A limit of 3 with four pages keeps every created page alive. From page 0, pages 1 to 3
        // are all within range.
        mViewBinding.viewpager.setOffscreenPageLimit(3)
        // positon starts at 2, so the third label's page opens first.
        mViewBinding.viewpager
            .setCurrentItem(positon)
        // The title is set here because the page listener is only added afterwards and gets no
        // callback for this first item.
        mViewBinding.tvTitle.text = CHANNELS?.get(positon)
        mViewBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                positon = position
                mViewBinding.tvTitle.text = CHANNELS?.get(positon)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }


        })

        sharedViewModel.dataLiveData.observe(this@StaticHomeRankActivity, Observer {
            // A rank of "12" is shown as is; "" or "0" falls to the fallback text. parseInt throws
            // on any non-numeric rank string.
            if (it.rank.isNotEmpty() && Integer.parseInt(it.rank) > 0) {
                mViewBinding.tvHomeRank.text = it.rank
                mViewBinding.tvHomeRank.setTextColor(Color.parseColor("#CCCCCC"))
            } else {
                mViewBinding.tvHomeRank.text = "未上榜"
                mViewBinding.tvHomeRank.setTextColor(Color.parseColor("#f09289"))
            }

            // The avatar path goes through getOssUrl before loading, and the app icon resource is
            // passed along with the target view.
            GlideEngine.createGlideEngine()
                .loadImage(
                    this@StaticHomeRankActivity,
                    ShangKaoApplication().getOssUrl(it.user.avatar),
                    R.mipmap.app_icon,
                    mViewBinding.ivHeadimg
                )

            mViewBinding.tvUserName.text = it.user.nickname
            // The count is shown with the 道 suffix appended.
            mViewBinding.tvHomeCount.text = "${it.count}道"



        })


    }

    /**
     * The delegate creates the activity-scoped instance on first access, which happens in
     * initViews, after construction.
     */
    private val sharedViewModel: SharedViewModel by viewModels()
    /**
     * Every label gets the same fragment class, and its Bundle holds the label under "title" so
     * each page knows its period. An empty CHANNELS gives an empty list.
     */
    fun getViewPageInfo(): MutableList<BaseViewPagerAdapter.PagerInfo> {
        val pagerInfo: MutableList<BaseViewPagerAdapter.PagerInfo> =
            ArrayList<BaseViewPagerAdapter.PagerInfo>()

        if (CHANNELS != null) {
            if (CHANNELS!!.size > 0) {
                for (i in 0 until CHANNELS!!.size) {
                    val params = Bundle()
                    params.putString("title", CHANNELS!!.get(i))
                    pagerInfo.add(
                        BaseViewPagerAdapter.PagerInfo(
                            CHANNELS!!.get(i), StaticHomeRankFragment::class.java, params
                        )
                    )
                }
            }
        }
        return pagerInfo
    }

    override fun initObseve() {

    }

    /**
     * The order here sets the tab order, the page order and what each positon value points to.
     */
    private var CHANNELS: MutableList<String> = mutableListOf(
        "日榜",
        "周榜",
        "月榜",
        "年榜"
    )
    /**
     * Holds the current tab and page index, and starts as the index of the page opened first.
     */
    var positon: Int = 2
}
