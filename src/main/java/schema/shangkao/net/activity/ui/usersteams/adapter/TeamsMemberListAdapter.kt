/*
 * Draws team members as tiles. An item whose user_id is 0 or less becomes the add-member tile with
 * a fixed icon and label, and any other item loads that member's avatar and nickname. One tile at
 * a time gets the highlighted background, chosen by adapter position through
 * setSelectPositionTeam.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData

/**
 * 功能描述：小组成员列表适配器，user_id 不大于 0 的项显示为添加成员入口
 */
class TeamsMemberListAdapter(layoutRes: Int) :
    BaseQuickAdapter<TeamsSignMemberData, BaseViewHolder>(layoutRes) {

    /**
     * -1 matches no position, since adapter positions start at 0, so no tile is highlighted at
     * first.
     */
    var selectPosition = -1

    /**
     * Stores the position and rebinds every row, so the old tile loses the highlight and the new
     * one gains it.
     */
    fun setSelectPositionTeam(position: Int) {
        selectPosition = position
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TeamsSignMemberData) {
        val position = holder.bindingAdapterPosition
        if (item.user_id > 0) {
            GlideEngine.createGlideEngine().loadImage(
                context,
                ShangKaoApplication().getOssUrl(item.avatar),
                R.color.img_default_bg,
                holder.getView(R.id.iv_teams_member_add)
            )
            holder.setText(R.id.tv_teams_member_name, item.nickname)
        } else {
            holder.setImageResource(R.id.iv_teams_member_add, R.mipmap.teams_member_add)
            holder.setText(R.id.tv_teams_member_name, "添加成员")
        }

        // The highlight follows the position, not the item, so if the list changes, it stays on
        // whichever item now sits at that index.
        if (selectPosition == position) {
            holder.setBackgroundResource(R.id.rl_teams_member, R.drawable.ffffff_8_ff4036_1)
        } else {
            holder.setBackgroundResource(R.id.rl_teams_member, R.drawable.f9fafc_8)
        }
    }
}
