/*
 * Binds each QuestionLabelData to a single label view, choosing one of two backgrounds by
 * is_action and showing the label, a space, then its count.
 */
package schema.shangkao.net.activity.ui.question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData

/**
 * 章节练习标签adapter
 */
class QuestionSetLabelAdapter(val layoutRes: Int) :
    BaseQuickAdapter<QuestionLabelData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: QuestionLabelData) {
        // Only the value 1 selects the highlighted background; 0 or any other number gets the
        // plain one.
        if (item.is_action == 1) {
            holder.setBackgroundResource(R.id.tv_q_label, R.drawable.fffeeecc_ffb138_13)
        } else {
            holder.setBackgroundResource(R.id.tv_q_label, R.drawable.ffffffff_dfe3e6_13)
        }
        holder.setText(R.id.tv_q_label, item.label + " " + item.count)
    }
}
