/*
 * Exposes VIP plans, coupons and app payment to the UI as LiveData. Each method hands a suspend
 * repository call to launch and stores the result in a field. Coupon calls go through
 * MyRepository, and VIP and payment calls go through VipRepository. Failures from the first three
 * methods reach the caller's CallBackIml as a code and a message.
 */
package schema.shangkao.net.activity.ui.vip

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.vip.data.MemBerData

class VipCenterViewModel :BaseViewModel() {
    var memberList=MutableLiveData<MemBerData>()
    var wxpay = MutableLiveData<String>()
    /**
     * checkCoupons and getUserCoupons both post here, so an observer cannot tell which call
     * produced a value.
     */
    var jsondata= MutableLiveData<Any>()

    private val myRepository: MyRepository by lazy { MyRepository() }

    private val vipRepository: VipRepository by lazy { VipRepository() }

    fun checkCoupons(params: HashMap<String, String>, callBackIml:  CallBackIml){
        launch({
            jsondata.postValue(myRepository.checkCoupons(params))
        }, { code: Int, message: String ->
            callBackIml.callMessage(code, message)

        })
    }
    fun getUserCoupons(params: HashMap<String, String>, callBackIml:  CallBackIml){
        launch({
            jsondata.postValue(myRepository.getUserCoupons(params))
        }, { code: Int, message: String ->
            callBackIml.callMessage(code, message)

        })
    }
    fun getVipData(params: HashMap<String, String>,callBackIml:  CallBackIml){
        launch({ memberList.value=vipRepository.getVipData(params) },{code: Int,message: String -> callBackIml.callMessage(code,message) })
    }
    fun putAppPay(params: HashMap<String, String>){
        launch({

            val gson = Gson()
            // The WxPayData reply is turned back into a JSON string with Gson before it is
            // published to wxpay.
            wxpay.value=gson.toJson(vipRepository.putAppPay( params)).toString()
        })
    }
}
