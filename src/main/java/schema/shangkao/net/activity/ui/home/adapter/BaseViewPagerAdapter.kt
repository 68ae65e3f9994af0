package schema.shangkao.net.activity.ui.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager 的 Fragment 适配器：每页由 PagerInfo 给出标题、Fragment 类和参数。
 * The list is kept, not copied, so pages a caller adds to it show after notifyDataSetChanged().
 * curFragment is the page the ViewPager shows now.
 */
class BaseViewPagerAdapter(
    private val context: Context?,
    fm: FragmentManager,
    private val pagerInfos: List<PagerInfo>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var curFragment: Fragment? = null

    override fun getItem(position: Int): Fragment {
        val info = pagerInfos[position]
        val fragment = info.clazz.getDeclaredConstructor().newInstance()
        fragment.arguments = info.args
        return fragment
    }

    override fun getCount(): Int = pagerInfos.size

    // Each page is known by its position, Fragment class, title and arguments, so an adapter made
    // again from new PagerInfos (other arguments on the same positions) gets new fragments instead
    // of the earlier ones, while the same pages find their restored fragments after recreation.
    override fun getItemId(position: Int): Long {
        val info = pagerInfos[position]
        return "$position|${info.clazz.name}|${info.title}|${info.args}".hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? = pagerInfos[position].title

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        curFragment = `object` as Fragment
        super.setPrimaryItem(container, position, `object`)
    }

    class PagerInfo(val title: String?, val clazz: Class<out Fragment>, val args: Bundle?)
}
