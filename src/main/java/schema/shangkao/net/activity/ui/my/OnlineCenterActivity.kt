/*
 * Shows the help centre as one tab per help category. initRequestData asks for the categories and
 * toasts only a failure message. The typeList observer passes each list to initTabs, which
 * rebuilds the title navigator and the pager so that each tab opens a HelpListFragment for its
 * category id.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.my.data.Type
import schema.shangkao.net.databinding.ActivityOnlineCenterBinding

/**
 * The help centre: one tab per help category (/api/my/getHelpCategory), each page a
 * HelpListFragment of that category's type.
 */
class OnlineCenterActivity : BaseFrameActivity<ActivityOnlineCenterBinding, MyViewModel>() {
    override val mViewModel: MyViewModel by viewModels()

    override fun ActivityOnlineCenterBinding.initViews() {
    }

    override fun initObseve() {
        // Every emission rebuilds the tabs and pages from scratch.
        mViewModel.typeList.observe(this) { initTabs(it) }
    }

    override fun initRequestData() {
        // Success is silent; the tabs come through typeList instead of this callback.
        mViewModel.getHelpCategory(HashMap(), object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    toast(msg)
                }
            }
        })
    }

    private fun initTabs(types: List<Type>) {
        val navigator = CommonNavigator(this)
        navigator.adapter = object : CommonNavigatorAdapter() {
            // An empty list gives no tabs and no pages.
            override fun getCount(): Int = types.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.selectedColor = Color.parseColor("#FF7D3F")
                titleView.normalColor = Color.parseColor("#999999")
                titleView.text = types[index].title
                titleView.setOnClickListener { mViewBinding.viewpager.currentItem = index }
                return titleView
            }

            // A line under the selected title, in the selected text colour.
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#FF7D3F"))
                return indicator
            }
        }
        mViewBinding.magicIndicator.navigator = navigator
        // Keeps the titles and the pager in step on swipes as well as clicks.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)
        val pages = types.map {
            // The category id goes to the page as text; for example, id 3 is passed as "3".
            BaseViewPagerAdapter.PagerInfo(it.title, HelpListFragment::class.java, Bundle().apply { putString("type", it.id.toString()) })
        }
        // The page ids include the arguments, so a list with other category ids yields fresh
        // fragments.
        mViewBinding.viewpager.adapter = BaseViewPagerAdapter(this, supportFragmentManager, pages)
    }
}
