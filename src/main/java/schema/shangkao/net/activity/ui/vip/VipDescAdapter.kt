package schema.shangkao.net.activity.ui.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R

/**
 * The lines of the VIP description (vip_desc of /api/shop/getShopVip), one text row each.
 */
class VipDescAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_vip_desc_item) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.txtId, item)
    }
}
