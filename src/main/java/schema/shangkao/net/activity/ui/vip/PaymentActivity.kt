/*
 * Runs a payment screen that takes shop_id and price from the launching intent, shows an
 * Alipay/WeChat choice list, and fetches the user's coupons so the largest one the price qualifies
 * for is applied automatically. The user can pick another coupon through MyCouponChoiceActivity,
 * and launcherCoupon then updates the amount shown. The pay button sends putAppPay, and each value
 * emitted by wxpay goes to the payment SDK named by payMethodStr. A successful Alipay result posts
 * "okResult" over EventBus, and onEventBroadcast reacts by confirming the coupon or finishing.
 * couponId, maxCouponNum, price and payMethodStr are shared across these steps.
 */
package schema.shangkao.net.activity.ui.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.EventBusRegister
import schema.shangkao.lib_base.utils.EventBusUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.aliPay
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.lib_base.utils.wxPay
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.my.MyCouponChoiceActivity
import schema.shangkao.net.activity.ui.my.data.CouponsData
import schema.shangkao.net.activity.ui.vip.data.PayType
import schema.shangkao.net.databinding.ActivityPaymentBinding
import org.json.JSONObject

@EventBusRegister
class PaymentActivity : BaseFrameActivity<ActivityPaymentBinding, VipCenterViewModel>() {

    override val mViewModel: VipCenterViewModel by viewModels()
    var adapter: BaseQuickAdapter<PayType, BaseViewHolder>? = null
    /**
     * Discount of the coupon in use; 0 means none is applied.
     */
    var maxCouponNum = 0.0
    var shop_id: String = "";
    /**
     * Defaults to "alipay" to match the Alipay row, which initViews creates already selected.
     */
    var payMethodStr = "alipay";
    var price: String = "";
    /**
     * -1 means no coupon; only ids above 0 are sent with the order or confirmed afterwards.
     */
    var couponId:Int = -1;
    var couponList = ArrayList<CouponsData>();

    /**
     * Sends the chosen coupon id with the discounted amount currently shown in payTv as
     * order_amount, then finishes the screen in the callback whatever code comes back.
     */
    private fun checkCoupons() {
        val map = HashMap<String, String>()
        map["coupons_id"] = couponId.toString()
        map["order_amount"] = binding.payTv.text.toString()
        mViewModel.checkCoupons(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                finish()
            }
        })
    }

    /**
     * Asks for coupons with status "1"; the callback does nothing, because the list arrives
     * through the jsondata observer.
     */
    fun getUserCoupons() {
        val map = HashMap<String, String>()
        map["status"] = "1"
        mViewModel.getUserCoupons(map, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initObseve() {
        // The branch is chosen by payMethodStr at the moment a value arrives, so the row selected
        // last decides the SDK.
        mViewModel.wxpay.observe(this) {
            if (payMethodStr == "alipay") {
                aliPay(it, this, {
                    try {
                        // The Alipay result map is read as JSON, and only resultStatus 9000 counts
                        // as success.
                        val jsonObject: JSONObject = JSONObject(it as Map<*, *>)
                        if(jsonObject.optInt("resultStatus") == 9000){
                            toast("支付成功")
                            // onEventBroadcast in this same activity listens for this string.
                            EventBusUtils.postEvent("okResult")
                        }else{
                            toast("支付失败")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            } else {
                wxPay(it, this)
            }
        }
        mViewModel.jsondata.observe(this){
            // Serialising and re-parsing with Gson turns the untyped LiveData value into a typed
            // CouponsData list.
            val list: ArrayList<CouponsData> = Gson().fromJson(Gson().toJson(it),
                object : TypeToken<ArrayList<CouponsData>>() {}.type)
            couponList = list
            try{
                for(i in 0 until couponList.size){
                    // Picks the largest coupon the price reaches the threshold of; the strict
                    // comparison keeps the first of equal values, and couponId stays -1 when no
                    // value is above zero.
                    if(couponList[i].coupons_value.toDouble() > maxCouponNum && price.toDouble() >= couponList[i].min_order_amount.toDouble()){
                        maxCouponNum = couponList[i].coupons_value.toDouble()
                        couponId = couponList[i].id
                    }
                }
                if(maxCouponNum > 0){
                    binding.tvUseCoupon.text = "-￥"+maxCouponNum
                    // the amount to pay never drops below 0.01
                    if(price.toDouble()-maxCouponNum > 0){
                        // Example: price "100" with a coupon of 20 shows "80.0"; price "10" with a
                        // coupon of 15 shows "0.01".
                        binding.payTv.text = (price.toDouble()-maxCouponNum).toString()
                    }else{
                        binding.payTv.text = "0.01"
                    }
                }else{
                    binding.tvUseCoupon.text = "暂无可用优惠券"
                }
            }catch (_:Exception){

            }
        }

    }

    override fun initRequestData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBroadcast(eventBusMessage: String) {
        //事件分发
        if ("okResult" == eventBusMessage) {
            // With a coupon, checkCoupons finishes the screen from its callback; without one, the
            // screen finishes here.
            if(couponId > 0){
                checkCoupons()
            }else{
                finish()
            }
        }
    }


    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val launcherCoupon: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // The chooser must return both couponId and a numeric maxCouponNum string, because the
            // !! calls throw if either is absent.
            couponId = it.data!!.getIntExtra("couponId",-1)
            maxCouponNum = it.data!!.getStringExtra("maxCouponNum")!!.toDouble()
            // Applies the same 0.01 floor as the automatic pick in initObseve.
            if(maxCouponNum > 0){
                binding.tvUseCoupon.text = "-￥"+maxCouponNum
                if(price.toDouble()-maxCouponNum > 0){
                    binding.payTv.text = (price.toDouble()-maxCouponNum).toString()
                }else{
                    binding.payTv.text = "0.01"
                }
            }else{
                binding.tvUseCoupon.text = "暂无可用优惠券"
            }

        }
    }

    override fun ActivityPaymentBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text="支付"
        // A missing extra becomes the text "null" through toString.
        shop_id = intent?.extras?.getString("shop_id").toString()
        price = intent?.extras?.getString("price").toString()
        val list = ArrayList<PayType>()
        // The last argument is isSelected, so Alipay starts as the selected row.
        list.add(PayType("", "","alipay",1))
        list.add(PayType("", "","wx",0))
        payTv.text = price;

        recyview.layoutManager = LinearLayoutManager(this@PaymentActivity)

        adapter = object : BaseQuickAdapter<PayType, BaseViewHolder>(R.layout.layout_payment_item, list) {
            override fun convert(holder: BaseViewHolder, item: PayType) {
                val payIco = holder.getView<ImageView>(R.id.zhifubao)
                val selectId = holder.getView<ImageView>(R.id.selectid)
                val payName = holder.getView<TextView>(R.id.payName)
                if(item.type == "alipay"){
                    payIco.setImageResource(R.drawable.zfbpayimg)
                    payName.text = "支付宝"
                }else if(item.type == "wx"){
                    payIco.setImageResource(R.drawable.wxpayimg)
                    payName.text = "微信"
                }
                if (item.isSelected == 1) {
                    selectId.visibility = View.VISIBLE
                } else {
                    selectId.visibility = View.GONE
                }

                // Clears every row, marks this one, redraws the whole list and records its type
                // for the next payment.
                holder.itemView.setOnClickListener {
                    for(n in data){
                        n.isSelected = 0
                    }
                    item.isSelected = 1
                    notifyDataSetChanged()
                    payMethodStr = item.type.toString()
                }

            }
        }
        recyview.adapter = adapter

        okzhifu.setOnClickListener {
            val map = HashMap<String, String>()
            map["pay_type"] = payMethodStr
            map["shop_id"] = shop_id
            // The coupon is attached only when one is in use; the identity comes from shared
            // preferences and falls back to an empty string.
            if(couponId > 0 ){
                map["coupons_id"] = couponId.toString()
            }
            map["identity_id"] = SpUtils.getString("last_identity_id", "").toString()
            mViewModel.putAppPay(map)
        }

        // Its result is handled by the jsondata observer registered in initObseve.
        getUserCoupons()

        // Hands the chooser the current couponId and the whole coupon list; launcherCoupon
        // receives its answer.
        binding.tvUseCoupon.setOnClickListener {
            val intent2 = Intent(this@PaymentActivity,MyCouponChoiceActivity::class.java)
            intent2.putExtra("couponId",couponId)
            intent2.putExtra("couponList",couponList)
            launcherCoupon.launch(intent2)
        }
    }


}
