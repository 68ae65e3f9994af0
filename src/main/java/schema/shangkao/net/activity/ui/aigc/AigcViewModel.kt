/*
 * Routes screen requests for AIGC asking, tagging and answer lists, plus question-sheet lookups,
 * to two lazily built repositories. Each public method hands the caller's params map to one
 * repository call inside BaseViewModel.launch. On success, most methods post the result to a
 * LiveData field. On failure, the error lambda passes the code and message to the caller's
 * CallBackIml. postValue lets the result be delivered from whatever thread the block runs on.
 */
package schema.shangkao.net.activity.ui.aigc

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.question.data.UserAnswerData

class AigcViewModel : BaseViewModel() {

    /**
     * Built on first use, so a screen that never calls an AIGC method never creates this
     * repository.
     */
    private val homeRepository by lazy { AigcRepository() }
    private val questionSheetServer by lazy { QuestionSheetRepository() }

    /**
     * aigcAsk, aigcGetQuestionAsk and aigcGetTagList all post here. An observer sees only the
     * latest value and cannot tell which call produced it.
     */
    var datalist = MutableLiveData<Any>()
    var aigcText = MutableLiveData<Any>()
    var aigcAnswerlist = MutableLiveData<Any>()
    /**
     * The only field typed to its payload; the rest hold Any, so observers must cast.
     */
    var qUserdata = MutableLiveData<UserAnswerData>()
    var calldata = MutableLiveData<Any>()

    fun aigcAsk(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                val data = homeRepository.aigcAsk(params)
                datalist.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * Posts nothing on success, so the caller learns only about failures through callBackIml.
     */
    fun aigcDelTag(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                homeRepository.aigcDelTag(params)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    fun aigcGetAnswerList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                val data = homeRepository.aigcGetAnswerList(params)
                aigcAnswerlist.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    fun aigcGetQuestionAsk(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                val data = homeRepository.aigcGetQuestionAsk(params)
                datalist.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    fun aigcGetTagList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                var data = homeRepository.aigcGetTagList(params)
                datalist.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * Shares its name with the aigcText field. Kotlin allows this because one is a property and
     * the other a function, and the body's aigcText.postValue refers to the field.
     */
    fun aigcText(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                var data = homeRepository.aigcText(params)
                aigcText.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * Like aigcDelTag, it posts no result on success.
     */
    fun aigcUpdateTag(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                homeRepository.aigcUpdateTag(params)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * Uses the question-sheet repository rather than the AIGC one.
     */
    fun questionGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                val data = questionSheetServer.questionGetAnswer(params)
                qUserdata.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * The result goes to calldata, which no other method in this class posts to.
     */
    fun questionInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch(
            block = {
                val data = questionSheetServer.questionInfo(params)
                calldata.postValue(data)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

}
