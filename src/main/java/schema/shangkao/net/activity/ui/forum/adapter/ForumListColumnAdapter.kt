/*
 * Renders each BbsCategoryTreeData as a text chip showing its name, with a background and text
 * color set by is_select so the chosen column stands out. Both branches set the style on every
 * bind, so a reused view never keeps an earlier item's look.
 */
package schema.shangkao.net.activity.ui.forum.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryTreeData

class ForumListColumnAdapter (val layoutRes: Int) : BaseQuickAdapter<BbsCategoryTreeData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: BbsCategoryTreeData) {
        val textView = holder.getView<TextView>(R.id.tv_q_essential)
        // Removes the drawables on all four sides, so the chip holds only text.
        textView.setCompoundDrawables(null, null, null, null);
        textView.setText(item.name)
        // Selected column is highlighted
        if (item.is_select==1){
            textView.setBackgroundResource(R.drawable.fffeeecc_ffb138_13)
            textView.setTextColor(Color.parseColor("#ff4036"))
        }else{
            // Any is_select other than 1, including the default 0, gets this plain white style.
            textView.setBackgroundResource(R.drawable.ffffffff_dfe3e6_13)
            textView.setTextColor(Color.parseColor("#121212"))
        }
    }
}
