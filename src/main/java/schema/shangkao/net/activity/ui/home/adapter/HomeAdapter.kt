/*
 * Binds ADsMainData items to image cards. An item whose type is "daily" shows the bundled
 * daily_banner image. Any other item loads img_url, resolved through getOssUrl, via GlideEngine
 * with img_default_bg as the placeholder. Each card is then sized and given a left margin.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.data.ADsMainData

class HomeAdapter(private val layoutRes: Int) :
    BaseQuickAdapter<ADsMainData, BaseViewHolder>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: ADsMainData) {
        var ivHomeAd = holder.getView<ImageView>(R.id.iv_home_ad)
        if (item.type == "daily") {
            ivHomeAd.setImageResource(R.mipmap.daily_banner)
        } else {
            GlideEngine.createGlideEngine().loadImage(
                context,
                ShangKaoApplication().getOssUrl(item.img_url),
                R.color.img_default_bg,
                ivHomeAd
            )
        }
        // The cast requires iv_home_ad's parent in the item layout to be a LinearLayout.
        val params = ivHomeAd.layoutParams as LinearLayout.LayoutParams
        // Card width is two fifths of the screen; for example, a 1080 px screen gives 1080*2/5 =
        // 432 px.
        params.width = ScreenUtils.getScreenWidth(context)*2/5

        // The first card gets a 15dp left margin and every later card gets 8dp, so the first card
        // sits further from the edge.
        if (holder.layoutPosition == 0) {
            params.leftMargin = ScreenUtils.dp2Pix(context,15f)
        } else {
            params.leftMargin = ScreenUtils.dp2Pix(context,8f)
        }
    }
}
