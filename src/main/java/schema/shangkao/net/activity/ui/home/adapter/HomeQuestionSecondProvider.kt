/*
 * Draws one second-level chapter row under a first-level row of the home question tree. The
 * background is white only for category "unit" with type "all". The five list types, and also
 * category "points", show a single text line. Every other case shows an answered/total counter and
 * a QuestionProgressView instead. A marker appears when the last-answer record in SpUtils matches
 * both this chapter and its parent. The record is read under the same key that
 * HomeQuestionProvider uses.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.graphics.Color
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.data.HomeQuestionSecondBean
import schema.shangkao.net.activity.ui.question.data.QuestionGoToAnswerData
import schema.shangkao.net.widget.QuestionProgressView

class HomeQuestionSecondProvider(
    var category: String,
    var type: String
) : BaseNodeProvider() {
    /**
     * Type 2 marks child rows, separate from the type-1 parent rows.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_home_question_child

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException for any node that is not a HomeQuestionSecondBean.
        val homeQuestionSecondBean = item as HomeQuestionSecondBean
        val question = homeQuestionSecondBean.childrenBean
        helper.setText(R.id.tv_chapter_name, question.title)
        // Any other category and type pair gets the light gray background.
        if (category == "unit" && type == "all") {
            helper.setBackgroundColor(R.id.ll_home_question_child, Color.parseColor("#ffffff"))
        } else {
            helper.setBackgroundColor(R.id.ll_home_question_child, Color.parseColor("#F7f7f7"))
        }

        // Chapters with no questions get gray text.
        if (question.count > 0) {
            helper.setTextColor(R.id.tv_chapter_name, Color.parseColor("#ff333333"))
        } else {
            helper.setTextColor(R.id.tv_chapter_name, Color.parseColor("#999999"))
        }

        // Each text-only branch hides the counter and progress view and shows tv_practiced. This
        // matters because a recycled view may still hold the opposite state from the progress
        // branch.
        if (type == "error") {
            helper.setGone(R.id.tv_chapter_num, true)
            helper.setGone(R.id.q_progress_chapter, true)
            helper.setGone(R.id.tv_practiced,false)
            helper.setText(R.id.tv_practiced, "错" + question.count + "题")
        } else if (type == "collect") {
            helper.setGone(R.id.tv_chapter_num, true)
            helper.setGone(R.id.q_progress_chapter, true)
            helper.setGone(R.id.tv_practiced,false)
            helper.setText(R.id.tv_practiced, "收藏" + question.count + "题")
        }
        else if (type=="note"){
            helper.setGone(R.id.tv_chapter_num, true)
            helper.setGone(R.id.q_progress_chapter, true)
            helper.setGone(R.id.tv_practiced,false)
            helper.setText(R.id.tv_practiced, "共" + question.count + "条笔记")
        }else if (type=="comment"){
            helper.setGone(R.id.tv_chapter_num, true)
            helper.setGone(R.id.q_progress_chapter, true)
            helper.setGone(R.id.tv_practiced,false)
            helper.setText(R.id.tv_practiced, "共" + question.count + "条评论")
        }
        else if (type=="praise"){
            helper.setGone(R.id.tv_chapter_num, true)
            helper.setGone(R.id.q_progress_chapter, true)
            helper.setGone(R.id.tv_practiced,false)
            helper.setText(R.id.tv_practiced, "共" + question.count + "条赞")
        }
        else {
            // Points rows show the seen count as text only, and only right_count counts as seen.
            if (category == "points") {
                helper.setGone(R.id.tv_chapter_num, true)
                helper.setGone(R.id.q_progress_chapter, true)
                helper.setGone(R.id.tv_practiced,false)
                // For example, count 10 and right 4 produce "共10题，已看4".
                helper.setText(R.id.tv_practiced, "共" + question.count + "题，已看" + question.right_count)
            } else {
                // This is the only branch that shows the counter and progress view, and it hides
                // the text line.
                helper.setGone(R.id.tv_chapter_num, false)
                helper.setGone(R.id.q_progress_chapter, false)
                helper.setGone(R.id.tv_practiced,true)
                // For example, right 4, error 2 and count 10 display "6/10".
                helper.setText(R.id.tv_chapter_num, "${(question.right_count + question.error_count)}/${question.count}")
                val progressView = helper.getView<QuestionProgressView>(R.id.q_progress_chapter)
                    // The view receives the total first, then the errors, then the rights.
                    progressView.setMaxErrRightCount(
                        question.count,
                        question.error_count,
                        question.right_count
                    )
            }
        }


        //记录上次点击跳转解析
        if (!(category == "points" && type == "error")) {
            // The key has the same identity:category@user form as the parent row.
            val homeLogKey = SpUtils.getString("last_identity_id", "")
            val jsonStr = SpUtils.getString(
                "question_goto_answer${homeLogKey}:${category}@${SpUtils.getInt(
                    "user_id",
                    -1
                )}",
                ""
            ).toString()
            // There is no branch for an empty record here, so iv_goto_answer keeps its current
            // visibility.
            if (jsonStr.isNotEmpty()) {
                val gson = Gson()
                val goToAnswerData = gson.fromJson(jsonStr, QuestionGoToAnswerData::class.java)
                // Both ids must match. A record saved for a top-level chapter has parent 0, so it
                // can only mark a child whose parent_id is also 0.
                if (question.parent_id == goToAnswerData.chapter_parent_id && question.chapter_id == goToAnswerData.chapter_id) {
                    helper.setGone(R.id.iv_goto_answer, false)
                } else {
                    helper.setGone(R.id.iv_goto_answer, true)
                }
            }
        }

    }


}
