/*
 * A two-level tree adapter that registers a first-level and a second-level node provider, both
 * built with the same category and type. getItemType routes each node to its provider by class.
 */
package schema.shangkao.net.activity.ui.home.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import schema.shangkao.net.activity.ui.home.data.HomeQuestionFristBean
import schema.shangkao.net.activity.ui.home.data.HomeQuestionSecondBean

class HomeQuestionAdapter(category: String, type: String) :
    BaseNodeAdapter() {

    init {
        addNodeProvider(HomeQuestionProvider(category, type))
        addNodeProvider(HomeQuestionSecondProvider(category, type))
    }

    /**
     * HomeQuestionFristBean maps to type 1 and HomeQuestionSecondBean to type 2; these numbers
     * must equal the providers' itemViewType values. Any other node gets -1.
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
