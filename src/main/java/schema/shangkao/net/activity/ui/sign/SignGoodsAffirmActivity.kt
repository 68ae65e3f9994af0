/*
 * Shows a confirmation screen for exchanging points for a goods item, and sends the exchange
 * request once the user confirms. initViews reads the item from the launching Intent, compares its
 * price with the balance cached in SpUtils, and, when a delivery address is required, asks the
 * view model for the address list. initObseve receives that list and preselects the default
 * address. The address picker launcher can replace that choice later. Both paths write address_id,
 * which exchangePoints sends along with shop_id and identity_id. On success, exchangePoints
 * subtracts the price from the cached balance.
 */
package schema.shangkao.net.activity.ui.sign

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.lxj.xpopup.XPopup
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.v.BaseFrameActivity
import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.lib_base.utils.toast
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.setting.AddressListActivity
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.databinding.ActivitySignGoodsAffirmBinding
import schema.shangkao.net.utils.hideLoading
import schema.shangkao.net.utils.showLoading
import schema.shangkao.net.widget.PopCommonCenter

class SignGoodsAffirmActivity : BaseFrameActivity<ActivitySignGoodsAffirmBinding, SignViewModel>() {

    protected override val mViewModel: SignViewModel by viewModels()

    /**
     * Set from the "address" extra; only the value 1 shows the address row and loads addresses,
     * and any other value hides it.
     */
    var address:Int=0
    var points:Int=0
    var shop_id:String=""
    var name:String=""
    /**
     * Balance snapshot read once in initViews; it decides whether the exchange button is active
     * and is the base for the new balance after success.
     */
    var myPoint:Int=0
    /**
     * Stays 0 until an address is chosen, either by the default-address observer or by the picker
     * result; 0 keeps it out of the request.
     */
    var address_id:Int=0
    var desc :String=""
    var addressList : ArrayList<AddressListData> = ArrayList()

    override fun initRequestData() {

    }

    override fun ActivitySignGoodsAffirmBinding.initViews() {
        mActionBar!!.show()
        mTxtActionbarTitle!!.text="订单确认"
        // Each value falls back to an empty string or 0 when its key is absent, but the extras
        // bundle itself must exist.
        shop_id = intent.extras!!.getString("shop_id","")
        name = intent.extras!!.getString("name","")
        desc=intent.extras!!.getString("desc","")
        points = intent.extras!!.getInt("points",0)
        address = intent.extras!!.getInt("address",0)//1是需要收货地址
        var thumbnail:String=intent.extras!!.getString("thumbnail","")
        mViewBinding.tvExchangeInstructions.text=Html.fromHtml("<font color='#FF7D00'>*</font>本商品为非卖品，仅供积分兑换 用户兑换完成后，我们将会从商家品牌网店购买发货。如有侵权请联系我们下架。<br><br><font color='#FF7D00'>*</font>划线价:是指品牌专柜价、商品吊牌价、正品零售价、厂商指导价或该商品曾经展示过的销售价等，并非原价,仅供参考。")
        myPoint= SpUtils.getInt("points",0)!!
        mViewBinding.tvGoodsPoint.text="${points}积分"
        mViewBinding.tvMyPoint.text="本人积分："+myPoint
        mViewBinding.tvGoodsName.text=name
        mViewBinding.tvGoodsPrice.text="${points}积分"
        GlideEngine.createGlideEngine().loadImage(this@SignGoodsAffirmActivity,ShangKaoApplication().getOssUrl(thumbnail),R.color.img_default_bg, mViewBinding.ivGoodsImg)

        if(address==1){   //是否需要收货地址
            mViewBinding.rlAddress.visibility= View.VISIBLE
            var map=HashMap<String,String>()
            // The callback body is empty; the list reaches the screen through the addressList
            // LiveData observed in initObseve.
            mViewModel.addressList(map,object : CallBackIml {
                override fun callMessage(code: Int, msg: String) {

                }

            })

            mViewBinding.rlAddress.setOnClickListener {
                var intent=Intent(this@SignGoodsAffirmActivity,AddressListActivity::class.java)
                launcherAddress.launch(intent)
            }
        }else{
            mViewBinding.rlAddress.visibility= View.GONE
        }

      // Example: price 500 and balance 300 dims the button to half opacity and attaches no click
      // listener, so tapping it does nothing; with a balance of 500 or more the confirm dialog is
      // wired.
      if(points>myPoint){
          mViewBinding.tvAffirm.alpha=0.5f
          mViewBinding.tvAffirm.text="积分不足"
      }else{
          mViewBinding.tvAffirm.text="积分兑换"
         mViewBinding.tvAffirm.setOnClickListener {
             var tips="是否花<font color='#FF3A3A'>"+points+"</font>积分兑换<font color='#FF3A3A'>"+name+"</font>商品"
             var popCommonCenter=PopCommonCenter(this@SignGoodsAffirmActivity,"温馨提示","",tips,"取消","确认兑换",object: PopCommonCenter.PopCommonCenterListener{
                 override fun onClickCancel() {
                 }

                 override fun onClickConfirm() {
                     // The exchange starts only from the dialog's confirm button; cancel does
                     // nothing.
                     exchangePoints()
                 }

             })
             XPopup.Builder(this@SignGoodsAffirmActivity).autoDismiss(false).asCustom(popCommonCenter).show()
         }
      }
    }

    override fun initObseve() {
        // Scans in order and uses the first entry whose default flag is "1", fills the name and
        // address views, and stops; if no entry is default, address_id stays as it was and the
        // empty-address hint remains visible.
        mViewModel.addressList.observe(this){
           addressList=it
            var size=addressList!!.size
            for(index in 0 until size){
                if(addressList!![index].default=="1"){//选中的地址
                    address_id=addressList!![index].address_id
                    mViewBinding.tvUserName.text=addressList!![index].name+" "+addressList!![index].mobile
                    mViewBinding.tvAddress.text=addressList!![index].area_name_1+" "+addressList!![index].area_name_2+" "+addressList!![index].area_name_3+" "+addressList!![index].address
                    mViewBinding.tvUserName.visibility= View.VISIBLE
                    mViewBinding.tvAddress.visibility= View.VISIBLE
                    mViewBinding.tvGoodsEmptyAddress.visibility= View.GONE
                    break
                }
            }
        }

    }
    fun exchangePoints(){
        showLoading(this@SignGoodsAffirmActivity)
        var map=HashMap<String,String>()
        map.put("shop_id",shop_id)
        // Example: with address_id 0 the map holds only shop_id and identity_id; with 12 it also
        // holds "address_id" = "12".
        if(address_id>0){
            map.put("address_id",address_id.toString())
        }
        map.put("identity_id", SpUtils.getString("last_identity_id","").toString())
        mViewModel.exchangePoints(map,object:CallBackIml{
            override fun callMessage(code: Int, msg: String) {
               // Example: with a balance of 800 and a price of 500, 300 is stored as the new
               // cached balance before the screen closes. For every code, loading is hidden and
               // the server message is toasted.
               if(code==200){
                   var points=myPoint-this@SignGoodsAffirmActivity.points
                   SpUtils.putInt("points",points)
                   finish()
               }
                hideLoading()
                toast(msg)
            }

        })

    }


    /**
     * Registered as a property initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires.
     */
    private val launcherAddress: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent,ActivityResult>(ActivityResultContracts.StartActivityForResult()) { result ->
            run {
                // Only an OK result replaces the address; a cancelled picker keeps the current
                // address_id and text. A missing "address_id" extra sets it to 0, which drops it
                // from the exchange request.
                if (result.resultCode == Activity.RESULT_OK) {
                    address_id= result.data!!.getIntExtra("address_id",0)
                    var name=result.data!!.getStringExtra("name")
                    var mobile=result.data!!.getStringExtra("mobile")
                    var area_name_1=result.data!!.getStringExtra("area_name_1")
                    var area_name_2=result.data!!.getStringExtra("area_name_2")
                    var area_name_3=result.data!!.getStringExtra("area_name_3")
                    var address=result.data!!.getStringExtra("address")
                    mViewBinding.tvUserName.text=name+" "+mobile
                    mViewBinding.tvAddress.text=area_name_1+" "+area_name_2+" "+area_name_3+" "+address
                    mViewBinding.tvUserName.visibility= View.VISIBLE
                    mViewBinding.tvAddress.visibility= View.VISIBLE
                    mViewBinding.tvGoodsEmptyAddress.visibility= View.GONE
                }
            }
        }


}
