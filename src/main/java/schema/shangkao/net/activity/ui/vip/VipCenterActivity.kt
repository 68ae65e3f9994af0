/*
 * Shows the VIP center screen: the user's cached name, avatar and expiry, a grid of purchasable
 * plans, an icon grid, a description list and a comparison table. initViews reads profile values
 * from SpUtils and builds the adapters and the table header. initRequestData asks the view model
 * for VIP data keyed by the cached identity id. When memberList emits, initObseve preselects the
 * first plan, fills all three adapters, appends table rows and offers an ad popup. Picking a plan
 * rewires the buy button through goToPay to an agreement popup that starts PaymentActivity, and an
 * "okResult" EventBus string closes the screen.
 */
package schema.shangkao.net.activity.ui.vip

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.makeramen.roundedimageview.RoundedImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.GridSpaceItemDecoration
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.StatusBarUtil
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.vip.data.VipIconBean
import schema.shangkao.net.activity.ui.vip.data.VipInfoData
import schema.shangkao.net.activity.ui.vip.pop.VipAgreementPopWindow
import schema.shangkao.net.databinding.ActivityVipCenterBinding
import schema.shangkao.net.utils.saveOneDecimalPlace
import schema.shangkao.net.widget.PopHomeCenterAd

/**
 * Plan selection is not kept in the activity; it lives in each VipInfoData's isSelected flag, and
 * the chosen plan is held only by the buy button's current click listener.
 */
@EventBusRegister
class VipCenterActivity :
    BaseFrameActivity<ActivityVipCenterBinding, VipCenterViewModel>() {
    /**
     * Adapter for the three-column plan grid; only one item is meant to carry isSelected == 1 at a
     * time.
     */
    var adapter: BaseQuickAdapter<VipInfoData, BaseViewHolder>? = null
    var adapterDesc: BaseQuickAdapter<String, BaseViewHolder>? = null

    var adapterZx: BaseQuickAdapter<VipIconBean, BaseViewHolder>? = null

    var isargee: Boolean = false;
    /**
     * Loaded from SpUtils in initViews; "0" or empty means the user has no active VIP, which
     * switches goToPay between the buy and renew wording.
     */
    var vip_day: String = ""
    var endtimeStr: String = ""
    /**
     * Inflates one comparison row and appends it to dbtablayout. A row counts as a header if any
     * one of the three values equals its header string; header rows show the text columns, and
     * other rows show two status images instead. For a data row, "0" picks the not-have drawable
     * and anything else the have drawable. For example, price "0" and privilege "1" show nohaveimg
     * on the left and haveimg on the right.
     */
    private fun addTableRow(level: String, price: String, privilege: String) {
        val row =
            layoutInflater.inflate(R.layout.layout_vip_db, null)
        val column1: TextView = row.findViewById(R.id.tv1)
        val column2: TextView = row.findViewById(R.id.tv2)
        val column3: TextView = row.findViewById(R.id.tv3)
        val v1: View = row.findViewById(R.id.v1)
        val v2: View = row.findViewById(R.id.v2)
        val errorImg: ImageView = row.findViewById(R.id.errorimg)
        val rightImg: ImageView = row.findViewById(R.id.rightimg)

        column1.setText(level)
        column2.setText(price)
        column3.setText(privilege)
        if ("专属特权" == level || "普通用户" == price || "VIP会员" == privilege) {
            row.setBackgroundResource(R.drawable.shape_eeeeee_top)
            v1.visibility = View.GONE
            v2.visibility = View.GONE
            column2.visibility = View.VISIBLE
            column3.visibility = View.VISIBLE
            errorImg.visibility = View.GONE
            rightImg.visibility = View.GONE
        } else {
            column2.visibility = View.GONE
            column3.visibility = View.GONE
            errorImg.visibility = View.VISIBLE
            rightImg.visibility = View.VISIBLE
        }
        // The image choice also runs for the header row, but the header has already hidden both
        // images, so it has no visible effect there.
        if ("0" == price) {
            errorImg.setImageResource(R.drawable.nohaveimg)
        } else {
            errorImg.setImageResource(R.drawable.haveimg)
        }
        if ("0" == privilege) {
            rightImg.setImageResource(R.drawable.nohaveimg)
        } else {
            rightImg.setImageResource(R.drawable.haveimg)
        }

        // Rows are appended in call order, so the header must be added before any data rows.
        viewBinding!!.dbtablayout.addView(row)
    }

    /**
     * Points the buy button at the given plan. Each call replaces the earlier click listener, so
     * only the most recently selected plan is paid for.
     */
    fun goToPay(item: VipInfoData) {
        if (vip_day == "0" || vip_day == "") {
            viewBinding!!.tvBuy.setText("确认协议并立即以" + item.price + "元购买")
        } else {
            viewBinding!!.tvBuy.setText("确认协议并立即以" + item.price + "元续费")
        }
        // The payment screen opens only from the agreement popup's block, which receives the
        // plan's shop_id and price as strings.
        viewBinding!!.tvBuy.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(VipAgreementPopWindow(this, item, block = {
                    val intent = Intent(this, PaymentActivity::class.java)
                    intent.putExtra("shop_id", item?.shop_id.toString())
                    intent.putExtra("price", item?.price.toString())

                    startActivity(intent)
                })).show()
        }
    }

    /**
     * Only failures are handled here; a non-200 code shows the message as a toast, and successful
     * data reaches the screen through memberList in initObseve.
     */
    override fun initRequestData() {
        var map = HashMap<String, String>()
        map.put("identity_id", SpUtils.getString("last_identity_id", "").toString())
        mViewModel.getVipData(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if (code != 200) {
                    msg.toast()
                }
            }
        })
    }

    /**
     * Runs on the main thread; any other string posted on the bus is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(eventBusMessage: String) {
        if ("okResult" == eventBusMessage) {
            this.finish()
        }
    }

    /**
     * Does nothing for an empty list. Outside touches, the back key and autoDismiss are all
     * disabled, so none of them can close the popup.
     */
    fun showadDialog(adsListCenter: ArrayList<ADsMainData>) {
        if (adsListCenter.size > 0) {
            val dialog = PopHomeCenterAd(
                this, adsListCenter
            )
            XPopup.Builder(this)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(dialog).show()

        }
    }

    /**
     * Sets up the header, status bar padding, both grids, the description list and the table
     * header row.
     */
    override fun ActivityVipCenterBinding.initViews() {
        StatusBarUtil.setTranslucentStatus(this@VipCenterActivity)
        StatusBarUtil.lightStatusBar(this@VipCenterActivity, true)

        // Both toolbars get status-bar padding because the translucent status bar lets content
        // draw under it.
        StatusBarUtil.setPaddingSmart(this@VipCenterActivity, toolbars)
        StatusBarUtil.setPaddingSmart(this@VipCenterActivity, toolbars2)
        var nickname = SpUtils.getString("nickname", "")
        var mobile = SpUtils.getString("mobile", "")
        // Falls back to the masked mobile number when no nickname is cached.
        this.nickname.setText(nickname?.ifEmpty { blurPhoneNumber(mobile!!) })

        var avatar = SpUtils.getString("avatar", "")
        // An empty or null avatar shows the default hdimg drawable without loading anything;
        // otherwise hdimg serves as the placeholder while the OSS URL loads.
        if (avatar != null && avatar.length > 0) {
            GlideEngine.createGlideEngine()
                .loadImage(
                    this@VipCenterActivity,
                    ShangKaoApplication().getOssUrl(avatar),
                    R.drawable.hdimg,
                    headerIv
                )
        } else {
            headerIv.setImageResource(R.drawable.hdimg)
        }
        // These must be read before goToPay first runs, because its button text depends on
        // vip_day.
        endtimeStr = SpUtils.getString("end_time", "").toString()
        vip_day = SpUtils.getString("vip_day", "").toString()
        if (vip_day == "0" || vip_day == "") {
            endtime.setText("开通VIP,畅享更多优质内容")
            vipstatus.visibility = View.GONE
        } else {
            endtime.setText(endtimeStr + "到期")
            vipstatus.visibility = View.VISIBLE
        }
        imback.setOnClickListener {
            finish()
        }
        imback2.setOnClickListener {
            finish()
        }
        // Nested scrolling is disabled so the grid scrolls together with the outer
        // NestedScrollView.
        recyid.layoutManager = GridLayoutManager(this@VipCenterActivity, 3)
        recyid.setHasFixedSize(true)
        recyid.setNestedScrollingEnabled(false)
        recyid.addItemDecoration(
            GridSpaceItemDecoration(
                3,
                ScreenUtils.dp2Pix(this@VipCenterActivity, 16f),
                ScreenUtils.dp2Pix(this@VipCenterActivity, 16f)
            )
        )


        adapter = object :
            BaseQuickAdapter<VipInfoData, BaseViewHolder>(R.layout.layout_vip_item) {
            override fun convert(holder: BaseViewHolder, item: VipInfoData) {
                val frameLayout = holder.getView<LinearLayout>(R.id.lineview)
                // The selected state drives the item's background, so redrawing a row after its
                // isSelected flag changes updates the highlight.
                frameLayout.setSelected(item.isSelected == 1)
                var bottomView = holder.getView<TextView>(R.id.bottomView)
                var textView = holder.getView<TextView>(R.id.title)
                var priceTv = holder.getView<TextView>(R.id.priceTv)
                priceTv.setText(
                    SpannableStringUtils.getBuilder("￥").setProportion(0.6f)
                        .append(item.price.toString())
                        .create()
                )
                textView.setText(item.name)

                var zhekou = holder.getView<TextView>(R.id.zhekou)
                var doubling = holder.getView<ImageView>(R.id.doubling)
                if (item.doubling.equals("1")) {
                    doubling.visibility = View.VISIBLE
                } else {
                    doubling.visibility = View.GONE
                }
                // Discount in tenths: price 30 and old price 60 give 30*10/60 = 5. It is computed
                // even when the prices match, in which case the label is left empty.
                var zk = (item.price.toDouble() * 10 / item.old_pirce.toDouble()).saveOneDecimalPlace()
                if (item.price == item.old_pirce) {
                    zhekou.setText("")
                } else {
                    zhekou.setText("${zk}折·原价${item.old_pirce}")
                }

                // Per-day price: price 365 over 365 days gives 1. If the conversion or formatting
                // throws, "?" is shown instead of a number.
                try {
                    var bbbb = (item.price.toDouble() / item.day.toDouble()).saveOneDecimalPlace()
                    bottomView.setText("仅¥${bbbb}/天")
                } catch (e: Exception) {
                    bottomView.setText("仅¥?/天")
                }


                // Tapping the already selected plan does nothing. Otherwise the tapped item is
                // marked and redrawn, and then the old selection is cleared and redrawn by its
                // index.
                holder.itemView.setOnClickListener {
                    if (item.isSelected != 1) {
                        // index of the previously selected item, -1 if none
                        val position = data.indexOfFirst { it.isSelected == 1 }
                        item.isSelected = 1
                        goToPay(item)
                        notifyItemChanged(holder.absoluteAdapterPosition)
                        if (position != -1) {
                            data[position].isSelected = 0
                            notifyItemChanged(position)
                        }
                    }

                }
            }
        }
        recyid.adapter = adapter



        // Width left for gaps in the four-column icon grid: screen width minus two 16dp margins
        // minus four 50dp cells. With 1080px, 16dp = 48px and 50dp = 150px, that gives 1080 - 96 -
        // 600 = 384, so each of the three gaps is 128px.
        var sumW =
            ScreenUtils.getScreenWidth(this@VipCenterActivity) - (ScreenUtils.dp2Pix(this@VipCenterActivity, 16f) * 2) - (ScreenUtils.dp2Pix(
                this@VipCenterActivity,
                50f
            ) * 4)
        var spanPx = sumW / 3
        zxrecyview.layoutManager = GridLayoutManager(this@VipCenterActivity, 4)
        zxrecyview.setHasFixedSize(true)
        zxrecyview.setNestedScrollingEnabled(false)
        zxrecyview.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                ScreenUtils.dp2Pix(this@VipCenterActivity, 16f),
                spanPx
            )
        )
        adapterZx = object :
            BaseQuickAdapter<VipIconBean, BaseViewHolder>(R.layout.layout_vip_zx_item) {
            override fun convert(holder: BaseViewHolder, item: VipIconBean) {
                var imageview = holder.getView<RoundedImageView>(R.id.iconiv)
                var name = holder.getView<TextView>(R.id.name)
                name.setText(item.title)
                GlideEngine.createGlideEngine().loadImage(
                    imageview.getContext(),
                    ShangKaoApplication().getOssUrl(item.icon.toString()),
                    imageview
                )
            }
        }
        zxrecyview.adapter = adapterZx


        // The header is added here so it stays above the rows that initObseve appends later.
        addTableRow("专属特权", "普通用户", "VIP会员")

        // The second toolbar appears once the scroll offset reaches the first toolbar's top and
        // hides again when scrolled back above it.
        nestedsview.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (viewBinding.toolbars.getTop() - scrollY <= 0) {
                toolbars2.visibility = View.VISIBLE
            } else {
                toolbars2.visibility = View.GONE
            }
        }
        viewBinding?.recyViewDesc?.layoutManager = LinearLayoutManager(this@VipCenterActivity)
        adapterDesc = VipDescAdapter()
        viewBinding?.recyViewDesc?.adapter = adapterDesc
    }

    override val mViewModel: VipCenterViewModel by viewModels()

    /**
     * The first plan is marked selected before setList so it draws highlighted, and goToPay arms
     * the buy button without a tap. The adapters are called with ?., so data arriving while they
     * are still null is dropped.
     */
    override fun initObseve() {
        mViewModel.memberList.observe(this) { data ->
            if (data.list.isNotEmpty()) {
                data.list[0].isSelected = 1
                goToPay(data.list[0])
            }
            adapter?.setList(data?.list)

            // Each vip_power entry becomes one data row with its name, member and vip values.
            if (data.vip_power?.isNotEmpty() == true) {
                var size = data.vip_power.size
                repeat(size) {
                    addTableRow(
                        data.vip_power.get(it).name,
                        data.vip_power.get(it).member,
                        data.vip_power.get(it).vip
                    )
                }
            }
            adapterZx?.setList(data.vip_icon)
            adapterDesc?.setList(data.vip_desc)
            showadDialog(data.ads)
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
