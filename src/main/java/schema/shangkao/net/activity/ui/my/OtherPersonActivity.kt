/*
 * Shows the profile of the user whose id arrives as the "relation_id" intent extra. It requests
 * that user's data through MyViewModel and, for each non-null MyUserInfoBean the view model emits,
 * fills the header, badges, follow or edit controls and a two-page pager. initViews reads the id,
 * starts the request, binds the tab navigator to the ViewPager, and ties header effects to the
 * refresh header pull and to the AppBarLayout collapse. Listeners that read userData are only
 * attached inside handleUserData, so they cannot run before data has arrived. Follow changes and
 * description edits go back through view-model calls whose callbacks only show toasts or end the
 * refresh.
 */
package schema.shangkao.net.activity.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer

import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SimpleMultiPurposeListener
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.alphaColor
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.MyCommentListFragment
import schema.shangkao.net.activity.ui.forum.ForumListFragment
import schema.shangkao.net.activity.ui.home.adapter.BaseViewPagerAdapter
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.activity.ui.my.person.ModifyNicknameActivity
import schema.shangkao.net.databinding.ActivityOtherPersonBinding

class OtherPersonActivity : BaseFrameActivity<ActivityOtherPersonBinding, MyViewModel>() {
    /**
     * Assigned only by the observer in initObseve; reading it before the first non-null emission
     * throws, which is why every reader lives in handleUserData or in listeners it attaches.
     */
    lateinit var userData: MyUserInfoBean
    /**
     * Screen width in pixels, captured in initViews, used as the base width when the background is
     * enlarged during a pull.
     */
    var w = 0
    /**
     * Tab titles; the size of this list sets how many tabs the navigator draws, and its first
     * entry also titles the first pager page.
     */
    var labels = arrayListOf("动态", "帖子")
    override val mViewModel: MyViewModel by viewModels()
    /**
     * Cleared at the start of each pager rebuild, so repeated emissions replace the pages instead
     * of appending duplicates.
     */
    var listData = ArrayList<BaseViewPagerAdapter.PagerInfo>()
    /**
     * Read from the intent in initViews and sent both as "relation_id" in requests and as
     * "appoint_user" to the pager fragments.
     */
    var relation_id = ""
    var mBaseView: BaseViewPagerAdapter? = null
    /**
     * Copied from userData so they can be handed to the first pager fragment.
     */
    var nickname = ""
    var avatarimg = ""
    /**
     * Pushes the current userData into every profile view, then builds a new pager adapter; it
     * runs again on every emission, so views, listeners and pages are all replaced each time.
     */
    private fun handleUserData() {
        // A null or empty avatar puts the placeholder into both the round header and the
        // background; ivheader is not touched in this branch.
        if(null==userData.avatar || ""==userData.avatar){
            mViewBinding.headerId.setImageResource(R.drawable.hdimg)
            mViewBinding.bgview.setImageResource(R.drawable.hdimg)
        }else{
            // The same OSS-resolved avatar URL is loaded three times: plain into headerId, blurred
            // into bgview, and plain into ivheader.
            GlideEngine.createGlideEngine()
                .loadImage(this, ShangKaoApplication().getOssUrl(userData.avatar), mViewBinding.headerId)
            GlideEngine.createGlideEngine()
                .loadBlurImage(this, ShangKaoApplication().getOssUrl(userData.avatar), mViewBinding.bgview)
            GlideEngine.createGlideEngine()
                .loadImage(this, ShangKaoApplication().getOssUrl(userData.avatar), mViewBinding.ivheader)
        }
        nickname = userData.nickname
        avatarimg = userData.avatar
        mViewBinding?.name?.text = userData.nickname
        mViewBinding?.namew?.text = userData.nickname
        // The three counters come from zanCount, relationCount and fansCount, shown in
        // parseDuration, followNum and stuDuartion.
        mViewBinding?.parseDuration?.text = userData.zanCount.toString()
        mViewBinding?.followNum?.text = userData.relationCount.toString()
        mViewBinding?.stuDuartion?.text = userData.fansCount.toString()

        // Any value other than the two exact strings, including null, gets the neutral icon.
        if (userData.sex == "男") {
            mViewBinding?.seximg?.setImageResource(R.drawable.manimg)
        } else if (userData.sex == "女") {
            mViewBinding?.seximg?.setImageResource(R.drawable.wumanimg)
        } else {
            mViewBinding?.seximg?.setImageResource(R.drawable.bmimg)
        }
        // Any non-empty vip value shows the badge; its content is not read.
        if(userData?.vip!=null && ""!=userData?.vip){
            mViewBinding?.vipstatus?.visibility=View.VISIBLE
        }else{
            mViewBinding?.vipstatus?.visibility=View.GONE
        }

        // With one tag only the first view shows; with two, both; with three or more, the first
        // two tags plus a fixed link text in the third view. For example, five tags show tag 0,
        // tag 1 and the link text, and tags 2 to 4 are never shown individually.
        if(userData?.tag!=null  && !userData.tag.isEmpty()){
            if(userData?.tag?.size==1){
                mViewBinding?.identityTv?.visibility=View.VISIBLE
                mViewBinding?.identityTv2?.visibility=View.GONE
                mViewBinding?.identityTv3?.visibility=View.GONE
                mViewBinding?.identityTv?.text=userData?.tag?.get(0)
            }else if(userData?.tag?.size==2){
                mViewBinding?.identityTv?.visibility=View.VISIBLE
                mViewBinding?.identityTv2?.visibility=View.VISIBLE
                mViewBinding?.identityTv3?.visibility=View.GONE
                mViewBinding?.identityTv?.text=userData?.tag?.get(0)
                mViewBinding?.identityTv2?.text=userData?.tag?.get(1)
            }else{
                // 显示列表数量大于等于3个显示后面的布局
                mViewBinding?.identityTv?.visibility=View.VISIBLE
                mViewBinding?.identityTv2?.visibility=View.VISIBLE
                mViewBinding?.identityTv3?.visibility=View.VISIBLE
                mViewBinding?.identityTv?.text=userData?.tag?.get(0)
                mViewBinding?.identityTv2?.text=userData?.tag?.get(1)
                mViewBinding?.identityTv3?.text="查看更多徽章"
            }
        }else{
            // 列表为空隐藏所有
            mViewBinding?.identityTv?.visibility=View.GONE
            mViewBinding?.identityTv2?.visibility=View.GONE
            mViewBinding?.identityTv3?.visibility=View.GONE
        }

        // Builds "hospital | department", leaving out the separator when either side is empty:
        // hospital "A" with an empty department gives "A", and "A" with "B" gives "A | B". The
        // school block below runs afterward, so when both hospital and school are set, the school
        // line overwrites this one.
        if(userData?.hospital!=null  && ""!=userData?.hospital){
            mViewBinding?.school?.text=(if(userData.hospital.length>0) userData.hospital+ if(userData.department.length>0)" | " else "" else "") + if(userData.department.length==0) "" else userData.department
        }
        if(userData?.school!=null && ""!=userData?.school){
            mViewBinding?.school?.text=(if(userData.school.length>0) userData.school+ if(userData.major.length>0)" | " else "" else "") + if(userData.major.length==0) "" else userData.major
        }
        // Visibility follows whatever text the view holds now: the layout's text if neither block
        // ran, otherwise the built line. The !! throws if the view or its text is null.
        if(mViewBinding?.school?.text?.length!!>0){
            mViewBinding?.school?.visibility=View.VISIBLE
        }else{
            mViewBinding?.school?.visibility=View.GONE
        }
        //根据own的值决定按钮状态
        if(null!=userData.own && "1"==userData.own ){
            mViewBinding.lineaFllow.visibility=View.GONE
            mViewBinding.bjimg.visibility=View.VISIBLE
            mViewBinding.lineDesc.visibility=View.VISIBLE
            if(null!=userData.desc && ""!=userData.desc){
                mViewBinding.desc.setText(userData.desc)
            }else{
                mViewBinding.desc.setText("点击添加介绍，让大家认识你。")
            }
            // Opens the editor with request code 1000; onActivityResult picks up the edited text
            // under that code.
            mViewBinding.lineDesc.setOnClickListener {
                val intent=Intent(this,ModifyNicknameActivity::class.java)
                intent.putExtra("name","desc@Info"+userData.desc)
                startActivityForResult(intent,1000)
            }
        }else{
            // On another user's profile, the follow button's text, background and text colour are
            // chosen by follow == 1.
            mViewBinding.lineaFllow.visibility=View.VISIBLE
            mViewBinding.addFlowTv.visibility=View.VISIBLE
            if(userData.follow==1){
                mViewBinding.addFlowTv.setText("已关注")
                mViewBinding.addFlowTv.setBackground(resources.getDrawable(R.drawable.shape_rect_gradint_f2f2f2))
                mViewBinding.addFlowTv.setTextColor(Color.parseColor("#333333"))
            }else{
                mViewBinding.addFlowTv.setText("加关注")
                mViewBinding.addFlowTv.setBackground(resources.getDrawable(R.drawable.shape_rect_gradint_ff982f))
                mViewBinding.addFlowTv.setTextColor(Color.parseColor("#ffffff"))
            }
            // Toggles userData.follow and restyles the button before the request is sent; the
            // callback only shows the returned message and does not change the button.
            mViewBinding.addFlowTv.setOnClickListener {
                if(userData.follow==1){
                    userData.follow=0
                    mViewBinding.addFlowTv.setText("加关注")
                    addOrDelFollow("/api/my/delRelation")
                    mViewBinding.addFlowTv.setBackground(resources.getDrawable(R.drawable.shape_rect_gradint_ff982f))
                    mViewBinding.addFlowTv.setTextColor(Color.parseColor("#ffffff"))
                }else{

                    userData.follow=1
                    mViewBinding.addFlowTv.setText("已关注")
                    addOrDelFollow("/api/my/addRelation")
                    mViewBinding.addFlowTv.setBackground(resources.getDrawable(R.drawable.shape_rect_gradint_f2f2f2))
                    mViewBinding.addFlowTv.setTextColor(Color.parseColor("#333333"))
                }
            }

            // On another user's profile, the description row appears only when there is a
            // description, and there is no edit action.
            mViewBinding.bjimg.visibility=View.GONE
            if(null!=userData.desc && ""!=userData.desc){
                mViewBinding.lineDesc.visibility=View.VISIBLE
                mViewBinding.desc.setText(userData.desc)
            }else{
                mViewBinding.lineDesc.visibility=View.GONE
            }
        }
        // The first page gets the user id, nickname and avatar as arguments.
        var bundle =Bundle()
        bundle.putString("appoint_user",relation_id.toString())
        bundle.putString("nickname",nickname)
        bundle.putString("avatarimg",avatarimg)
        listData.clear()
        listData.add( BaseViewPagerAdapter.PagerInfo(labels.get(0), MyCommentListFragment::class.java,bundle))
         // A fresh Bundle is created so that the second page's arguments do not mix into the first
         // page's Bundle.
         bundle =Bundle()
        bundle.putString("type","7")
        bundle.putString("appoint_user",relation_id.toString())
        // The second page is titled with a literal string, not labels[1], and asks
        // ForumListFragment for type "7" filtered to this user.
        listData.add( BaseViewPagerAdapter.PagerInfo("论坛", ForumListFragment::class.java,bundle))
        // A new adapter is built on every call, so the pages are rebuilt from the new argument
        // bundles.
        mBaseView = BaseViewPagerAdapter(this, supportFragmentManager, listData)
        mViewBinding?.viewpagerid?.setAdapter(mBaseView)
        // A limit of 5 is above the two pages, so both fragments stay alive while the user
        // switches tabs.
        mViewBinding?.viewpagerid?.setOffscreenPageLimit(5)
        mViewBinding?.viewpagerid?.setCurrentItem(0)
    }

    /**
     * The url picks the add or delete endpoint; both send only relation_id, and the reply is shown
     * as a toast whatever its code.
     */
    fun addOrDelFollow(url: String) {
       var map=HashMap<String,String>()
        map.put("relation_id",relation_id.toString())
        mViewModel.addOrdelRelation(url,map,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                toast(msg)
            }
        })

    }

    /**
     * Sends the profile id together with the last stored identity id (empty when none is saved);
     * the callback only ends the refresh animation, as a success for code 200 and as a failure for
     * anything else.
     */
    fun getRelationInfo() {

        var map=HashMap<String,String>()
        map.put("relation_id",relation_id.toString())
        map.put("identity_id",SpUtils.getString("last_identity_id","").toString())
        mViewModel.getRelationInfo(map,object :CallBackIml{
            override fun callMessage(code: Int, msg: String) {
                if(code==200){
                    mViewBinding?.smartRefresh?.finishRefresh(true)
                }else{
                    mViewBinding?.smartRefresh?.finishRefresh(false)
                }
            }
        })
    }

    /**
     * A result with no Intent is ignored. For request 1000 the returned "name" extra is shown at
     * once as the description and then saved as "desc".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(data==null){
            return
        }
        if(requestCode==1000){
            var name =data?.getStringExtra("name")
            mViewBinding.desc.setText(name)
            var params=HashMap<String,String>()
            params.put("desc",name.toString())
            updataInfo(params)
        }
    }
    /**
     * Sets a translucent status bar in light mode; the AppBarLayout listener switches the light
     * mode again as the header collapses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.lightStatusBar(this, true)
    }
    /**
     * Runs view setup once: it reads the profile id, issues the first request, and wires the tabs,
     * the pull effects, the collapse effects and the navigation clicks.
     */
    override fun ActivityOtherPersonBinding.initViews() {
        w=ScreenUtils.getScreenWidth(this@OtherPersonActivity)
        val intent=getIntent()
        relation_id= intent?.extras?.getString("relation_id","").toString()
        // Both pull actions are turned off, so the refresh listener below is attached, but pulling
        // does not start a refresh unless refresh is enabled again.
        smartRefresh.setEnableRefresh(false) //是否启用下拉刷新功能
        smartRefresh.setEnableLoadMore(false)
        StatusBarUtil.setPaddingSmart(this@OtherPersonActivity, toolbarlayout)
        StatusBarUtil.setPaddingSmart(this@OtherPersonActivity, toolbarlayout2)
        smartRefresh.setOnRefreshListener {
            getRelationInfo()
        }
        getRelationInfo()
        // Follows touch drags, scrolls smoothly, and skips the title transitions of tabs that are
        // passed over.
        var commonNavigator = CommonNavigator(this@OtherPersonActivity)
        commonNavigator.setFollowTouch(true)
        commonNavigator.smoothScroll = true //是否平滑滚动
        commonNavigator.isSkimOver = true //隐藏时是否跳过文字的过渡
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int { //pageview的个数
                // labels is never null here, so the count is always its size, which is two.
                return if (labels == null) 0 else labels.size
            }

            // A rounded line of exactly 20dp by 3dp; the dp values are converted to pixels for the
            // current screen.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight =
                    ScreenUtils.dp2Pix(this@OtherPersonActivity, 3.0f).toFloat()
                indicator.lineWidth = ScreenUtils.dp2Pix(this@OtherPersonActivity, 20.0f).toFloat()
                indicator.roundRadius =
                    ScreenUtils.dp2Pix(this@OtherPersonActivity, 3.0f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#ff4036"))
                return indicator
            }

            @SuppressLint("ResourceType")
            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val textView = TextView(this@OtherPersonActivity)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                textView.text = labels.get(index)
                textView.gravity = Gravity.CENTER
                textView.setPadding(
                    ScreenUtils.dp2Pix(
                        this@OtherPersonActivity, 12.0f
                    ), 0, ScreenUtils.dp2Pix(
                        this@OtherPersonActivity, 10.0f
                    ), 0
                )
                commonPagerTitleView.contentView = textView
                commonPagerTitleView.setOnClickListener {
//点击切换对应页面
                    mViewBinding?.viewpagerid?.currentItem = index
                }
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Selection only switches between a bold #333333 and a regular #666666
                        // label; onLeave and onEnter are empty, so there is no gradual change
                        // while swiping.
                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.setTextColor(Color.parseColor("#333333"))
                            textView.paint.isFakeBoldText = true
                        } //选中

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.setTextColor(Color.parseColor("#666666"))
                            textView.paint.isFakeBoldText = false
                        } //未选中

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        } //离开该tab

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        } //即将被选中
                    }
                return commonPagerTitleView
            }
        })
        mViewBinding?.tabview?.setNavigator(commonNavigator)
        // Binds the pager's scroll and page changes to the navigator, so swiping moves the
        // indicator and changes the selected title.
        ViewPagerHelper.bind(
            mViewBinding?.tabview,
            mViewBinding?.viewpagerid
        )

        //监听刷新，透明度变化
        smartRefresh.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                // The background moves by half the pull offset, and the second toolbar fades out
                // as percent rises to 1; the clamp keeps its alpha from going below 0 when the
                // header is pulled past full height.
                mViewBinding.bgview.setTranslationY((offset / 2 ).toFloat())
                mViewBinding.toolbarlayout2.setAlpha(1 - Math.min(percent, 1.0f))
                //下拉的时候开始放大背景哦
                if (offset <= 100) {
                    val layoutParams = mViewBinding.bgview.getLayoutParams()
                    var width = w + offset * 10
                    layoutParams.width = width
                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        -(width - w) / 2,
                        -ScreenUtils.dp2Pix(this@OtherPersonActivity, 200.0f),
                        0,
                        0
                    )
                    mViewBinding.bgview.requestLayout();
                }

            }
        })
        // Both counters open FollowUserActivity for this user; follwLine starts it on tab index 0
        // and followLin2 on tab index 1.
        follwLine.setOnClickListener {
            val intent=Intent(this@OtherPersonActivity,FollowUserActivity::class.java)
            intent.putExtra("index",0)
            intent.putExtra("relation_id",relation_id.toString())
            startActivity(intent)
        }
        followLin2.setOnClickListener {

            val intent=Intent(this@OtherPersonActivity,FollowUserActivity::class.java)
            intent.putExtra("index",1)
            intent.putExtra("relation_id",relation_id.toString())
            startActivity(intent)
        }

        //监听AppBarLayout的位置变化，高度的变化百分比
        mViewBinding.appbarlayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            linehint.visibility = View.VISIBLE
            bgview.setAlpha(1 - Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()))
            linehint.setAlpha(Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()))
            toolbarlayout2.setBackgroundColor(
                alphaColor(
                    Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()) * 5,
                    (0xFFFFFFFF).toLong()
                )
            )
                // The back and share icons are tinted by mixing white into black by f, so at f =
                // 0.5 they are mid gray; SRC_IN keeps each icon's shape and replaces its colour.
                var colorValue: Int =
                    blendColors(Color.WHITE, Color.BLACK, Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()))
                var mColorZero = PorterDuffColorFilter(
                    colorValue,
                    PorterDuff.Mode.SRC_IN
                )
                backimg.getDrawable().setColorFilter(mColorZero)
                shareimg.getDrawable().setColorFilter(mColorZero)
                backimg.invalidate()
                shareimg.invalidate()


            // This is an exact float comparison, so light mode is switched on only when the bar is
            // fully collapsed, and every other offset switches it off.
            if (1 - Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange()) == 0f) {
                StatusBarUtil.lightStatusBar(this@OtherPersonActivity, true)
            } else {
                StatusBarUtil.lightStatusBar(this@OtherPersonActivity, false)
            }
        })


        mViewBinding.bianjiTv.setOnClickListener {
            //编辑
        }
        mViewBinding.backimg.setOnClickListener {
            //返回上级页面
            finish()
        }
    }
    /**
     * Mixes each ARGB channel linearly: progress 0 returns startColor and 1 returns endColor.
     */
    private fun blendColors(startColor: Int, endColor: Int, progress: Float): Int {
        return ColorUtils.blendARGB(startColor, endColor, progress)
    }

    /**
     * Null emissions are skipped; every non-null one replaces userData and re-runs the whole
     * handleUserData pass.
     */
    override fun initObseve() {
        mViewModel?.myUserInfoBean?.observe(this, Observer {
            if(null!=it) {
                this.userData = it
                handleUserData()
            }
        })
    }

    override fun initRequestData() {
    }


    /**
     * Saves profile fields; its only caller here sends the edited description. Code 200 shows a
     * fixed success toast, and any other code shows the server message.
     */
    fun updataInfo( params : HashMap<String, String>){
        mViewModel.updataInfo(params,object :CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if(code==200){
                    toast("添加成功")
                }else{
                    toast(msg)
                }
            }
        })

    }


}
