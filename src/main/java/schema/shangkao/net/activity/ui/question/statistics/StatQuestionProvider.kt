/*
 * Binds first-level rows (view type 1) of a node tree list to StatQuestionFristBean. Each row
 * shows a title, a summary of questions, correct answers and score, an arrow, and a title colour
 * set by whether it has questions. Only rows with have equal to 1 and a positive questionCount can
 * be expanded. Tapping one while logged in expands it and collapses the others, or collapses it if
 * it is already open. Other rows get a right arrow and a click listener that does nothing.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.app.Activity
import android.graphics.Color
import android.widget.LinearLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.StatQuestionFristBean
import schema.shangkao.net.utils.isLogin

class StatQuestionProvider : BaseNodeProvider() {


    override val itemViewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.item_home_question
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val ll_home_question: LinearLayout = helper.getView<LinearLayout>(R.id.ll_home_question)
        val entity = item as StatQuestionFristBean
        val dataBean = entity.dataBean
        helper.setVisible(R.id.view_line_sub, false)
        helper.setVisible(R.id.tv_question_lock, false)
        helper.setVisible(R.id.iv_question_arrow, true)

        helper.setText(R.id.tv_sub_name, dataBean.title)
        // Both conditions must hold, so a row with have set to 1 but no questions still gets the
        // right arrow and cannot be expanded.
        if (entity.dataBean.have == 1 && entity.dataBean.questionCount > 0) {
            if (entity.isExpanded) {
                helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_up)
            } else {
                helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_down)
            }
            ll_home_question.setOnClickListener { view ->
                if (isLogin(context as Activity)) {
                    // adapterPosition counts header rows, so the headers are subtracted to get the
                    // node index, for example position 3 with one header gives 2.
                    val pos = helper.adapterPosition - getAdapter()?.headerLayoutCount!!
                    // Expansion state is read when the row is tapped, not when it is bound, so the
                    // toggle follows the current state.
                    val expanded = entity.isExpanded
                    if (expanded) {
                        getAdapter()?.collapse(pos, false)
                        helper.setImageResource(
                            R.id.iv_question_arrow,
                            R.mipmap.home_question_arrow_down
                        )
                    } else {
                        getAdapter()?.expandAndCollapseOther(pos)
                        helper.setImageResource(
                            R.id.iv_question_arrow,
                            R.mipmap.home_question_arrow_up
                        )
                    }
                }

            }
        } else {
            // Holders are recycled, so this replaces any toggle listener left from an expandable
            // row bound earlier.
            ll_home_question.setOnClickListener { v -> }
            helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_right)
        }
        // Rows with no questions get a grey title whether or not they can be expanded.
        if (entity.dataBean.questionCount > 0) {
            helper.setTextColor(
                R.id.tv_sub_name,
                Color.parseColor("#333333")
            )
        } else {
            helper.setTextColor(
                R.id.tv_sub_name,
                Color.parseColor("#999999")
            )
        }
        helper.setText(
            R.id.tv_practiced,
            "共" + dataBean.questionCount + "题，答对" + dataBean.rightCount + "题，得分" + dataBean.score + "分，满分" + dataBean.full_score + "分"
        )
    }
}
