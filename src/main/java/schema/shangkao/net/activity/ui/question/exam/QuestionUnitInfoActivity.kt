/*
 * Shows the detail page for one question unit and hosts that unit's question list in a fragment.
 * initViews reads unit_id and colour_type from the launching intent and asks
 * QuestionSheetViewModel for the unit info. The observer in initObseve stores the returned
 * UnitData, shows or hides the unlock button, fills the header through setUnitData and puts
 * HomeQuestionChildFragment into the container. Header buttons open other screens: filtered
 * question lists, comments, sharing, team sharing and an unlock popup. The unlock popup callback
 * and the EventBus string event clear the lock in the same three steps: set lock to 0, hide the
 * button, tell the fragment.
 */
package schema.shangkao.net.activity.ui.question.exam

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.comment.CommentActivity
import schema.shangkao.net.activity.ui.home.HomeQuestionChildFragment
import schema.shangkao.net.activity.ui.home.data.UnitData
import schema.shangkao.net.activity.ui.question.QuestionSheetViewModel
import schema.shangkao.net.activity.ui.question.ecn.QuestionECNActivity
import schema.shangkao.net.activity.ui.question.pop.PopQuestionShare
import schema.shangkao.net.activity.ui.question.pop.PopQuestionUnlockList
import schema.shangkao.net.activity.ui.usersteams.TeamsToShareActivity
import schema.shangkao.net.databinding.ActivityQuestionUnitInfoBinding
import schema.shangkao.net.widget.PopCommonCenter
import kotlin.math.abs

/**
 * onBreadCastEvent below only receives posts while this activity is registered with EventBus; the
 * annotation is how the base class is told to register it.
 */
@EventBusRegister
class QuestionUnitInfoActivity : BaseFrameActivity<ActivityQuestionUnitInfoBinding, QuestionSheetViewModel>(), View.OnClickListener {
    /**
     * Stays null until the view model's LiveData first emits, so any code that can run earlier
     * must check it before use.
     */
    var unitData: UnitData? = null
    /**
     * Read from the intent extras in initViews. It is sent as the unit_id request parameter and
     * later passed as identityId in the fragment's arguments.
     */
    var unit_id = ""
    /**
     * Created once for each activity instance. The observer replaces this same instance into
     * R.id.fragment, and the unlock paths call setUnitLock on it, so both reach the fragment that
     * is on screen.
     */
    val homeQuestionChildFragment = HomeQuestionChildFragment()
    /**
     * -1 means no colour scheme is chosen, and setColorType does nothing for it. The value starts
     * from the intent extra and is overwritten by the server value in setUnitData.
     */
    var colour_type = -1

    /**
     * Only the observer calls this, and it assigns unitData first, so the non-null assertions here
     * hold. Each call reapplies every text, listener and colour, so a repeated emission refreshes
     * the header.
     */
    private fun setUnitData() {
        colour_type = unitData!!.colour_type
        // The comment-count badge appears only for a positive count. A count of 0 hides it with
        // GONE, so it takes no space.
        if (unitData!!.comment_count > 0) {
            mViewBinding.tvQuestionCommentNum.visibility = View.VISIBLE
            mViewBinding.tvQuestionCommentNum.text = unitData!!.comment_count.toString()
        } else {
            mViewBinding.tvQuestionCommentNum.visibility = View.GONE
        }
        // Builds the sold-count label by putting act_single_count between a fixed prefix and
        // suffix.
        mViewBinding.tvGoodsNum.text = "已售" + unitData!!.act_single_count + "张"
        mViewBinding.tvGoodsTitle.text = unitData!!.title
        mViewBinding.tvUnitName.text = unitData!!.title
        mViewBinding.tvUnitSecondaryTitle.text = unitData!!.secondary_title
        mViewBinding.tvUnitInfo.text = unitData!!.describe
        mViewBinding.tvUnitQuestionNum.text = unitData!!.number.toString() + "道"

        // A unit with no questions gets scroll flags 0 on the collapsing toolbar, so the header
        // stays expanded and does not collapse while the empty list scrolls. This method sets the
        // flags only in this case.
        if (unitData!!.number <= 0) {
            // The cast relies on collapsingToolbarLayout being a direct child of the AppBarLayout,
            // since only its children carry AppBarLayout.LayoutParams.
            val params = mViewBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = 0
            mViewBinding.collapsingToolbarLayout.layoutParams = params
        }

        // Makes the status bar translucent so the gradient header can draw behind it.
        StatusBarUtil.setTranslucentStatus(this)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // Top padding equal to the status bar height pushes the app bar content down so it does
        // not sit under the translucent status bar.
        mViewBinding.appBarLayout.setPadding(0, statusBarHeight, 0, 0)
        mViewBinding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset -> // 移动的总偏移量除以可以移动的总高度 得到一个范围在0-1范围的小数,利用这个比例设置透明度
            val range = appBarLayout.totalScrollRange
            // verticalOffset runs from 0 when expanded down to -totalScrollRange when collapsed.
            // For example, with range 300 and offset -150, slide is 0.5 and alpha is 0.5; at -300
            // alpha reaches 0. The range > 0 check avoids dividing by zero when the toolbar cannot
            // scroll.
            val slide = if (range > 0) abs(verticalOffset.toFloat() / range) else 0f
            mViewBinding.reldddd.alpha = 1 - slide
        }
        // All five menu items share the onClick handler below, which tells them apart by view id.
        mViewBinding.tvQError.setOnClickListener(this)
        mViewBinding.tvQCollect.setOnClickListener(this)
        mViewBinding.tvQNote.setOnClickListener(this)
        mViewBinding.tvQPing.setOnClickListener(this)
        mViewBinding.tvQZan.setOnClickListener(this)

        mViewBinding.ivLeftBack.setOnClickListener { finish() }
        // Opens the comment list for this unit, with the unit id as obj_id and module_type fixed
        // at "2".
        mViewBinding.ivQuestionComment.setOnClickListener {
            val intent = Intent(this@QuestionUnitInfoActivity, CommentActivity::class.java)
            intent.putExtra("obj_id", unitData!!.id.toString())
            intent.putExtra("module_type", "2")
            startActivity(intent)
        }
        // Reapplies the theme with the colour_type that came from the server, which may differ
        // from the intent's value.
        setColorType()
    }

    /**
     * Every menu click opens QuestionECNActivity. The parameters go in a nested Bundle stored
     * under the "bundle" extra, not as top-level extras. Only the "type" entry depends on the
     * clicked view.
     */
    override fun onClick(v: View) {
        val intent =
                Intent(this@QuestionUnitInfoActivity, QuestionECNActivity::class.java)
        val bundle = Bundle()
        // An id outside the five listed leaves "type" unset, while the other three entries are
        // still put.
        when (v.id) {
            R.id.tv_q_error -> bundle.putString("type", "error")
            R.id.tv_q_collect -> bundle.putString("type", "collect")
            R.id.tv_q_note -> bundle.putString("type", "note")
            R.id.tv_q_ping -> bundle.putString("type", "comment")
            R.id.tv_q_zan -> bundle.putString("type", "praise")
            else -> {
            }
        }
        // The listeners that reach this method are attached only in setUnitData, so unitData has
        // been loaded by the time this runs.
        bundle.putString("identityId", unitData!!.id.toString())
        bundle.putString("category", "unit")
        // position 0 asks the target screen to start from the first item in its list.
        bundle.putInt("position", 0)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * Runs as an extension on the binding, so bare names such as ivShare resolve to binding views.
     * intent.extras!! assumes the launcher always passes extras.
     */
    override fun ActivityQuestionUnitInfoBinding.initViews() {
        // A missing unit_id becomes an empty string and is still sent in the request.
        unit_id = intent.extras!!.getString("unit_id", "")
        colour_type = intent.extras!!.getInt("colour_type", -1)
        val params1: HashMap<String, String> = HashMap<String, String>()
        params1["unit_id"] = unit_id
        // The identity comes from SharedPreferences under last_identity_id and defaults to an
        // empty string if it was never stored.
        params1["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
        // The result arrives through the unitDataInfo LiveData watched in initObseve. The callback
        // ignores the code and message it receives, so a failed request shows nothing here.
        mViewModel.getUnitInfo(params1, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {}
        })

        // The unlock button starts its visibility from the layout. The observer shows it only when
        // the loaded unit has lock == 1.
        mViewBinding.tvGoUnlock.setOnClickListener { gotoLock() }
        ivShare.setOnClickListener {

            // The share popup gets llUnitInfo, the view that holds the unit's header content.
            val popq: PopQuestionShare = PopQuestionShare(this@QuestionUnitInfoActivity, mViewBinding.llUnitInfo)

            // autoDismiss(false) keeps the popup open after clicks inside it, so the popup closes
            // itself.
            XPopup.Builder(this@QuestionUnitInfoActivity)
                    .autoDismiss(false)
                    .asCustom(popq)
                    .show()
        }
        // Tapping the description opens it in full in a centered dialog. Before data loads the tap
        // does nothing.
        mViewBinding.tvUnitInfo.setOnClickListener {
            if (unitData != null) {
                val content: String = unitData!!.describe

                // Only the close button label is given, and both listener methods are empty, so
                // closing is left to the popup itself.
                val popq: PopCommonCenter = PopCommonCenter(
                        this@QuestionUnitInfoActivity, "题单详情", "", content, "", "关闭",
                        object : PopCommonCenter.PopCommonCenterListener {
                            override fun onClickCancel() {}
                            override fun onClickConfirm() {
                            }
                        })

                XPopup.Builder(this@QuestionUnitInfoActivity)
                        .autoDismiss(false)
                        .asCustom(popq)
                        .show()
            }
        }
        // Applies the colour from the intent at once, so the themed header shows before the
        // network result arrives. setUnitData applies the server value later.
        if (colour_type != -1) setColorType()
        // Opens team sharing with type 4 and the unit title as share text. unit_id is put as
        // unitData.id itself, while other screens receive the id as a string. Before data loads it
        // shows a toast instead.
        mViewBinding.tvUnitTeam.setOnClickListener {
            if (unitData != null) {
                val intent =
                        Intent(this@QuestionUnitInfoActivity, TeamsToShareActivity::class.java)
                intent.putExtra("type", 4)
                intent.putExtra("unit_id", unitData!!.id)
                intent.putExtra("share_content", unitData!!.title)

                startActivity(intent)
            } else {
                "数据异常".toast()
            }
        }
    }

    /**
     * 这是关于获取单个题单所有信息的观察者模式
     */
    override fun initObseve() {
        // The safe call means that if unitDataInfo is null, no observer is added and the page
        // never fills. Each emission runs the whole block again.
        mViewModel.unitDataInfo?.observe(this@QuestionUnitInfoActivity)
        { unitData ->
            this.unitData = unitData
            // lock == 1 shows the unlock entry and passes the unit's activity_id and lock to the
            // fragment. Other values only hide the button, and the fragment is not told.
            if (unitData.lock == 1) {
                homeQuestionChildFragment.setUnitLock(unitData.activity_id.toString(), unitData.lock)
                mViewBinding.tvGoUnlock.visibility = View.VISIBLE
            } else {
                mViewBinding.tvGoUnlock.visibility = View.GONE
            }
            // Runs after this.unitData is assigned, because setUnitData dereferences the field and
            // not the lambda parameter.
            setUnitData()
            val bundle = Bundle()
            // identityId here is the unit_id from the intent, not unitData.id, and type is "all",
            // so the fragment lists the whole unit.
            bundle.putString("identityId", unit_id)
            bundle.putString("category", "unit")
            bundle.putString("type", "all")
            bundle.putInt("position", 0)
            homeQuestionChildFragment.arguments = bundle
            // replace rather than add, so a repeated emission swaps in the same fragment instead
            // of stacking copies in R.id.fragment.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment, homeQuestionChildFragment).commit()
        }
    }


    /**
     * 设置颜色
     */
    private fun setColorType() {
        // Each case 1 to 6 styles the same set of views: the app bar and goods-card gradients, the
        // header image, the back, comment and share icons, the text colours and the compound
        // icons. Cases 1 to 3 use resources with the matching suffix. Case 4 uses the _6 resources
        // with unit_info_bg_04, case 5 uses _4 with bg_05, and case 6 uses _5 with bg_06. Any
        // other value changes nothing, so the earlier styling stays.
        when (colour_type) {
            // Case 1 uses the ff97daa8 gradients and the _1 icons and colours.
            1 -> {
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.ff97daa8_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.ff97daa8_gradual_top_10)
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_01)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_1)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_1))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_1)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_1)
                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_1))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_1))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_1))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_1))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_1))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_1))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_1))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_1))

                // setCompoundDrawables draws a drawable at its current bounds, unlike the
                // WithIntrinsicBounds variant. Without setBounds the icon would have empty bounds
                // and not show. The arrow goes in the end slot of tvUnitInfo.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_1)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                // Each menu icon goes in the top slot, so it sits above the menu item's text.
                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_1)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_1)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_1)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_1)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_1)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            // Case 2 uses the ffaec3ff gradients with the _2 icons and colours.
            2 -> {
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.ffaec3ff_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.ffaec3ff_gradual_top_10)
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_02)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_2)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_2))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_2)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_2)

                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_2))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_2))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_2))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_2))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_2))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_2))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_2))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_2))

                // The same bounds-then-attach order as in case 1 applies to each icon below.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_2)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_2)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_2)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_2)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_2)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_2)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            // Case 3 sets the header image first and then the fff2cdaa gradients. The order makes
            // no difference, because each call targets a different view.
            3 -> {
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_03)
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.fff2cdaa_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.fff2cdaa_gradual_top_10)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_3)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_3))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_3)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_3)
                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_3))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_3))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_3))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_3))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_3))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_3))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_3))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_3))

                // Arrow and menu icons for case 3, each given bounds before it is attached.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_3)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_3)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_3)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_3)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_3)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_3)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            // Case 4 takes the unit_info_6 gradients and the _6 icons and colours, paired with
            // header image bg_04.
            4 -> {
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.unit_info_6_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.unit_info_6_gradual_top_10)
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_04)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_6)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_6))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_6)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_6)

                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_6))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_6))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_6))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_6))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_6))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_6))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_6))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_6))

                // Icons for case 4 come from the _6 set, attached the same way as in the cases
                // above.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_6)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_6)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_6)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_6)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_6)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_6)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            // Case 5 takes the unit_info_4 gradients and the _4 icons and colours, paired with
            // header image bg_05.
            5 -> {
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.unit_info_4_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.unit_info_4_gradual_top_10)
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_05)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_4)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_4))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_4)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_4)
                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_4))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_4))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_4))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_4))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_4))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_4))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_4))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_4))

                // Icons for case 5 come from the _4 set.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_4)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_4)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_4)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_4)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_4)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_4)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            // Case 6 takes the unit_info_5 gradients and the _5 icons and colours, paired with
            // header image bg_06.
            6 -> {
                mViewBinding.appBarLayout.setBackgroundResource(R.drawable.unit_info_5_gradual)
                mViewBinding.llQuestionGoods.setBackgroundResource(R.drawable.unit_info_5_gradual_top_10)
                mViewBinding.ivUnitImg.setBackgroundResource(R.mipmap.unit_info_bg_06)
                mViewBinding.ivLeftBack.setImageResource(R.mipmap.unit_back_icon_5)
                mViewBinding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_title_color_5))
                mViewBinding.ivQuestionComment.setImageResource(R.mipmap.unit_comment_num_5)
                mViewBinding.ivShare.setImageResource(R.mipmap.unit_share_icon_5)
                mViewBinding.tvUnitName.setTextColor(ContextCompat.getColor(this, R.color.unit_name_color_5))
                mViewBinding.tvUnitSecondaryTitle.setTextColor(ContextCompat.getColor(this, R.color.unit_secondary_title_color_5))
                mViewBinding.tvUnitInfo.setTextColor(ContextCompat.getColor(this, R.color.unit_info_color_5))
                mViewBinding.tvQError.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_5))
                mViewBinding.tvQCollect.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_5))
                mViewBinding.tvQNote.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_5))
                mViewBinding.tvQPing.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_5))
                mViewBinding.tvQZan.setTextColor(ContextCompat.getColor(this, R.color.unit_menu_color_5))

                // Icons for case 6 come from the _5 set.
                val drawable = ContextCompat.getDrawable(this, R.mipmap.unit_arrow_icon_5)!!
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                mViewBinding.tvUnitInfo.setCompoundDrawables(null, null, drawable, null)

                val drawable1 = ContextCompat.getDrawable(this, R.mipmap.unit_error_icon_5)!!
                drawable1.setBounds(0, 0, drawable1.minimumWidth, drawable1.minimumHeight)
                mViewBinding.tvQError.setCompoundDrawables(null, drawable1, null, null)

                val drawable2 = ContextCompat.getDrawable(this, R.mipmap.unit_collect_icon_5)!!
                drawable2.setBounds(0, 0, drawable2.minimumWidth, drawable2.minimumHeight)
                mViewBinding.tvQCollect.setCompoundDrawables(null, drawable2, null, null)

                val drawable3 = ContextCompat.getDrawable(this, R.mipmap.unit_note_icon_5)!!
                drawable3.setBounds(0, 0, drawable3.minimumWidth, drawable3.minimumHeight)
                mViewBinding.tvQNote.setCompoundDrawables(null, drawable3, null, null)

                val drawable4 = ContextCompat.getDrawable(this, R.mipmap.unit_comment_icon_5)!!
                drawable4.setBounds(0, 0, drawable4.minimumWidth, drawable4.minimumHeight)
                mViewBinding.tvQPing.setCompoundDrawables(null, drawable4, null, null)

                val drawable5 = ContextCompat.getDrawable(this, R.mipmap.unit_zan_icon_5)!!
                drawable5.setBounds(0, 0, drawable5.minimumWidth, drawable5.minimumHeight)
                mViewBinding.tvQZan.setCompoundDrawables(null, drawable5, null, null)
            }

            else -> {
            }
        }
    }

    /**
     * Opens the unlock list for the unit's activity_id. It does nothing until unitData has loaded.
     */
    private fun gotoLock() {
        if (unitData != null) {
            val activity_id: Int = unitData!!.activity_id
            val popq: PopQuestionUnlockList = PopQuestionUnlockList(this, activity_id,
                    object : PopQuestionUnlockList.PopQuestionUnlockListener {
                        // On success it clears the lock on the cached unitData, hides the unlock
                        // button and passes the new lock value 0 to the fragment. It uses the
                        // stored unitData.activity_id, not the callback's parameter.
                        override fun onclickgBack(activity_id: Int) {
                            unitData!!.lock = 0
                            mViewBinding.tvGoUnlock.visibility = View.GONE
                            homeQuestionChildFragment.setUnitLock(unitData!!.activity_id.toString(), unitData!!.lock)
                        }
                    })
            // autoDismiss(false) keeps the popup open after taps inside it, so it has to close
            // itself.
            XPopup.Builder(this)
                    .autoDismiss(false)
                    .asCustom(popq)
                    .show()
        }
    }

    /**
     * Left empty because the data request is already made in initViews.
     */
    override fun initRequestData() {

    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, which the view changes below need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBreadCastEvent(str: String) {
        // Only this exact string acts, and any other posted String is ignored. The steps match the
        // gotoLock callback, and unitData is expected to be loaded when the event arrives.
        if (str == "EVENT_UNIT_QUESTION_LOCK") {
            unitData!!.lock = 0
            mViewBinding.tvGoUnlock.visibility = View.GONE
            homeQuestionChildFragment.setUnitLock(unitData!!.activity_id.toString(), unitData!!.lock)
        }
    }

    /**
     * viewModels() creates the view model lazily on first access. It is scoped to this activity
     * and kept across configuration changes, so unitDataInfo survives a rotation.
     */
    override val mViewModel: QuestionSheetViewModel by viewModels()
}
