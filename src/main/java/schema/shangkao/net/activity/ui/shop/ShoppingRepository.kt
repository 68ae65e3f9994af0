/*
 * Fetches shop categories, one goods record or a goods list by building a shoppingServerApi
 * service for each call. By its types, request takes the call's BaseData result and returns the
 * payload inside it.
 */
package schema.shangkao.net.activity.ui.shop

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.shop.data.info.GoodsInfo
import schema.shangkao.net.activity.ui.shop.data.label.Data

class ShoppingRepository: BaseRepository(){
    suspend fun shopCatetory(params: HashMap<String, String>)
    : List<Data> =
        request { createService(shoppingServerApi::class.java).shopCatetory(params) }

    suspend fun shopInfo(params: HashMap<String, String>)
            : GoodsInfo =
        request { createService(shoppingServerApi::class.java).shopInfo(params) }

    /**
     * The fully qualified type keeps this Data apart from the label Data imported above.
     */
    suspend fun shopList(params: HashMap<String, String>) : schema.shangkao.net.activity.ui.shop.data.Data =
        request { createService(shoppingServerApi::class.java).shopList(params) }
}
