/*
 * Shows each IdentityValue's title in a list whose rows can be dragged to reorder. Drag support
 * comes from BRVAH's DraggableModule interface.
 */
package schema.shangkao.net.activity.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.identity.data.IdentityValue

//添加拖拽功能
class QuestionColumnSortAdapter(layoutRes: Int) :
    BaseQuickAdapter<IdentityValue, BaseViewHolder>(layoutRes), DraggableModule {

    /**
     * This override only passes through to the library's default draggable module; it changes no
     * drag behaviour.
     */
    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return super.addDraggableModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: IdentityValue) {
        holder.setText(R.id.tv_column, item.title)
    }
}
