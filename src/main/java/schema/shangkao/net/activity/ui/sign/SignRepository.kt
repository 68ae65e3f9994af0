/*
 * Wraps the sign-in and points endpoints for coroutine callers. Each suspend method takes a string
 * parameter map, gets a service from createService on every call and runs that call inside the
 * inherited request block. It returns whatever request yields, so error handling and result
 * wrapping are left to BaseRepository.
 */
package schema.shangkao.net.activity.ui.sign

import java.util.HashMap

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.my.MyServerApi

class SignRepository : BaseRepository() {

    /**
     * The params map is passed through unchanged; no keys are checked here, so the server decides
     * which ones are required.
     */
    suspend fun signInLog(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).signInLog(params)
    }

    suspend fun signIn(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).signIn(params)
    }

    suspend fun log(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).log(params)
    }

    suspend fun task(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).task(params)
    }

    suspend fun getType(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).getType(params)
    }

    suspend fun exchangePoints(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).exchangePoints(params)
    }

    suspend fun ask(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).ask(params)
    }

    suspend fun askList(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).askList(params)
    }

    /**
     * Unlike its neighbours, this call goes through MyServerApi rather than SignServerApi, so its
     * endpoint and response type are defined by that interface.
     */
    suspend fun getCustomerList(params: HashMap<String, String>) = request {
        createService(MyServerApi::class.java).getCustomerList(params)
    }

    suspend fun getShare(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).getShare(params)
    }

    suspend fun shopInfo(params: HashMap<String, String>) = request {
        createService(SignServerApi::class.java).shopInfo(params)
    }

}
