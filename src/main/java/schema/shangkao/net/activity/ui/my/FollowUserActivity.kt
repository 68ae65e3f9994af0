/*
 * Shows two pages of FollowUserFragment, one per label, each given its page index and the
 * relation_id from the launching intent. Swipes, page changes and taps on the two header texts all
 * go through changeText, which enlarges and darkens the active header and shrinks and greys the
 * other. The intent's "index" extra picks the starting page and highlight.
 */
package schema.shangkao.net.activity.ui.my

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.ActivityFollowUserBinding

class FollowUserActivity : BaseFrameActivity<ActivityFollowUserBinding, MyViewModel>() {
    override val mViewModel: MyViewModel by viewModels()
    var labels = arrayListOf("关注", "被关注")
    var index = 0
    var relation_id = "";
    /**
     * p == 0 highlights followTv; any other value, not only 1, highlights beifollowTv, animating
     * scale over 300 ms.
     */
    fun changeText(p: Int) {
        if (p == 0) {
            viewBinding.followTv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
            viewBinding.followTv.setTextColor(Color.parseColor("#333333"))
            viewBinding.beifollowTv.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            viewBinding.beifollowTv.setTextColor(Color.parseColor("#999999"))
        } else {
            viewBinding.beifollowTv.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start()
            viewBinding.beifollowTv.setTextColor(Color.parseColor("#333333"))
            viewBinding.followTv.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
            viewBinding.followTv.setTextColor(Color.parseColor("#999999"))
        }
    }

    override fun initObseve() {
    }

    override fun initRequestData() {
    }

    override fun ActivityFollowUserBinding.initViews() {
        // The !! throws when the intent has no extras; with extras but no "index" key, getInt
        // gives 0.
        index = intent?.extras?.getInt("index")!!;
        // toString on a null result gives the text "null", so a missing relation_id reaches the
        // fragments as "null", not as null.
        relation_id = intent?.extras?.getString("relation_id").toString();
        ViewPagerHelper.bind(viewBinding.tabview, viewBinding.frageList)
        val _list = ArrayList<BaseViewPagerAdapter.PagerInfo>()
        var size = labels.size;
        // Each bundle's "index" is its page position, 0 for "关注" and 1 for "被关注", which the
        // fragment receives.
        for (i in 0 until size) {
            var _bundle = Bundle()
            _bundle.putInt("index", i)
            _bundle.putString("relation_id", relation_id)
            _list.add(
                BaseViewPagerAdapter.PagerInfo(
                    labels[i],
                    FollowUserFragment::class.java,
                    _bundle
                )
            )
        }

        viewBinding.backimg.setOnClickListener {
            finish();
        }
        var _adapter = BaseViewPagerAdapter(this@FollowUserActivity, supportFragmentManager, _list)
        viewBinding.frageList.adapter = _adapter;
        // A limit of 5 is above the two pages, so both fragments stay alive.
        viewBinding.frageList.setOffscreenPageLimit(5)
        viewBinding.frageList.setCurrentItem(0)
        viewBinding.frageList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                changeText(position)

            }

        })
        // Sets the header directly, so it matches index even when the page doesn't change and
        // onPageSelected doesn't run.
        changeText(index)
        viewBinding.followTv.setOnClickListener {
            changeText(0)
            viewBinding.frageList.setCurrentItem(0)
        }
        viewBinding.beifollowTv.setOnClickListener {
            changeText(1)
            viewBinding.frageList.setCurrentItem(1)
        }
        // Runs after the listener is attached, so a move to page 1 also triggers changeText
        // through onPageSelected.
        viewBinding.frageList.setCurrentItem(index)
    }
}
