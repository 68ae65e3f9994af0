/*
 * Fills one row per team member in the sign-in list with their avatar, nickname, a role badge,
 * their answered count next to the shared question count, their accuracy and their total days. The
 * caller sets leader_id, is_leader and question_count through setIsLeader, and convert reads all
 * three on every bind. setIsLeader does not refresh rows by itself, so the values should be set
 * before data is submitted, or followed by a notify call.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData

/**
 * 功能描述：我的小组签到列表适配器
 */
class MyTeamsSignListAdapter(layoutRes: Int) :
    BaseQuickAdapter<TeamsSignMemberData, BaseViewHolder>(layoutRes) {

    var leader_id = 0
    var is_leader = false
    var question_count = 0

    /**
     * Gives right/total as a percentage with one decimal, capped at 100. For example, 3 of 8 gives
     * 37.5 and returns "37.5%", and 12 right of 10 is clamped to "100.0%". A total of 0 returns
     * "0%" before any division happens, and a result of exactly zero also returns "0%" rather than
     * "0.0%".
     */
    fun formatAccuracyRate(right: Int, total: Int): String {
        if (total == 0) {
            return "0%"
        }
        // 计算百分比
        val rate = (right.toDouble() / total.toDouble()) * 100
        // 确保结果不超过100%
        val resultRate = rate.coerceAtMost(100.0)
        // 如果结果是0，则返回"0%"
        if (resultRate == 0.0) {
            return "0%"
        }
        // 否则，保留一位小数并添加百分号
        return "${String.format("%.1f", resultRate)}%"
    }

    fun setIsLeader(isLeader: Boolean, leader_id: Int, question_count: Int) {
        this.is_leader = isLeader
        this.leader_id = leader_id
        this.question_count = question_count
    }

    override fun convert(holder: BaseViewHolder, item: TeamsSignMemberData) {
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(item.avatar),
            R.color.img_default_bg,
            holder.getView(R.id.iv_teams_userimg)
        )
        holder.setText(R.id.tv_teams_username, item.nickname)
        // The tv_teams_sign_right view shows only when the viewer is the leader and the row is
        // someone else's, so the leader never sees it on their own row. Non-leaders never see it.
        if (is_leader) {
            if (leader_id == item.user_id) {
                holder.setVisible(R.id.tv_teams_sign_right, false)
            } else {
                holder.setVisible(R.id.tv_teams_sign_right, true)
            }
        } else {
            holder.setVisible(R.id.tv_teams_sign_right, false)
        }

        // The badge depends only on leader_id, not on is_leader, so every viewer sees the same
        // leader and member labels.
        if (leader_id == item.user_id) {
            holder.setText(R.id.tv_teams_dign_right, "组长")
            holder.setBackgroundResource(R.id.tv_teams_dign_right, R.drawable.ffff4036_12)
        } else {
            holder.setText(R.id.tv_teams_dign_right, "组员")
            holder.setBackgroundResource(R.id.tv_teams_dign_right, R.drawable.ff23a694_12)
        }

        holder.setText(R.id.tv_answer_num, "${item.count}题")
        holder.setText(R.id.tv_teams_max_num, "${question_count}题")
        // Accuracy uses the member's own count as the denominator, not question_count.
        holder.setText(R.id.tv_all_q_right, formatAccuracyRate(item.right, item.count))
        holder.setText(R.id.tv_answer_day, "${item.total_days}天")
    }
}
