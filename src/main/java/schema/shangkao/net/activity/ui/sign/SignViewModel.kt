/*
 * Loads and submits sign-in, points, address and customer-service data through BaseViewModel's
 * launch, then publishes each result in a LiveData the screen observes. Each method takes a
 * parameter map, calls one repository method in launch's block and stores the return in a field.
 * Failures go to the caller's CallBackIml through callMessage. askList, exchangePoints, getType
 * and signInLog all write dataBean, so its observer sees whichever of them finished last.
 */
package schema.shangkao.net.activity.ui.sign

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.activity.ui.sign.data.SignDayTaskData
import schema.shangkao.net.activity.ui.sign.data.SignShareBean

class SignViewModel:BaseViewModel() {

    //我的客服列表
    var customerService = MutableLiveData<List<CustomerService>>()

    //兑换积分
    var dataBean = MutableLiveData<Any>()

    //积分分享海报 图
    var shareBean = MutableLiveData<SignShareBean>()

    //签到任务
    var signIn = MutableLiveData<Any>()
    /**
     * Filled by task with the daily task list.
     */
    var signDayTaskData = MutableLiveData<List<SignDayTaskData>>()

    /**
     * Has the same name as the addressList method, which fills it with myRepository's result.
     */
    var addressList = MutableLiveData<ArrayList<AddressListData>>()

    var goodsInfo =  MutableLiveData<Any>()

    var datalist =  MutableLiveData<Any>()

    /**
     * Created on first use; addressList is the only method that uses it.
     */
    private val myRepository: MyRepository by lazy { MyRepository() }
    private val signRepository: SignRepository by lazy { SignRepository() }

    fun addressList(params: HashMap<String, String>, callBackIml: CallBackIml){//收货地址列表
        launch(
            block = { addressList.postValue(myRepository.addressList(params)) },
            error = { isSuccess, errorMsg -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    fun ask(params: HashMap<String, String>,callBackIml: CallBackIml){//积分兑换

        launch(
            block = { signRepository.ask(params) },
            error = { isSuccess, errorMsg -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    fun askList(params: HashMap<String, String>,callBackIml: CallBackIml){//积分列表
        // setValue may only be called on the main thread and notifies observers at once, unlike
        // the postValue calls that schedule delivery.
        launch(
            block = { dataBean.setValue(signRepository.askList(params))},
            error = { isSuccess ,errorMsg-> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    /**
     * Writes the same dataBean as askList, so an observer must already know which request it is
     * waiting for.
     */
    fun exchangePoints(params: HashMap<String, String>,callBackIml: CallBackIml){//兑换积分
        launch(
            block = { dataBean.setValue(signRepository.exchangePoints(params))},
            error = { isSuccess ,errorMsg-> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    fun getCustomerList(params: HashMap<String, String>,callBackIml: CallBackIml){//我的客服
        launch(
            block = { customerService.postValue(signRepository.getCustomerList(params))},
            error = { isSuccess ,errorMsg-> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    fun getShare(params: HashMap<String, String>,callBackIml: CallBackIml){//积分分享海报 图
        launch(
            block = { shareBean.setValue(signRepository.getShare(params))},
            error = { isSuccess ,errorMsg-> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    fun getType(params: HashMap<String, String>,callBackIml: CallBackIml){//兑换类型
        launch(
            block = {dataBean.setValue( signRepository.getType(params))},
            error = { isSuccess ,errorMsg-> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }


    fun log(params: HashMap<String, String>,callBackIml: CallBackIml){//积分明细
        launch(
            block = { datalist.postValue(signRepository.log(params)) },
            error = { isSuccess,errorMsg  -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    /**
     * Has no callback and its error lambda does nothing, so on failure goodsInfo keeps its
     * previous value and the caller is not told.
     */
    fun shopInfo(params: HashMap<String, String>){//积分商品列表
        launch(
            block = { goodsInfo.postValue(signRepository.shopInfo(params)) },
            error = { _,_  -> }
        )
    }

    /**
     * Has the same name as the signIn field, which receives the repository's sign-in result.
     */
    fun signIn(params: HashMap<String, String>,callBackIml: CallBackIml){//每日签到
        launch(
            block = { signIn.setValue(signRepository.signIn(params)) },
            error = { isSuccess,errorMsg -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    /**
     * Also writes dataBean, replacing any points list or exchange type stored there before.
     */
    fun signInLog(params: HashMap<String, String>,callBackIml: CallBackIml){//我的签到记录签到近况 返回近期签到记录
        launch(
            block = { dataBean.setValue( signRepository.signInLog(params)) },
            error = { isSuccess,errorMsg -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }

    /**
     * Fills signDayTaskData; failures leave the old list in place and go to the callback.
     */
    fun task(params: HashMap<String, String>,callBackIml: CallBackIml){//任务列表
        launch(
            block = { signDayTaskData.setValue(signRepository.task(params)) },
            error = { isSuccess,errorMsg -> callBackIml.callMessage(isSuccess,errorMsg) }
        )
    }
}
