package schema.shangkao.net.activity.ui.invite

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.invite.data.PaymentData

/**
 * 邀请与提现接口service
 */
interface InviteServerApi {

    //邀請列表
    @GET("/api/my/inviteList")
    suspend fun inviteList(@QueryMap hashMap: HashMap<String, String>):BaseData<Any>

    //添加邀请码
    @POST("/api/my/addInviteCode")
    suspend fun addInviteCode(@Body hashMap: HashMap<String, String>):BaseData<Any>

    //邀请订单列表
    @GET("/api/my/inviteOrderList")
    suspend fun inviteOrderList(@QueryMap hashMap: HashMap<String, String>):BaseData<Any>

    //邀请码信息
    @GET("/api/my/muSuperior")
    suspend fun muSuperior(@QueryMap hashMap: HashMap<String, String>):BaseData<Any>

    //提现列表
    @GET("/api/my/cashoutList")
    suspend fun cashoutList(@QueryMap hashMap: HashMap<String, String>):BaseData<Any>

    //创建提现订单
    @POST("/api/my/createCashout")
    suspend fun createCashout(@Body hashMap: HashMap<String, String>):BaseData<Any>

    //收款码删除
    @POST("/api/my/delPaymentWay")
    suspend fun delPaymentWay(@Body hashMap: HashMap<String, String>):BaseData<Any>

    //收款方式列表
    @GET("/api/my/paymentWayList")
    suspend fun paymentWayList(@QueryMap hashMap: HashMap<String, String>):BaseData<ArrayList<PaymentData>>

    //编辑收款方式
    @POST("/api/my/savePaymentWay")
    suspend fun savePaymentWay(@Body hashMap: HashMap<String, String>):BaseData<Any>

    //收款码详情
    @GET("/api/my/getPaymentWayInfo")
    suspend fun getPaymentWayInfo(@QueryMap hashMap: HashMap<String, String>):BaseData<Any>

    //生成二维码
    @GET("/api/makeQRCode")
    fun makeQRCode(@QueryMap hashMap: HashMap<String, String>):Call<ResponseBody>
}
