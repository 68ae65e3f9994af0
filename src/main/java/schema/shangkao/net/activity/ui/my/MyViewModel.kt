/*
 * Loads and changes the data behind the user-profile, help, address and coupon screens. Each
 * public method passes its params to a repository inside BaseViewModel's launch, and any result
 * that comes back is pushed into a LiveData field for the screens to observe. Most methods also
 * take a CallBackIml, and launch's second lambda passes a code and message on to it. Several
 * methods share one LiveData, so an observer sees whichever of them posted last.
 */
package schema.shangkao.net.activity.ui.my

import androidx.lifecycle.MutableLiveData

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.comment.CommentRepository
import schema.shangkao.net.activity.ui.my.data.ContentBean
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.my.data.FollowUserData
import schema.shangkao.net.activity.ui.my.data.HelpContentBean
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.activity.ui.my.data.OrderBean
import schema.shangkao.net.activity.ui.my.data.SysMsgBean
import schema.shangkao.net.activity.ui.my.data.Type
import schema.shangkao.net.activity.ui.my.person.data.Student
import schema.shangkao.net.activity.ui.my.person.data.UserInfoBean
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.activity.ui.setting.bean.ProvinceCityData

/**
 * None of these methods returns a value, so callers must observe the LiveData fields or wait on
 * their CallBackIml to learn the outcome.
 */
class MyViewModel : BaseViewModel() {
    var sysMsgBeans = MutableLiveData<SysMsgBean>()
    /**
     * Both getPersonInfo and getRelationInfo write here, so an observer has to know which of the
     * two it called last to read this value correctly.
     */
    var myUserInfoBean = MutableLiveData<MyUserInfoBean>()

    var headerUrl = MutableLiveData<String>()
    var userInfoStudent = MutableLiveData<UserInfoBean<String>>()
    /**
     * Filled by the same getUserSelect repository call as userInfoStudent. Only the element type
     * differs: Student here, String there.
     */
    var userInfowork = MutableLiveData<UserInfoBean<Student>>()
    var orderData = MutableLiveData<OrderBean>()
    var mFollowUserData = MutableLiveData<FollowUserData>()
    var customerService = MutableLiveData<List<CustomerService>>()
    var typeList = MutableLiveData<List<Type>>()
    var contentBeanList = MutableLiveData<List<ContentBean>>()
    var helpContentBean = MutableLiveData<HelpContentBean>()
    var addressList = MutableLiveData<ArrayList<AddressListData>>()
    /**
     * Typed Any, so observers must cast whatever getAddress returns.
     */
    var address = MutableLiveData<Any>()
    var provinceCityList = MutableLiveData<ArrayList<ProvinceCityData>>()
    /**
     * Shared by fulfillCoupons, giftCoupons, getUserCoupons and checkCoupons. postValue keeps only
     * the latest pending value, so when two coupon calls finish close together, observers may see
     * just the second result.
     */
    var jsondata = MutableLiveData<Any>()

    /**
     * Built on first use by any method below and then reused for the life of this ViewModel.
     */
    private val myRepository: MyRepository by lazy { MyRepository() }

    /**
     * Only publishContent uses this, so it is never built unless that method runs.
     */
    private val mycommentRepository: CommentRepository by lazy { CommentRepository() }

    /**
     * 添加删除关注
     */
    fun addOrdelRelation(url: String, params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // The repository's reply is thrown away here, so the screen has only callBackIml to go
            // on.
            myRepository.addOrdelRelation(url, params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })

    }

    /**
     * 获取消息列表
     */
    fun getMessageList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // postValue may be called off the main thread and delivers the value on it, so this
            // works whichever thread launch runs the block on.
            sysMsgBeans.postValue(myRepository.getMessageList(params))

        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 获取我的个人信息
     */
    fun getPersonInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            myUserInfoBean.postValue(myRepository.getPersonInfo(params))

        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun putImg(part: MultipartBody.Part) {
        // No error lambda is passed. A failed upload therefore reaches no caller callback, and
        // headerUrl keeps its old value because postValue is never reached.
        launch({
            // Only the img field of the upload reply is kept.
            headerUrl.postValue(myRepository.putImg(part).img)

        })
    }

    /**
     * 考研 上班 选择
     */
    fun getUserSelectStudent(params: HashMap<String, String>) {
        launch({
            // As with putImg, no failure handler is given here or in getUserSelectWork. The screen
            // learns only of success, through the LiveData.
            userInfoStudent.postValue(myRepository.getUserSelect(params))

        })
    }

    fun getUserSelectWork(params: HashMap<String, String>) {
        launch({
            userInfowork.postValue(myRepository.getUserSelect(params))

        })
    }

    /**
     * 我的订单
     */
    fun getOrderList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            orderData.postValue(myRepository.getOrderList(params))

        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     *更新我的个人信息
     */
    fun updataInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // Nothing is posted, so myUserInfoBean keeps its old value after this update until
            // getPersonInfo runs again.
            myRepository.updataInfo(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 我的粉丝
     */
    fun getFansList(url: String, params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            mFollowUserData.postValue(myRepository.getFansList(url, params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 获取关注列表
     */
    fun getRelationInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {

        launch({
            // Posts to myUserInfoBean, the same field getPersonInfo fills, not to mFollowUserData.
            myUserInfoBean.postValue(myRepository.getRelationInfo(params))

        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 发布点赞 点蓝 举报评论
     */
    fun publishContent(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({
            // Goes through the comment repository rather than myRepository, and the reply is
            // thrown away.
            mycommentRepository.publishContent(params)
        }, { code, msg -> callbacks.callMessage(code, msg) })
    }

    /**
     * 获取帮助 类别
     */
    fun getHelpCategory(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            typeList.postValue(myRepository.getHelpCategory(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     *获取帮助列表 联系我们
     */
    fun getHelpList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            contentBeanList.postValue(myRepository.getHelpList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     *根据类型获取帮助内容详情
     */
    fun getHelpContent(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            helpContentBean.postValue(myRepository.getHelpContent(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 提交意见反馈
     */
    fun putFeedBack(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            myRepository.putFeedBack(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     *获取在线客服
     */
    fun getCustomerList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            customerService.postValue(myRepository.getCustomerList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun  getAddress(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            address.postValue(myRepository.getAddress(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 地址列表
     */
    fun  addressList(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            // Each call replaces the posted list rather than appending to it.
            addressList.postValue(myRepository.addressList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     *省份  城市列表
     */
    fun  getArea(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            provinceCityList.postValue(myRepository.getArea(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 添加 保存 编辑 地址
     */
    fun  saveAddress(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            // saveAddress, setDefaultAddress and delAddress post nothing, so the addressList
            // LiveData keeps its old list until the addressList method is called again.
            myRepository.saveAddress(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 设为默认收货地址
     */
    fun  setDefaultAddress(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            myRepository.setDefaultAddress(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 删除地址
     */
    fun  delAddress(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            myRepository.delAddress(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 开启优惠券服务
     */
    fun  fulfillCoupons(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            // All four coupon methods write their reply to jsondata as Any. An observer cannot
            // tell from the value alone which call produced it.
            jsondata.postValue(myRepository.fulfillCoupons(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 赠送优惠券
     */
    fun  giftCoupons(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            jsondata.postValue(myRepository.giftCoupons(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 获取用户优惠券
     */
    fun  getUserCoupons(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            jsondata.postValue(myRepository.getUserCoupons(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 查看优惠券
     */
    fun  checkCoupons(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch({
            jsondata.postValue(myRepository.checkCoupons(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

}
