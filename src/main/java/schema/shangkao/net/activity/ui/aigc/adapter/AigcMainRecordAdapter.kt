/*
 * Binds a question record: a tag, the question title indented past a fixed-width label, its
 * options one per line, and the answer only when one exists.
 */
package schema.shangkao.net.activity.ui.aigc.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.data.AigcMainRecordData

class AigcMainRecordAdapter(layoutResId: Int) : BaseQuickAdapter<AigcMainRecordData, BaseViewHolder>(layoutResId),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AigcMainRecordData) {
        holder.setText(R.id.tv_record_tag, item.tag)
        val tvPat = holder.getView<TextView>(R.id.tv_q_tag)
        // Reserves room at the start of the title by measuring "原题" plus 18dp and converting that
        // width into a whole number of spaces. For example, 64px over an 8px space gives 8 leading
        // spaces, and truncation can leave the gap slightly short.
        val textWidth = tvPat.getPaint().measureText("原题") + ScreenUtils.dp2Pix(context, 18f)
        val tvTitle = holder.getView<TextView>(R.id.tv_q_title)
        val spaceCount = (textWidth / tvTitle.paint.measureText(" ")).toInt()
        var spaces = ""
        for (i in 0 until spaceCount) {
            spaces += " "
        }
        // The #@ and @# markers are stripped from the title.
        tvTitle.text = spaces + item.question.title.replace("#@", "").replace("@#", "")
        var option = ""
        for (i in 0 until item.question.option.size) {
            option += item.question.option.get(i).key + "." + item.question.option.get(i).title + "\n"
        }
        holder.setText(R.id.tv_q_option, option)
        // An empty answer hides the answer row instead of showing a bare label.
        if (item.question.answer.isEmpty()) {
            holder.setGone(R.id.tv_q_answer, true)
        } else {
            holder.setGone(R.id.tv_q_answer, false)
            holder.setText(R.id.tv_q_answer, "【答案】" + item.question.answer)
        }
    }
}
