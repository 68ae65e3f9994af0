/*
 * Declares Retrofit GET endpoints under /api/shop that send each map entry as a query parameter.
 * Each call suspends until the response is parsed into a BaseData wrapper around categories, one
 * goods record or a goods list.
 */
package schema.shangkao.net.activity.ui.shop

import retrofit2.http.GET
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.shop.data.info.GoodsInfo
import schema.shangkao.net.activity.ui.shop.data.label.Data

interface shoppingServerApi {
    @GET("/api/shop/shopCatetory")
    suspend fun shopCatetory(@QueryMap params : HashMap<String, String>) : BaseData<List<Data>>

    @GET("/api/shop/shopInfo")
    suspend fun shopInfo(@QueryMap params : HashMap<String, String>) : BaseData<GoodsInfo>

    @GET("/api/shop/shopList")
    suspend fun shopList(@QueryMap params : HashMap<String, String>) : BaseData<schema.shangkao.net.activity.ui.shop.data.Data>
}
