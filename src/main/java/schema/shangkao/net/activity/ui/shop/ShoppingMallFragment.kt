package schema.shangkao.net.activity.ui.shop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameFragment
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.SpannableStringUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.shop.data.DataX
import schema.shangkao.net.activity.ui.shop.data.LabelData
import schema.shangkao.net.databinding.FragmentShoppingMallBinding

/**
 * Shows a pull-to-refresh list of shop items for the "type" passed in the arguments. A refresh
 * calls getListData, the view model publishes the result through mViewModel.data, initObseve fills
 * the adapter, and tapping a row opens ShopInfoActivity.
 */
class ShoppingMallFragment: BaseFrameFragment<FragmentShoppingMallBinding,ShoppingMallViewModel>() {

    override val mViewModel: ShoppingMallViewModel by viewModels()

    private var type:String=""

    /**
     * Builds the request from the stored last_identity_id and the current type. A successful
     * response arrives through the data LiveData observed in initObseve, so this callback only
     * ends the refresh as failed when code is not 200.
     */
    fun getListData(){
        val requestMap = HashMap<String,String>()
        requestMap["identity_id"] = SpUtils.getString("last_identity_id","").toString()
        requestMap["type"] = "$type"
        mViewModel.shopList(requestMap, object : CallBackIml {
            override fun callMessage(code: Int, msg: String) {
                if(code!=200){
                    //请求失败
                    mBinding.smart.finishRefresh(false)
                }
            }
        })
    }
    /**
     * Stays null until initViews creates it, which is why initObseve reaches it with a safe call.
     */
    private var adapter: BaseQuickAdapter<DataX, BaseViewHolder>? = null
    @SuppressLint("MissingInflatedId")
    override fun FragmentShoppingMallBinding.initViews() {
        val bundle = arguments
        // With no "type" argument, the nullable toString produces the text "null", and that text
        // is then sent as the request type.
        type = bundle?.getString("type").toString()
        //刷新组件
        mBinding.smart.setEnableLoadMore(false)
        //下拉刷新
        mBinding.smart.setOnRefreshListener{
            getListData()
        }
        //加载更多
        mBinding.smart.setOnLoadMoreListener{

        }

        mBinding.recyid.layoutManager = LinearLayoutManager(activity)
        // Starts with no data and binds each DataX into one layout_shopping_item row.
        adapter = object : BaseQuickAdapter<DataX, BaseViewHolder>(R.layout.layout_shopping_item,null){
            override fun convert(holder: BaseViewHolder, item: DataX) {
               val spic= holder.getView<ImageView>(R.id.spic)
                val title= holder.getView<TextView>(R.id.title)
                val relprice= holder.getView<TextView>(R.id.relprice)
                val oldprice= holder.getView<TextView>(R.id.oldprice)
                val salenum= holder.getView<TextView>(R.id.salenum)
                val authTxt= holder.getView<TextView>(R.id.authTxt)
                val labelLine= holder.getView<LinearLayout>(R.id.labelLine)
                // When label is present, it is serialised to JSON and parsed back as a list of
                // LabelData, so the row can read each label's text and colours.
                if(item.label == null || Gson().toJson(item.label).isNullOrEmpty()){
                    labelLine.visibility=View.GONE
                }else{
                    labelLine.visibility=View.VISIBLE
                    // Recycled holders still hold the previous item's label views; clearing them
                    // here stops labels from piling up while scrolling.
                    labelLine.removeAllViews()
                    val labelList = Gson().fromJson<ArrayList<LabelData>>(Gson().toJson(item.label), object : TypeToken<ArrayList<LabelData>>() {}.type)
                    for (i in 0 until labelList.size){
                        val layoutLabel = this@ShoppingMallFragment.layoutInflater.inflate(R.layout.layout_shop_label_item, null)
                        val labelTv = layoutLabel.findViewById<TextView>(R.id.labelTv)
                        labelTv.text=labelList[i].label
                        // font_color and color must be strings that Color.parseColor accepts, such
                        // as "#FF5500", or binding the row throws.
                        labelTv.setTextColor(Color.parseColor(labelList[i].font_color))
                        // The cast needs the label background to be a shape drawable; it gets a
                        // 0.5dp border in the label colour.
                        val drawable = labelTv.background as GradientDrawable
                        drawable.setStroke(
                            ScreenUtils.dp2Pix(requireContext(),0.5f),
                            Color.parseColor(labelList[i].color)
                        )
                        labelLine.addView(labelTv,LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            rightMargin=ScreenUtils.dp2Pix(requireContext(),8f)
                        })
                    }
                }

                GlideEngine.createGlideEngine()
                    .loadImage(context,
                        ShangKaoApplication().getOssUrl(item.thumbnail), R.color.img_default_bg, spic)

                title.text=item.name

                // Splits the price text at the dot, so 19.9 becomes "19" and "9" and is shown as
                // ¥19.9. A value with no dot, such as "20", takes the else branch and shows ¥20.
                val priceList = item.price.toString().split(".")
                if(priceList.size>1){
                    relprice.text= SpannableStringUtils.getBuilder("¥")
                        .setProportion(0.8f)
                        .append(priceList[0]).append(".")
                        .append(priceList[1]).setProportion(0.8f).create()
                }else{
                    relprice.text= SpannableStringUtils.getBuilder("¥")
                        .setProportion(0.8f)
                        .append(item.price.toString()).create()
                }
                // Shows the former price with a strike through it.
                oldprice.text= SpannableStringUtils.getBuilder(item.old_pirce.toString())
                    .setStrikethrough().create()
                salenum.text="已售${item.sales}"
                // A null or empty subtitle leaves the text blank instead of showing "null".
                authTxt.text=if(item.subtitle.isNullOrEmpty()) "" else item.subtitle.toString()


                holder.itemView.setOnClickListener {
                    // The detail screen receives the item's shop_id as a string extra.
                    startActivity(
                        Intent(activity,ShopInfoActivity::class.java
                        ).putExtra("shop_id",item.shop_id.toString()))
                }
            }
        }

        mBinding.recyid.adapter=adapter

        // The "暂无商品" view appears while the adapter's list is empty; any exception while inflating
        // it is ignored, and the list then has no empty view.
        try {
            val inflate = layoutInflater.inflate(R.layout.empty_content_img, null)
            val tvEmptyContent = inflate.findViewById<TextView>(R.id.tv_empty_content)
            tvEmptyContent.text="暂无商品"
            adapter!!.setEmptyView(inflate)
        }catch (e:Exception){

        }


        // Starts the refresh animation and fires the refresh listener, so the first load also goes
        // through getListData.
        mBinding.smart.autoRefresh()
    }

    override fun initRequestData() {

    }

    override fun initObseve() {
        // Each new value ends the refresh as successful and replaces the whole adapter list with
        // it.data.
        mViewModel.data.observe(this){
            mBinding.smart.finishRefresh(true)
            adapter?.setList(it.data)
        }
    }
}
