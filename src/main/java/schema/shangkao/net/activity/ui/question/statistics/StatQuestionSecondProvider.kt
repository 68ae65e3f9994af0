/*
 * Binds second-level child rows (view type 2) of the same tree list to StatQuestionSecondBean.
 * Each row shows a white background, the title, and the same summary of questions, correct
 * answers, score and full score. The progress bar and chapter number views are hidden.
 */
package schema.shangkao.net.activity.ui.question.statistics

import android.graphics.Color
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.StatExamChildData
import schema.shangkao.net.activity.ui.question.data.StatQuestionSecondBean

class StatQuestionSecondProvider : BaseNodeProvider() {

    override val itemViewType: Int get() {
        return 2
    }

    override val layoutId: Int get() {
        return R.layout.item_home_question_child
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val dataBean: StatExamChildData = (item as StatQuestionSecondBean).childrenBean
        helper.setBackgroundColor(R.id.ll_home_question_child, Color.parseColor("#ffffff"))
        // setGone with false keeps the summary visible, while the two calls after it hide the
        // progress and number views.
        helper.setGone(R.id.tv_practiced, false)
        helper.setGone(R.id.q_progress_chapter, true)
        helper.setGone(R.id.tv_chapter_num, true)
        // A child with no questions gets a grey title, as the first-level rows do.
        if (dataBean.questionCount > 0) {
            helper.setTextColor(R.id.tv_chapter_name, Color.parseColor("#ff333333"))
        } else {
            helper.setTextColor(R.id.tv_chapter_name, Color.parseColor("#999999"))
        }
        helper.setText(R.id.tv_chapter_name, dataBean.title)

        helper.setText(
            R.id.tv_practiced,
            "共" + dataBean.questionCount + "题，答对" + dataBean.rightCount + "题，得分" + dataBean.score + "分，满分" + dataBean.full_score + "分"
        )
    }
}
