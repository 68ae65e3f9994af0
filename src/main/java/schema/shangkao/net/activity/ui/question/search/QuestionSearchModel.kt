/*
 * Exposes question lookups as LiveData for the search screen. Each of the three methods hands its
 * parameter map to one call on a lazily created QuestionSheetRepository inside launch, stores the
 * result in its own LiveData field, and passes any error code and message to the caller's
 * CallBackIml.
 */
package schema.shangkao.net.activity.ui.question.search

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.question.data.UserAnswerData

class QuestionSearchModel : BaseViewModel() {
    /**
     * Receives search results, typed as Any.
     */
    var calldata: MutableLiveData<Any> = MutableLiveData()
    var qUserdata: MutableLiveData<UserAnswerData> = MutableLiveData()
    var questionData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Created on first use and shared by all three request methods.
     */
    private val questionSheetServer: QuestionSheetRepository by lazy {
        QuestionSheetRepository()
    }

    fun questionGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            qUserdata.value = questionSheetServer.questionGetAnswer(params)
        }, { code, message ->
            callBackIml.callMessage(code, message)
        })
    }

    fun questionInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionData.value = questionSheetServer.questionInfo(params)
        }, { code, message ->
            callBackIml.callMessage(code, message)
        })
    }

    fun search(params: HashMap<String, String>, callBackIml: CallBackIml): Unit {
        launch({
            val result = questionSheetServer.search(params)
            // Unlike the other two methods, this posts the result, so observers see it on a later
            // main-thread pass rather than at once.
            calldata?.postValue(result)
        }, { code, message ->
            callBackIml.callMessage(code, message)
        }
        )
    }
}
