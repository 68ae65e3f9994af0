/*
 * Declares the Retrofit endpoints behind SignRepository as suspend functions, each returning a
 * BaseData envelope. Most use POST and send the parameter map as the request body. getType and
 * shopInfo use GET, where the same map becomes URL query parameters. Only task and getShare have
 * typed payloads; the rest return BaseData<Any>, so callers must cast.
 */
package schema.shangkao.net.activity.ui.sign

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.sign.data.SignDayTaskData
import schema.shangkao.net.activity.ui.sign.data.SignShareBean

interface SignServerApi {
    @POST("/api/points/signInLogThree")
    suspend fun signInLog(@Body map: HashMap<String, String>): BaseData<Any>

    @POST("/api/points/signInThree")
    suspend fun signIn(@Body map: HashMap<String, String>): BaseData<Any>

    @POST("/api/points/log")
    suspend fun log(@Body map: HashMap<String, String>): BaseData<Any>

    /**
     * The list type makes the converter parse the payload into SignDayTaskData items.
     */
    @POST("/api/points/task")
    suspend fun task(@Body map: HashMap<String, String>): BaseData<List<SignDayTaskData>>

    @GET("/api/points/getType")
    suspend fun getType(@QueryMap map: HashMap<String, String>): BaseData<Any>

    @POST("/api/user/exchangePoints")
    suspend fun exchangePoints(@Body map: HashMap<String, String>): BaseData<Any>

    @POST("/api/points/ask")
    suspend fun ask(@Body map: HashMap<String, String>): BaseData<Any>


    @POST("/api/points/askList")
    suspend fun askList(@Body map: HashMap<String, String>): BaseData<Any>

    @POST("/api/points/getShare")
    suspend fun getShare(@Body map: HashMap<String, String>): BaseData<SignShareBean>

    @GET("/api/shop/shopInfo")
    suspend fun shopInfo(@QueryMap map: HashMap<String, String>): BaseData<Any>


}
