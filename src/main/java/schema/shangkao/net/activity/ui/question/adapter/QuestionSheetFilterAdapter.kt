/*
 * Shows one filter group per row, each a title over a five-column grid of options drawn by
 * QuestionSheetFilterChildAdapter. Tapping an option makes it the only chosen one in its group and
 * copies its id and title into the group's choice_id and choice_title. An option with id free_year
 * first opens a year picker popup. The choice is applied only when the popup calls back with the
 * picked text, which also replaces that option's title.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionFilterYear

/**
 * 答题卡筛选
 */
class QuestionSheetFilterAdapter(private val layoutRes: Int) : BaseQuickAdapter<QuestionFilterData,
        BaseViewHolder>(layoutRes) {
    /**
     * A new layout manager, child adapter and click listener are built each time a row is bound,
     * so the selection state lives in the data objects, not in the views.
     */
    private fun initRv(
        holder: BaseViewHolder,
        item: QuestionFilterData,
        rv_filter_classify: RecyclerView,
    ) {
        rv_filter_classify.apply {
            layoutManager = GridLayoutManager(this@QuestionSheetFilterAdapter.context, 5)
            var questionSheetFilterChildAdapter = QuestionSheetFilterChildAdapter(R.layout.adapter_sheet_filter_child)
            adapter = questionSheetFilterChildAdapter
            questionSheetFilterChildAdapter.setOnItemClickListener { adapter, view, position ->
                if (item.data[position].id == "free_year") {
                    // The option's list must be an ArrayList for this cast to succeed.
                    var xpop = PopQuestionFilterYear(this@QuestionSheetFilterAdapter.context,
                        item.data[position].list as ArrayList,
                        object : PopQuestionFilterYear.QuestionFilterYearCallback {
                            // Runs only after a pick in the popup. It clears every option, selects
                            // this one and renames it to content, so the grid shows the picked
                            // year in place of 自定义.
                            override fun onclickgBack(content: String) {
                                // position is the tapped child's index, and holder.layoutPosition
                                // picks the group in this adapter's data at the moment the
                                // callback runs.
                                for (index in 0 until data[holder.layoutPosition].data.size) {
                                    data[holder.layoutPosition].data[index].is_choice = 0
                                }
                                data[holder.layoutPosition].data[position].is_choice = 1
                                data[holder.layoutPosition].data[position].title = content
                                adapter.notifyDataSetChanged()
                                data[holder.layoutPosition].choice_id = data[holder.layoutPosition].data[position].id
                                data[holder.layoutPosition].choice_title = data[holder.layoutPosition].data[position].title
                            }
                        })
                    XPopup.Builder(this@QuestionSheetFilterAdapter.context)
                        .isLightStatusBar(true)
                        .autoDismiss(false)
                        .asCustom(xpop).show()

                } else {

                    // Selection is single per group: every is_choice flag is reset to 0 before the
                    // tapped one is set to 1, and then the grid is redrawn.
                    for (index in 0 until data[holder.layoutPosition].data.size) {
                        data[holder.layoutPosition].data[index].is_choice = 0
                    }
                    data[holder.layoutPosition].choice_id = data[holder.layoutPosition].data[position].id
                    data[holder.layoutPosition].choice_title = data[holder.layoutPosition].data[position].title
                    data[holder.layoutPosition].data[position].is_choice = 1
                    adapter.notifyDataSetChanged()
                }

            }
            // The child adapter works on the same Data objects as item.data, so the is_choice and
            // title edits made in the handlers show on the next redraw.
            questionSheetFilterChildAdapter.setList(item.data)
        }
    }

    /**
     * Sets the group title from type_str and rebuilds its option grid.
     */
    override fun convert(holder: BaseViewHolder, item: QuestionFilterData) {
        val tv_filter_classify: TextView = holder.getView(R.id.tv_filter_classify)
        val rv_filter_classify: RecyclerView = holder.getView(R.id.rv_filter_classify)
        tv_filter_classify.text = item.type_str
        initRv(holder, item, rv_filter_classify)
    }
}
