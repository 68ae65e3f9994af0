/*
 * Binds one team member row per TeamsSignMemberData: days checked in, answered versus team
 * question total, accuracy, avatar and a progress bar. The team total lives in questionCount,
 * which setTeamQuestionNum stores and every row shares as its denominator. The row of the user
 * whose id is saved in SpUtils shows stat and practice views. Other rows show a remind button
 * labelled by can_send_notice.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData

class TeamsSignListAdapter(layoutResId: Int) :
    BaseQuickAdapter<TeamsSignMemberData, BaseViewHolder>(layoutResId) {

    /**
     * Shared by all rows; while it stays 0, calculatePercentage gives 0 for everyone.
     */
    var questionCount: Int =0

    /**
     * Example: right 7 of total 9 gives 77.77 and "77.8%"; 12 of 10 caps to "100.0%".
     * String.format uses the default locale, so the decimal mark can differ.
     */
    fun formatAccuracyRate(right: Int, total: Int): String {
        // 检查分母是否为 0，以避免除以 0 的错误
        if (total == 0) {
            return "0%"
        }
        // 计算百分比，并用 coerceAtMost 保证不超过 100%
        val accuracyRate = (right.toDouble() / total * 100).coerceAtMost(100.0)
        // 若结果为 0 则直接返回 "0%"，否则保留一位小数
        return if (accuracyRate == 0.0) "0%" else "${String.format("%.1f", accuracyRate)}%"
    }

    override fun convert(holder: BaseViewHolder, item: TeamsSignMemberData) {
        holder.setText(R.id.tv_teams_sign_day, "已打卡${item.total_days}天")
        holder.setText(R.id.tv_teams_sign_ques, "已答题${item.count}/${questionCount}")
        // Accuracy is right over the member's own answered count (item.count), not the team total,
        // and the HTML makes it large and red.
        holder.setText(
            R.id.tv_teams_sign_correct,
            Html.fromHtml("正确率 <big><font color='#FF4036'>${formatAccuracyRate(item.right, item.count)}</font></big>")
        )
        holder.setText(R.id.tv_teams_username, item.nickname)
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(
                item.avatar
            ),
            R.color.img_default_bg,
            holder.getView<ImageView>(R.id.iv_teams_userimg)
        )
        // The label and the bar share calculatePercentage, so both always show the same truncated
        // integer.
        holder.setText(
            R.id.tv_teams_sign_pro, "${calculatePercentage(item.count,questionCount)}%"
        )
        holder.getView<ProgressBar>(R.id.progressBar)
            .setProgress(calculatePercentage(item.count, questionCount))
        val user_id = item.user_id

        // A missing saved id reads as 0, which matches no real member, so every row then shows the
        // remind button.
        val integer = SpUtils.getInt("user_id", 0)
        // For other members the stat and practice views are hidden and the remind view shown; the
        // current user's row gets the reverse.
        if (integer == null || user_id != integer) {
            holder.setGone(R.id.tv_teams_stat, true)
            holder.setGone(R.id.tv_teams_sign_do_ques, true)
            holder.setGone(R.id.tv_teams_sign_remind, false)
        } else {
            holder.setGone(R.id.tv_teams_stat, false)
            holder.setGone(R.id.tv_teams_sign_do_ques, false)
            holder.setGone(R.id.tv_teams_sign_remind, true)
        }
        // The remind label is set on every row, even where the view was just hidden.
        if (item.can_send_notice) {
            holder.setText(R.id.tv_teams_sign_remind, "去提醒")
            holder.setTextColor(
                R.id.tv_teams_sign_remind, Color.parseColor("#ff4036")
            )
        } else {
            holder.setText(R.id.tv_teams_sign_remind, "已提醒")
            holder.setTextColor(R.id.tv_teams_sign_remind, Color.parseColor("#B3B3B3"))
        }

    }

    /**
     * Integer division truncates: 7 of 9 gives 700 / 9 = 77; 12 of 10 gives 120, capped to 100.
     */
    fun calculatePercentage(current: Int, total: Int): Int {
        if (total == 0) return 0

        val percentage = (current * 100) / total
        return if (percentage > 100) 100 else percentage
    }

    /**
     * Only stores the value and does not refresh the list, so rows bound earlier keep the old
     * total until they are bound again.
     */
    fun setTeamQuestionNum(questionCount: Int) {
        this.questionCount = questionCount
    }
}
