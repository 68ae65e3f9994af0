/*
 * Shows a two-column grid of goods that can be exchanged for points, and lets the user pull to
 * refresh it. getListData sends the saved identity and a fixed type to the shared
 * ShoppingMallViewModel through shopList. The list itself comes back through the view model's data
 * LiveData, which initObseve watches and pushes into the adapter. The shopList callback only hides
 * the loading indicator and ends the refresh. Tapping a cell opens SignGoodsInfoActivity for that
 * item.
 */
package schema.shangkao.net.activity.ui.sign

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.shop.ShoppingMallViewModel
import schema.shangkao.net.activity.ui.shop.data.DataX
import schema.shangkao.net.databinding.ActivitySignGoodsBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading

class SignGoodsActivity : BaseFrameActivity<ActivitySignGoodsBinding, ShoppingMallViewModel>() {

    override val mViewModel by viewModels<ShoppingMallViewModel>()

    private var adapter: BaseQuickAdapter<DataX, BaseViewHolder>? = null

    /**
     * Sent as the "type" field of every shopList request; nothing in this class changes it.
     */
    private var type = "4"

    /**
     * Called once from initViews and again on each pull-to-refresh; each call shows the loading
     * indicator again before the request.
     */
    fun getListData(){
        showLoading(this)
        val map=HashMap<String, String>()
        // Falls back to an empty identity_id when no identity has been stored.
        map["identity_id"]=SpUtils.getString("last_identity_id","").toString()
        map["type"]= "$type"
        mViewModel.shopList(map,object : CallBackIml{
            // Both this callback and the data observer end the refresh, so the spinner stops
            // whichever runs.
            override fun callMessage(code: Int, msg: String) {
                hideLoading()
                mViewBinding.smart.finishRefresh(true)
            }
        })
    }

    override fun ActivitySignGoodsBinding.initViews() {
        mActionBar!!.show()

        mTxtActionbarTitle!!.text = "兑换列表"

        getListData()
        mViewBinding.smart.setOnRefreshListener {
            getListData()
        }

        // Two columns, which matches the half-width cells sized in convert.
        mViewBinding.recyid.layoutManager= GridLayoutManager(this@SignGoodsActivity, 2)

        adapter = object : BaseQuickAdapter<DataX, BaseViewHolder>(R.layout.adapter_sign_shopping_item) {
            override fun convert(holder: BaseViewHolder, item: DataX) {

                val ivGoodsImg=holder.getView<ImageView>(R.id.iv_goods_img)

                val tvGoodsPrice=holder.getView<TextView>(R.id.tv_goods_price)

                val tvGoodsName=holder.getView<TextView>(R.id.tv_goods_name)

                val tvGoodsMall=holder.getView<TextView>(R.id.tv_goods_mall)

                val tvGoodsNum=holder.getView<TextView>(R.id.tv_goods_num)

                tvGoodsNum.text=item.sales.toString() + "兑换"

                tvGoodsPrice.text = item.points + "积分"

                val lp = ivGoodsImg.layoutParams as RelativeLayout.LayoutParams

                // Square image sized to half of the screen width minus margins
                lp.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Pix(context, 40f)) / 2

                // Example: a 1080 px wide screen with 40 dp equal to 120 px gives (1080 - 120) / 2
                // = 480 px for both width and height.
                lp.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Pix(context, 40f)) / 2

                ivGoodsImg.layoutParams = lp

                // The thumbnail path is run through getOssUrl, and img_default_bg is passed as the
                // placeholder while the image loads.
                GlideEngine.createGlideEngine().loadImage(context, ShangKaoApplication().getOssUrl(item.thumbnail), R.color.img_default_bg, ivGoodsImg)

                tvGoodsName.text=item.name

                holder.itemView.setOnClickListener {
                    val mainIntent = Intent(this@SignGoodsActivity, SignGoodsInfoActivity::class.java)
                    // shop_id is passed as a String, so the receiving screen must read a String
                    // extra.
                    mainIntent.putExtra("shop_id", item.shop_id.toString())
                    mainIntent.putExtra("web_url", NetworkUrl.getGoodsInfoWebUrl())
                    this@SignGoodsActivity.startActivity(mainIntent)
                }

            }
        }

        mViewBinding.recyid.adapter=adapter

        // Any failure while inflating the empty view is caught and ignored, and the list is then
        // left without an empty view.
        try {
            val emptyView = layoutInflater.inflate(R.layout.empty_content_img, null)
            emptyView.findViewById<TextView>(R.id.tv_empty_content).text = "暂无商品"
            adapter!!.setEmptyView(emptyView)
        } catch (e: Exception) {

        }
    }

    override fun initRequestData() {

    }

    override fun initObseve() {
        // Each emission replaces the whole list with it.data rather than appending to it, and it
        // also ends any refresh still running.
        mViewModel.data.observe(this){

            mViewBinding.smart.finishRefresh(true)

            adapter?.setList(it.data)

        }
    }

}
