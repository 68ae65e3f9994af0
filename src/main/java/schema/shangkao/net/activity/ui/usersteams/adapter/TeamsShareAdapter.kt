/*
 * Draws the team's shared posts: author avatar and name, title, content and a comment-count badge,
 * plus a label chosen from the numeric item.type from 1 to 6. Only type 3 opens the attachment
 * block, which shows the attachment path. Everything conditional is reset or set on each bind, so
 * recycled rows do not keep another post's state.
 */
package schema.shangkao.net.activity.ui.usersteams.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.usersteams.data.TeamsShareData

/**
 * 功能描述： 小组动态分享列表适配器
 */
class TeamsShareAdapter(layoutRes: Int) :
    BaseQuickAdapter<TeamsShareData, BaseViewHolder>(layoutRes) {

    override fun convert(holder: BaseViewHolder, item: TeamsShareData) {
        GlideEngine.createGlideEngine().loadImage(
            context,
            ShangKaoApplication().getOssUrl(item.user.avatar),
            R.color.img_default_bg,
            holder.getView(R.id.iv_teams_userimg)
        )
        holder.setText(R.id.tv_teams_username, item.user.nickname)
        holder.setText(R.id.tv_teams_share_title, item.title)

        // A count of 0 or less hides the badge entirely rather than showing "0".
        if (item.comment_count > 0) {
            holder.setGone(R.id.tv_teams_comment_num, false)
            holder.setText(R.id.tv_teams_comment_num, "${item.comment_count}")
        } else {
            holder.setGone(R.id.tv_teams_comment_num, true)
        }
        holder.setText(R.id.tv_teams_share_content, item.content)
        // Hidden on every bind first, so a holder reused from a type 3 row does not keep the
        // attachment block. Only type 3 shows it again.
        holder.setGone(R.id.ll_teams_attachment, true)
        when (item.type) {
            1 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "文本")
            }

            2 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "题目")
            }

            3 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "附件")
                holder.setGone(R.id.ll_teams_attachment, false)
                // Every "user-images/" segment is removed from the path before display, so
                // "user-images/a.pdf" shows as "a.pdf".
                holder.setText(
                    R.id.tv_document_content, item.attachment_url.replace("user-images/", "")
                )
            }

            4 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "题单")
            }

            5 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "模考")
            }

            6 -> {
                holder.setText(R.id.tv_teams_share_content_tag, "组题")
            }
        }
    }
}
