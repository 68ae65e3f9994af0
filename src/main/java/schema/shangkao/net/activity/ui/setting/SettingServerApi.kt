/*
 * Retrofit service for GET /api/checkVersion, sending every params entry as a query parameter.
 */
package schema.shangkao.net.activity.ui.setting

import retrofit2.http.GET
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.setting.bean.Data

interface SettingServerApi {

    @GET("/api/checkVersion")
    suspend fun checkVersion(@QueryMap params: HashMap<String, String?>): BaseData<Data>

}
