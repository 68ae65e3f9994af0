/*
 * Shows a topic-picker screen. It builds a MagicIndicator tab strip and a ViewPager from the same
 * labels list, with one TalkListFragment page per label, and binds the two so that swiping selects
 * the matching tab and tapping a tab switches the page. Text typed into the search box is
 * broadcast over EventBus under the tag searchTxt, so listeners elsewhere can filter by it. The
 * tab count is read live from labels, but the page list is built from labels only once in
 * initViews. The two therefore match only if labels is not changed afterwards.
 */
package schema.shangkao.net.activity.ui.forum

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.TextView
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusMessage
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.editInputClick
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivityTalkListBinding

//选择话题
@EventBusRegister
class TalkListActivity : BaseFrameActivity<ActivityTalkListBinding, ForumViewModel>() {
    override val mViewModel by viewModels<ForumViewModel>()

    /**
     * Starts with the single entry 全部, giving one tab and one page. The same index is used for the
     * tab text, the page title and the page argument.
     */
    var labels = arrayListOf<String>("全部")


    override fun initObseve() {

    }

    override fun ActivityTalkListBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "选择话题"

        val commonNavigator = CommonNavigator(this@TalkListActivity)
        // The strip scrolls so that the selected title sits near 35% of its width instead of at
        // the left edge.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return labels.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // Each tab inflates its own copy of the item layout. The listeners below capture
                // this labelTv and the index, so each one only affects its own tab.
                titleView.setContentView(R.layout.layout_talk_layout_item)
                val labelTv = titleView.findViewById<TextView>(R.id.labelTv)
                labelTv.text = labels[index]
                labelTv.setOnClickListener {
                    mViewBinding.viewpager.setCurrentItem(index)
                }
                // The style switches in one step on selection: black, 15sp and bold when selected,
                // grey, 14sp and regular otherwise. onLeave and onEnter are left empty, so there
                // is no gradual transition while swiping.
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            labelTv.setTextColor(Color.parseColor("#000000"))
                            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            labelTv.paint.isFakeBoldText = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            labelTv.setTextColor(Color.parseColor("#9A9A9A"))
                            labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            labelTv.paint.isFakeBoldText = false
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
                return titleView
            }

            // Returning null means no underline indicator is drawn; only the text style marks the
            // selected tab.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

        }

        mViewBinding.magicIndicator.navigator = commonNavigator
        // Links the pager's scroll and selection callbacks to the indicator, so the navigator must
        // already be set on it above.
        ViewPagerHelper.bind(mViewBinding.magicIndicator, mViewBinding.viewpager)
        val fragmentsInfo = ArrayList<BaseViewPagerAdapter.PagerInfo>()
        for (i in 0 until labels.size) {
            val bundle = Bundle()
            // The cid argument carries the label text itself, for example 全部 for page 0, not a
            // numeric category id.
            bundle.putString("cid", labels[i])
            fragmentsInfo.add(
                BaseViewPagerAdapter.PagerInfo(
                    labels[i],
                    TalkListFragment::class.java, bundle
                )
            )
        }
        val mainViewPagerAdapter =
            BaseViewPagerAdapter(this@TalkListActivity, supportFragmentManager, fragmentsInfo)
        mViewBinding.viewpager.setAdapter(mainViewPagerAdapter)
        // Keeps up to five pages on each side of the current page alive, so switching tabs does
        // not rebuild their fragments.
        mViewBinding.viewpager.setOffscreenPageLimit(5)
        mViewBinding.viewpager.setCurrentItem(0)

        val castInput = mViewBinding.talksearch
        editInputClick(castInput, EditorInfo.IME_ACTION_DONE) {
        }

        mViewBinding.talksearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Posts on every edit rather than on submit. Typing ab sends a and then ab, and
            // clearing the box sends an empty string.
            override fun afterTextChanged(p0: Editable?) {
                val toString = p0.toString()
                EventBusUtils.postEvent(EventBusMessage("searchTxt", toString))
            }

        })


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(event: EventBusMessage<Any>) {
    }

    override fun initRequestData() {
    }
}
