/*
 * Binds InvitePresentData items into invite record rows, with load-more paging from
 * LoadMoreModule. Each item is shown either as an invite reward or as a withdrawal, and the type
 * field decides which.
 */
package schema.shangkao.net.activity.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.invite.data.InvitePresentData

/**
 * 功能描述: 邀请记录适配器
 */
class InviteRecordAdapter(layoutResId: Int) : BaseQuickAdapter<InvitePresentData, BaseViewHolder>(layoutResId),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: InvitePresentData) {
        // An empty type marks an invite reward; any non-empty type is shown as a withdrawal
        // instead.
        if (item.type.isEmpty()) {
            holder.setText(R.id.tv_invite_name, item.inviteName+" "+item.mobile)
            holder.setText(R.id.tv_invite_time, item.created_at)
            // Reward amounts get a leading plus sign, so a money of "5.00" shows as "+5.00".
            holder.setText(R.id.tv_invite_number, "+"+item.money)
        } else {
            if (item.paymen_type == 1) {
                holder.setText(
                    R.id.tv_invite_name,
                    "提现到" + item.bank + "（" + item.card + "）"
                )
            } else if (item.paymen_type == 2) {
                holder.setText(R.id.tv_invite_name, "提现到微信收款码（" + item.mobile + "）")
            } else {
                // Any paymen_type other than 1 or 2, including 0, ends up here and is labelled as
                // an Alipay payment code.
                holder.setText(R.id.tv_invite_name, "提现到支付宝收款码（" + item.mobile + "）")
            }
            holder.setText(R.id.tv_invite_time, item.created_at)
            // Withdrawal amounts are shown as they are, with no sign added.
            holder.setText(R.id.tv_invite_number, item.money)
        }

    }

}
