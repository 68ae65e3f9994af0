/*
 * Binds each past personalized practice record to a list row. The row shows a mode label, the
 * title with its question count, the correct rate, a progress bar fed with total, error and right
 * counts, and the creation time. A single isEditing flag, changed through setisEdit, switches
 * every row between showing the correct-rate block and showing a selection icon that reflects the
 * record's is_select.
 */
package schema.shangkao.net.activity.ui.question.personalized.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.RegularUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData
import schema.shangkao.net.widget.QuestionProgressView

class PersonalizedHistoryAdapter(private val layoutRes: Int): BaseQuickAdapter<PersonalizedQuestionData, BaseViewHolder>(
    layoutRes
),LoadMoreModule {
    /**
     * Read on every bind; change it through setisEdit so all rows redraw.
     */
    var isEditing = false
    fun setisEdit(isEdit: Boolean){
        this.isEditing = isEdit
        notifyDataSetChanged()
    }
    override fun convert(holder: BaseViewHolder, item: PersonalizedQuestionData) {

        // The pattern values "test", "memory" and "fast" get their own labels; any other value
        // falls back to the last label.
        if (item.pattern == "test"){
            holder.setText(R.id.tv_pattern,"测试")
        }else if (item.pattern == "memory"){
            holder.setText(R.id.tv_pattern,"背题")
        }else if (item.pattern == "fast"){
            holder.setText(R.id.tv_pattern,"快刷")
        }else{
            holder.setText(R.id.tv_pattern,"练习")
        }

        var rightRate = 0.0
        // Percentage of right answers, e.g. 7 right of 10 gives 70.0. A count of 0 or below yields
        // 0.0 instead of dividing.
        if(item.count > 0){
            rightRate = item.right_count*100.0 / item.count
        }else{
            rightRate = 0.0
        }


        holder.setText(R.id.tv_name,item.title + "-" + item.count + "题")
        holder.setText(R.id.tv_right_q,RegularUtils.getNumber(rightRate) + "%")
        val qProgress = holder.getView<QuestionProgressView>(R.id.q_progress)
        qProgress.setMaxErrRightCount(item.count,item.error_count,item.right_count)

        holder.setText(R.id.tv_data,item.created_at)
        if (isEditing){
            holder.setGone(R.id.iv_select,false)
            holder.setGone(R.id.tv_edit_name,false)
            holder.setGone(R.id.ll_right_q,true)
            holder.getView<ImageView>(R.id.iv_select).setSelected( item.is_select == 1)
        }else{
            holder.setGone(R.id.iv_select,true)
            holder.setGone(R.id.tv_edit_name,true)
            holder.setGone(R.id.ll_right_q,false)
        }

        // The tv_right view shows only on the row at layout position 0.
        if (holder.layoutPosition == 0){
            holder.setGone(R.id.tv_right,false)
        }else{
            holder.setGone(R.id.tv_right,true)
        }
    }
}
