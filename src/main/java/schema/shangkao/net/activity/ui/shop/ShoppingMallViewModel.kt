/*
 * Loads shop listings, shop categories, goods details, comments and customer-service contacts into
 * LiveData fields for the UI to observe. Each method passes its params map to one repository call
 * inside launch and posts the result to the matching field. The second lambda given to launch
 * receives a code and message, which most methods forward to the caller's CallBackIml.
 */
package schema.shangkao.net.activity.ui.shop

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.comment.CommentRepository
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.shop.data.Data
import schema.shangkao.net.activity.ui.shop.data.info.GoodsInfo

class ShoppingMallViewModel : BaseViewModel() {

    var data: MutableLiveData<schema.shangkao.net.activity.ui.shop.data.Data> = MutableLiveData()
    var goodsInfo: MutableLiveData<GoodsInfo> = MutableLiveData()
    /**
     * The label package's Data is written out in full because the imported name Data already means
     * the shop.data type.
     */
    var labelData:MutableLiveData<List<schema.shangkao.net.activity.ui.shop.data.label.Data>> = MutableLiveData()
    var dataList: MutableLiveData<List<CommentData>> = MutableLiveData()
    var customerService: MutableLiveData<List<CustomerService>> = MutableLiveData()


    /**
     * Each repository is built on its first use, not when the ViewModel is created.
     */
    val shoppingRepository: ShoppingRepository by lazy { ShoppingRepository() }
    val commentRepository: CommentRepository by lazy { CommentRepository() }
    private val myRepository: MyRepository by lazy { MyRepository() }

    fun getCommentList(
        url: String,
        params: HashMap<String, String>,
        callbacks: CallBackIml
    ) {
        // postValue can be called from any thread; if several posts arrive before observers run,
        // they see only the latest list.
        launch({ dataList.postValue(commentRepository.getCommentList(url, params)) }, { code, msg ->
            callbacks.callMessage(code, msg)
        })
    }

    fun getCustomerList(
        params:HashMap<String, String>,
        callBackIml: CallBackIml
    ){
        launch({
            customerService.postValue(myRepository.getCustomerList(params))
        },{code, msg->
            callBackIml.callMessage(code,msg)
        })
    }


    fun shopCategroy(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch({ labelData.postValue(shoppingRepository.shopCatetory(params)) }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }


    fun shopInfo(params:HashMap<String, String>){
        launch({ goodsInfo.postValue(shoppingRepository.shopInfo(params)) }, { code, msg ->
        })
    }


    fun shopList(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            data.postValue(shoppingRepository.shopList(params)) }, { code, msg ->
            callBackIml.callMessage(code, msg)
        })
    }
}
