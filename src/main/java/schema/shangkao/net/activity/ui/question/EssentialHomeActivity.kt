/*
 * Hosts a unit's practice screen: a collapsing header with the unit title and a study-progress
 * bar, above three swipeable tabs for all points, collected points and point errors. initViews
 * reads unit_id from the launch extras, ties the tab strip to the ViewPager over CHANNELS, sets up
 * the header fade and asks the view model for the unit's info. When unitDataInfo emits, initObseve
 * fills in the title, builds one page description per channel from the unit's activity_id and
 * lock, and installs a fresh adapter on the last tapped tab. unit_id and positon are the state
 * shared between these steps, so unit_id must be read before the info arrives.
 */
package schema.shangkao.net.activity.ui.question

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
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.alphaColor
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.HomeQuestionChildFragment
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.question.fragment.EssentialRealQErrorFragment
import schema.shangkao.net.databinding.ActivityEssentialHomeBinding

/**
 *  描述：    刷题主页
 */
class EssentialHomeActivity : BaseFrameActivity<ActivityEssentialHomeBinding, QuestionSheetViewModel>() {


    /**
     * 章节id
     */
    var unit_id = ""
    /**
     * Tab labels. Their order decides which page each index gets in getViewPageInfo (index 2 is
     * the error page), and the navigator takes its count and titles from this same list, so labels
     * and pages stay aligned.
     */
    private var CHANNELS: MutableList<String> = mutableListOf("全部考点", "收藏考点", "考点错题")

    override val mViewModel: QuestionSheetViewModel by viewModels()

    /**
     * Replaced with a new adapter on every unitDataInfo emission.
     */
    var mBaseView: BaseViewPagerAdapter? = null

    /**
     * Index of the last tab the user tapped. Only title clicks set it, so a page reached by
     * swiping is not recorded, and it is reapplied whenever the adapter is rebuilt.
     */
    var positon = 0

    /**
     * 数据格式化
     */
    fun getViewPageInfo(activity_id: Int, lock: Int): List<BaseViewPagerAdapter.PagerInfo> {
        // Builds one PagerInfo per channel, so an empty CHANNELS gives an empty list.
        val pagerList: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
        if (null != CHANNELS && CHANNELS.size > 0) {
            for (i in CHANNELS.indices) {
                val mBundle = Bundle()
                // Indices 0 and 1 open the same fragment with identical arguments except type
                // ("all" vs "collect"). Index 2 opens the error fragment, keyed by unit_id rather
                // than identityId and without lock or activity id. Any index past 2 adds no page.
                when (i) {
                    0 -> {
                        mBundle.putString("identityId", unit_id)
                        // intent.extras!! throws if the activity was started without extras; a
                        // missing stat_identity becomes an empty string.
                        mBundle.putString(
                            "stat_identity", intent.extras!!.getString("stat_identity", "")
                        )
                        mBundle.putString("category", "points")
                        // lock and activity_id are passed as strings, e.g. lock 1 becomes "1".
                        mBundle.putString("unit_lock", lock.toString())
                        mBundle.putString("unit_activity_id", activity_id.toString())
                        mBundle.putString("type", "all")
                        pagerList.add(
                            BaseViewPagerAdapter.PagerInfo(
                                CHANNELS[i], HomeQuestionChildFragment::class.java, mBundle
                            )
                        )
                    }

                    1 -> {
                        mBundle.putString("identityId", unit_id)
                        mBundle.putString("category", "points")
                        mBundle.putString(
                            "stat_identity", intent.extras!!.getString("stat_identity", "")
                        )
                        mBundle.putString("unit_lock", lock.toString())
                        mBundle.putString("unit_activity_id", activity_id.toString())
                        mBundle.putString("type", "collect")
                        pagerList.add(
                            BaseViewPagerAdapter.PagerInfo(
                                CHANNELS[i], HomeQuestionChildFragment::class.java, mBundle
                            )
                        )
                    }

                    2 -> {
                        mBundle.putString("unit_id", unit_id)
                        mBundle.putString(
                            "stat_identity",
                            intent.extras!!.getString("stat_identity", "")
                        )
                        pagerList.add(
                            BaseViewPagerAdapter.PagerInfo(
                                CHANNELS[i], EssentialRealQErrorFragment::class.java, mBundle
                            )
                        )
                    }
                }

            }
        }
        return pagerList
    }

    /**
     * 设置学习进度
     */
    fun setSbProgress(allCount: Int, studyCount: Int) {
        // A zero or negative total leaves the bar and label untouched, which also avoids dividing
        // by zero.
        if (allCount > 0) {
            mViewBinding.tvStudyProgress.text = "学习进度：$studyCount/$allCount"
            // Integer percentage, rounded down: 10 of 40 gives 25, and 2 of 3 gives 66.
            mViewBinding.sbNormal.progress = studyCount * 100 / allCount
            // Label and arrow are repositioned after the text changes, because the label's width
            // depends on its new text.
            setStudyPro()
        }
    }

    /**
     * 设置进度显示位置
     */
    private fun setStudyPro() {
        // Positions are screen pixels from the left edge, with the full screen width taken as the
        // bar's length.
        val width = ScreenUtils.getScreenWidth(this)
        val proTextView = mViewBinding.tvStudyProgress
        val proArrowImageView = mViewBinding.ivStudyArrow
        val padding: Float = ScreenUtils.dp2Pix(this, 20f).toFloat()
        // Label width is the measured text plus 20dp of padding.
        val textWidth: Float = proTextView.paint.measureText(proTextView.text.toString()) + padding
        val arrowWidth: Float = proArrowImageView.getWidth().toFloat()
        val arrowLeftWidth: Int = ScreenUtils.dp2Pix(this, 24f)
        // Thumb position. width*progress is computed as Int before /100, so 1080px at 25% gives
        // 270.
        val proX: Float = (width * mViewBinding.sbNormal.progress / 100).toFloat()
        val x: Float
        // Centres the label on the thumb but keeps it on screen. With width 1080 and a 300px
        // label, progress 25 gives 270-150 = 120. Progress 5 (proX 54 < 150) pins it to 0, and
        // progress 95 (proX 1026 > 930) pins it to 780.
        x = when {
            proX < textWidth / 2 -> {
                0f
            }

            proX > width - textWidth / 2 -> width - textWidth
            else -> {
                (width * mViewBinding.sbNormal.progress / 100).toFloat() - textWidth / 2
            }
        }
        // The arrow is nudged right below 50% and left from 50% upward, scaled by progress. For
        // example, a 72px arrowLeftWidth and a 30px arrow at progress 25 give 25*(36-15)/100 =
        // 5.25, so imgleft = 275.25. arrowLeftWidth/2 is integer division.
        val imgleft: Float = if (mViewBinding.sbNormal.progress < 50) {
            val addWidth: Float = ((50 - mViewBinding.sbNormal.progress).toFloat() * (arrowLeftWidth / 2 - arrowWidth / 2)) / 100
            proX + addWidth
        } else {
            // At progress 100 the shift is the full 36+15 = 51px, so the arrow ends 51px left of
            // the screen's right edge.
            val leftWidth: Float = (mViewBinding.sbNormal.progress.toFloat() * (arrowLeftWidth / 2 + arrowWidth / 2)) / 100
            proX - leftWidth
        }
        proTextView.x = x
        proArrowImageView.x = imgleft
    }

    override fun ActivityEssentialHomeBinding.initViews() {
        // Must be set before unitDataInfo is handled, because getViewPageInfo copies it into every
        // page's arguments; !! throws when there are no extras.
        unit_id = intent.extras!!.getString("unit_id", "")
        // The bar only displays progress; disabling it stops the user from dragging it.
        sbNormal.isEnabled = false
        val commonNavigator = CommonNavigator(this@EssentialHomeActivity)
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            //标题
            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val pagerTitleView = CommonPagerTitleView(context)
                pagerTitleView.setContentView(R.layout.layout_pager_title_view)

                val mPagerTitle = pagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val mIVImag = pagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                // The shared title layout also has an image slot, which is hidden here so only
                // text shows.
                mIVImag.visibility = View.GONE
                mPagerTitle.visibility = View.VISIBLE


                mPagerTitle.gravity = Gravity.CENTER
                mPagerTitle.height = XPopupUtils.dp2px(this@EssentialHomeActivity, 46f)
                mPagerTitle.text = CHANNELS[index]
                // Tapping a title records its index in positon and switches the pager; the
                // indicator follows through ViewPagerHelper.bind.
                mPagerTitle.setOnClickListener {
                    positon = index
                    this@initViews.viewpager.currentItem = index
                }

                pagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab is dark and fake-bold, and deselected tabs are lighter
                        // and normal weight. Partial enter and leave progress is ignored, so the
                        // style switches at once.
                        override fun onSelected(index: Int, totalCount: Int) {
                            mPagerTitle.setTextColor(Color.parseColor("#333333"))
                            mPagerTitle.paint.isFakeBoldText = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            mPagerTitle.setTextColor(Color.parseColor("#606060"))
                            mPagerTitle.paint.isFakeBoldText = false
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

                    }

                return pagerTitleView
            }

            override fun getCount(): Int {
                return if (null == CHANNELS) 0 else CHANNELS.size
            }

            //指示器
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 20dp line under each title, 4dp high with 2dp rounded
                // ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = XPopupUtils.dp2px(this@EssentialHomeActivity, 4f).toFloat()
                indicator.lineWidth = XPopupUtils.dp2px(this@EssentialHomeActivity, 20f).toFloat()
                indicator.roundRadius = XPopupUtils.dp2px(this@EssentialHomeActivity, 2f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(
                    XPopupUtils.dp2px(
                        this@EssentialHomeActivity, 2f
                    ).toFloat()
                )
                indicator.setColors(indicator.resources.getColor(R.color.color_ffb65d))
                return indicator
            }
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Keeps the indicator in step with ViewPager scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, mViewBinding.viewpager)


        StatusBarUtil.setTranslucentStatus(this@EssentialHomeActivity)
        val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(this@EssentialHomeActivity)
        // The translucent status bar lets content draw under it, so the app bar is padded by the
        // status bar height to keep its children below it.
        mViewBinding.appBarLayout.setPadding(0, statusBarHeight, 0, 0)
        mViewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val offsetAlpha = verticalOffset * 1.0f
            // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed), so the
            // ratio goes from 0 to 1. For example, range 400 and offset -300 give 0.75: the
            // toolbar title shows (above 0.6), alphaColor gets 0.75 with black, and the header
            // content fades to 0.25.
            if (Math.abs(offsetAlpha / appBarLayout.totalScrollRange) > 0.6) {
                mViewBinding.tvTitle.visibility = View.VISIBLE
            } else {
                mViewBinding.tvTitle.visibility = View.GONE
            }
            mViewBinding.tvTitle.setTextColor(
                alphaColor(
                    Math.abs(offsetAlpha / appBarLayout.totalScrollRange),
                    Color.parseColor("#000000")
                )
            )
            mViewBinding.rlContent.alpha = 1 - Math.abs(offsetAlpha / appBarLayout.totalScrollRange)
        })

        // Starts at 0% so the label sits at the left edge until setSbProgress supplies real
        // counts.
        mViewBinding.sbNormal.setProgress(0)
        setStudyPro()

        val paramsUnit = HashMap<String, String>()
        paramsUnit["unit_id"] = unit_id
        // identity_id comes from the stored last_identity_id, with an empty default.
        paramsUnit["identity_id"] = "${SpUtils.getString("last_identity_id", "")}"
        // The callback ignores the code and message; results reach the screen only through
        // unitDataInfo in initObseve.
        mViewModel.getUnitInfo(paramsUnit, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })

        /**
         * 关闭当前页面
         */
        mViewBinding.ivLeftBack.setOnClickListener { finish() }
    }

    override fun initRequestData() {

    }

    override fun initObseve() {
        // If unitDataInfo is null, nothing is observed. Each emission rebuilds the pages with that
        // unit's activity_id and lock.
        mViewModel.unitDataInfo?.observe(this) {
            mViewBinding.tvTitle.text = it.title
            mViewBinding.tvThree.text = "【${it.title}】"

            // 菜单列表
            val pagerList = getViewPageInfo(it.activity_id, it.lock)
            // 总适配
            mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, pagerList)
            mViewBinding.viewpager.adapter = mBaseView
            // A limit of 3 exceeds the two other pages, so all three fragments stay alive once
            // created.
            mViewBinding.viewpager.offscreenPageLimit = 3
            // Returns to the last tapped tab after the adapter is replaced; otherwise the pager
            // would show its first page.
            mViewBinding.viewpager.currentItem = positon
        }
    }
}
