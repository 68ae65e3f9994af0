/*
 * Shows forum categories as a scrollable title strip above a pager of list pages. initRequestData
 * asks the view model for the category tree, using the identity id stored under
 * "last_identity_id". initObseve receives the tree, appends each category to labels and a matching
 * ForumListFragment page to listData, then refreshes the navigator and the pager adapter.
 * initViews builds the navigator, which reads its titles from labels, and the adapter, which holds
 * listData, so the two lists must stay aligned index by index.
 */
package schema.shangkao.net.activity.ui.forum

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryTreeData
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.FragmentForumBinding

/**
 *  Description：论坛
 */
class ForumFragment : BaseFrameFragment<FragmentForumBinding, ForumViewModel>() {

    /**
     * Scoped to this fragment by viewModels(), so the observer in initObseve and the request in
     * getBbsCategory use the same instance.
     */
    protected override val mViewModel: ForumViewModel by viewModels()
    /**
     * Filled only by the observer; title i in the strip is labels[i] and must match page i in
     * listData.
     */
    var labels: MutableList<BbsCategoryTreeData> = mutableListOf()

    /**
     * The adapter is handed this same list instance, so the observer appends to it and calls
     * notify instead of replacing it.
     */
    var listData: ArrayList<BaseViewPagerAdapter.PagerInfo> = ArrayList()
    var commonNavigator: CommonNavigator? = null
    var mBaseView: BaseViewPagerAdapter? = null

    fun getBbsCategory() {
        //获取上一次的学员id
        val identity_id: String = SpUtils.getString("last_identity_id", "").toString()
        val params: HashMap<String, String> = HashMap<String, String>()
        params["identity_id"] = identity_id
        // The callback ignores code and message; the category list arrives through
        // forumCategoryThree, observed in initObseve.
        mViewModel.getBbsCategoryTree(params, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })
    }

    override fun FragmentForumBinding.initViews() {
        //标题
        commonNavigator = CommonNavigator(requireContext())
        // Keeps the selected title near 35% of the strip width when the navigator scrolls to it.
        commonNavigator!!.setScrollPivotX(0.35f)
        commonNavigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // labels is non-null, so this is labels.size, which is 0 until the tree arrives,
                // leaving the strip empty.
                return if (labels == null) 0 else labels.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                commonPagerTitleView.setContentView(R.layout.layout_talk_layout_item)
                val tvTitle: TextView = commonPagerTitleView.findViewById(R.id.labelTv)
                tvTitle.setText(labels[index].name)
                // Tapping a title moves the pager; the ViewPagerHelper binding then reports the
                // change back, which fires onSelected and onDeselected.
                tvTitle.setOnClickListener {
                    mBinding.frageList.setCurrentItem(index)

                }
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Selected titles use red, 15sp and fake bold; onDeselected restores grey,
                        // 14sp and normal weight.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvTitle.setTextColor(Color.parseColor("#ff4036"))
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                            tvTitle.getPaint().setFakeBoldText(true)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvTitle.setTextColor(Color.parseColor("#999999"))
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            tvTitle.getPaint().setFakeBoldText(false)
                        }

                        // onLeave and onEnter do nothing, so the style switches at once on
                        // selection rather than blending during a swipe.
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

            // No indicator is drawn, so selection is shown only by the title styling.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }

        })
        //关联标题
        mBinding.tabview.setNavigator(commonNavigator)
        //viewPager
        ViewPagerHelper.bind(mBinding.tabview, mBinding.frageList)
        //fragment适配器
        mBaseView = BaseViewPagerAdapter(
            requireActivity(),
            childFragmentManager,
            listData
        )
        mBinding.frageList.setAdapter(mBaseView)
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // on swipes.
        mBinding.frageList.setOffscreenPageLimit(5)
        mBinding.frageList.setCurrentItem(0)

        mBinding.titleId.tvTitle.setText("论坛");
        mBinding.titleId.ivBack.setVisibility(View.GONE);
    }

    override fun initObseve() {
        mViewModel.forumCategoryThree.observe(this, Observer {
            if (it != null) {
                // Appends the new categories to labels and then builds a page for every entry in
                // labels.
                labels.addAll(it)
                for (i in labels.indices) {
                    var bundle: Bundle = Bundle()
                    bundle.putString("tree_id", labels[i].tree_id)
                    //根据是否有第三个标题确定走那种类型fragment
                    if (!labels[i].children.isNullOrEmpty() && labels[i].children!!.size > 0) {
                        bundle.putSerializable("labelChildren", labels[i].children)
                    }
                    listData.add(
                        BaseViewPagerAdapter.PagerInfo(
                            labels[i].name,
                            ForumListFragment::class.java,
                            bundle
                        )
                    )
                }
                // Both are notified so the title strip and the pages pick up the new entries
                // together.
                commonNavigator?.notifyDataSetChanged()
                mBaseView?.notifyDataSetChanged()

            }

        })
    }

    override fun initRequestData() {
        // Starts the category request; the UI fills in once the observer receives the result.
        getBbsCategory()
    }
}
