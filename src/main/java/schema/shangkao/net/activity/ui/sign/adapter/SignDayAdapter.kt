/*
 * Binds each day of a sign-in streak row. The connector lines on either side of a day are hidden
 * at the two ends of the list. The label shows either a signed-in marker or the day text, and the
 * points follow it.
 */
package schema.shangkao.net.activity.ui.sign.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.sign.data.SignDayData

class SignDayAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<SignDayData, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: SignDayData) {
        // 线的处理
        when {
            // The first item hides only its left connector and the last item hides only its right
            // one. With a single item, position 0 matches this first branch, so its right line
            // stays visible.
            holder.layoutPosition == 0 -> {//第一位
                holder.setVisible(R.id.view_sign_left, false)
                holder.setVisible(R.id.view_sign_right, true)
            }
            holder.layoutPosition == itemCount - 1 -> {
                holder.setVisible(R.id.view_sign_left, true)
                holder.setVisible(R.id.view_sign_right, false)

            }
            else -> {
                holder.setVisible(R.id.view_sign_left, true)
                holder.setVisible(R.id.view_sign_right, true)
            }
        }
        // Only status 1 replaces the day text with the signed-in label; any other value shows str.
        if(item.status==1){
            holder.setText(R.id.tv_sign_day,"已签到")
        }else{
            holder.setText(R.id.tv_sign_day,item.str)
        }
        holder.setText(R.id.tv_sign_num,"+"+item.points)
    }

}
