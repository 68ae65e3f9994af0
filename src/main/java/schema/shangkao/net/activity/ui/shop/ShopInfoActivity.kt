/*
 * Shows the detail page for one shop item. The page is a single scroll view split into three
 * sections: goods, comments and details. A three-tab indicator stays in step with the scroll
 * position. initViews reads shop_id, wires the tabs, the banner, the two list adapters and the
 * scroll listeners, and then asks the view model for the item. initObseve binds the returned goods
 * data to the views, and that binding in turn starts the comment request whose list fills the
 * comment adapter. Buying opens PaymentActivity. A seckill item also runs a countdown timer, which
 * onDestroy stops.
 */
package schema.shangkao.net.activity.ui.shop

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.MyCountDownTimer
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.getTimeAgo
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.lib_base.utils.ninegridview.NineGridViewAdapter
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.shop.data.info.LabelData
import schema.shangkao.net.activity.ui.vip.PaymentActivity
import schema.shangkao.net.databinding.ActivityShopInfoBinding
import schema.shangkao.net.utils.goToWxCustomService
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.LinearPagerIndicator

class ShopInfoActivity :
    BaseFrameActivity<ActivityShopInfoBinding, ShoppingMallViewModel>() {
    /**
     * Helper that moves the indicator's selected tab; both tab clicks and the scroll listener
     * drive it through handlePageSelected.
     */
    private var fragmentConter: FragmentContainerHelper? = null
    /**
     * Comment adapter, created in initViews and filled by the dataList observer; it shows at most
     * two comments.
     */
    private var adapter: BaseQuickAdapter<CommentData, BaseViewHolder>? = null
    /**
     * Adapter for the detail image strip; the goodsInfo observer feeds it the detail_img list.
     */
    private var adapterDESC: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Tab titles; their order must match the section indices 0, 1 and 2 used by the click and
     * scroll handlers.
     */
    private var titles = arrayListOf("商品", "评价", "详情")
    /**
     * True while a tab click's smooth scroll is running. It stops the scroll listener from
     * reselecting tabs mid-animation. The next finger move on the scroll view clears it.
     */
    private var isClickable: Boolean = false
    /**
     * Item id from the launching intent; it is sent with the info request, the comment request and
     * the all-comments screen.
     */
    private var shop_id: String = ""

    override val mViewModel: ShoppingMallViewModel by viewModels()

    /**
     * Left empty; the item request is issued at the end of initViews instead.
     */
    override fun initRequestData() {

    }

    override fun initObseve() {
        // Shows or hides the shared loading dialog as the view model reports requests starting and
        // finishing.
        mViewModel.uiLoading.observe(this) {
            if (it) {
                showLoading(this)
            } else {
                hideLoading()
            }
        }
        mViewModel.customerService.observe(this) {
            // Filled after the customer-service icon is tapped; opens the URL of the first entry
            // returned.
            goToWxCustomService(this, it.get(0).url)
        }
        // Runs when shopInfo returns. It fills every goods-section view and sets up the buy
        // button, and only then requests comments.
        mViewModel.goodsInfo.observe(this) {
            mViewBinding.shoplayout.goodsName.text = it.name
            adapterDESC?.setList(it.detail_img)
            // The page counter restarts at 1 of goods_img.size; onPageSelected keeps it current as
            // the banner moves.
            mViewBinding.shoplayout.currposition.text = "1"
            mViewBinding.shoplayout.totalnnum.text = "${it.goods_img.size}"
            // Each banner page loads its image path through getOssUrl before Glide displays it.
            mViewBinding.shoplayout.banner.setAdapter(object : BannerImageAdapter<String>(it.goods_img) {
                override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                    Glide.with(this@ShopInfoActivity).load(ShangKaoApplication().getOssUrl(data))
                        .into(holder.imageView)
                }
            })
                .addBannerLifecycleObserver(this)
                .setIntercept(false)
                .isAutoLoop(false)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Banner positions are zero-based, so page 0 shows as "1".
                        mViewBinding.shoplayout.currposition.text = "${position + 1}"
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                }).setOnBannerListener { data: Any?, position: Int ->
                    toast(position.toString())
                }
            // Gson writes a null label as "null" and an empty list as "[]"; either one hides the
            // label row.
            val label: String = Gson().toJson(it.label).toString()
            if (label != "null" && label != "[]") {
                // The label value is turned back into JSON and parsed as a typed LabelData list,
                // whatever type it was deserialized into.
                val dataList: ArrayList<LabelData> = Gson().fromJson<ArrayList<LabelData>>(
                    Gson().toJson(it.label).toString(),
                    object : TypeToken<ArrayList<LabelData>>() {}.type
                )
                mViewBinding.shoplayout.lineLabelView.visibility = View.VISIBLE
                // Old chips are removed first so a repeated emission does not duplicate labels.
                mViewBinding.shoplayout.labelLine.removeAllViews()
                for (i in dataList.indices) {
                    val view = layoutInflater.inflate(R.layout.layout_shop_info_label, null)
                    val labelname = view.findViewById<TextView>(R.id.labelname)
                    labelname.text = dataList[i].label
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Each chip gets a 10dp right margin to space it from the next.
                    params.rightMargin = ScreenUtils.dp2Pix(this, 10F)
                    mViewBinding.shoplayout.labelLine.addView(view, params)
                }
            } else {
                mViewBinding.shoplayout.lineLabelView.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(it.desc)) {
                mViewBinding.shoplayout.descid.visibility = View.VISIBLE
                // Wraps the description HTML in a page whose viewport and CSS cap images at screen
                // width and set the text styling.
                val data: String =
                    "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;} \n body{background-color:#ffffff;color:#737373;text-align:justify;margin:0;letter-spacing:1.2;line-height:23.33px;font-size: 15px;font-family: PingFang SC;word-break:break-all;}</style></head><body>${it.desc}</body></html>"
                // A null base URL means the HTML loads with no base for resolving relative links.
                mViewBinding.shoplayout.descid.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)
            } else {
                mViewBinding.shoplayout.descid.visibility = View.GONE
            }
            mViewBinding.shoplayout.saleNum.text = "${it.sales}人付款"
            // Both old-price views show old_pirce struck through; tvOldP adds a leading label
            // text.
            mViewBinding.shoplayout.tvOldP.text =
                SpannableStringUtils.getBuilder("定价")
                    .append("￥" + it.old_pirce).setStrikethrough().create()
            mViewBinding.shoplayout.oldprice.text =
                SpannableStringUtils.getBuilder("￥" + it.old_pirce).setStrikethrough().create()
            // Opens the full comment list for the same shop_id; this page itself shows only two.
            mViewBinding.shopcomment.moreTxt.setOnClickListener {
                var intent = Intent(this, ShopCommentActivity::class.java)
                intent.putExtra("shop_id", shop_id)
                startActivity(intent)
            }

            if (it.seckill == 1) {
                mViewBinding.shoplayout.skillview.visibility = View.VISIBLE
                // The price text is split on "." to style the integer and fraction parts
                // separately. For example "29.9" gives ["29", "9"] and is rebuilt as "￥29.9". A
                // value printed with no dot gives one part, and the else branch appends it whole.
                val sprice = it.seckill_price.toString().split(".")
                if (sprice.size > 1) {
                    mViewBinding.shoplayout.tvP.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(sprice[0]).append(".").append(sprice[1])
                            .setProportion(0.6f).create()
                    mViewBinding.shoplayout.price.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(sprice[0]).append(".").append(sprice[1])
                            .setProportion(0.6f).create()
                } else {
                    mViewBinding.shoplayout.tvP.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(it.seckill_price.toString())
                            .create()
                    mViewBinding.shoplayout.price.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(it.seckill_price.toString())
                            .create()
                }
                // Counts down to seckill_end. The first callback refreshes the day, hour, minute
                // and second views with zero-padded two-digit fields, so 5 minutes shows "05". The
                // second callback hides the seckill block when the time runs out. The timer is
                // kept so onDestroy can stop it.
                myCountDownTimer = MyCountDownTimer(it.seckill_end, { days, hours, minutes, seconds ->
                    mViewBinding.shoplayout.tvDay.text = "${days}天"
                    mViewBinding.shoplayout.tvHour.text = String.format("%02d", hours)
                    mViewBinding.shoplayout.tvMinute.text = String.format("%02d", minutes)
                    mViewBinding.shoplayout.tvSencend.text = String.format("%02d", seconds)
                }, {
                    mViewBinding.shoplayout.skillview.visibility = View.GONE
                }).also { it.start() }
            } else {
                // Non-seckill items hide the countdown block and use the same split-on-dot
                // formatting with the regular price.
                mViewBinding.shoplayout.skillview.visibility = View.GONE
                val splist = it.price.toString().split(".")
                if (splist.size > 1) {
                    mViewBinding.shoplayout.price.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(splist[0]).append(".").append(splist[1])
                            .setProportion(0.6f).create()
                    mViewBinding.shoplayout.tvP.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(splist[0]).append(".").append(splist[1])
                            .setProportion(0.6f).create()
                } else {
                    mViewBinding.shoplayout.price.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(it.price.toString()).create()
                    mViewBinding.shoplayout.tvP.text =
                        SpannableStringUtils.getBuilder("￥")
                            .setProportion(0.6f).append(it.price.toString()).create()
                }
            }
            // Seckill goods are bought at the seckill price, other goods at the regular price.
            mViewBinding.buytv.setOnClickListener { _ ->
                var intent = Intent(this, PaymentActivity::class.java)
                // The buy button uses the shop_id from the goods data, not the intent field.
                intent.putExtra("shop_id", it.shop_id.toString())
                intent.putExtra("price", (if (it.seckill == 1) it.seckill_price else it.price).toString())
                startActivity(intent)
            }
            // Comments are requested only after goods info arrives; their result reaches the
            // dataList observer below.
            getCommentList()
        }
        mViewModel.dataList.observe(this) {
            // Replaces the comment list; getItemCount still caps the display at two rows.
            adapter?.setList(it)
        }
    }

    override fun ActivityShopInfoBinding.initViews() {
        val bundle = intent.extras
        // Must be read before the request at the end of this method, which sends shop_id.
        shop_id = bundle?.getString("shop_id").toString()
        mViewBinding.backIcon.setOnClickListener { finish() }
        fragmentConter = FragmentContainerHelper()
        // The navigator builds one title view per entry in titles, plus a single shared indicator.
        val commonNavigator = CommonNavigator(this@ShopInfoActivity.baseContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = object : SimplePagerTitleView(context) {}
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.normalColor = Color.parseColor("#262626")
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                simplePagerTitleView.minWidth = ScreenUtils.dp2Pix(this@ShopInfoActivity, 70F)
                // A tab click sets isClickable before scrolling so the scroll listener cannot
                // override the chosen tab during the animation. It then scrolls so the top of that
                // section's anchor view reaches the viewport top.
                simplePagerTitleView.setOnClickListener {
                    isClickable = true
                    fragmentConter?.handlePageSelected(index)
                    when (index) {
                        0 -> mViewBinding.nestedscroll.smoothScrollTo(
                            0,
                            mViewBinding.shoplayout.goodsView1.top
                        )
                        1 -> mViewBinding.nestedscroll.smoothScrollTo(
                            0,
                            mViewBinding.shopcomment.goodsview2.top
                        )
                        else -> mViewBinding.nestedscroll.smoothScrollTo(
                            0,
                            mViewBinding.shopdesc.goodsview3.top
                        )
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinearPagerIndicator(context)
                // The line indicator is sized in dp: 4 high, 32 wide, with a 3 corner radius.
                indicator.setMode(2)
                indicator.lineHeight = ScreenUtils.dp2Pix(context, 4F)
                indicator.lineWidth = ScreenUtils.dp2Pix(context, 32F)
                indicator.roundRadius = ScreenUtils.dp2Pix(context, 3F)
                return indicator
            }
        }
        mViewBinding.magicIndicator.navigator = commonNavigator
        // Attaching links the helper to the indicator; handlePageSelected calls have no visible
        // effect until this runs.
        fragmentConter?.attachMagicIndicator(magicIndicator)
        fragmentConter?.setInterpolator(LinearInterpolator())
        val paramsim = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The banner height is set to the screen width, so the banner is square.
        paramsim.height = ScreenUtils.getScreenWidth(this@ShopInfoActivity)
        mViewBinding.shoplayout.banner.layoutParams = paramsim

        mViewBinding.shopcomment.commentRecy.layoutManager = LinearLayoutManager(this@ShopInfoActivity)
        mViewBinding.shopcomment.commentRecy.setHasFixedSize(true)
        // Nested scrolling is off so the outer NestedScrollView alone scrolls and its scroll
        // listener sees every movement.
        mViewBinding.shopcomment.commentRecy.isNestedScrollingEnabled = false
        adapter =
            object : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.layout_shop_goods_comment) {
                override fun getItemCount(): Int {
                    // The comment preview shows at most two items, however many the list holds.
                    if (super.getItemCount() > 2) {
                        return 2
                    }
                    return super.getItemCount()
                }
                override fun convert(holder: BaseViewHolder, item: CommentData) {
                    var header = holder.getView<View>(R.id.header)
                    var vipStatus = holder.getView<ImageView>(R.id.vipstatus)
                    var picImg = holder.getView<NineGridView>(R.id.picimg)
                    var nickname = holder.getView<TextView>(R.id.nickname)
                    var upTime = holder.getView<TextView>(R.id.upTime)
                    var content = holder.getView<TextView>(R.id.content)
                    var starlin = holder.getView<LinearLayout>(R.id.starLineview)
                    val avatar = item.avatar
                    // A null avatar clears the image, so a recycled row does not keep the previous
                    // user's avatar.
                    if (avatar != null) {
                        GlideEngine.createGlideEngine().loadImage(this@ShopInfoActivity,ShangKaoApplication().getOssUrl(avatar),header as ImageView)
                    } else {
                        (header as ImageView).setImageDrawable(null)
                    }
                    nickname.text = item.nickname.toString()
                    upTime.text = item.created_at.getTimeAgo()
                    content.text = item.content.toString()

                    val grade = item.grade
                    // The star row is rebuilt on each bind. A grade above zero draws five 16dp
                    // stars with the first grade filled. For example, grade 3 fills indices 0 to 2
                    // and leaves 3 and 4 empty. A grade of zero or less leaves the row empty.
                    starlin.removeAllViews()
                    if (grade > 0) {
                        for (index in 0..4) {
                            val image = ImageView(this@ShopInfoActivity)
                            if (index < grade) {
                                image.setBackgroundResource(R.drawable.sximg)
                            } else {
                                image.setBackgroundResource(R.drawable.nsximg)
                            }
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.width = ScreenUtils.dp2Pix(this@ShopInfoActivity, 16F)
                            params.height = ScreenUtils.dp2Pix(this@ShopInfoActivity, 16F)
                            starlin.addView(image, params)
                        }
                    }
                    // img holds a JSON array string. A null, empty or "[]" value skips parsing and
                    // hides the grid.
                    if (item.img != null && item.img != "[]" && item.img != "") {
                        try {
                            val headerbean: List<HeaderBean> =
                                Gson().fromJson(item.img, object : TypeToken<List<HeaderBean>>() {}.type)
                            // An empty parsed list hides the grid and returns.
                            if (headerbean.isEmpty()) {
                                picImg.visibility = View.GONE
                                return
                            }
                            var imgList = ArrayList<ImageInfo>()
                            for (index in 0 until headerbean.size) {
                                val headerBean = headerbean[index]
                                val imageInfo = ImageInfo()
                                // The same image URL serves as both the thumbnail and the
                                // full-size image; the view size comes from the stored width and
                                // height.
                                imageInfo.bigImageUrl = headerBean.img
                                imageInfo.thumbnailUrl = headerBean.img
                                imageInfo.imageViewWidth = headerBean.width
                                imageInfo.imageViewHeight = headerBean.height
                                imgList.add(imageInfo)
                            }
                            picImg.visibility = View.VISIBLE
                            picImg.setMaxSize(1)
                            var adapter = object : NineGridViewAdapter(context, imgList) {}
                            picImg.adapter = adapter
                        } catch (ex: Exception) {
                            picImg.visibility = View.GONE
                        }

                    } else {
                        picImg.visibility = View.GONE
                    }
                }
            }
        mViewBinding.shopcomment.commentRecy.adapter = adapter

        mViewBinding.shopdesc.recydesc.layoutManager = LinearLayoutManager(this@ShopInfoActivity)
        mViewBinding.shopdesc.recydesc.setHasFixedSize(true)
        mViewBinding.shopdesc.recydesc.isNestedScrollingEnabled = false
        adapterDESC = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_shop_goods_desc_img) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    val imgdesc = holder.getView<ImageView>(R.id.imgdesc)
                    // SIZE_ORIGINAL makes Glide load each detail image at its full pixel size
                    // rather than scaling it to the view.
                    Glide.with(this@ShopInfoActivity).load(ShangKaoApplication().getOssUrl(item))
                        .apply(RequestOptions().override(Target.SIZE_ORIGINAL)).into(imgdesc)
                }
            }
        mViewBinding.shopdesc.recydesc.adapter = adapterDESC


        nestedscroll.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null) {
                    when (event.action) {
                        // 2 is MotionEvent.ACTION_MOVE. A real drag ends click-driven mode, so
                        // scroll-based tab syncing resumes. Returning false lets the scroll view
                        // still handle the touch.
                        2 -> isClickable = false
                    }
                }
                return false
            }
        })
        // Each section's offset is its top minus scrollY, so a value of zero or less means the
        // section has reached the viewport top. For example, with tops 0, 1200 and 2500 and
        // scrollY 1300, the offsets are -1300, -100 and 1200, which selects tab 1.
        nestedscroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val goodsView1 = mViewBinding.shoplayout.goodsView1.top - scrollY
            val goodsView2 = mViewBinding.shopcomment.goodsview2.top - scrollY
            val goodsView3 = mViewBinding.shopdesc.goodsview3.top - scrollY
            if (!isClickable) {
                // The checks run in order, so the lowest section that has reached the top wins. If
                // no branch matches, the current tab is left as is.
                when {
                    goodsView1 <= 0 && goodsView2 > 0 -> {
                        fragmentConter?.handlePageSelected(0)
                        magicIndicator.onPageSelected(0)
                    }
                    goodsView2 <= 0 && goodsView3 > 0 -> {
                        fragmentConter?.handlePageSelected(1)
                        magicIndicator.onPageSelected(1)
                    }
                    goodsView3 <= 0 -> {
                        fragmentConter?.handlePageSelected(2)
                        magicIndicator.onPageSelected(2)
                    }
                }
            }
        })
        cuserimg.setOnClickListener {
            var map: HashMap<String, String> = HashMap<String, String>()
            map["type"] = "1"
            // The result arrives through the customerService observer, which opens the first
            // entry's URL.
            mViewModel.getCustomerList(map, object : HCallBack<List<CustomerService>>() {})
        }
        var map: HashMap<String, String> = HashMap<String, String>()
        map["shop_id"] = shop_id
        // Starts the item request; its result drives the goodsInfo observer and, from there, the
        // comment request.
        mViewModel.shopInfo(map)
    }

    /**
     * Requests the first page of comments for this shop, newest first, from the comment list
     * endpoint. The results arrive through mViewModel.dataList.
     */
    fun getCommentList() {
        var map: HashMap<String, String> = HashMap<String, String>()
        map["module_type"] = "4"
        map["page"] = "1"
        map["sort"] = "new"
        map["obj_id"] = "" + shop_id
        mViewModel.getCommentList(
            "/api/comment/getList",
            map,
            object : HCallBack<CommentBasBean<CommentData>>() {}
        )
    }

    /**
     * Set by the goodsInfo observer only for seckill items; stays null otherwise.
     */
    private var myCountDownTimer: MyCountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer keeps its tick and finish callbacks from touching views after the
        // activity is destroyed.
        myCountDownTimer?.stop()
    }
}
