/*
 * Binds one task row: the title with repeat progress, the points, the description, an icon chosen
 * by type, and an action button. The button's state comes from is_finish and the repeat counts.
 * Only the actionable state forwards clicks to the SignTaskListener from SignHomeActivity.
 */
package schema.shangkao.net.activity.ui.sign.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.sign.SignHomeActivity
import schema.shangkao.net.activity.ui.sign.data.Point

class SignTaskAdapter(private val layoutRes: Int,val signTaskListener: SignHomeActivity.SignTaskListener) :
    BaseQuickAdapter<Point, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: Point) {
        // Progress is shown only for tasks that repeat more than once. For example, title "Share"
        // with user_repeat 1 and repeat 3 becomes "Share(1/3)".
        if (item.repeat > 1) {
            holder.setText(R.id.tv_sign_task_name, item.title + "(" + item.user_repeat + "/" + item.repeat + ")")
        } else {
            holder.setText(R.id.tv_sign_task_name, item.title)
        }
        holder.setText(R.id.tv_sign_task_num, "+" + item.points)
        holder.setText(R.id.tv_sign_task_desc, item.describe)
        val view = holder.getView<TextView>(R.id.tv_sign_do_task)
        val icon = holder.getView<ImageView>(R.id.iv_sign_task_icon)
        // Types 4 and 5 share one icon, as do types 3 and 10. Any other type sets no icon, so a
        // recycled view keeps the icon from its previous binding.
        when (item.points_type) {
            1 -> icon.setImageResource(R.mipmap.sign_invate)
            2 -> icon.setImageResource(R.mipmap.sign_share)
            3 -> icon.setImageResource(R.mipmap.sign_posts)
            4 -> icon.setImageResource(R.mipmap.sign_comment)
            5 -> icon.setImageResource(R.mipmap.sign_comment)
            6 -> icon.setImageResource(R.mipmap.sign_q_error)
            7 -> icon.setImageResource(R.mipmap.sign_shop_comment)
            8 -> icon.setImageResource(R.mipmap.sign_red)
            9 -> icon.setImageResource(R.mipmap.sign_user_info)
            10 -> icon.setImageResource(R.mipmap.sign_posts)
            else -> {

            }
        }
        // An unfinished task whose user_repeat has reached repeat (e.g. 3/3) is dimmed as under
        // review; otherwise it stays clickable. The listener is cleared because holders are reused
        // and would otherwise keep an earlier item's click.
        if (item.is_finish == 0) {
            if (item.user_repeat >= item.repeat) {
                view.alpha = 0.5f
                view.text = "审核中"
                view.setOnClickListener(null)
            }else{
                view.alpha = 1f
                view.text = "去完成"
                view.setOnClickListener {
                    signTaskListener.onClickConfirm(item)
                }
            }
        } else {
            view.alpha = 0.5f
            view.text = "已完成"
            view.setOnClickListener(null)
        }

    }

}
