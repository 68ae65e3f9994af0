/*
 * Declares the Retrofit endpoint for splash content, where each map entry, such as identity_id and
 * size, becomes a query parameter of /api/firstPage.
 */
package schema.shangkao.net.activity.ui.splash

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.splash.data.SplashData

//请求数据的接口
interface  SplashServerApi{

    @GET("/api/firstPage")
    suspend fun getSplashUrl(@QueryMap params:HashMap<String, String>): BaseData<SplashData>
}
