/*
 * Exposes the question-sheet server calls to the UI. Each public method runs one or two repository
 * requests inside BaseViewModel.launch and publishes the result into a LiveData field that the
 * screen observes. Failures are never stored in a field; the second lambda passes the error code
 * and message to the caller's CallBackIml. Several fields, above all datalist and calldata, are
 * written by many different requests, so an observer sees whichever result arrived last. A few
 * methods drop their result, so their success shows only as the lack of an error callback.
 */
package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.MutableLiveData
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.aigc.AigcRepository
import schema.shangkao.net.activity.ui.home.data.EvaluationData
import schema.shangkao.net.activity.ui.home.data.FristBean
import schema.shangkao.net.activity.ui.home.data.UnitData
import schema.shangkao.net.activity.ui.home.data.UnitExam
import schema.shangkao.net.activity.ui.question.data.ExamQuestionAnswerData
import schema.shangkao.net.activity.ui.question.data.ManCategory
import schema.shangkao.net.activity.ui.question.data.ManCategoryItem
import schema.shangkao.net.activity.ui.question.data.ManMachineHistoryData
import schema.shangkao.net.activity.ui.question.data.QuestionFilterData
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData
import schema.shangkao.net.activity.ui.question.data.QuestionStatData
import schema.shangkao.net.activity.ui.question.data.UserAnswerData
import schema.shangkao.net.activity.ui.question.personalized.PersonalizedRepository

/**
 * Every method follows one pattern: the first lambda does the work inside launch, and the second
 * lambda turns a failure into callBackIml.callMessage(code, msg). Because the repository call
 * comes before the LiveData write, a failed request leaves the field holding its previous value.
 */
class QuestionSheetViewModel : BaseViewModel() {
    /**
     * Typed Any because eight methods write here: addPractice, autonomousAnswer, the four
     * getAnswerSheet loaders, getPointsErrorQuestion and getPointsQuestion. Observers must cast
     * according to the request they last issued.
     */
    var datalist: MutableLiveData<Any> = MutableLiveData()
    var chapterlist: MutableLiveData<List<FristBean>> = MutableLiveData()
    /**
     * Declared nullable, but every write uses !!. It is filled only by the answer-sheet loaders,
     * as the second step after datalist.
     */
    var userAnswerData: MutableLiveData<Any>? = MutableLiveData()
    /**
     * Shared by getSift and getSiftPoint, so either filter request replaces the other's list.
     */
    var questionFilterDataList: MutableLiveData<List<QuestionFilterData>>? = MutableLiveData()
    /**
     * Receives the results of the write-style requests: collect, removeCollect, note, setLabel,
     * setWrongQuestion, putAnswer, putAnswerUnit, examAnswer, humanMachineAnswer and
     * redoAnswerByQuestion.
     */
    var calldata: MutableLiveData<Any> = MutableLiveData()
    var examQuestionlist: MutableLiveData<Any> = MutableLiveData()
    var examQuestionAnswerData: MutableLiveData<ExamQuestionAnswerData> = MutableLiveData()//试题作答
    /**
     * Filled by both getRankingExam and getNoteRankingExam; the later response wins.
     */
    var rankExamList: MutableLiveData<ArrayList<UnitExam>> = MutableLiveData()
    var examRank: MutableLiveData<Any> = MutableLiveData()
    var unitDataInfo: MutableLiveData<UnitData> = MutableLiveData()
    var unitExamInfo: MutableLiveData<UnitExam> = MutableLiveData()
    var evaluationData: MutableLiveData<EvaluationData> = MutableLiveData()

    //机考
    var questionData: MutableLiveData<Any> = MutableLiveData()
    var qUserdata: MutableLiveData<UserAnswerData> = MutableLiveData()
    var questionStat: MutableLiveData<QuestionStatData> = MutableLiveData()
    var questionLabel: MutableLiveData<List<QuestionLabelData>> = MutableLiveData()
    var aigcTaglist: MutableLiveData<Any> = MutableLiveData()
    var noteListData: MutableLiveData<List<QuestionNoteListData>> = MutableLiveData()

    var mySubAnswer: MutableLiveData<Any> = MutableLiveData()//子问题作答



    //人机界面
    var manCategorylist: MutableLiveData<List<ManCategory>> = MutableLiveData()
    var manCategoryItemlist: MutableLiveData<List<ManCategoryItem>> = MutableLiveData()
    var manMachineHistoryDatalist: MutableLiveData<List<ManMachineHistoryData>> = MutableLiveData()



    /**
     * The lazy delegates build each repository on first use. Kotlin's default lazy is
     * synchronized, so only one instance is made even under concurrent first calls.
     */
    private val questionSheetServer: QuestionSheetRepository by lazy { QuestionSheetRepository() }
    /**
     * This PersonalizedRepository serves addPractice, autonomousAnswer and autonomousRedo; the
     * name homeRepository is kept as is.
     */
    private val homeRepository: PersonalizedRepository by lazy { PersonalizedRepository() }
    private val aigcRepository: AigcRepository by lazy { AigcRepository() }

    fun addPractice(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(homeRepository.addPractice(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun aigcGetTagList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            aigcTaglist.postValue(aigcRepository.aigcGetTagList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun autonomousAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(homeRepository.autonomousAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * The redo result is discarded, so callers learn of success only by not receiving a
     * callMessage.
     */
    fun autonomousRedo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            homeRepository.autonomousRedo(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * LiveData.setValue must run on the main thread, while postValue may run from any thread. The
     * setValue calls throughout therefore depend on launch running its block on the main thread.
     */
    fun collect(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.collect(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun delMyAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionSheetServer.delMyAnswer(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun evaluatingInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            evaluationData?.setValue(questionSheetServer.evaluatingInfo(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun examAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.examAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Two requests run one after another in a single block. If the first one throws, the
     * user-answer request is never sent. The key "type" is removed from the caller's own map. For
     * example, {type=1, chapter_id=5} makes the second request with {chapter_id=5}, and the
     * caller's map stays in that state afterwards.
     */
    fun getAnswerSheet(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            // postValue hands the value to the main thread later. Two posts to the same LiveData
            // before that dispatch would deliver only the last, but here each step posts to a
            // different field.
            datalist.postValue(questionSheetServer.getAnswerSheet(params))
            params.remove("type")
            userAnswerData!!.postValue(questionSheetServer.getUserAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Strips both "type" and "chapter_id" before the user-answer call. For example, {type=2,
     * chapter_id=5, id=9} becomes {id=9}.
     */
    fun getAnswerSheetSub(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(questionSheetServer.getAnswerSheetSub(params))
            params.remove("type")
            params.remove("chapter_id")
            userAnswerData!!.postValue(questionSheetServer.getUserAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * datalist is set synchronously, while the user answers are posted. Observers of datalist
     * therefore react before userAnswerData changes.
     */
    fun getAnswerSheetUnit(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.setValue(questionSheetServer.getAnswerSheetUnit(params))
            params.remove("type")
            userAnswerData!!.postValue(questionSheetServer.getUserAnswerUnit(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Uses the same getAnswerSheetUnit request as the method above. The only difference is that
     * "chapter_id" is also removed before getUserAnswerUnit.
     */
    fun getAnswerSheetUnitSub(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.setValue(questionSheetServer.getAnswerSheetUnit(params))
            params.remove("type")
            params.remove("chapter_id")
            userAnswerData!!.postValue(questionSheetServer.getUserAnswerUnit(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getExamAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            examQuestionAnswerData?.setValue(questionSheetServer.getAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getExamInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            unitExamInfo?.setValue(questionSheetServer.getExamInfo(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Takes a single String instead of a parameter map and passes it through unchanged.
     */
    fun getExamQuestionText(params: String, callBackIml: CallBackIml) {
        launch({
            examQuestionlist.postValue(questionSheetServer.getExamQuestionText(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getLabel(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionLabel.setValue(questionSheetServer.getLabel(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getMyAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            mySubAnswer?.setValue( questionSheetServer.getMyAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getNoteRankingExam(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            rankExamList?.setValue(questionSheetServer.getNoteRankingExam(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getOwnNote(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            noteListData?.setValue(questionSheetServer.getOwnNote(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Fills chapterlist, the only writer of that field; getPointsErrorQuestion then loads into the
     * shared datalist.
     */
    fun getPointsError(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            chapterlist?.setValue(questionSheetServer.getPointsError(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getPointsErrorQuestion(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist?.setValue(questionSheetServer.getPointsErrorQuestion(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getPointsQuestion(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            datalist.postValue(questionSheetServer.getPointsQuestion(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getRanking(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            examRank?.setValue(questionSheetServer.getRanking(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getRankingExam(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            rankExamList?.setValue(questionSheetServer.getRankingExam(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * getSift and getSiftPoint differ only in the repository endpoint and share the same output
     * field.
     */
    fun getSift(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionFilterDataList!!.postValue(questionSheetServer.getSift(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getSiftPoint(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionFilterDataList!!.postValue(questionSheetServer.getSiftPoint(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getUnitInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            unitDataInfo?.setValue(questionSheetServer.getUnitInfo(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * The human-machine answer goes to the shared calldata, while the three man* lists each have a
     * single loader below.
     */
    fun humanMachineAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata.postValue(questionSheetServer.humanMachineAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun humanMachineGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            manMachineHistoryDatalist.postValue(questionSheetServer.humanMachineGetAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun humanMachineGetCategoryList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            manCategorylist?.setValue(questionSheetServer.humanMachineGetCategoryList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun humanMachineGetList(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            manCategoryItemlist?.setValue(questionSheetServer.humanMachineGetList(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun note(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.note(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * putAnswer posts its result, whereas putAnswerUnit sets it synchronously. Observers of
     * calldata can see these two at different times relative to other updates.
     */
    fun putAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata.postValue(questionSheetServer.putAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun putAnswerUnit(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.putAnswerUnit(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * The statistics result is dropped; getQuestionStat is the read path that fills questionStat.
     */
    fun putStat(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionSheetServer.putStat(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Each of questionGetAnswer and questionInfo sets its own field directly and shares it with no
     * other method.
     */
    fun questionGetAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            qUserdata.setValue(questionSheetServer.questionGetAnswer(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun questionInfo(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionData.setValue(questionSheetServer.questionInfo(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun getQuestionStat(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionStat.postValue(questionSheetServer.getQuestionStat(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * redoAnswer and redoAnswerUnit discard their results, but redoAnswerByQuestion publishes to
     * calldata. Only the latter lets an observer react to success.
     */
    fun redoAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionSheetServer.redoAnswer(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun redoAnswerByQuestion(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.redoAnswerByQuestion(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun redoAnswerUnit(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionSheetServer.redoAnswerUnit(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    fun removeCollect(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.removeCollect(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * The save result is discarded; getMyAnswer reads stored answers back into mySubAnswer.
     */
    fun saveMyAnswer(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            questionSheetServer.saveMyAnswer(params)
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * The response goes to calldata, not questionLabel, so the label list changes only after
     * getLabel is called again.
     */
    fun setLabel(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.setLabel(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * As with collect and note, the reply lands in the shared calldata. An observer watching for
     * this call cannot tell it apart from the other writers by the field alone.
     */
    fun setWrongQuestion(params: HashMap<String, String>, callBackIml: CallBackIml) {
        launch({
            calldata?.setValue(questionSheetServer.setWrongQuestion(params))
        }, { code, msg -> callBackIml.callMessage(code, msg) })
    }
}
