/*
 * HomeViewModel runs the home screen's network requests through three lazily built repositories
 * and publishes each result into a MutableLiveData field that the UI observes. Nearly every public
 * method follows one pattern: it passes BaseViewModel.launch a block that calls one repository
 * method and posts the result, plus an error lambda that forwards the code and message to the
 * caller's CallBackIml. Some LiveData fields are shared by several methods, so an observer sees
 * whichever result was posted last. The activity calls write a plain string field instead of
 * posting, and the file download bypasses the error path.
 */
package schema.shangkao.net.activity.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.Headers
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.lib_base.utils.ProgressListener
import schema.shangkao.net.activity.ui.home.data.ADsMainData
import schema.shangkao.net.activity.ui.home.data.ChapterQuestionIdData
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.home.data.QuestionExamData
import schema.shangkao.net.activity.ui.home.data.QuestionUnitData
import schema.shangkao.net.activity.ui.home.data.TopMenuItem
import schema.shangkao.net.activity.ui.home.data.UnitData
import schema.shangkao.net.activity.ui.home.data.UnitExam
import schema.shangkao.net.activity.ui.identity.data.IdentityValue
import schema.shangkao.net.activity.ui.question.data.StaticCategoryHome
import schema.shangkao.net.activity.ui.question.data.StaticHomeMyData
import schema.shangkao.net.activity.ui.question.data.StaticHomeTypeData
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData
import schema.shangkao.net.activity.ui.setting.SettingRepository
import schema.shangkao.net.activity.ui.setting.bean.Data

class HomeViewModel:BaseViewModel() {

    /**
     * by lazy means each repository is built on first use, so a screen that only calls home
     * methods never builds the setting or personalized repositories.
     */
    private val homeRepository by lazy { HomeRepository() }
    private val settingRepository by lazy { SettingRepository() }
    private val personalizedRepository by lazy { PersonalizedRepository() }

    /**
     * Both chapterList and chapterListUnit post here, so an observer cannot tell which request
     * produced the current list.
     */
    var datalist = MutableLiveData<List<FristBean>>()
    /**
     * Fields typed Any hold whatever the repository returns, with no conversion; observers must
     * cast.
     */
    var questionInfolist = MutableLiveData<Any>()
    var chapterIdlist = MutableLiveData<List<ChapterQuestionIdData>>()
    var navigation = MutableLiveData<List<TopMenuItem>>()
    /**
     * Holds the raw ads result, while adsData holds the same endpoint's result converted to
     * ADsMainData.
     */
    var adslist = MutableLiveData<Any>()
    var adsData = MutableLiveData<ADsMainData>()
    var data = MutableLiveData<Data>()
    var unitlist = MutableLiveData<List<QuestionUnitData>>()
    var unitdataList = MutableLiveData<List<UnitData>>()
    var examlist = MutableLiveData<List<UnitExam>>()
    var autonomousDel = MutableLiveData<Any>()
    var questionExamData = MutableLiveData<QuestionExamData>()
    var autonomousList = MutableLiveData<List<PersonalizedQuestionData>>()
    var identitylist = MutableLiveData<List<IdentityValue>>()
    /**
     * Not LiveData, so nothing is notified when it changes; activityInfo and activityJoin both
     * overwrite it with JSON, and the last to finish wins.
     */
    var calldata = ""
    /**
     * answerGetStat, getFirstStat and getRank all post here, so the last posted response replaces
     * the earlier ones.
     */
    var statAnswerData = MutableLiveData<Any>()
    var statCategoryData = MutableLiveData<List<StaticCategoryHome>>()
    var staticHomeMyData = MutableLiveData<StaticHomeMyData>()
    var staticHomeTypeData = MutableLiveData<StaticHomeTypeData>()
    var teamMessageRed = MutableLiveData<Any>()

    /**
     * Takes everything after the first "filename=" in the Content-Disposition header, for example
     * "attachment; filename=report.pdf" gives "report.pdf". If the header is absent or lacks that
     * marker, it returns "file".
     */
    private fun getFileName(headers: Headers): String {
        var fileName: String
        val disposition = headers["Content-Disposition"]
        if (disposition != null && disposition.contains("filename=")) {
            fileName = disposition.substring(disposition.indexOf("filename=") + "filename=".length)
            return fileName
        }
        return "file"
    }




    /**
     * Uses viewModelScope.launch directly rather than BaseViewModel.launch, so there is no error
     * lambda and no CallBackIml. Progress reaches the caller only through progressListener, and
     * the repository's return value is not kept.
     */
    fun getfileUrl(url: String, progressListener: ProgressListener) {
        viewModelScope.launch {
            homeRepository.getfileUrl(url, progressListener)
        }
    }
    /**
     * The returned TopMenuItem list replaces the current navigation value. Failures leave it
     * unchanged and go to callBackIml.
     */
    fun navigation(params:HashMap<String, String> ,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.navigation(params)
                navigation.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )

    }
    /**
     * Posts the untyped ads response as is. adsRed calls the same repository method but converts
     * the response.
     */
    fun ads(type:String,identity_id:String,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.ads(type,identity_id)
                adslist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )

    }
    /**
     * Converts the response by serializing it to JSON and parsing it back as ADsMainData. This
     * yields a typed object whatever type ads returns, but Gson skips JSON keys with no matching
     * field and leaves fields with no matching key at their defaults.
     */
    fun adsRed(type:String,identity_id:String,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.ads(type,identity_id)
                adsData.postValue(Gson().fromJson(Gson().toJson(enroll), ADsMainData::class.java))
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )

    }
    /**
     * HashMap(params) hands the repository a copy, so later changes to the caller's map do not
     * reach the request, and changes made by the repository do not reach the caller.
     */
    fun checkVersion(params:HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = settingRepository.checkVersion(HashMap(params))
                data.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )

    }
    /**
     * The response is stored as a JSON string in calldata rather than posted, so the caller must
     * read calldata itself once the request has finished.
     */
    fun activityInfo(id:String,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.activityInfo(id)
                calldata = Gson().toJson(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Writes the same calldata field as activityInfo, replacing any activity info JSON stored
     * there.
     */
    fun activityJoin(id:String,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.activityJoin(id)
                calldata = Gson().toJson(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Shares datalist with chapterListUnit; the two differ only in the repository method called.
     */
    fun chapterList(params:HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.chapterList(params)
                datalist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun chapterListUnit(params:HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.chapterListUnit(params)
                datalist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Posts the chapter question ids to chapterIdlist, a list separate from the chapter data in
     * datalist.
     */
    fun getQuestionId(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getQuestionId(params)
                chapterIdlist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * unitList, getMoreUnit and getMoreExam each post to their own list field, so these results do
     * not overwrite each other.
     */
    fun unitList(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.unitList(params)
                unitlist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun getMoreUnit(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getMoreUnit(params)
                unitdataList.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun getMoreExam(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getMoreExam(params)
                examlist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Routed through personalizedRepository. The response goes to a LiveData that shares its name
     * with this method, which Kotlin allows because one is a property and the other is a function.
     */
    fun autonomousDel(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = personalizedRepository.autonomousDel(params)
                autonomousDel.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Posts a single QuestionExamData object, not a list.
     */
    fun getExamList(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getExamList(params)
                questionExamData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Like autonomousDel and autonomousInfo, this uses personalizedRepository rather than
     * homeRepository.
     */
    fun autonomousList(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = personalizedRepository.autonomousList(params)
                autonomousList.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Posts the identity list to identitylist; on failure the previous list stays.
     */
    fun getIdentityByEndTime(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getIdentityByEndTime(params)
                identitylist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * The repository result is discarded. Callers learn only of failure, through callBackIml, and
     * get no success signal.
     */
    fun examEnroll(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                homeRepository.examEnroll(params)

            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun answerGetStat(params: HashMap<String, String>, callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.answerGetStat(params)
                statAnswerData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Shares statAnswerData with answerGetStat and getRank, so the screen should run one of these
     * at a time or expect later responses to replace earlier ones.
     */
    fun getFirstStat(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getFirstStat(params)
                statAnswerData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun getRank(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getRank(params)
                statAnswerData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }

    /**
     * Posts the category list to statCategoryData, separate from the statAnswerData field.
     */
    fun getCategory(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getCategory(params)
                statCategoryData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * getStat and getStatByType post to separate typed fields, so the two results can be shown
     * side by side.
     */
    fun getStat(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getStat(params)
                staticHomeMyData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    fun getStatByType(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.getStatByType(params)
                staticHomeTypeData.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
    /**
     * Posts into questionInfolist, which is typed Any, so the observer must know the shape that
     * autonomousInfo returns.
     */
    fun autonomousInfo(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = personalizedRepository.autonomousInfo(params)
                questionInfolist.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }

    /**
     * The result goes to a LiveData that shares this method's name. Because postValue delivers
     * only the latest value when several are posted before the main thread runs, rapid repeated
     * calls may notify observers once.
     */
    fun teamMessageRed(params: HashMap<String, String>,callBackIml: CallBackIml){
        launch(
            block = {
                val enroll = homeRepository.teamMessageRed(params)
                teamMessageRed.postValue(enroll)
            },
            error = { c, m -> callBackIml.callMessage(c, m) },
        )
    }
}
