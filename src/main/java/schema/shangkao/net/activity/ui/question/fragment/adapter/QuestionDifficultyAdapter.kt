/*
 * Draws a row of difficulty stars: the first startCount rows show the selected star and the others
 * show the default one. With startCount 3 and five items, three stars are lit.
 */
package schema.shangkao.net.activity.ui.question.fragment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R

class QuestionDifficultyAdapter(private val layoutRes: Int, val startCount: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layoutRes) {

    /*
     * 根据数据，设置当前条目图标
     * */
    protected fun setStarImage(holder: BaseViewHolder, item: Int) {
        // Only the row's layout position is compared with startCount; the item value is not used
        // here.
        if (holder.getLayoutPosition() < startCount) {
            holder.setImageResource(R.id.iv_question_diff, R.mipmap.question_ratingbar_select)
        } else {
            holder.setImageResource(R.id.iv_question_diff, R.mipmap.question_ratingbar_default)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // A non-Number item throws ClassCastException here.
        item as Number
        setStarImage(holder, item.toInt())
    }

}
