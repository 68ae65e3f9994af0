/*
 * Builds a comment screen from the launching intent's extras. initViews reads the target ids, lays
 * out a four-label tab strip whose titles are spaced to fill the screen width, binds it to a view
 * pager, and hands the ids to a QuestionCommentFragment page through an argument bundle. When
 * module_type is "7", a team-share header is also shown and filled by setTeamsData from a
 * serializable extra. The spacing fields are set at the start of initViews and later read by the
 * navigator adapter's title views, so they must be computed before the navigator is attached.
 */
package schema.shangkao.net.activity.ui.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.usersteams.data.TeamsShareData
import schema.shangkao.net.databinding.ActivityCommentBinding

class CommentActivity : BaseFrameActivity<ActivityCommentBinding, CommentViewModel>() {

    override val mViewModel:CommentViewModel by viewModels()
    /**
     * Pixel spacing values, all computed in initViews from the screen width; padding is the free
     * space between titles, and cententPadding and otherPadding split it around the inner pair.
     */
    var padding = 0
    var cententPadding = 0
    var leftPadding = 0
    var otherPadding = 0
    /**
     * Fixed width given to every tab title, 64 dp in pixels.
     */
    var viewWeight = 0
    var w = 0
    /**
     * Tab labels; their size is the navigator's count, and their indices 0 to 3 select the margins
     * in getTitleView.
     */
    var labels =  arrayListOf("最热评论", "最新发表", "最多回复", "最多点赞")

    /**
     * Filled in initViews from the intent and forwarded to the comment page's arguments.
     */
    var parent_id = ""
    var obj_id = ""
    var module_type = ""

    //战队转发数据
    private fun setTeamsData() {
        // Requires a TeamsShareData stored under "teamData"; with no extras the !! throws, and a
        // different stored type fails the cast.
        val data = intent.extras!!.getSerializable("teamData") as TeamsShareData
         GlideEngine.createGlideEngine().loadImage(this, ShangKaoApplication().getOssUrl(data.user.avatar),R.color.img_default_bg,mViewBinding.ivTeamsUserimg)
        mViewBinding.tvTeamsUsername.text = data.user.nickname
        mViewBinding.tvTeamsShareTitle.text = data.title
        mViewBinding.tvTeamsShareContent.text = data.content
        // Lets long share content scroll inside its own TextView.
        mViewBinding.tvTeamsShareContent.movementMethod = ScrollingMovementMethod()
        // Hidden first and re-shown only for type 3, so no other share type shows the attachment
        // row.
        mViewBinding.llTeamsAttachment.visibility = View.GONE
        // Types outside 1 to 6 leave the tag text as laid out.
        when (data.type){
            1->mViewBinding.tvTeamsShareContentTag.text = "文本"
            2->mViewBinding.tvTeamsShareContentTag.text = "题目"
            3->{
                mViewBinding.tvTeamsShareContentTag.text = "附件"
                mViewBinding.llTeamsAttachment.visibility = View.VISIBLE
                // Shows the URL with "user-images/" removed, so "user-images/a.pdf" is displayed
                // as "a.pdf".
                mViewBinding.tvDocumentContent.text = data.attachment_url.replace("user-images/","")
            }
            4->mViewBinding.tvTeamsShareContentTag.text = "题单"
            5->mViewBinding.tvTeamsShareContentTag.text = "模考"
            6->mViewBinding.tvTeamsShareContentTag.text = "组题"
        }
    }

    override fun initObseve() {
    }


    override fun ActivityCommentBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "评论"
        // A missing obj_id/module_type becomes the text "null" through toString(); a missing
        // parent_id is "" (not set).
        obj_id = intent?.extras?.getString("obj_id").toString()
        parent_id = intent?.extras?.getString("parent_id") ?: ""
        module_type = intent?.extras?.getString("module_type").toString()
        // Worked example at 3 px per dp on a 1080 px screen: leftPadding 45, viewWeight 192,
        // padding (1080 - 768 - 90) / 3 = 74, cententPadding 37, otherPadding 29. The title
        // margins then total 45+45 + 29+37 + 37+29 + 45+45 = 312, and 312 plus four 192 px titles
        // gives 1080.
        leftPadding = ScreenUtils.dp2Pix(this@CommentActivity, 15f)
        w = ScreenUtils.getScreenWidth(this@CommentActivity)
        viewWeight = ScreenUtils.dp2Pix(this@CommentActivity, 64f)
        // In general, four titles plus their margins come to 4*viewWeight + 2*leftPadding +
        // 3*padding, which equals the screen width up to the integer division rounding.
        padding = (w - viewWeight * 4 - leftPadding * 2) / 3
        cententPadding = padding / 2
        otherPadding = padding - leftPadding
        var commonNavigator = CommonNavigator(this@CommentActivity)
        commonNavigator.isFollowTouch = true
        commonNavigator.isSmoothScroll = true
        commonNavigator.isSkimOver = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return if (labels == null) 0 else labels.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ScreenUtils.dp2Pix(this@CommentActivity, 3f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2Pix(this@CommentActivity, 20f).toFloat()
                indicator.roundRadius = ScreenUtils.dp2Pix(this@CommentActivity, 3f)
                    .toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#ff4036"))
                return null
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                // Each title is a vertical stack of the label and a 20 by 3 dp red line beneath
                // it; that line is the title's own underline, animated by the selection callbacks.
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout = LinearLayout(context)
                customLayout.orientation = LinearLayout.VERTICAL
                customLayout.gravity = Gravity.CENTER
                val titleText = TextView(this@CommentActivity)
                val indicatorLine = View(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                layoutParams.width = ScreenUtils.dp2Pix(this@CommentActivity, 20f)
                layoutParams.height = ScreenUtils.dp2Pix(this@CommentActivity, 3f)
                indicatorLine.setBackgroundColor(Color.parseColor("#ff4036"))

                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                titleText.text = labels!![index]
                titleText.gravity = Gravity.CENTER
                customLayout.addView(titleText)
                customLayout.addView(indicatorLine, layoutParams)

                val commonNavigatorParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Outer titles 0 and 3 keep leftPadding on both sides, while the inner pair put
                // otherPadding on their outer side and cententPadding between them.
                commonNavigatorParams.width = viewWeight
                when (index) {
                    0, 3 -> commonNavigatorParams.setMargins(
                        leftPadding, 0, leftPadding, 0
                    )
                    1 -> commonNavigatorParams.setMargins(
                        otherPadding, 0, cententPadding, 0
                    )
                    else -> commonNavigatorParams.setMargins(
                        cententPadding, 0, otherPadding, 0
                    )
                }

                commonPagerTitleView.setContentView(customLayout, commonNavigatorParams)


                // Tapping a title sets the pager's current item to that title's index.
                customLayout.setOnClickListener { v ->
                    frageList.currentItem = index
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#ff4036"))
                        titleText.paint.isFakeBoldText = true
                        // The later alpha call sets the animation's target, so the underline ends
                        // fully opaque after 300 ms; onDeselected mirrors this and ends
                        // transparent.
                        indicatorLine.animate().alpha(0f).alpha(1f).setDuration(300).start()
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.parseColor("#666666"))
                        titleText.paint.isFakeBoldText = false
                        indicatorLine.animate().alpha(1f).alpha(0f).setDuration(300).start()
                    }

                    // Swipe progress is ignored here and in onEnter, so colour and underline
                    // change only when selection changes.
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
                })
                return commonPagerTitleView
            }
        }
        mViewBinding.tabview.navigator = commonNavigator

        // Forwards the pager's scroll and selection events to the tab strip, which drives the
        // title views' onSelected and onDeselected.
        ViewPagerHelper.bind(mViewBinding.tabview, mViewBinding.frageList)
        val pages_common_category = ArrayList<BaseViewPagerAdapter.PagerInfo>()
        // Missing chapter, identity and unit ids become the text "null" through toString, like
        // obj_id.
        var args = Bundle()
        args.putString("obj_id",obj_id)
        args.putString("parent_id",parent_id)
        args.putString("module_type",module_type)
        args.putString("chapter_parent_id",intent?.extras?.getString("chapter_parent_id").toString())
        args.putString("chapter_id",intent?.extras?.getString("chapter_id").toString())
        args.putString("identity_id",intent?.extras?.getString("identity_id").toString())
        args.putString("unit_id",intent?.extras?.getString("unit_id").toString())
        args.putInt("mFormTxt", 1)
        args.putBoolean("enableRefresh", true) //是否启用下拉刷新功能
        args.putBoolean("enableLoadMore", true) //是否启用上拉加载功能
        // The pager's single page is a QuestionCommentFragment created with these arguments.
        pages_common_category.add(
            BaseViewPagerAdapter.PagerInfo(
                "评论",
                QuestionCommentFragment::class.java, args
            )
        )

        val commonViewPagerAdapter = BaseViewPagerAdapter(
            this@CommentActivity,
            supportFragmentManager, pages_common_category
        );
        mViewBinding.frageList.adapter = commonViewPagerAdapter;
        // Keeps up to five pages on each side of the current one alive.
        mViewBinding.frageList.offscreenPageLimit = 5;
        mViewBinding.frageList.currentItem = 0;

        // Because module_type is compared as text, a missing value ("null") hides the team header.
        if (module_type == "7"){
            mViewBinding.llTeamsTop.visibility =View.VISIBLE
            setTeamsData()
        }else{
            mViewBinding.llTeamsTop.visibility =View.GONE
        }
    }

    /**
     * The activity issues no request of its own; it only passes its ids to the comment page
     * through the bundle built in initViews.
     */
    override fun initRequestData() {
    }
}
