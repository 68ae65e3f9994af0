/*
 * Loads the identity list from ChooseIdentityRepository inside BaseViewModel's launch and
 * publishes it through listData, while failures go to the caller's CallBackIml instead.
 */
package schema.shangkao.net.activity.ui.identity

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.identity.data.IdentityValue

class ChooseIdentityViewModel : BaseViewModel() {

    var listData: MutableLiveData<ArrayList<IdentityValue>>? = MutableLiveData()
    private val chooseIdentityRepository by lazy { ChooseIdentityRepository() }

    fun getIdentity(callBackIml: CallBackIml) {
        launch(
            block = {
                listData?.let {
                    // No request is made at all if listData has been set to null.
                    val response = this.chooseIdentityRepository.getIdentity()
                    // postValue accepts calls from any thread, whichever thread launch runs this
                    // block on.
                    it.postValue(response)
                }
            },
            error = { code, msg ->
                callBackIml.callMessage(code, msg)
            }
        )
    }
}
