/*
 * Retrofit endpoint that posts a form-encoded request with no fields and returns the identity list
 * wrapped in BaseData.
 */
package schema.shangkao.net.activity.ui.identity

import retrofit2.http.Headers
import retrofit2.http.POST
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.identity.data.IdentityValue

interface ChooseIdentityApi {

    @POST("/api/question/getIdentity")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getIdentity(): BaseData<java.util.ArrayList<IdentityValue>>
}
