/*
 * Draws search results as team cards with name, participant count and avatar. my_team_id, set
 * through setMyTeamId, decides whether each card offers the join button or the own-team tag. The
 * card logic matches the non-first rows of the hot-teams list, but no row is treated specially.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsJoinListData

/**
 * 功能描述：小组搜索结果列表适配器
 */
class TeamsSearchAdapter(layoutRes: Int) :
    BaseQuickAdapter<TeamsJoinListData, BaseViewHolder>(layoutRes) {

    var my_team_id = 0

    override fun convert(holder: BaseViewHolder, item: TeamsJoinListData) {
        holder.setText(R.id.tv_teams_name, item.team_name)
        holder.setText(R.id.tv_teams_num, "${item.number}人参与")

        holder.setGone(R.id.iv_teams_img, false)
        holder.setGone(R.id.tv_teams_name, false)
        holder.setGone(R.id.tv_teams_num, false)

        val img = holder.getView<ImageView>(R.id.iv_teams_img)
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(item.avatar),
            R.color.img_default_bg,
            img
        )

        // When the user is already in a team, the join button is hidden everywhere and only the
        // card whose team_id equals my_team_id shows the tag. With 0 or less, every card shows the
        // join button and no tag.
        if (my_team_id > 0) { // 已加入小组
            holder.setGone(R.id.iv_teams_hot_add, true)
            if (my_team_id == item.team_id) { // 是自己的小组，就显示
                holder.setGone(R.id.tv_my_team_tag, false)
            } else {
                holder.setGone(R.id.tv_my_team_tag, true)
            }
        } else {
            holder.setGone(R.id.iv_teams_hot_add, false)
            holder.setGone(R.id.tv_my_team_tag, true)
        }
    }

    /**
     * Does not notify the adapter, so it should be called before results are bound, or followed by
     * a refresh.
     */
    fun setMyTeamId(myTeamId: Int) {
        this.my_team_id = myTeamId
    }
}
