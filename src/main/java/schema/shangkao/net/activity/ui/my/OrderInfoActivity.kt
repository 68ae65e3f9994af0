/*
 * Shows the details of one order. The order arrives as a serialized Data under the extra "item",
 * and initViews fills the bound views from it once. Orders with shop_type "4" show points prefixed
 * with "积分" and the pay method "积分兑换". All other orders show total_fee prefixed with "￥". The
 * buyer line is built from the stored nickname and mobile rather than from the order. initObseve
 * and initRequestData do nothing here.
 */
package schema.shangkao.net.activity.ui.my

import androidx.activity.viewModels
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.lib_base.utils.blurPhoneNumber
import schema.shangkao.lib_base.utils.copyTextToClipboard
import schema.shangkao.net.activity.ui.my.data.Data
import schema.shangkao.net.databinding.ActivityOrderInfoBinding

class OrderInfoActivity : BaseFrameActivity<ActivityOrderInfoBinding, MyViewModel>() {
    override val mViewModel: MyViewModel by viewModels()
    var dataItem: Data? = null

    override fun initObseve() {

    }
    override fun ActivityOrderInfoBinding.initViews() {
        mActionBar?.show()
        mTxtActionbarTitle?.text = "订单详情"

        // If the extra is missing or is not a Data, the field stays null and no order views are
        // filled, but the title still shows.
        dataItem = intent?.extras?.getSerializable("item") as? Data
        // A local copy of the mutable field allows smart casts below and gives the click lambda a
        // fixed value to capture.
        val dataItem = dataItem
        if (dataItem != null) {
            statusTv.text = dataItem.status_name
            goodsName.text = dataItem.shop.name
            if (dataItem.shop_type != null && dataItem.shop_type == "4") {
                originalprice.text = SpannableStringUtils.getBuilder("积分").setProportion(0.8f)
                    .append(dataItem.shop.points).create()
                specificPrice.text = SpannableStringUtils.getBuilder("积分").setProportion(0.8f)
                    .append(dataItem.shop.points).create()
                paytype.text = "积分兑换"
            } else {
                originalprice.text = SpannableStringUtils.getBuilder("￥").setProportion(0.8f)
                    .append(dataItem.total_fee.toString()).create()
                specificPrice.text = SpannableStringUtils.getBuilder("￥").setProportion(0.8f)
                    .append(dataItem.total_fee.toString()).create()
                // Any pay_type other than "alipay", null included, is shown as 微信.
                if (dataItem.pay_type == "alipay") {
                    paytype.text = "支付宝"
                } else {
                    paytype.text = "微信"
                }
            }

            orderId.text = dataItem.order_id

            val name = SpUtils.getString("nickname", "").toString()

            val mobile = SpUtils.getString("mobile", "").toString()

            // An empty nickname shows only the blurred mobile; otherwise the text reads
            // "nickname(blurred mobile)".
            if (name.isEmpty()) {
                this.name.text = mobile.blurPhoneNumber()
            } else {
                this.name.text = "${name}(${mobile.blurPhoneNumber()})"
            }

            createdAt.text = dataItem.created_at
            paytime.text = dataItem.pay_time

            // Copies the full, unblurred order_id to the clipboard.
            copytv.setOnClickListener {
                copyTextToClipboard(this@OrderInfoActivity, dataItem.order_id)
            }
        }

    }

    override fun initRequestData() {
    }


}
