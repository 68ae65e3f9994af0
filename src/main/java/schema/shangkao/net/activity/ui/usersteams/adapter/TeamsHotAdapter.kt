/*
 * Shows the hot-teams strip, where adapter position 0 works as an entry slot and every other
 * position is a team card. In the slot, an item with is_join set shows that team's name, avatar
 * and tag, and otherwise it shows a create-team prompt. Cards show name, participant count and
 * avatar, and my_team_id (set through setMyTeamId) decides whether the join button or the own-team
 * tag appears. Each branch sets the visibility of every view it toggles, because a recycled holder
 * can move between the slot layout and the card layout.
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
 * 功能描述： 热门小组列表适配器
 */
class TeamsHotAdapter(layoutRes: Int) :
    BaseQuickAdapter<TeamsJoinListData, BaseViewHolder>(layoutRes) {

    var my_team_id = 0

    override fun convert(holder: BaseViewHolder, item: TeamsJoinListData) {
        // The choice comes from the bound position, not the item, so whatever item sits first in
        // the data is drawn as the entry slot.
        if (holder.bindingAdapterPosition == 0) {
            holder.setGone(R.id.iv_teams_img, true)
            holder.setGone(R.id.iv_teams_hot_add, true)
            holder.setGone(R.id.tv_teams_name, true)
            holder.setGone(R.id.tv_teams_num, true)
            holder.setGone(R.id.iv_teams_add, false)
            holder.setGone(R.id.tv_teams_add_name, false)

            val img = holder.getView<ImageView>(R.id.iv_teams_add)

            if (item.is_join) { //已加入小组
                holder.setGone(R.id.tv_my_team_tag, false)
                holder.setText(R.id.tv_teams_add_name, item.team_name)
                GlideEngine.createGlideEngine().loadImage(
                    context,
                    ShangKaoApplication().getOssUrl(item.avatar),
                    R.color.img_default_bg,
                    img
                )
                // Padding is cleared so the loaded team avatar fills the whole image view.
                img.setPadding(0, 0, 0, 0)
            } else {
                holder.setGone(R.id.tv_my_team_tag, true)
                holder.setText(R.id.tv_teams_add_name, "创建我的小组")
            }
        } else {
            holder.setText(R.id.tv_teams_name, item.team_name)
            holder.setText(R.id.tv_teams_num, "${item.number}人参与")

            holder.setGone(R.id.iv_teams_img, false)
            holder.setGone(R.id.tv_teams_name, false)
            holder.setGone(R.id.tv_teams_num, false)
            holder.setGone(R.id.iv_teams_add, true)
            holder.setGone(R.id.tv_teams_add_name, true)

            val img = holder.getView<ImageView>(R.id.iv_teams_img)

            GlideEngine.createGlideEngine().loadImage(
                context,
                ShangKaoApplication().getOssUrl(item.avatar),
                R.color.img_default_bg,
                img
            )
            // A positive my_team_id means the user already belongs to a team. Then the join button
            // is hidden on every card and the tag appears only where team_id matches. With 0 or
            // less, every card offers the join button and no tag shows.
            if (my_team_id > 0) { // 已加入小组
                if (my_team_id == item.team_id) { // 是自己的小组，就显示
                    holder.setGone(R.id.tv_my_team_tag, false)
                } else {
                    holder.setGone(R.id.tv_my_team_tag, true)
                }
                holder.setGone(R.id.iv_teams_hot_add, true)
            } else {
                holder.setGone(R.id.iv_teams_hot_add, false)
                holder.setGone(R.id.tv_my_team_tag, true)
            }
        }
    }

    /**
     * Only stores the id, so rows already on screen keep their old state until they are bound
     * again.
     */
    fun setMyTeamId(myTeamId: Int) {
        this.my_team_id = myTeamId
    }
}
