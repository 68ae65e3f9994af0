/*
 * Shows a user's comments as tabs, one page per module type fetched through the view model.
 * initViews builds a scrolling title bar and a pager adapter over the shared listData list, and
 * both start empty. initRequestData starts the fetch. When moduleData emits, the observer in
 * initObseve replaces labels, rebuilds listData with one MyCommentFragment page per label, and
 * refreshes the title bar and the adapter. The appoint_user, nickname and avatarimg arguments are
 * read once and passed on to every page.
 */
package schema.shangkao.net.activity.ui.comment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.viewModels
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.data.ModuleData
import schema.shangkao.net.activity.ui.comment.fragment.MyCommentFragment
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.databinding.FragmentMycommentlistBinding

/**
 * 我的评论列表
 */
class MyCommentListFragment : BaseFrameFragment<FragmentMycommentlistBinding, CommentViewModel>() {
    var commonNavigator: CommonNavigator? = null
    var mBaseView: BaseViewPagerAdapter? = null
    /**
     * Starts empty, so the title bar reports zero titles until the first moduleData emission.
     */
    var labels = ModuleData()
    /**
     * The adapter is given this same list instance, so the observer must clear and refill it in
     * place rather than assign a new list.
     */
    var listData: ArrayList<BaseViewPagerAdapter.PagerInfo> = arrayListOf()
    var appoint_user = ""
    var nickname = ""
    var avatarimg = ""
    override val mViewModel: CommentViewModel by viewModels()

    /**
     * Sends an empty parameter map. Only a non-200 code is handled here, by showing its message;
     * successful data arrives through moduleData.
     */
    fun getModelType() {
        val map = HashMap<String, String>()
        mViewModel.getModelType(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    msg.toast()
                }
            }
        })
    }


    override fun FragmentMycommentlistBinding.initViews() {
        // A missing argument becomes the literal text "null", because toString is called on a
        // nullable String.
        appoint_user = arguments?.getString("appoint_user").toString()
        nickname = arguments?.getString("nickname").toString()
        avatarimg = arguments?.getString("avatarimg").toString()

        commonNavigator = CommonNavigator(requireActivity())
        // Positions the selected title at about 35% of the bar's width when the bar scrolls.
        commonNavigator?.scrollPivotX = 0.35f
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // labels is never null, so the count is simply its size.
                return if (labels == null) 0 else labels.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                    .apply { setContentView(R.layout.layout_talk_layout_item) }
                val mTextView: TextView = commonPagerTitleView.findViewById(R.id.labelTv)
                mTextView.text = labels[index].label
                // Tapping a title switches the pager page, and the bind below carries that change
                // back to the title bar.
                mTextView.setOnClickListener {
                    mBinding.frageList.currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    // Each selection restyles the current title, and onDeselected resets the
                    // previous one, so only one title at a time is black, 15sp and bold.
                    override fun onSelected(index: Int, totalCount: Int) {
                        mTextView.setTextColor(Color.parseColor("#000000"))
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        mTextView.paint.isFakeBoldText = true
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        mTextView.setTextColor(Color.parseColor("#9A9A9A"))
                        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        mTextView.paint.isFakeBoldText = false
                    }
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // No indicator is drawn, so the selected tab is shown only by its text style.
                return null
            }
        }
        mBinding.tabview.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the title bar, which drives
        // onSelected and onDeselected.
        ViewPagerHelper.bind(mBinding.tabview, mBinding.frageList)

        mBaseView = BaseViewPagerAdapter(requireActivity(), childFragmentManager, listData)
        mBinding.frageList.adapter = mBaseView
        // Keeps up to five pages on each side of the current one alive instead of rebuilding them
        // when the user swipes.
        mBinding.frageList.offscreenPageLimit = 5
        mBinding.frageList.currentItem = 0
    }

    override fun initObseve() {
        mViewModel.moduleData.observe(this) {
            it?.let {
                // labels is assigned before the notify calls below, because getCount and
                // getTitleView read it when the title bar refreshes.
                labels = it
                listData.clear()
                for (i in 0 until labels.size) {
                    val bundles = Bundle()
                    // Each page gets its own module_type, taken from the label's value, along with
                    // the same user arguments.
                    bundles.putString("module_type", labels[i].value.toString())
                    bundles.putString("appoint_user", appoint_user)
                    bundles.putString("nickname", nickname)
                    bundles.putString("avatarimg", avatarimg)
                    listData.add(BaseViewPagerAdapter.PagerInfo(labels[i].label, MyCommentFragment::class.java, bundles))
                }
                // Both are notified, so the number of titles stays equal to the number of pages.
                commonNavigator?.notifyDataSetChanged()
                mBaseView?.notifyDataSetChanged()
            }
        }
    }

    override fun initRequestData() {
        getModelType()
    }
}
