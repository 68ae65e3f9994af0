/*
 * Binds home ranking rows with the avatar, nickname, count and rank. Each row first gets a
 * transparent background. Ranks 1 to 3 then replace it with their own drawable and icon and hide
 * the rank number. Other ranks show the number and hide the icon. Every view is reset on each
 * bind, so recycled holders carry nothing over.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.question.data.HomeRankData

class HomeRankListAdapter(val layoutRes: Int) : BaseQuickAdapter<HomeRankData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: HomeRankData) {
        GlideEngine.createGlideEngine()
            .loadImage(
                context,
                ShangKaoApplication().getOssUrl(item.user.avatar),
                R.mipmap.app_icon,
                holder.getView<ImageView>(R.id.iv_headimg)
            )
        holder.setText(R.id.tv_user_name, item.user.nickname)
        holder.setText(R.id.tv_home_count, "${item.count}道")
        // This reset is needed because only the top three set a background. Without it, a recycled
        // top-three row would keep its highlight when it shows a lower rank.
        holder.setBackgroundColor(R.id.ll_rank, Color.parseColor("#00000000"))
        holder.setText(R.id.tv_home_rank, "${item.rank}")
        // The rank is shown in its raw form as text. It is converted with toInt() only for this
        // comparison and for choosing the when branch.
        if (item.rank.toInt() < 4) {
            holder.setGone(R.id.tv_home_rank, true)
            holder.setGone(R.id.iv_home_rank, false)
            when (item.rank.toInt()) {
                1 -> {
                    holder.setImageResource(R.id.iv_home_rank, R.mipmap.static_rank_1)
                    // Ranks 1 to 3 each set a matching pair: an icon from mipmap and a row
                    // background from drawable.
                    holder.setBackgroundResource(R.id.ll_rank, R.drawable.static_rank_1)
                }
                2 -> {
                    holder.setImageResource(R.id.iv_home_rank, R.mipmap.static_rank_2)
                    holder.setBackgroundResource(R.id.ll_rank, R.drawable.static_rank_2)
                }
                3 -> {
                    holder.setImageResource(R.id.iv_home_rank, R.mipmap.static_rank_3)
                    holder.setBackgroundResource(R.id.ll_rank, R.drawable.static_rank_3)
                }
            }
        } else {
            holder.setGone(R.id.tv_home_rank, false)
            holder.setGone(R.id.iv_home_rank, true)
        }
    }
}
