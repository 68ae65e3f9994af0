/*
 * Wraps each DailyPracticeRepository request in BaseViewModel.launch, posts the returned value
 * into a LiveData and hands a code and message to the caller's CallBackIml through launch's second
 * lambda. getQuestions fills listData, while addPractice, getRank and getUserAnswer all post into
 * the same datalist. An observer of datalist therefore sees whichever of those three calls posted
 * last and has to tell the result types apart itself.
 */
package schema.shangkao.net.activity.ui.daily

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel

class DailyPracticeViewModel : BaseViewModel() {
    var listData: MutableLiveData<Any> = MutableLiveData<Any>()
    /**
     * Shared by addPractice, getRank and getUserAnswer, and typed Any, so observers must cast what
     * they receive.
     */
    var datalist: MutableLiveData<Any> = MutableLiveData<Any>()

    private val chooseIdentityRepository: DailyPracticeRepository by lazy {
        DailyPracticeRepository()
    }


    fun getQuestions(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            listData?.postValue(chooseIdentityRepository.getQuestions(params))
        }
                ,
                { code, message -> callBackIml.callMessage(code, message) })
    }

    fun addPractice(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.postValue(chooseIdentityRepository.addPractice(params)) },
                { code, message -> callBackIml.callMessage(code, message)
        }
        )
    }

    fun getRank(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.postValue(chooseIdentityRepository.getRank(params)) },
                { code, message -> callBackIml.callMessage(code, message)
        }
        )
    }

    fun getUserAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.postValue(chooseIdentityRepository.getUserAnswer(params)) },
                { code, message -> callBackIml.callMessage(code, message)
        }
        )
    }

}
