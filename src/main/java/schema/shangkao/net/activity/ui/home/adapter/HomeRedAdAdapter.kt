/*
 * Feeds a banner view with ad images. Each page inflates adapter_home_red_ad and loads the ad's
 * img, resolved through getOssUrl, into one ImageView with a default-color placeholder.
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

class HomeRedAdAdapter(res: MutableList<ADsMainData>?) : BannerAdapter<ADsMainData, HomeRedAdAdapter.BannerViewHolder>(res){
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_red_ad, parent, false))
    }

    /**
     * The holder and data are nullable in this signature, and the `!!` throws if either one is
     * null. A fresh ShangKaoApplication instance is created on each bind to resolve the image URL.
     */
    override fun onBindView(holder: BannerViewHolder?, data: ADsMainData?, position: Int, size: Int) {
        GlideEngine.createGlideEngine()
            .loadImage(
                holder!!.iv_red_ad.context,
                ShangKaoApplication().getOssUrl(data!!.img),
                R.color.img_default_bg,
                holder.iv_red_ad
            )
    }


    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image view is looked up once when the holder is created and reused for every page
         * bound to it.
         */
        var iv_red_ad: ImageView = view.findViewById<ImageView>(R.id.iv_red_ad)
    }

}
