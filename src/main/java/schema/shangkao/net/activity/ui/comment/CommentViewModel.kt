/*
 * Holds the LiveData that comment, forum, vote, profile and question screens observe, and starts
 * every request through BaseViewModel's launch. Four repositories are built lazily on first use.
 * Each read method passes its params to one repository and posts the returned value to a single
 * field. Write calls such as publishContent, accusation or the praise methods post nothing, so
 * callers learn their outcome only through CallBackIml. Because LiveData keeps its latest value,
 * an observer attached after a request still receives that result, and a later call to the same
 * method replaces it.
 */
package schema.shangkao.net.activity.ui.comment

import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.data.ModuleData
import schema.shangkao.net.activity.ui.comment.data.MyCommentData
import schema.shangkao.net.activity.ui.forum.ForumRepository
import schema.shangkao.net.activity.ui.forum.data.ForumInfoData
import schema.shangkao.net.activity.ui.forum.data.VoteInfoData
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.QuestionSheetRepository
import schema.shangkao.net.activity.ui.question.data.UserAnswerData

/**
 * 描述:评论的viewModel层
 */
class CommentViewModel : BaseViewModel() {
    /**
     * Unlike the other three repositories this one is public, so code outside the class can reach
     * it. `by lazy` creates it once on first access, using the default synchronized mode.
     */
    val commentRepository: CommentRepository by lazy { CommentRepository() }
    private val forumRepository: ForumRepository by lazy { ForumRepository() }
    private val myRepository: MyRepository by lazy { MyRepository() }
    private val questionSheetServer: QuestionSheetRepository by lazy { QuestionSheetRepository() }

    /**
     * Filled only by putImg, with whatever `myRepository.putImg` returns for the uploaded part.
     */
    var headerUrl:MutableLiveData<HeaderBean> =  MutableLiveData()
    /**
     * No method of this class posts to dataList, dataNewList or dataReplayList directly. Both
     * getCommentList overloads instead pass their arguments, together with `this`, to
     * GetCommentListBlock or CommentListLoader.
     */
    var dataList: MutableLiveData<List<CommentData>> = MutableLiveData()
    var myCommentData: MutableLiveData<MyCommentData> = MutableLiveData()
    var dataNewList: MutableLiveData<List<CommentData>> = MutableLiveData()
    var dataReplayList: MutableLiveData<List<CommentData>> = MutableLiveData()
    var replyCommentList: MutableLiveData<MyCommentData> = MutableLiveData()
    var forumInfoData: MutableLiveData<ForumInfoData> = MutableLiveData()
    var voteInfoData: MutableLiveData<VoteInfoData> = MutableLiveData()
    var moduleData: MutableLiveData<ModuleData> = MutableLiveData()
    var qUserdata:MutableLiveData<UserAnswerData> =  MutableLiveData()
    /**
     * Typed Any because it receives the raw result of `questionSheetServer.questionInfo`, so
     * observers must cast it themselves.
     */
    var calldata:MutableLiveData<Any> =  MutableLiveData()
    fun putImg(part: MultipartBody.Part, callbacks: CallBackIml) {
        // postValue can be called off the main thread. If two results are posted before the main
        // thread delivers them, observers see only the last one.
        launch({ val value = myRepository.putImg(part)
            headerUrl.postValue(value)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    /**
     * Every method here runs its request in the first block and sends the result code and
     * message to the callback's callMessage in the second.
     */
    fun getBbsInfo(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ val value = forumRepository.getBbsInfo(params)
            forumInfoData.postValue(value)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun getCommentList(
        url: String,
        params: HashMap<String, String>,
        callbacks: CallBackIml
    ) {
        // This is the overload without a sort argument. It delegates to GetCommentListBlock rather
        // than CommentListLoader, so the two overloads are not interchangeable.
        launch({ GetCommentListBlock(url, this, params)() },{ code, msg -> callbacks.callMessage(code, msg) })
    }
    /**
     * The url picks the list: replies go to dataReplayList, a single comment to dataNewList, and
     * otherwise sort "hot" fills dataList and any other sort dataNewList.
     */
    fun getCommentList(
        url: String,
        params: HashMap<String, String>,
       sort: String,callbacks: CallBackIml
    ) {
        launch({ CommentListLoader(url, this, params, sort)() },{ code, msg -> callbacks.callMessage(code, msg) })
    }

    fun publishContent(params: HashMap<String, String>,  callbacks: CallBackIml) {
        // The repository's return value is discarded here and in the other write calls. No
        // LiveData changes, and the callback is the only result the UI receives.
        launch({ commentRepository.publishContent(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }

    fun accusation(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ commentRepository.accusation(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }

    fun putpraise(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ commentRepository.putpraise(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }

    fun removePraise(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ commentRepository.removePraise(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun getMyList(
        url: String,
        params: HashMap<String, String>,
         callbacks: CallBackIml
    ) {
        // myCommentData and replyCommentList share the MyCommentData type but are separate fields,
        // so a screen showing both lists must observe each one.
        launch({ val value = commentRepository.getMyList(url, params)
            myCommentData.postValue(value)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun removeCommentById(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ commentRepository.removeCommentById(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun bbsAddRelation(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ forumRepository.bbsAddRelation(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun bbsDelRelation(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ forumRepository.bbsDelRelation(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun delMyBbs(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ forumRepository.delMyBbs(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun setVote(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ forumRepository.setVote(params)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun getVoteInfo(params: HashMap<String, String>, callbacks: CallBackIml) {
        launch({ val value = forumRepository.getVoteInfo(params)
            voteInfoData.postValue(value)},{ code, msg -> callbacks.callMessage(code, msg) })
    }
    fun replyMyList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        // Unlike getMyList, this call takes no url. The endpoint is fixed inside
        // `commentRepository.replyMyList`.
        launch({ val value = commentRepository.replyMyList(params)
            replyCommentList.postValue(value)},{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    fun getModelType(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({ val value = commentRepository.getModelType(params)
            moduleData.postValue(value)},{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    fun note(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({ questionSheetServer.note(params)},{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * The caller's url is handed to `myRepository` unchanged along with params, so one method
     * serves both adding and removing a relation, depending on the url supplied.
     */
    fun addOrdelRelation(url: String,params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({ myRepository.addOrdelRelation(url,params)},{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * questionGetAnswer and questionInfo both use questionSheetServer but post to different
     * fields. qUserdata carries UserAnswerData, while calldata stays untyped.
     */
    fun questionGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            val data = questionSheetServer.questionGetAnswer(params)
            qUserdata.postValue(data)
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    fun questionInfo( params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            val data = questionSheetServer.questionInfo(params)
            calldata.postValue(data)
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
}
