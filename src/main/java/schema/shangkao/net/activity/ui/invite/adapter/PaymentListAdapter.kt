/*
 * Binds saved payout accounts into reused address-style rows: the creation time goes in
 * tv_address, and tv_user_name gets a label built from the account type.
 */
package schema.shangkao.net.activity.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.invite.data.PaymentData

class PaymentListAdapter(val layoutRes: Int) : BaseQuickAdapter<PaymentData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: PaymentData) {
        // setGone removes tv_use from the layout, while setVisible(false) hides the two default
        // markers but keeps their space.
        holder.setGone(R.id.tv_use, true)
        holder.setVisible(R.id.iv_default, false)
        holder.setVisible(R.id.tv_default, false)
        holder.setText(R.id.tv_address, item.created_at)
        if (item.type == 1) {
            holder.setText(R.id.tv_user_name, "银行卡收款（" + item.bank + "：" + item.card + ")")
        } else if (item.type == 2) {
            holder.setText(R.id.tv_user_name, "微信收款码（手机号：" + item.mobile + "）")
        } else {
            // Any type other than 1 or 2 is labelled as Alipay.
            holder.setText(R.id.tv_user_name, "支付宝收款码(手机号：" + item.mobile + "）")
        }
    }

}
