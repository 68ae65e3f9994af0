/*
 * The view model sends personalized-question requests through PersonalizedRepository, each wrapped
 * in BaseViewModel's launch with a success block and an error handler. On success a method posts
 * the repository result to one of five LiveData fields, which observers read. On failure it passes
 * the code and message to the caller's CallBackIml. Answer, delete and rename all post to
 * datalist, so its observers receive the results of all three.
 */
package schema.shangkao.net.activity.ui.question.personalized

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateData
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData

class PersonalizedViewModel: BaseViewModel(){

    /**
     * Typed Any, so observers must cast what they read; the two fields below are also typed Any.
     */
    var datalist = MutableLiveData<Any>()
    var questionInfolist = MutableLiveData<Any>()
    var questionlist = MutableLiveData<Any>()
    var autonomousList: MutableLiveData<List<PersonalizedQuestionData>> = MutableLiveData()
    var siftlist: MutableLiveData<List<PersonalizedFiltrateData>> = MutableLiveData()

    /**
     * Created lazily on the first request, then reused by every method here.
     */
    private val homeRepository: PersonalizedRepository by lazy { PersonalizedRepository() }
    fun autonomousAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        // postValue can be called from any thread; if several posts arrive before the main thread
        // handles them, only the last value is delivered.
        launch(
            block = {
                val list = homeRepository.autonomousAnswer(params)
                datalist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }

        )
    }

    fun autonomousDel(params: HashMap<String, String>, callBackIml: CallBackIml) {
        // On error no LiveData is posted, so observers keep whatever value they last received.
        launch(
            block = {
                val list = homeRepository.autonomousDel(params)
                datalist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }

        )
    }

    /**
     * Unlike the other methods, params allows non-string values; the result goes to questionlist.
     */
    fun autonomousGenerate(params: HashMap<String, Any>,
                           callBackIml: CallBackIml){
        launch(
            block = {
                val list = homeRepository.autonomousGenerate(params)
                questionlist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * The result goes to questionInfolist, separate from the generated questions in questionlist.
     */
    fun autonomousInfo(params: HashMap<String, String>,
                       callBackIml: CallBackIml){
        launch(
            block = {
                val list = homeRepository.autonomousInfo(params)
                questionInfolist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }


    //自由出题列表
    fun autonomousList(params: HashMap<String, String>,
                       callBackIml: CallBackIml){
        // Posts a typed list of PersonalizedQuestionData into the field that shares this method's
        // name.
        launch(
            block = {
                val list = homeRepository.autonomousList(params)
                autonomousList.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    fun autonomousRename(params: HashMap<String, String>,
                         callBackIml: CallBackIml){
        launch(
            block = {
                val list = homeRepository.autonomousRename(params)
                datalist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }

    /**
     * The returned filter options go to siftlist as a typed list of PersonalizedFiltrateData.
     */
    fun autonomousSift(params: HashMap<String, String>,
                       callBackIml: CallBackIml){
        launch(
            block = {
                val list = homeRepository.autonomousSift(params)
                siftlist.postValue(list)
            },
            error = { code, message ->
                callBackIml.callMessage(code, message)
            }
        )
    }
}
