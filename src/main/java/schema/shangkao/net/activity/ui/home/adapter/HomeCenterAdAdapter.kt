/*
 * Supplies pages to a com.youth.banner carousel of ADsMainData. onCreateHolder inflates
 * adapter_home_red_ad for each page and caches its image view in BannerViewHolder. onBindView then
 * loads the item's img_url, resolved through getOssUrl, into that view with img_default_bg as the
 * placeholder.
 */
package schema.shangkao.net.activity.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.home.data.ADsMainData

class HomeCenterAdAdapter(mDatas: ArrayList<ADsMainData>) :
    BannerAdapter<ADsMainData, HomeCenterAdAdapter.BannerViewHolder>(mDatas) {
    override fun onBindView(
        holder: BannerViewHolder?,
        data: ADsMainData,
        position: Int,
        size: Int
    ) {
        // Any exception thrown while starting the image load is printed and swallowed, so it never
        // propagates out of onBindView; the page simply keeps whatever the view already shows.
        try {
            GlideEngine.createGlideEngine().loadImage(
                holder!!.iv_red_ad.context,
                ShangKaoApplication().getOssUrl(data.img_url),
                R.color.img_default_bg,
                holder!!.iv_red_ad
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_red_ad, parent, false)
        return BannerViewHolder(view)
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This view is looked up once when the holder is created and then reused on every bind.
         */
        var iv_red_ad: ImageView = view.findViewById<ImageView>(R.id.iv_red_ad)
    }
}
