/*
 * A two-level tree adapter whose first level is drawn by HomeQuestionNewProvider (itemViewType 1)
 * and whose second level is drawn by HomeQuestionSecondProvider. Both providers are built with the
 * same category and type.
 */
package schema.shangkao.net.activity.ui.home.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionSecondBean

class HomeQuestionNewAdapter(category: String, type: String) :
    BaseNodeAdapter() {

    init {
        addNodeProvider(HomeQuestionNewProvider(category, type))
        addNodeProvider(HomeQuestionSecondProvider(category, type))
    }

    /**
     * Maps HomeQuestionFristBean to 1 and HomeQuestionSecondBean to 2 to match the registered
     * providers; any other node class yields -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val entity = data[position]
        return when (entity) {
            is HomeQuestionFristBean -> {
                1
            }
            is HomeQuestionSecondBean -> 2
            else -> -1
        }
    }
}
