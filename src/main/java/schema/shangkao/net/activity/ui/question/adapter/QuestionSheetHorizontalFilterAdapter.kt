/*
 * Shows one row per filter group, each with a horizontal list of option chips handled by a nested
 * child adapter. Tapping a chip makes it the group's only choice and writes choice_id and
 * choice_title back to the group. It then hands the whole group list to onFilterChangedListener.
 * The free_year option first asks for a year through a popup and applies the choice from its
 * callback.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData
import schema.shangkao.net.activity.ui.question.pop.PopQuestionFilterYear

class QuestionSheetHorizontalFilterAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<QuestionFilterData, BaseViewHolder>(layoutRes) {
    /**
     * Receives the full list of filter groups after any choice changes, so the listener can read
     * every group's current choice.
     */
    var onFilterChangedListener: ((filter: MutableList<QuestionFilterData>) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, questionFilterData: QuestionFilterData) {
        val tv_filter_type = holder.getView<TextView>(R.id.tv_filter_type)
        val rv_filter_options = holder.getView<RecyclerView>(R.id.rv_filter_options)
        tv_filter_type.text = questionFilterData.type_str
        val adapter: QuestionSheetFilterChildAdapter
        // The child adapter is cached in the RecyclerView's tag. A recycled row then reuses its
        // layout manager and adapter and only gets new data and a new click listener.
        if (rv_filter_options.tag == null) {
            rv_filter_options.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = QuestionSheetFilterChildAdapter(R.layout.adapter_sheet_filter_child)
            rv_filter_options.adapter = adapter
            rv_filter_options.tag = adapter
        } else {
            adapter = rv_filter_options.tag as QuestionSheetFilterChildAdapter
        }
        // Replaced on every bind. It captures this row's questionFilterData, while the writes
        // below index the outer data by holder.layoutPosition read at click time.
        adapter.setOnItemClickListener { childAdapter, view, position ->
            if (questionFilterData.data[position].id == "free_year") {
                val popQuestionFilterYear = PopQuestionFilterYear(context, questionFilterData.data[position].list as ArrayList<Int>,
                    object : PopQuestionFilterYear.QuestionFilterYearCallback {
                        override fun onclickgBack(content: String) {
                            for (dataBean in data[holder.layoutPosition].data) {
                                dataBean.is_choice = 0
                            }
                            data[holder.layoutPosition].data[position].is_choice = 1
                            // The returned text replaces the option's title, so the chip shows the
                            // picked years and choice_title carries the same text.
                            data[holder.layoutPosition].data[position].title = content
                            childAdapter.notifyDataSetChanged()
                            data[holder.layoutPosition].choice_id = data[holder.layoutPosition].data[position].id
                            data[holder.layoutPosition].choice_title =
                                data[holder.layoutPosition].data[position].title.let { str -> str }
                            onFilterChangedListener?.invoke(data)
                        }
                    })
                XPopup.Builder(context)
                    .isLightStatusBar(true)
                    .autoDismiss(false)
                    .asCustom(popQuestionFilterYear).show()
            } else {
                // Clearing every option before marking the clicked one keeps at most one option
                // per group with is_choice set to 1.
                for (dataBean in  this.data[holder.layoutPosition].data) {
                    dataBean.is_choice = 0
                }
                this.data[holder.layoutPosition].choice_id = data[holder.layoutPosition].data[position].id
                this.data[holder.layoutPosition].choice_title =
                    data[holder.layoutPosition].data[position].title
                this.data[holder.layoutPosition].data[position].is_choice = 1
                childAdapter.notifyDataSetChanged()
                onFilterChangedListener?.invoke(data)
            }
        }
        // Setting the list after attaching the listener makes the child show this group's options,
        // even when its adapter was reused from another row.
        adapter.setList(questionFilterData.data)
    }
}
