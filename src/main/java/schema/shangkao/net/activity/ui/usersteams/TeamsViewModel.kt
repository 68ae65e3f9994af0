/*
 * Exposes team (组队) screens' network actions: each public method hands a request map to one of
 * three repositories inside launch and publishes the result through a MutableLiveData field that
 * the UI observes. When the call fails, launch hands a code and message to the error lambda, which
 * forwards them to the caller's CallBackIml. Several methods write to the same LiveData field, so
 * observers of that field receive results from different actions. Methods can be called in any
 * order, since the class keeps no state besides these fields.
 */
package schema.shangkao.net.activity.ui.usersteams

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData

class TeamsViewModel: BaseViewModel() {

    /**
     * Shared by create, disband, join, quitTeam, removeMember and update, so an observer cannot
     * tell from the value alone which of these actions produced it.
     */
    var datalist = MutableLiveData<Any>() //Post
    var hotlist = MutableLiveData<Any>() //Post
    var detailData = MutableLiveData<Any>() //Post
    var searchlist = MutableLiveData<Any>() //Post
    var myJoinList = MutableLiveData<Any>() //Post
    /**
     * The three typed lists below carry concrete element types, while most other fields are typed
     * Any and need casting by observers.
     */
    var weekList = MutableLiveData<ArrayList<TeamsWeekData>>() //Post
    var teamsSignList = MutableLiveData<ArrayList<TeamsSignMemberData>>() //Post
    var teamsRankDataList = MutableLiveData<ArrayList<TeamsRankData>>() //Post
    var sharelist = MutableLiveData<Any>() //Post
    /**
     * Written by both autonomousCopy and autonomousInfo, so the latest result of either replaces
     * the other.
     */
    var questionInfolist = MutableLiveData<Any>() //Post
    /**
     * questionData and qUserdata are set through value rather than postValue; LiveData only allows
     * setValue on the main thread.
     */
    var questionData = MutableLiveData<Any>()
    var qUserdata = MutableLiveData<UserAnswerData>()

    /**
     * Each repository is created on first use, so a screen that only calls team methods never
     * builds the question repositories.
     */
    private val homeRepository by lazy { TeamsRepository() }
    private val personalizedRepository by lazy { PersonalizedRepository() }
    private val questionSheetServer by lazy { QuestionSheetRepository() }

    //获取问卷结果
    fun autonomousCopy(params: HashMap<String, String>, callBackIml: CallBackIml) {
        // The first lambda does the request and publishes the result; the second receives launch's
        // error code and message and passes them unchanged to callBackIml.callMessage.
        launch({
            questionInfolist.postValue(personalizedRepository.autonomousCopy(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //获取问卷信息
    fun autonomousInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionInfolist.postValue(personalizedRepository.autonomousInfo(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //创建组队 --刷新
    fun create(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // postValue dispatches on the main thread later; if two actions post to datalist
            // before that happens, observers see only the last value.
            datalist.postValue(homeRepository.create(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //组队详情
    fun detail(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            detailData.postValue(homeRepository.detail(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //撤销招募
    fun disband(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(homeRepository.disband(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //组员签到查询
    fun getMultiUserCheckInAndDayStat(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            teamsSignList.postValue(homeRepository.getMultiUserCheckInAndDayStat(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //组队排行
    fun getTeamStatByType(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            teamsRankDataList.postValue(homeRepository.getTeamStatByType(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //查看签到
    fun getWeekCalendar(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // Publishes the week list as returned; an empty list is posted like any other result.
            weekList.postValue(homeRepository.getWeekCalendar(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //，添加日历
    fun getWeekknowledgeShareCalendarCreate(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // The repository result is discarded and no LiveData is updated, so success gives no
            // signal here; only failures reach callBackIml.
            homeRepository.getWeekknowledgeShareCalendarCreate(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //获取热推
    fun hotList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            hotlist.postValue(homeRepository.hotList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //发送申请
    fun join(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(homeRepository.join(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //分享的知识
    fun knowledgeShareList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            sharelist.postValue(homeRepository.knowledgeShareList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //我的组队邀请
    fun myJoinList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            myJoinList.postValue(homeRepository.myJoinList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //获取答案
    fun questionGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // Unlike the team methods, the answer is assigned synchronously, and qUserdata holds a
            // typed UserAnswerData.
            qUserdata.value=questionSheetServer.questionGetAnswer(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //获取问卷详情
    fun questionInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionData.value=questionSheetServer.questionInfo(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //退出组队
    fun quitTeam(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // Quitting the team reuses datalist, so a screen listening for create or update
            // results also gets this result.
            datalist.postValue(homeRepository.quitTeam(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //踢人
    fun removeMember(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(homeRepository.removeMember(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //搜索
    fun search(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            searchlist.postValue(homeRepository.search(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //发送通知
    fun sendNotice(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // As with the calendar call, the notice result is dropped and only errors are reported
            // through the callback.
            homeRepository.sendNotice(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    //修改
    fun update(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // Writes datalist too, matching create, so one observer can refresh the team after
            // either call.
            datalist.postValue(homeRepository.update(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
}
