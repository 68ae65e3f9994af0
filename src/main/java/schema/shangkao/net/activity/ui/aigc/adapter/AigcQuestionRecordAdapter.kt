/*
 * Binds a question record row with its tag and creation time, and hides the ll_aigc_menu view on
 * every row when the adapter was built with isShowMenu set to false.
 */
package schema.shangkao.net.activity.ui.aigc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.aigc.data.AigcQuestionRecordData

class AigcQuestionRecordAdapter(layoutResId: Int, val isShowMenu: Boolean) : BaseQuickAdapter<AigcQuestionRecordData, BaseViewHolder>(layoutResId),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AigcQuestionRecordData) {
        holder.setText(R.id.tv_record_tag, item.tag)
        holder.setGone(R.id.ll_aigc_menu,!isShowMenu)
        holder.setText(R.id.tv_aigc_time, item.created_at)
    }
}
