/*
 * Wraps the three MainServerApi endpoints in BaseRepository's request helper. It calls
 * createService for every request and passes the caller's parameter map through unchanged.
 */
package schema.shangkao.net.activity.ui.main

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class MainRepository : BaseRepository() {

    suspend fun getRelease(
        params: HashMap<String, String>
    ) = request { createService(MainServerApi::class.java).getRelease(params) }

    suspend fun getTokenOSS(
        params: HashMap<String, String>
    ) = request { createService(MainServerApi::class.java).getTokenOSS(params) }

    suspend fun setDevice(
        params: HashMap<String, String>
    ) = request { createService(MainServerApi::class.java).setDevice(params) }

}
