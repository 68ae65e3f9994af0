/*
 * Leaf tree node for one StatExamChildData; childNode returns null, so it has no children.
 */
package schema.shangkao.net.activity.ui.question.data

import com.chad.library.adapter.base.entity.node.BaseNode

class StatQuestionSecondBean (val childrenBean: StatExamChildData): BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = null

}
