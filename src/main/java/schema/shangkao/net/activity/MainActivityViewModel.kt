/*
 * Exposes three repository calls to the UI: the token and release calls post their results into
 * LiveData fields for observers, while the device call discards its result.
 */
package schema.shangkao.net.activity

import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.main.MainRepository

class MainActivityViewModel : BaseViewModel() {
    var tokenData = MutableLiveData<Any>()
    var relessData = MutableLiveData<Any>()
    private val mainRepository by lazy(LazyThreadSafetyMode.NONE) { MainRepository() }

    fun getTokenOSS(params: HashMap<String, String>) {
        launch({
            // postValue may be called off the main thread; observers receive the value later on
            // the main thread.
            tokenData.postValue(mainRepository.getTokenOSS(params))
        })
    }

    fun setDevice(params: HashMap<String, String>) {
        launch({
            mainRepository.setDevice(params)
        })
    }

    fun getRelease(params: HashMap<String, String>) {
        launch({
            relessData.postValue(mainRepository.getRelease(params))
        })
    }

}
