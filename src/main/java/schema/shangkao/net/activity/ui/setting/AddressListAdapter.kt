/*
 * Fills each address row with the name and phone, the three area names joined to the street
 * address, and a default marker chosen from the item's flag.
 */
package schema.shangkao.net.activity.ui.setting

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.setting.bean.AddressListData

class AddressListAdapter(val layoutRes: Int) :
    BaseQuickAdapter<AddressListData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: AddressListData) {
        //姓名 手机号
        holder.setText(R.id.tv_user_name, item.name + " " + item.mobile)
        //地址联动
        holder.setText(
            R.id.tv_address,
            item.area_name_1 + " " + item.area_name_2 + " " + item.area_name_3 + " " + item.address
        )
        //是否默认
        if (item.default.equals("1")) {
            // Only the exact string "1" counts as default; any other value, including null, shows
            // the unselected icon and the plain "默认" label.
            holder.setImageResource(R.id.iv_default, R.mipmap.pop_unlock_select)
            holder.setText(R.id.tv_default, "已设为默认")
        } else {
            holder.setImageResource(R.id.iv_default, R.mipmap.pop_unlock_no_select)
            holder.setText(R.id.tv_default, "默认")
        }
    }

}
