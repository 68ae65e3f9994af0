/*
 * Binds each HeaderBean to one image cell through GlideEngine, and is_uploading alone decides both
 * the label's visibility and which form of item.img is loaded.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean

class QuestionNoteAddImgAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<HeaderBean, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: HeaderBean) {
        //上传中显示本地图片，否则显示OSS地址的图片
        val ivImg = holder.getView<ImageFilterView>(R.id.ifv_note_img)
        val tv_uploading = holder.getView<TextView>(R.id.tv_uploading)
        if (item.is_uploading) {
            // Both branches set the label's visibility, so a recycled holder never keeps another
            // item's uploading marker.
            tv_uploading.visibility = View.VISIBLE
            GlideEngine.createGlideEngine().loadGridImage(context, item.img, ivImg)
        } else {
            tv_uploading.visibility = View.GONE
            GlideEngine.createGlideEngine().loadGridImage(context, ShangKaoApplication().getOssUrl(item.img), ivImg)
        }
    }
}
