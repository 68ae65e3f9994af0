/*
 * Wraps the GET call to /api/firstPage in the base class's request helper and passes the splash
 * query parameters through unchanged.
 */
package schema.shangkao.net.activity.ui.splash

import java.util.HashMap

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class SplashRepository : BaseRepository() {

    /**
     *获取到splashBean
     *@param paramsMap 请求参数
     *@return SplashData
     */
    suspend fun getSplash(paramsMap: HashMap<String, String>) =
        request { createService(SplashServerApi::class.java).getSplashUrl(paramsMap) }
}
