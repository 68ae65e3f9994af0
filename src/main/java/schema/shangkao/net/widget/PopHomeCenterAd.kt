/*
 * Shows a centred popup with a banner carousel of ad items and a close icon. onCreate wires the
 * close icon to dismiss and then configures the banner from the list given to the constructor.
 * Tapping a slide dismisses the popup and navigates according to that item's link type and info.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.youth.banner.Banner
import com.youth.banner.indicator.RoundLinesIndicator
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.home.adapter.HomeCenterAdAdapter
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.utils.adsGotoActivity

class PopHomeCenterAd (context: Context, private val adsList: ArrayList<ADsMainData>) :
    CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val mIv_ad_close = findViewById<ImageView>(R.id.iv_ad_close)
        mIv_ad_close.setOnClickListener { dismiss() }
        initCenterAd()
    }

    private fun initCenterAd() {
        val mBannerCenter = findViewById<Banner<ADsMainData, HomeCenterAdAdapter>>(R.id.banner_center_ad)
        mBannerCenter.addBannerLifecycleObserver(this)
        mBannerCenter.setIndicator(RoundLinesIndicator(mBannerCenter.context))
        mBannerCenter.setAdapter(HomeCenterAdAdapter(adsList))
        mBannerCenter.setOnBannerListener { data: Any?, position: Int ->
            dismiss()
            // position indexes adsList directly, so the adapter must present the items in list
            // order; the data argument is not used.
            adsGotoActivity(context,adsList[position].url_type,adsList[position].url_info)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_home_center_ad
    }

}
