/*
 * Binds each IdentityValue to one TextView row: its title, a selected state when isSelecd is 1,
 * and a right arrow only for items that are not the last level.
 */
package schema.shangkao.net.activity.ui.identity

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.IdentityValue

class IdentitySelectionAdapter(layoutRes: Int, val selectIndex: String) :
    BaseQuickAdapter<IdentityValue, BaseViewHolder>(layoutRes), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: IdentityValue) {
        var tv_identity_name = holder.getView<TextView>(R.id.tv_identity_name)
        tv_identity_name.text = item.title
        tv_identity_name.isSelected = item.isSelecd == 1
        if (item.is_last == 0) {
            //0:不是最后一级，可以继续选; 1：是最后一级，不能继续选
            var drawable = context.resources?.getDrawable(R.mipmap.arrow_right);
            // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its own
            // minimum width and height.
            drawable!!.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_identity_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Rows are recycled, so clearing here stops a reused holder from keeping an earlier
            // row's arrow.
            tv_identity_name.setCompoundDrawables(null, null, null, null);
        }
    }
}
