/*
 * Runs a token request and a splash-data request through the base launch, posting each result to
 * its LiveData; only the splash request passes failures, as code and message, to the caller's
 * callback.
 */
package schema.shangkao.net.activity.ui.splash

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.main.MainRepository
import schema.shangkao.net.activity.ui.splash.data.SplashData

class SplashViewModel : BaseViewModel() {
    var tokenData = MutableLiveData<Any>()
    //获取token
    fun getTokenOSS(params: HashMap<String, String>) {
        launch({
            tokenData.postValue(
                MainRepository().getTokenOSS(params)
            )
        })
    }

    var splashData = MutableLiveData<SplashData>()
    /**
     * Built on first splash request and reused afterwards; token requests instead create a new
     * MainRepository each call.
     */
    val splashRepository by lazy { SplashRepository() }

    fun getSplashUrl(
        params: HashMap<String, String>,
        callBackIml: CallBackIml
    ) {
        launch(block = {
            splashData.postValue(splashRepository.getSplash(params))
        },
            error = { code, message ->
                //请求失败的处理
                callBackIml.callMessage(code, message)
            })
    }
}
