/*
 * Shows the user's mock exams on two swipeable pages, one for each entry of exam_sort, with a
 * MagicIndicator tab strip above a ViewPager. initViews reads category_id from the launching
 * intent, sets up the action bar and then calls initViewPager. initViewPager builds the titles and
 * the line indicator, binds the strip to the pager and fills the pager from viewPageInfo. Each
 * page is a QuestionExamMyFragment whose arguments hold its tab position as "attend" and the
 * shared category_id.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter.PagerInfo
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.exam.fragment.QuestionExamMyFragment
import schema.shangkao.net.databinding.ActivityQuestionExamMyBinding

class QuestionExamMyActivity :
    BaseFrameActivity<ActivityQuestionExamMyBinding, QuestionSheetViewModel>() {
    var leftPadding = 0
    var padding = 0


    override val mViewModel: QuestionSheetViewModel by viewModels()
    /**
     * Tab labels in page order; their count sets both the number of tabs and the number of
     * fragments, and each index becomes that page's "attend" value.
     */
    val exam_sort = arrayOf("已参加", "未参加")
    /**
     * Filled in initViews before initViewPager runs, so every page's bundle gets the intent's
     * value rather than this empty default.
     */
    var category_id=""

    private fun initViewPager() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isFollowTouch = true
        // Adjust mode spreads the titles across the strip's width instead of letting them scroll.
        commonNavigator.isAdjustMode = true
        commonNavigator.isSmoothScroll = true
        commonNavigator.isSkimOver = true
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return exam_sort.size
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val titleView = TextView(this@QuestionExamMyActivity)
                titleView.gravity = Gravity.CENTER
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                titleView.text = exam_sort[index]
                // Both branches give the text view the whole title cell, so every tab's label is
                // centred the same way.
                when (index) {
                    0, 3 -> {
                        val lp =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        commonPagerTitleView.setContentView(titleView, lp)
                    }
                    else -> {
                        val lp =
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        commonPagerTitleView.setContentView(titleView, lp)
                    }
                }
                // Clicking a label jumps the pager to that tab; ViewPagerHelper then moves the
                // indicator to match.
                titleView.setOnClickListener { v: View? ->
                    mViewBinding.viewpagerExam.currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // The selected tab turns red and fake-bold, and any other tab reverts to
                        // grey and normal weight in onDeselected.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleView.setTextColor(Color.parseColor("#ff4036"))
                            titleView.paint.isFakeBoldText = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleView.setTextColor(Color.parseColor("#666666"))
                            titleView.paint.isFakeBoldText = false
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
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth below instead of spanning the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dp2Pix(this@QuestionExamMyActivity,3f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2Pix(this@QuestionExamMyActivity,20f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2Pix(this@QuestionExamMyActivity,3f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#ff4036"))
                return indicator
            }
        })
        mViewBinding.magicIndicatorExam.navigator = commonNavigator
        // Links the pager's scroll and page-change events to the strip, so swiping moves the
        // indicator and switches the highlighted title.
        ViewPagerHelper.bind(mViewBinding.magicIndicatorExam, mViewBinding.viewpagerExam)
        val pageInfoList = viewPageInfo
        val pagerAdapter = BaseViewPagerAdapter(this, supportFragmentManager, pageInfoList)
        mViewBinding.viewpagerExam.adapter = pagerAdapter
        // With only two pages, a limit of 3 keeps both fragments alive while the user swipes
        // between them.
        mViewBinding.viewpagerExam.offscreenPageLimit = 3
        mViewBinding.viewpagerExam.currentItem = 0
    }

    /**
     * Builds a fresh list on every read and reads category_id at that moment, so it must be read
     * only after initViews has set category_id.
     */
    val viewPageInfo: List<PagerInfo>
        get() {
            val mData =
                ArrayList<PagerInfo>()
            if (exam_sort != null && exam_sort.isNotEmpty()) {
                //数据源添加进去
                for (i in exam_sort.indices) {
                    val bundle = Bundle()
                    // The first tab gets "0" and the second "1".
                    bundle.putString("attend", i.toString() + "")
                    bundle.putString("category_id", category_id)
                    mData.add(
                        PagerInfo(
                            exam_sort[i],
                            QuestionExamMyFragment::class.java,
                            bundle
                        )
                    )
                }
            }
            return mData
        }



    override fun initObseve() {
    }

    override fun ActivityQuestionExamMyBinding.initViews() {
        // getStringExtra gives null when the extra is missing, and toString() on that null yields
        // the text "null", which is then passed on to both fragments.
        category_id=intent.getStringExtra("category_id").toString()

        // These action bar views come from the base class and must exist before initViews runs, or
        // the !! throws.
        mActionBar!!.show()
        mTvActionbarRight!!.setVisibility(View.GONE)
        mTxtActionbarTitle!!.text = "我的模考"
        leftPadding = ScreenUtils.dp2Pix(this@QuestionExamMyActivity, 17f)
        // Takes the screen width minus two 64 dp widths on each side and four 17 dp gaps, then
        // splits the rest in four. Example: width 1080 with dp2Pix returning 51 for 17 and 192 for
        // 64 gives (1080 − 384 − 204 − 384) / 4 = 27.
        padding =
            ((ScreenUtils.getScreenWidth(this@QuestionExamMyActivity)
                    - ScreenUtils.dp2Pix(this@QuestionExamMyActivity, 64f) * 2
                    - leftPadding * 4
                    - ScreenUtils.dp2Pix(this@QuestionExamMyActivity, 64f) * 2)
                    / 4)
        // Comes last so the ViewPager is built after category_id has been read from the intent.
        initViewPager()
    }

    override fun initRequestData() {

    }


}
