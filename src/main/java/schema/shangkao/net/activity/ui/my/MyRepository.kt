/*
 * Wraps the remote calls of the MyServerApi interface as suspend functions. Each method creates
 * the service with createService and runs the call inside BaseRepository's request block, so all
 * calls share whatever handling request applies. Parameter maps are passed through unchanged. The
 * class holds no fields, so calls can be made in any order. Most methods return request's result,
 * but updataInfo and putFeedBack discard it.
 */
package schema.shangkao.net.activity.ui.my

import java.util.HashMap

import okhttp3.MultipartBody

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class MyRepository : BaseRepository() {

    /**
     * Expression-bodied, so the return type is inferred from whatever request yields for the
     * matching API method; changing that API method's return type silently changes this one and
     * its callers.
     */
    suspend fun checkCoupons(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).checkCoupons(params) }

    suspend fun giftCoupons(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).giftCoupons(params) }

    suspend fun fulfillCoupons(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).fulfillCoupons(params) }

    suspend fun getUserCoupons(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getUserCoupons(params) }


    suspend fun getMessageList(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getMessageList(params) }

    suspend fun getCustomerList(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getCustomerList(params) }

    suspend fun getHelpList(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getHelpList(params) }

    suspend fun getHelpContent(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getHelpContent(params) }

    suspend fun getHelpCategory(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getHelpCategory(params) }

    suspend fun getPersonInfo(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getPersonInfo(params) }

    /**
     * The block body makes this return Unit: the result of request is dropped, so callers get no
     * response data back.
     */
    suspend fun updataInfo(params: HashMap<String, String>) {
        request { createService(MyServerApi::class.java).updateInfo(params) }
    }

    suspend fun delAddress(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).delAddress(params) }

    suspend fun saveAddress(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).saveAddress(params) }

    suspend fun setDefaultAddress(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).setDefaultAddress(params) }

    suspend fun getAddress(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getAddress(params) }

    suspend fun addressList(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).addressList(params) }

    suspend fun getArea(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getArea(params) }

    /**
     * The !! turns a null result from request into a NullPointerException, so callers receive a
     * non-null type and must expect that exception instead of a null check.
     */
    suspend fun putImg(part: MultipartBody.Part) =
        request { createService(MyServerApi::class.java).putImg(part) }!!


    /**
     * T is handed straight to the API's generic getUserSelect, so the caller fixes the type
     * parameter of the call's result.
     */
    suspend fun <T> getUserSelect(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getUserSelect<T>(params) }

    /**
     * Like updataInfo, this returns Unit and drops the response from request.
     */
    suspend fun putFeedBack(params: HashMap<String, String>) {
        request { createService(MyServerApi::class.java).putFeedBack(params) }
    }

    /**
     * userId goes to the API as its own first argument, separate from the map.
     */
    suspend fun getFansList(userId: String,params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getFansList(userId,params) }

    suspend fun getOrderList(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getOrderList(params) }

    /**
     * key is likewise passed separately, ahead of params.
     */
    suspend fun addOrdelRelation(key: String, params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).addOrdelRelation(key,params) }
    suspend fun getRelationInfo(params: HashMap<String, String>) =
        request { createService(MyServerApi::class.java).getRelationInfo(params) }

}
