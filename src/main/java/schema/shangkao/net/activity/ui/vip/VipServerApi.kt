/*
 * Retrofit endpoints for VIP data. getVipData sends its map as query parameters, and putAppPay
 * posts its map as the request body. Both replies come wrapped in BaseData.
 */
package schema.shangkao.net.activity.ui.vip

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.vip.data.MemBerData
import schema.shangkao.net.activity.ui.vip.data.WxPayData

interface VipServerApi {
    @GET("/api/shop/getShopVip")
    suspend fun getVipData(@QueryMap params: HashMap<String, String>): BaseData<MemBerData>
    @POST("/api/user/appPay")
    suspend fun putAppPay(@Body params: HashMap<String, String>): BaseData<WxPayData>
}
