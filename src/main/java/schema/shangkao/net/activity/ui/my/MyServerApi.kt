/*
 * Declares the HTTP calls behind the personal section: messages, help topics, customer service,
 * follows and fans, feedback, profile edits, avatar upload, orders, areas, delivery addresses and
 * coupons. Retrofit builds an implementation of the interface, and each suspend call must run
 * inside a coroutine. The call sends a string map and gets back a BaseData wrapper around a typed
 * payload or Any. POST calls send that map as the request body, and GET calls spread it into query
 * parameters. The converter set on the Retrofit instance turns the body into the wire format.
 */
package schema.shangkao.net.activity.ui.my

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.my.data.ContentBean
import schema.shangkao.net.activity.ui.my.data.CustomerService
import schema.shangkao.net.activity.ui.my.data.FollowUserData
import schema.shangkao.net.activity.ui.my.data.HelpContentBean
import schema.shangkao.net.activity.ui.my.data.MyUserInfoBean
import schema.shangkao.net.activity.ui.my.data.OrderBean
import schema.shangkao.net.activity.ui.my.data.SysMsgBean
import schema.shangkao.net.activity.ui.my.data.Type
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.my.person.data.UserInfoBean
import schema.shangkao.net.activity.ui.setting.bean.AddressListData
import schema.shangkao.net.activity.ui.setting.bean.ProvinceCityData

/**
 * Fixed paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path segment the base URL carries. addOrdelRelation and getFansList instead take the
 * whole relative path from the caller. Because encoded is true, slashes in that argument stay
 * literal: "/api/a/b" becomes that path, not one escaped segment. Endpoints that return
 * BaseData<Any> leave the caller to read the payload's shape. putImg sends one multipart part,
 * which the caller must build with its own name and media type, and it may get a null HeaderBean
 * back.
 */
interface MyServerApi {
    /**
     * 获取消息列表
     */
    @POST("/api/my/getMessageList")
    suspend fun getMessageList(@Body params: HashMap<String, String>): BaseData<SysMsgBean>

    /**
     * 获取帮助类型
     */
    @POST("/api/my/getHelpCategory")
    suspend fun getHelpCategory(@Body params: HashMap<String, String>): BaseData<List<Type>>

    /**
     * 获取帮助列表
     */
    @POST("/api/my/getHelpList")
    suspend fun getHelpList(@Body params: HashMap<String, String>): BaseData<List<ContentBean>>

    /**
     * 获取帮助内容
     */
    @POST("/api/my/getHelpContent")
    suspend fun getHelpContent(@Body params: HashMap<String, String>): BaseData<HelpContentBean>

    /**
     * 获取客服
     */
    @POST("/api/my/getCustomerList")
    suspend fun getCustomerList(@Body params: HashMap<String, String>): BaseData<List<CustomerService>>

    /**
     * 去关注
     */
    @POST("{url}")
    suspend fun addOrdelRelation(@Path("url", encoded = true) url: String, @Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取粉丝列表
     */
    @POST("{url}")
    suspend fun getFansList(@Path("url", encoded = true) url: String, @Body params: HashMap<String, String>): BaseData<FollowUserData>

    /**
     * 反馈
     */
    @POST("/api/user/feedBackPost")
    suspend fun putFeedBack(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 修改个人信息
     */
    @POST("/api/user/updateUserInfo")
    suspend fun updateInfo(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 更换头像
     * @param part
     */
    @Multipart
    @POST("/api/upload/images")
    suspend fun putImg( @Part part: MultipartBody.Part): BaseData<HeaderBean?>

    /**
     * 获取个人信息
     */
    @GET("/api/user/getInfo")
    suspend fun getPersonInfo(@QueryMap params: HashMap<String, String>): BaseData<MyUserInfoBean>

    /**
     * 获取个人的其他信息
     */
    @POST("/api/user/getUserSelect")
    suspend fun <T> getUserSelect(@Body params: HashMap<String, String>): BaseData<UserInfoBean<T>>

    /**
     * 获取订单信息
     */
    @GET("/api/my/orderList")
    suspend fun getOrderList(@QueryMap params: HashMap<String, String>): BaseData<OrderBean>

    /**
     * 我的二维码
     */
    @POST("/api/my/getRelationInfo")
    suspend fun getRelationInfo(@Body params: HashMap<String, String>): BaseData<MyUserInfoBean>

    /**
     * 账户设置  获取省市
     */
    @GET("/api/getArea")
    suspend fun getArea(@QueryMap params: HashMap<String, String>): BaseData<ArrayList<ProvinceCityData>>

   /**
     * 地址列表
     */
    @GET("/api/my/addressList")
    suspend fun addressList(@QueryMap params: HashMap<String, String>): BaseData<ArrayList<AddressListData>>

    /**
     * 编辑新建
     */
    @POST("/api/my/saveAddress")
    suspend fun saveAddress(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取地址信息
     */
    @GET("/api/my/getAddress")
    suspend fun getAddress(@QueryMap params: HashMap<String, String>): BaseData<Any>

    /**
     * 设为默认地址
     */
    @POST("/api/my/setDefaultAddress")
    suspend fun setDefaultAddress(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 删除地址
     */
    @POST("/api/my/delAddress")
    suspend fun delAddress(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取个人优惠券列表
     */
    @POST("/api/coupons/getUserCoupons")
    suspend fun getUserCoupons(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 校验优惠券是否可用
     */
    @POST("/api/coupons/checkCoupons")
    suspend fun checkCoupons(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 兑换后添加优惠券
     */
    @POST("/api/coupons/fulfillCoupons")
    suspend fun fulfillCoupons(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 赠送优惠券
     */
    @POST("/api/coupons/giftCoupons")
    suspend fun giftCoupons(@Body params: HashMap<String, String>): BaseData<Any>

}
