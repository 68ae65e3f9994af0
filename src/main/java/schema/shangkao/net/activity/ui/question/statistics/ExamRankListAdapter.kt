/*
 * Binds exam ranking rows with the avatar, nickname, time taken, rank and score. Ranks below 4
 * show a medal image in place of the rank number. Other ranks show the number and hide the image.
 * Both visibilities are set on every bind, so a recycled holder never keeps the previous row's
 * choice.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.question.data.ExamRankData

class ExamRankListAdapter(val layoutRes: Int) :
    BaseQuickAdapter<ExamRankData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: ExamRankData) {
        // The avatar path is resolved through getOssUrl on a new ShangKaoApplication instance
        // before it is handed to GlideEngine.
        GlideEngine.createGlideEngine()
            .loadImage(
                context,
                ShangKaoApplication().getOssUrl(item.avatar),
                R.mipmap.app_icon,
                holder.getView<ImageView>(R.id.iv_headimg)
            )
        holder.setText(R.id.tv_user_name, item.nickname)
        // Integer division splits duration into whole minutes and leftover units. A duration of
        // 125 shows "2分5秒".
        holder.setText(R.id.tv_exam_info, "${item.duration / 60}分${item.duration % 60}秒")
        holder.setText(R.id.tv_exam_rank, "${item.ranking}")
        holder.setText(R.id.tv_exam_rank_score, "${item.score}分")
        // Ranks 1, 2 and 3 each pick their own icon in the when below.
        if (item.ranking < 4) {
            holder.setGone(R.id.tv_exam_rank, true)
            holder.setGone(R.id.iv_exam_rank, false)
            when (item.ranking) {
                1 -> {
                    holder.setImageResource(R.id.iv_exam_rank, R.mipmap.rank_icon1)
                }
                2 -> {
                    holder.setImageResource(R.id.iv_exam_rank, R.mipmap.rank_icon2)
                }
                3 -> {
                    holder.setImageResource(R.id.iv_exam_rank, R.mipmap.rank_icon3)
                }
            }
        } else {
            holder.setGone(R.id.tv_exam_rank, false)
            holder.setGone(R.id.iv_exam_rank, true)
        }
    }
}
