/*
 * Declares suspending Retrofit endpoints that each return BaseData<Any>. getRelease sends its map
 * as URL query parameters, while getTokenOSS and setDevice post theirs as the request body.
 */
package schema.shangkao.net.activity.ui.main

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData

interface MainServerApi {

    @GET("/api/release")
    suspend fun getRelease(@QueryMap params: HashMap<String, String>): BaseData<Any>

    @POST("/api/oss/getToken")
    suspend fun getTokenOSS(@Body params: HashMap<String, String>): BaseData<Any>


    @POST("/api/setDevice")
    suspend fun setDevice(@Body params: HashMap<String, String>): BaseData<Any>



}
