/*
 * Binds each exam history record to one list row: title, counts of right, wrong and unanswered
 * questions, submit time, used time and score. The score goes through Html.fromHtml so it shows
 * enlarged and coloured.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.ManMachineHistoryData

class ManMachineHistoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<ManMachineHistoryData, BaseViewHolder>(layoutResId) {


    override fun convert(holder: BaseViewHolder, item: ManMachineHistoryData) {
        holder.setText(R.id.tv_q_title, item.human_machine.title)
        holder.setText(R.id.tv_right, "答对：" + item.right_count)
        holder.setText(R.id.tv_error, "答错：" + item.error_count)
        holder.setText(R.id.tv_no_answer, "未答：" + item.not_answer_count)
        holder.getView<TextView>(R.id.tv_score).text =
            Html.fromHtml("考试分数：<big><big><font color='#FFD361'>" + item.score + "</font></big></big> 分")
        holder.setText(R.id.tv_exam_time, "考试时间：" + item.submit_time)
        // Splits duration with / 60 and % 60 into the 分 and 秒 parts, so an integer 135 shows as
        // 2分15秒.
        holder.setText(
            R.id.tv_use_time, "用时：" + item.duration / 60 + "分" + item.duration % 60 + "秒"
        )
    }

}
