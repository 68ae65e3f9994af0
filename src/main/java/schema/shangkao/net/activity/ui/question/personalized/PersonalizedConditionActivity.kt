/*
 * Shows personalized question channels as swipeable tabs. initViews reads the stored "children"
 * JSON and keeps the entries whose is_autonomous is 1 in CHANNELS. It then schedules initData to
 * run two seconds later through a Handler. initData builds the tab strip from CHANNELS and gives
 * the ViewPager one PersonalizedHomeFragment page per channel, each carrying that channel's
 * identity_id. The loading layout gives way to the content layout either when there are no
 * channels or when the refresh event arrives, and onDestroy cancels the pending start.
 */
package schema.shangkao.net.activity.ui.question.personalized

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.util.XPopupUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.databinding.ActivityPersonalizedConditionBinding

@EventBusRegister
class PersonalizedConditionActivity :
    BaseFrameActivity<ActivityPersonalizedConditionBinding, PersonalizedViewModel>() {
    /**
     * Created in initData, so it stays null until the delayed start has run.
     */
    var mBaseView: BaseViewPagerAdapter? = null

    override val mViewModel: PersonalizedViewModel by viewModels()
    /**
     * Tab count, tab titles and page list are all read from this list, so tab i and page i refer
     * to the same entry.
     */
    private var CHANNELS: MutableList<IdentityValue> = ArrayList()
    /**
     * The same runnable instance is kept so that onDestroy can remove exactly this pending
     * callback.
     */
    private val mInitHandler = Handler()
    private val mInitRunnable = Runnable { initData() }

    private fun initData() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(false)
        //设置适配器
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(XPopupUtils.dp2px(this@PersonalizedConditionActivity, 4f).toFloat()) //设置指示器高度
                indicator.setLineWidth( XPopupUtils.dp2px(this@PersonalizedConditionActivity, 20f).toFloat()) //设置指示器宽度
                indicator.setRoundRadius( XPopupUtils.dp2px(this@PersonalizedConditionActivity, 2f).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator( XPopupUtils.dp2px(this@PersonalizedConditionActivity, 2f).toFloat()))
                indicator.setColors(indicator.getResources().getColor(R.color.color_ffb65d))
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = CommonPagerTitleView(context)
                pagerTitleView.setContentView(R.layout.layout_pager_title_view)
                val pagerTitle = pagerTitleView.findViewById<TextView>(R.id.pagerTitle)
                val pagerImg = pagerTitleView.findViewById<ImageView>(R.id.iv_home_ad)
                pagerImg.setVisibility(View.GONE)
                pagerTitle.setVisibility(View.VISIBLE)
                pagerTitle.setGravity(Gravity.CENTER)
                pagerTitle.setHeight( XPopupUtils.dp2px(this@PersonalizedConditionActivity, 46f))
                // index runs from 0 to getCount()-1, so get(index) stays in range as long as
                // CHANNELS is not changed after the navigator is built.
                pagerTitle.setText(CHANNELS.get(index).title)
                // Tapping a title moves the pager, and the binding below feeds the page change
                // back to the indicator and the titles.
                pagerTitle.setOnClickListener(View.OnClickListener {
                    mViewBinding.viewpager.setCurrentItem(index)
                })
                pagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // A selected tab gets dark, fake-bold text, and onDeselected restores gray,
                    // normal text. Because onEnter and onLeave are empty, the colors switch at
                    // once instead of blending during a swipe.
                    override fun onSelected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#333333"))
                        pagerTitle.getPaint().setFakeBoldText(true)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        pagerTitle.setTextColor(Color.parseColor("#606060"))
                        pagerTitle.getPaint().setFakeBoldText(false)
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                })
                return pagerTitleView
            }

            override fun getCount(): Int {
                return CHANNELS.size
            }
        })

        //将magicIndicator 与viewpager相关联
        mViewBinding.magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)

        val pagerInfoAll = getViewPageInfo()
        mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, pagerInfoAll)
        mViewBinding.viewpager.setAdapter(mBaseView)
        // Keeps up to three pages on each side of the current one alive, so with four channels or
        // fewer no page fragment is dropped while swiping.
        mViewBinding.viewpager.setOffscreenPageLimit(3)
    }
    fun getViewPageInfo(): MutableList<BaseViewPagerAdapter.PagerInfo> {


        val pagerInfoAll: MutableList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
        // Example: channels titled A and B yield two PagerInfo items whose bundles hold A's and
        // B's identity_id. An empty CHANNELS returns an empty list and shows the empty state
        // instead.
        if (CHANNELS.size > 0){
            for (i in 0 until CHANNELS.size) {
            //创建bundle对象，并封装identity_id
            val arguments = Bundle()

            arguments.putInt("identity_id", CHANNELS.get(i).identity_id)
            val pagerInfo = BaseViewPagerAdapter.PagerInfo(
                CHANNELS.get(i).title,
                PersonalizedHomeFragment::class.java,
                arguments
            )
            pagerInfoAll.add(pagerInfo)
        }
        }else {
            // With no channels, the loading layout is hidden here and the content layout shows the
            // empty-content text.
            toast("暂无可选栏目")
            mViewBinding.llPersonalizedLoading.setVisibility(View.GONE)
            mViewBinding.llPersonalizedContent.setVisibility(View.VISIBLE)
            mViewBinding. animationViewTitle.setVisibility(View.VISIBLE)
            mViewBinding.tvTitle.setVisibility(View.VISIBLE)
            mViewBinding. tvTitleCenter.setVisibility(View.GONE)
            mViewBinding.tvEmptyContent.setVisibility(View.VISIBLE)

        }
      return pagerInfoAll
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadCastEvent(event: String) {
        if ("EVENT_PERSONALIZED_FILTRATE_REFRESH".equals(event)) {
            mViewBinding.llPersonalizedLoading.setVisibility(View.GONE)
            mViewBinding.llPersonalizedContent.setVisibility(View.VISIBLE)
            mViewBinding.animationViewTitle.setVisibility(View.VISIBLE)
            mViewBinding.tvTitle.setVisibility(View.VISIBLE)
            mViewBinding.tvTitleCenter.setVisibility(View.GONE)
        }
    }

    override fun ActivityPersonalizedConditionBinding.initViews() {
        // Falls back to "[]" when nothing is stored, which parses to an empty list and leads to
        // the empty state.
        val uop = SpUtils.getString("children", "[]")
        // Cleared first so that a repeated initViews does not add duplicate tabs.
        CHANNELS.clear()
        val IdentityList = Gson().fromJson<ArrayList<IdentityValue>>(uop,  object : TypeToken<ArrayList<IdentityValue>>() {}.type) as ArrayList<IdentityValue>
        for (index in 0 until IdentityList.size) {
            // Only entries flagged 1 become tabs. For example, flags 1, 0, 1 give two tabs in
            // their stored order.
            if (IdentityList.get(index).is_autonomous == 1  ){
                CHANNELS.add(IdentityList.get(index))
            }
        }
        mViewBinding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })
        mViewBinding.tvPersonalizedHistory.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@PersonalizedConditionActivity,PersonalizedHistoryActivity::class.java))
        })
        // Tabs and pages are built only after this 2000 ms delay, and the loading layout stays on
        // screen meanwhile.
        mInitHandler.postDelayed(mInitRunnable, 2000)


    }

    /**
     * This screen observes nothing and requests nothing itself, because its channels come from
     * stored preferences.
     */
    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun onDestroy() {
        // Removes the pending start so that initData cannot run against a destroyed activity's
        // views and fragment manager.
        mInitHandler.removeCallbacks(mInitRunnable)
        super.onDestroy()
    }
    }
