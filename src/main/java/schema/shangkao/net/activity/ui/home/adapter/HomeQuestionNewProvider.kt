/*
 * Draws a first-level chapter row (HomeQuestionFristBean) as view type 1 inside a node adapter.
 * convert sets the lock label, the arrow icon, the title colour, the answered/total text and the
 * progress bar from dataBean. Unless category is "points" with type "error", it also places a
 * marker beside the title of the chapter holding the last saved answering position, which is read
 * from SpUtils as JSON. It hides the divider on the final row of the adapter's data.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.widget.QuestionProgressView

class HomeQuestionNewProvider(var category: String, var type: String) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_home_question_new

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as HomeQuestionFristBean
        val dataBean = entity.dataBean

        // A lock value of 1 shows tv_question_lock; any other value hides it.
        if (dataBean.lock == 1) {
            helper.setGone(R.id.tv_question_lock, false)
        } else {
            helper.setGone(R.id.tv_question_lock, true)
        }
        helper.setVisible(R.id.iv_question_arrow, true)
        // When have is 1, the arrow follows the expansion state, pointing up when expanded and
        // down when collapsed; otherwise the row shows a right arrow.
        if (entity.dataBean.have == 1) {
            if (entity.isExpanded) {
                helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_up_new)
            } else {
                helper.setImageResource(
                    R.id.iv_question_arrow,
                    R.mipmap.home_question_arrow_down_new
                )
            }
        } else {
            helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_right_new)
        }
        // Chapters with a count of 0 get the lighter grey title.
        if (entity.dataBean.count > 0) {
            helper.setTextColor(R.id.tv_sub_name, Color.parseColor("#333333"))
        } else {
            helper.setTextColor(R.id.tv_sub_name, Color.parseColor("#999999"))
        }
        helper.setText(R.id.tv_sub_name, dataBean.title)

        // For example, right_count 3, error_count 2 and count 10 produce "5/10".
        helper.setText(
            R.id.tv_practiced,
            "${dataBean.right_count + dataBean.error_count}/${dataBean.count}"
        )
        val view = helper.getView<QuestionProgressView>(R.id.q_progress_chapter)
        // The arguments go in the order total, errors, then correct answers.
        view.setMaxErrRightCount(dataBean.count,dataBean.error_count,dataBean.right_count)

        if(!(category == "points" && type =="error")){
            val tvTitle = helper.getView<TextView>(R.id.tv_sub_name)
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size before use.
            var drawable = context?.getDrawable(R.mipmap.question_goto_answer)
            drawable!!.setBounds(
                0,
                0,
                drawable!!.getMinimumWidth(),
                drawable!!.getMinimumHeight()
            )
            // Marks the chapter where the user last stopped answering
            val spKey = "question_goto_answer${SpUtils.getString("last_identity_id", "")}:${category}@${SpUtils.getInt("user_id", -1)}"
            val gotoAnswerStr = SpUtils.getString(spKey, "").toString()
            if(gotoAnswerStr.length>0){
                val questionGoToAnswerData = Gson().fromJson<QuestionGoToAnswerData>(gotoAnswerStr,QuestionGoToAnswerData::class.java)
                val parent_id = questionGoToAnswerData.chapter_parent_id
                // The marker belongs on the top-level chapter. A saved parent id of 0 means
                // chapter_id is itself top level; otherwise the parent is used. For example,
                // chapter_id 42 with parent 7 marks the row whose chapter_id is 7.
                val parentChapterId = if(questionGoToAnswerData!!.chapter_parent_id==0) questionGoToAnswerData!!.chapter_id else parent_id
                if(dataBean.chapter_id==parentChapterId){
                    tvTitle.setCompoundDrawables(null, null, drawable, null)
                }else{
                    // The marker is cleared explicitly because rows are recycled, and a reused
                    // view would otherwise keep a stale marker.
                    tvTitle.setCompoundDrawables(null, null, null, null)
                }

            }else{
                tvTitle.setCompoundDrawables(null, null, null, null)
            }


        }

        val bindingAdapterPosition = helper.getBindingAdapterPosition()
        // The position is compared against the adapter's whole flat data list, so the divider is
        // hidden only on the very last row shown.
        if (bindingAdapterPosition == getAdapter()!!.data.size - 1) {
            helper.setVisible(R.id.view_line_sub, false)
        }else{
            // The divider is restored for all other rows so that recycled views never keep it
            // hidden.
            helper.setVisible(R.id.view_line_sub,true)
        }

    }

}
