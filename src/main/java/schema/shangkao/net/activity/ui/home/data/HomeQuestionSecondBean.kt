/*
 * Wraps a FristBean as a leaf node; a null childNode means it has no children to expand.
 */
package schema.shangkao.net.activity.ui.home.data

import com.chad.library.adapter.base.entity.node.BaseNode

class HomeQuestionSecondBean(val childrenBean: FristBean):BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = null
}
