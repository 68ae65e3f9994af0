/*
 * Wraps a FristBean as an expandable tree node whose children come from the constructor list; it
 * starts collapsed.
 */
package schema.shangkao.net.activity.ui.home.data

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class HomeQuestionFristBean(childNode: List<BaseNode>,val dataBean:FristBean) : BaseExpandNode() {
    override lateinit var childNode: ArrayList<BaseNode>

    init {
        // The cast throws ClassCastException unless the passed list really is an ArrayList.
        this.childNode = childNode as ArrayList<BaseNode>
        isExpanded = false
    }
}
