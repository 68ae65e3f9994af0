/*
 * Expandable top-level tree node wrapping one StatExamChildData and its child nodes.
 */
package schema.shangkao.net.activity.ui.question.data

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class StatQuestionFristBean (childNode: List<BaseNode>, val dataBean: StatExamChildData): BaseExpandNode() {

    override lateinit var childNode: ArrayList<BaseNode>

    init {
        // Callers must pass an ArrayList, because any other List throws ClassCastException here.
        this.childNode = childNode as ArrayList<BaseNode>
        isExpanded = false//默认折叠
    }
}
