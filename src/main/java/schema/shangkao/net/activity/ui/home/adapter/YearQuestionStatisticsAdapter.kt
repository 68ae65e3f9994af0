/*
 * Tree adapter for question statistics with two node levels. Both node providers are registered
 * when the adapter is built. getItemType maps each node's class to a type number, and
 * BaseNodeAdapter uses that number to pick the provider that draws the node.
 */
package schema.shangkao.net.activity.ui.home.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

import schema.shangkao.net.activity.ui.question.data.StatQuestionFristBean
import schema.shangkao.net.activity.ui.question.data.StatQuestionSecondBean
import schema.shangkao.net.activity.ui.question.statistics.StatQuestionProvider
import schema.shangkao.net.activity.ui.question.statistics.StatQuestionSecondProvider

class YearQuestionStatisticsAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(StatQuestionProvider())
        addNodeProvider(StatQuestionSecondProvider())
    }

    /**
     * StatQuestionFristBean nodes map to 1 and StatQuestionSecondBean nodes map to 2. Any other
     * node class gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is StatQuestionFristBean -> 1
            is StatQuestionSecondBean -> 2
            else -> -1
        }
    }
}
