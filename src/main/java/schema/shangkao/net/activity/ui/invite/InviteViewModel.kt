/*
 * Wraps invite, cash-out and payment-method requests to InviteRepository in coroutines started by
 * BaseViewModel.launch, and publishes some of the results through LiveData fields that a screen
 * observes. Each method passes its params map unchanged to the repository call of the same name.
 * Failures never reach the LiveData fields: the second lambda hands the error code and message to
 * the caller's CallBackIml. The datalist field is shared by two requests, so an observer cannot
 * tell from the value alone which request produced it.
 */
package schema.shangkao.net.activity.ui.invite

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.invite.data.PaymentData
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository

class InviteViewModel : BaseViewModel() {
    /**
     * Written by both cashoutList and inviteOrderList, so whichever request finishes last decides
     * what observers see.
     */
    var datalist: MutableLiveData<Any> = MutableLiveData()
    var addInvite: MutableLiveData<Any> = MutableLiveData()
    var inviteInfo: MutableLiveData<Any> = MutableLiveData()
    var makeQRCodeData: MutableLiveData<Any> = MutableLiveData()
    var paymentList: MutableLiveData<ArrayList<PaymentData>> = MutableLiveData()
    /**
     * Lazy, so the repository is built on the first request rather than when the ViewModel is
     * created.
     */
    private val homeRepository by lazy { InviteRepository() }
    private val questionSheetServer by lazy { QuestionSheetRepository() }



    /**
     * Like every method below, the first lambda runs the request and the second receives the code
     * and message if it fails, forwarding them to callBackIml.
     */
    fun addInviteCode(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.addInviteCode(params)
                // postValue is used because the block may run off the main thread. If several
                // values are posted before the main thread runs, LiveData delivers only the last
                // one.
                addInvite.postValue(baseEntity)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun cashoutList(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.cashoutList(params)
                datalist.postValue(baseEntity)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun createCashout(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.createCashout(params)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun delPaymentWay(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.delPaymentWay(params)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun getPaymentWayInfo(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.getPaymentWayInfo(params)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun inviteList(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.inviteList(params)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun inviteOrderList(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.inviteOrderList(params)
                // Reuses datalist, so a pending cashoutList result can be replaced by this one, or
                // replace it.
                datalist.postValue(baseEntity)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun muSuperior(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.muSuperior(params)
                // Only muSuperior sets inviteInfo in this class.
                inviteInfo.postValue(baseEntity)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun paymentWayList(params: HashMap<String, String>,callBackIml: CallBackIml) {
        launch(
            {
                val baseEntity = homeRepository.paymentWayList(params)
                // The unchecked cast assumes paymentWayList returns an ArrayList of PaymentData,
                // which is the type paymentList holds.
                paymentList.postValue(baseEntity as ArrayList<PaymentData>)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
    fun savePaymentWay(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            {
                val baseEntity = homeRepository.savePaymentWay(params,)
            },
            { code:Int, message:String ->
                callBackIml.callMessage(code, message)
            },
        )
    }
}
