/*
 * Draws a ranking list in which titleTwo, changed through setRankType, picks the metric written
 * into tv_home_count: online time, accuracy, sign-in days or answered count. Rank is the adapter
 * position plus one, so the data must arrive already sorted. Rows 1 to 3 swap the number for a
 * medal image and background, and the rest show the plain number.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData

/**
 * 功能描述：小组排行榜列表适配器
 */
class TeamsRankListAdapter(val layoutRes: Int) :
    BaseQuickAdapter<TeamsRankData, BaseViewHolder>(layoutRes) {
    /**
     * Must equal one of the four labels matched in convert. Any other value leaves tv_home_count
     * unchanged on bind.
     */
    var titleTwo = "在线时长"
    /**
     * Under an hour, the result is minutes with one decimal: 90 gives "1.5m". From an hour up, it
     * is whole hours plus any whole minutes, and leftover seconds are dropped: 3725 gives 1h and
     * 125/60 = 2, so "1h2m", and 3600 gives "1h". Zero or negative input gives "0m".
     */
    fun formatDurationHM(seconds: Long): String {
        if (seconds <= 0) {
            return "0m"
        }
        val hours = seconds / 3600
        if (hours == 0L) {
            // 不足1小时，显示为分钟，保留一位小数
            return String.format("%.1fm", seconds / 60.0)
        }
        val minutes = (seconds % 3600) / 60
        val sb = StringBuilder()
        sb.append("${hours}h")
        if (minutes > 0) sb.append("${minutes}m")
        return sb.toString()
    }

    override fun convert(holder: BaseViewHolder, item: TeamsRankData) {
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(item.avatar),
            R.mipmap.app_icon,
            holder.getView(R.id.iv_headimg)
        )
        holder.setText(R.id.tv_user_name, item.nickname)

        when (titleTwo) {
            "在线时长" -> {
                holder.setText(R.id.tv_home_count, formatDurationHM(item.duration.toLong()))
            }

            "正确率" -> {
                // For example, 7 right of 9 gives 77.77…, formatted as "77.8%". A count of 0 gives
                // "0.0%" without dividing.
                val rate = if (item.count != 0) String.format(
                    "%.1f",
                    item.right * 100.0 / item.count
                ) else "0.0"
                holder.setText(R.id.tv_home_count, "$rate%")
            }

            "打卡天数" -> {
                holder.setText(R.id.tv_home_count, "${item.total_days}天")
            }

            "答题个数" -> {
                holder.setText(R.id.tv_home_count, "${item.count}道")
            }
        }

        // Resets the row to transparent first, because a recycled holder may still carry a medal
        // background from ranks 1 to 3.
        holder.setBackgroundColor(R.id.ll_rank, Color.parseColor("#00000000"))
        val rank = holder.bindingAdapterPosition + 1
        holder.setText(R.id.tv_home_rank, "$rank")
        if (rank < 4) {
            holder.setGone(R.id.tv_home_rank, true)
            holder.setGone(R.id.iv_home_rank, false)
            when (rank) {
                1 -> {
                    holder.setImageResource(R.id.iv_home_rank, R.mipmap.static_rank_1)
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

    /**
     * Only stores the label, so visible rows update only after the caller triggers a rebind.
     */
    fun setRankType(titleTwo: String) {
        this.titleTwo = titleTwo
    }
}
