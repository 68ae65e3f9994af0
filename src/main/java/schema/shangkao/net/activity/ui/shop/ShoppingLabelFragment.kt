/*
 * Shows shop categories as a row of tabs above a pager, with one ShoppingMallFragment page per
 * category. initRequestData asks the view model for categories for the stored identity id.
 * initObseve watches labelData, and on each new list initMagic rebuilds the tabs and the pages
 * from it. Tabs and pages share the same list index, and the indicator is bound to the same
 * viewpager, so taps and swipes stay in step.
 */
package schema.shangkao.net.activity.ui.shop

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.shop.data.label.Data
import schema.shangkao.net.databinding.FragmentShoppingLabelBinding

class ShoppingLabelFragment : BaseFrameFragment<FragmentShoppingLabelBinding, ShoppingMallViewModel>() {
    override val mViewModel: ShoppingMallViewModel by viewModels()

    /**
     * 动态添加的fragment
     */
    var listLabel: MutableList<BaseViewPagerAdapter.PagerInfo> = mutableListOf()

    /**
     * Builds a fresh navigator and a fresh adapter every time it runs, replacing the ones set
     * before; an empty list gives no tabs and no pages.
     */
    fun initMagic(list: List<Data>) {
        var mNavigator = CommonNavigator(activity)
        mNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getTitleView(context: Context?, i: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.selectedColor = Color.parseColor("#FF7D3F")
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.text = list[i].name
                // A tap on title i moves the pager to page i, while the bind call below drives the
                // other direction, from swipes to tabs.
                simplePagerTitleView.setOnClickListener {
                    mBinding.viewpager.currentItem = i
                }
                // 水平方向padding
                simplePagerTitleView.setPadding(10, 0, 10, 0)
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Sizes are given in dp and passed through ScreenUtils.dp2Pix, because
                // LinePagerIndicator takes pixel values.
                indicator.lineWidth = ScreenUtils.dp2Pix(context,5f).toFloat()
                indicator.lineHeight = ScreenUtils.dp2Pix(context,3f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2Pix(context,3f).toFloat()
                indicator.setColors(Color.parseColor("#FF7D3F"))
                return indicator
            }
        })


        mBinding.magicIndicator.navigator = mNavigator

        // bind links the indicator to page changes on the viewpager, so the highlighted tab
        // follows swipes; it needs the navigator set above first.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewpager)
        val size = list.size
        listLabel.clear()
        for (i in 0 until size) {
            val bundle = Bundle();
            // Each page receives its label's type as a String under the key "type"; concatenating
            // with "" turns a type of 3 into "3".
            bundle.putString("type", ("" + list[i].type))
            // Pages are built in list order, so tab i and page i refer to the same label. listLabel
            // is cleared first, so entries from earlier calls do not stay in it.
            listLabel.add(BaseViewPagerAdapter.PagerInfo(list[i].name, ShoppingMallFragment::class.java, bundle));

        }
        // The adapter is given childFragmentManager, so the category pages are child fragments of
        // this fragment.
        val adapter = BaseViewPagerAdapter(activity, childFragmentManager, listLabel)
        mBinding.viewpager.adapter = adapter
    }

    override fun FragmentShoppingLabelBinding.initViews() {
    }

    override fun initRequestData() {

        val maps = hashMapOf<String, String>()
        // The category request is made for the identity id last saved in SpUtils under
        // last_identity_id.
        maps["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        mViewModel.shopCategroy(maps, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only a non-200 code shows msg; a successful result arrives through labelData
                // instead, which initObseve handles.
                if (code != 200) {
                    toast(msg)
                }
            }

        })
    }


    override fun initObseve() {
        // The fragment itself is the lifecycle owner here, so updates stop after it is destroyed,
        // and every list it does receive rebuilds the tabs and pages.
        mViewModel.labelData.observe(this, {
            initMagic(it)
        })
    }

}
