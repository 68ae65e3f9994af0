/*
 * Draws one first-level row of the home question tree and picks each widget's state from the row's
 * data bean. A lock value of 1 shows the lock label and hides the arrow. Otherwise the arrow image
 * follows `have` and the node's expanded flag. The count line is worded first by `type` and then
 * by `category`. A marker is shown when the last-answer record saved in SpUtils points at this
 * row's chapter. HomeQuestionSecondProvider builds the same SpUtils key, so the two row levels
 * read one shared record.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData

class HomeQuestionProvider(
    var category: String,
    var type: String
) : BaseNodeProvider() {
    /**
     * Type 1 sets these parent rows apart from the child rows, which HomeQuestionSecondProvider
     * registers as type 2.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_home_question

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of any other class reaches this provider.
        val homeQuestionFristBean = item as HomeQuestionFristBean
        val question = homeQuestionFristBean.dataBean
        // Lock value 1 replaces the arrow with the lock label. The arrow image is not reset in
        // this branch.
        if (question.lock == 1) {
            helper.setVisible(R.id.tv_question_lock, true)
            helper.setVisible(R.id.iv_question_arrow, false)
        } else {
            helper.setVisible(R.id.tv_question_lock, false)
            helper.setVisible(R.id.iv_question_arrow, true)
            // When `have` is 1, the arrow points up or down to match the expanded state. Any other
            // value gets a right arrow.
            if (homeQuestionFristBean.dataBean.have == 1) {
                if (homeQuestionFristBean.isExpanded) {
                    //向上箭头
                    helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_up)
                } else {
                    //向下箭头
                    helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_down)
                }
            } else {
                //向右箭头
                helper.setImageResource(R.id.iv_question_arrow, R.mipmap.home_question_arrow_right)
            }
        }
        // Rows whose count is zero or less are grayed out. All other rows use dark text.
        if (homeQuestionFristBean.dataBean.count > 0) {
            helper.setTextColor(R.id.tv_sub_name, Color.parseColor("#333333"))
        } else {
            helper.setTextColor(R.id.tv_sub_name, Color.parseColor("#999999"))
        }
        helper.setText(R.id.tv_sub_name, question.title)
        // The five list types are checked first. Only when `type` matches none of them does
        // `category` choose the wording. For example, with category "points", count 10, right 3
        // and error 2, the text is "共10题，已看5题".
        if (type == "error") {
            helper.setText(R.id.tv_practiced, "共" + question.count + "题")
        } else if (type == "collect") {
            helper.setText(R.id.tv_practiced, "共" + question.count + "题")
        }else if (type=="note"){
            helper.setText(R.id.tv_practiced,"共"+question.count+"条笔记")
        }else if (type=="comment"){
            helper.setText(R.id.tv_practiced,"共"+question.count+"条评论")
        }else if (type=="praise"){
            helper.setText(R.id.tv_practiced,"共"+question.count+"条赞")
        } else {
            if (category == "points") {
                helper.setText(R.id.tv_practiced, "共" + question.count + "题，已看" + (question.right_count + question.error_count) + "题")
            } else {
                helper.setText(
                    R.id.tv_practiced,
                    "共" + question.count + "题，已答" + (question.right_count + question.error_count) + "题，答对" + question.right_count + "题"
                )
            }
        }

        //记录上次点击跳转解析
        if (!(category == "points" && type == "error")) {
            // For category "points" with type "error", this whole block is skipped, and
            // iv_goto_answer is not touched here.
            val homeLogKey = SpUtils.getString("last_identity_id", "")
            // The key joins the last identity id, the category and user_id (-1 when unset). For
            // example, identity "7", category "unit" and user 42 give
            // "question_goto_answer7:unit@42".
            val jsonStr = SpUtils.getString(
                "question_goto_answer${homeLogKey}:${category}@${SpUtils.getInt("user_id", -1)}",
                ""
            ).toString()
            // With no saved record, iv_goto_answer is hidden.
            if (jsonStr.isNotEmpty()) {
                val gson = Gson()
                val goToAnswerData = gson.fromJson(jsonStr, QuestionGoToAnswerData::class.java)
                // A record saved for a top-level chapter has chapter_parent_id 0, so its own
                // chapter_id is used instead. For example, record {chapter_id 15,
                // chapter_parent_id 3} marks the row whose chapter_id is 3, and {15, 0} marks row
                // 15.
                val parent_chapter_id =
                    if (goToAnswerData.chapter_parent_id == 0) goToAnswerData.chapter_id else goToAnswerData.chapter_parent_id
                if (question.chapter_id == parent_chapter_id) {
                    helper.setGone(R.id.iv_goto_answer, false)
                } else {
                    helper.setGone(R.id.iv_goto_answer, true)
                }
            } else {
                helper.setGone(R.id.iv_goto_answer, true)
            }
        }

        // The position is compared with the size of the whole flattened list, so only the very
        // last item loses its divider. The `!!` throws if the provider is not attached to an
        // adapter.
        if (helper.bindingAdapterPosition == getAdapter()!!.data.size - 1) {
            helper.setVisible(R.id.view_line_sub, false)
        } else {
            helper.setVisible(R.id.view_line_sub, true)
        }
    }
}
