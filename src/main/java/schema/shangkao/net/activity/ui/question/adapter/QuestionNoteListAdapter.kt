/*
 * Binds each note's content and updated_at text, then turns its img field, a JSON array of
 * HeaderBean, into entries for a NineGridView. Tapping a grid cell opens an XPopup image viewer
 * over all of the note's images. Implementing LoadMoreModule gives the adapter BaseQuickAdapter's
 * load-more support for paging the list.
 */
package schema.shangkao.net.activity.ui.question.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

import schema.shangkao.lib_base.utils.ninegridview.NineGridView
import schema.shangkao.lib_base.utils.ninegridview.NineGridViewAdapter
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData

class QuestionNoteListAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<QuestionNoteListData, BaseViewHolder>(layoutRes), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: QuestionNoteListData) {
        holder.setText(R.id.tv_note_content, item.content)
        holder.setText(R.id.tv_note_time, item.updated_at)
        val pic = holder.getView<NineGridView>(R.id.picimg);
        // The literal "[]", an empty string and null all mean no images, and each hides the grid.
        if (item.img == "[]" || item.img == "" || item.img == null) {
            pic.visibility = View.GONE
        } else {
            if (item.img.isNotEmpty()) {
                // Gson reads the string as a list of HeaderBean through a TypeToken for the
                // generic type; text that is not such a JSON array makes fromJson throw.
                val headerData: List<HeaderBean> =
                    Gson().fromJson(item.img, object : TypeToken<List<HeaderBean>>() {}.type)
                if (headerData.isEmpty()) return
                if (headerData.size > 0) {
                    pic.visibility = View.VISIBLE
                    try {
                        val imageInfoData: MutableList<ImageInfo> = ArrayList()
                        // Each HeaderBean becomes one ImageInfo that uses its img value as both
                        // thumbnail and big image and its width and height as the cell size; two
                        // stored images give two entries in the same order.
                        for (i in headerData.indices) {
                            val imageinfo = ImageInfo()
                            // The grid takes the stored img key and turns it into its address, as
                            // the preview URLs below go through getOssUrl.
                            imageinfo.bigImageUrl = headerData[i].img
                            imageinfo.thumbnailUrl = headerData[i].img
                            imageinfo.imageViewWidth = headerData[i].width
                            imageinfo.imageViewHeight = headerData[i].height
                            imageInfoData.add(imageinfo)
                        }
                        pic.visibility = View.VISIBLE
                        pic.setMaxSize(1)
                        pic.adapter = object : NineGridViewAdapter(context, imageInfoData) {
                            override fun onImageItemClick(
                                context: Context?,
                                nineGridView: NineGridView?,
                                imageView: ImageView,
                                index: Int,
                                imageInfo: List<ImageInfo>?
                            ) {
                                super.onImageItemClick(context, nineGridView, imageView, index, imageInfo)
                                //在此处，自定义图片预览的动画效果，
                                val urls: MutableList<String> = ArrayList()
                                for (i in imageInfo!!.indices) {
                                    urls.add(ShangKaoApplication().getOssUrl(imageInfo[i].bigImageUrl))
                                }
                                // The viewer starts from the tapped imageView at that index, with
                                // an empty source-update callback and a SmartGlideImageLoader.
                                XPopup.Builder(context)
                                    .asImageViewer(imageView, index, urls, { pop, position ->
                                    }, SmartGlideImageLoader(true, 0))
                                    .show()
                            }
                        }
                    } catch (e: Exception) {

                    }

                } else {
                    pic.visibility = View.GONE
                }
            } else {
                pic.visibility = View.GONE
            }
        }
    }
}
