/*
 * Shows a two-column grid of goods for the "type" argument taken from the fragment's arguments.
 * initViews stores that type, asks the view model for the list, then builds the adapter and
 * attaches it. initObseve pushes each list from the view model's data into the adapter. Tapping a
 * cell opens SignGoodsInfoActivity with that item's shop id and the goods web URL.
 */
package schema.shangkao.net.activity.ui.sign

import android.annotation.SuppressLint
import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.network.NetworkUrl
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.shop.ShoppingMallViewModel
import schema.shangkao.net.activity.ui.shop.data.DataX
import schema.shangkao.net.databinding.FragmentSignGoodsBinding

class SignGoodsFragment :
    BaseFrameFragment<FragmentSignGoodsBinding, ShoppingMallViewModel>() {
    override val mViewModel by viewModels<ShoppingMallViewModel>()

    /**
     * Set once in initViews; getListData sends it as the "type" request value.
     */
    private var type = ""
    private var adapter: BaseQuickAdapter<DataX, BaseViewHolder>? = null
    @SuppressLint("MissingInflatedId")
    override fun FragmentSignGoodsBinding.initViews() {
        // If the argument is missing, toString on the null result gives the text "null", which is
        // then sent as the type.
        type = arguments?.getString("type").toString()
        getListData()
        recyid.layoutManager = GridLayoutManager(activity, 2)
        adapter =
            object : BaseQuickAdapter<DataX, BaseViewHolder>(R.layout.adapter_sign_shopping_item, null) {
                override fun convert(holder: BaseViewHolder, item: DataX) {
                    val iv_goods_img = holder.getView<ImageView>(R.id.iv_goods_img)
                    val tv_goods_name = holder.getView<TextView>(R.id.tv_goods_name)
                    // This cast needs the image's parent in the item layout to be a
                    // RelativeLayout; any other parent throws ClassCastException.
                    val lp = iv_goods_img.layoutParams as RelativeLayout.LayoutParams
                    // Makes each image a square half of the screen width minus 40dp. For example,
                    // on a 1080-pixel-wide screen where 40dp is 120 pixels, each side is (1080 -
                    // 120) / 2 = 480 pixels.
                    lp.height =
                        (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Pix(
                            context,
                            40f
                        )) / 2
                    lp.width =
                        (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2Pix(
                            context,
                            40f
                        )) / 2
                    iv_goods_img.layoutParams = lp
                    GlideEngine.createGlideEngine().loadImage(
                        context,
                        (ShangKaoApplication().getOssUrl(item.thumbnail)),
                        R.color.img_default_bg,
                        iv_goods_img
                    )

                    tv_goods_name.text = item.name

                    // The listener is set again on every bind, so a recycled cell always opens the
                    // item it shows now.
                    holder.itemView.setOnClickListener {
                        val intent = Intent(activity, SignGoodsInfoActivity::class.java)
                        intent.putExtra("shop_id", item.shop_id.toString())
                        intent.putExtra("web_url", NetworkUrl.getGoodsInfoWebUrl())
                        startActivity(intent)
                    }
                }
            }
        recyid.adapter = adapter
        // The empty view appears when the list is empty. Any exception here is swallowed, which
        // leaves the list with no empty view.
        try {
            val view = layoutInflater.inflate(R.layout.empty_content_img, null)
            view.findViewById<TextView>(R.id.tv_empty_content).text = "暂无商品"
            adapter!!.setEmptyView(view)
        } catch (e: Exception) {
        }
    }

    override fun initRequestData() {

    }

    override fun initObseve() {
        // Each emission replaces the whole list rather than appending to it.
        mViewModel.data.observe(this) { shopInfo ->
            adapter?.setList(shopInfo.data)
        }
    }

    /**
     * identity_id falls back to an empty string when nothing is stored. The callback ignores the
     * code and message, so request errors are not shown here.
     */
    fun getListData(){
        val parmas =
            hashMapOf<String, String>()
        parmas.put(
            "identity_id",
            SpUtils.getString("last_identity_id", "").toString()
        )
        parmas.put("type", type + "")
        mViewModel.shopList(parmas,object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {

            }
        })
    }
}
