/*
 * Binds each FileNameData to a row inflated from layoutRes and shows its name in
 * tv_document_content.
 */
package schema.shangkao.net.activity.ui.forum.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.forum.data.FileNameData

class ForumDocumentAdapter (val layoutRes: Int) : BaseQuickAdapter<FileNameData, BaseViewHolder>(layoutRes){
    override fun convert(holder: BaseViewHolder, item: FileNameData) {
        // The status, uid and url fields are never shown.
        holder.getView<TextView>(R.id.tv_document_content).setText(item.name)
    }
}
