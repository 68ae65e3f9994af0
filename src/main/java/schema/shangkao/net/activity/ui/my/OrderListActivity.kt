/*
 * Shows the user's paginated order list in a pull-to-refresh list, and opens review, detail and
 * tracking pages from its rows. Refresh and load-more both call getOrderData, which asks the view
 * model for the current page. Successful pages arrive through the orderData LiveData watched in
 * initObseve, and failures come back through the callback. The shared page field decides both
 * which page is requested and whether a response replaces or extends the list, so it is reset to 1
 * before a refresh and advanced only after each delivered page.
 */
package schema.shangkao.net.activity.ui.my

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import org.json.JSONObject
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.data.Data
import schema.shangkao.net.databinding.ActivityOrderListBinding

class OrderListActivity : BaseFrameActivity<ActivityOrderListBinding, MyViewModel>() {
    override val mViewModel: MyViewModel by viewModels()
    /**
     * Nullable because it is only built inside initViews; the observer reaches it with safe calls.
     */
    var adapter: BaseQuickAdapter<Data, BaseViewHolder>? = null
    /**
     * Next page to request; initObseve moves it forward from the server's current_page.
     */
    var page=1;

    override fun ActivityOrderListBinding.initViews() {
        getMActionBar()?.show()
        getMTxtActionbarTitle()?.text = "我的订单"

        smartView.setOnRefreshListener { page = 1;getOrderData() }
        smartView.setOnLoadMoreListener { getOrderData() }
        // autoRefresh triggers the refresh listener, so the first page is loaded from here and
        // initRequestData stays empty.
        smartView.autoRefresh()

        recyView.layoutManager = LinearLayoutManager(this@OrderListActivity)
        adapter = object :
            BaseQuickAdapter<Data, BaseViewHolder>(R.layout.layout_order_list_item) {
            // Rows are recycled, so every view whose text or visibility depends on the item is set
            // in each branch; leaving a branch out would show a previous order's state.
            override fun convert(helper: BaseViewHolder, item: Data) {
                val time = helper.getView<TextView>(R.id.time)
                val status = helper.getView<TextView>(R.id.status)
                val goodsName = helper.getView<TextView>(R.id.goodsName)
                val originalPrice = helper.getView<TextView>(R.id.originalprice)
                val specificTime = helper.getView<TextView>(R.id.specifictime)
                val specificPrice = helper.getView<TextView>(R.id.specificPrice)
                val giComment = helper.getView<TextView>(R.id.giComment)
                val goodsImg = helper.getView<ImageView>(R.id.goodsImg)
                val tvTrackingNumber= helper.getView<TextView>(R.id.tv_tracking_number)
                val tvTrackingLook= helper.getView<TextView>(R.id.tv_tracking_look)
                GlideEngine.createGlideEngine().loadImage(context,
                    ShangKaoApplication().getOssUrl(item.shop.thumbnail),goodsImg)

                // "1" means the order has already been reviewed
                if(item.evaluate == "1"){
                    giComment!!.visibility=View.GONE
                }else{
                    giComment!!.visibility=View.VISIBLE
                }
                // The listener is bound again on each bind, so it carries this row's shop and
                // order ids; the image extra is passed empty.
                giComment.setOnClickListener {
                    var intent=Intent(this@OrderListActivity,ShopPushCommentActivity::class.java)
                    intent.putExtra("shopId",item.shop.shop_id)
                    intent.putExtra("shopName",item.shop.name)
                    intent.putExtra("order_id", item.id.toString())
                    intent.putExtra("shopImage","")
                    startActivity(intent)
                }

                // Keeps only the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" stamp shows just
                // its date; shorter or empty values are shown unchanged.
                var txtime=item.updated_at
                if(txtime.isNotEmpty()&&txtime.length>=10){
                    txtime = txtime.substring(0,10)
                    time.text= txtime
                }else{
                    time.text= txtime
                }
                status.text = item.status_name
                goodsName.text = item.shop.name
                specificTime.text = "支付时间：" + item.pay_time
                 // Shop type "4" is paid with points and may carry a tracking number
                 if(item.shop_type != null && item.shop_type=="4"){
                     // Points orders hide the review button even when evaluate is not "1",
                     // overriding the choice made above.
                     giComment!!.visibility=View.GONE
                     originalPrice.text = SpannableStringUtils.getBuilder("积分")
                         .setProportion(0.8f)
                         .append(item.shop.points)
                         .create()
                     specificPrice.text = SpannableStringUtils.getBuilder("积分")
                         .setProportion(0.8f)
                         .append(item.shop.points)
                         .create()
                     try {
                         // pay_info is turned back into JSON text and read as an object. A missing
                         // "express" key yields "" and hides both tracking views. A value that is
                         // not a JSON object throws, and the catch hides them the same way.
                         val expressStr = JSONObject(Gson().toJson(item.pay_info))
                             .optString("express", "")
                         if (expressStr != null && expressStr.isNotEmpty()) {
                             tvTrackingNumber.visibility=View.VISIBLE
                             tvTrackingLook.visibility=View.VISIBLE
                             tvTrackingNumber.text = "物流信息：$expressStr"
                             tvTrackingLook.setOnClickListener {
                                 val intent = Intent(Intent.ACTION_VIEW)
                                 // The tracking number goes into the query of a web page that is
                                 // opened by whichever app handles ACTION_VIEW.
                                 intent.data = Uri.parse("http://m.kuaidi100.com/index_all.html?postid=$expressStr")
                                 startActivity(intent)
                             }
                         } else {
                             tvTrackingLook.visibility = View.GONE
                             tvTrackingNumber.visibility = View.GONE
                         }
                     } catch (e: Exception) {
                         tvTrackingLook.visibility = View.GONE
                         tvTrackingNumber.visibility = View.GONE
                         e.printStackTrace()
                     }
                }else{
                     tvTrackingNumber.visibility=View.GONE
                     tvTrackingLook.visibility=View.GONE
                     // Other shop types show total_fee in both price fields, behind a currency
                     // prefix drawn at 0.8 of the text size.
                     originalPrice.text = SpannableStringUtils.getBuilder("￥")
                         .setProportion(0.8f)
                         .append(item.total_fee.toString())
                         .create()
                     specificPrice.text = SpannableStringUtils.getBuilder("￥")
                         .setProportion(0.8f)
                         .append(item.total_fee.toString())
                         .create()
                }


                helper.itemView.setOnClickListener {
                    val intent=Intent(this@OrderListActivity,OrderInfoActivity::class.java)
                    intent.putExtra("item",item)
                    startActivity(intent)
                }
            }
        }
        recyView.adapter = adapter
        (adapter as BaseQuickAdapter<Data, BaseViewHolder>).setEmptyView(R.layout.empty_content_img)
    }

    /**
     * Sends only the page number; successful results reach initObseve, not this callback.
     */
    fun getOrderData(){
        var map = HashMap<String, String>()
        map["page"] = "$page"
        mViewModel.getOrderList(map,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                // Only failures are handled here. page == 1 means the request was a refresh, so
                // the matching finish call stops the right indicator.
                if (code != 200) {
                    if (page == 1) {
                        mViewBinding.smartView.finishRefresh(false)
                    } else {
                        mViewBinding.smartView.finishLoadMore(false)
                    }
                }
            }
        })
    }

    override fun initObseve() {
        // Reads page before overwriting it: page 1 replaces the list, and later pages append to
        // it. Example: a refresh sets page to 1, and a response with current_page 1 replaces the
        // list and sets page to 2. The next load-more asks for page 2, appends it and sets page to
        // 3.
        mViewModel.orderData.observe(this) {
            if (page == 1){
                mViewBinding.smartView.finishRefresh(true)
                adapter?.setList(it.data)
            } else {
                // An empty later page ends loading with no-more-data, but page still advances from
                // current_page.
                if (it.data.isEmpty()){
                    mViewBinding.smartView.finishLoadMoreWithNoMoreData()
                } else {
                    mViewBinding.smartView.finishLoadMore(true)
                    adapter?.addData(it.data)
                }
            }
            page=it.current_page+1
        }
    }

    override fun initRequestData() {
    }
}
