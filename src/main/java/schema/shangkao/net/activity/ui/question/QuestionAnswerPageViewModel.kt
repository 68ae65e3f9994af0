/*
 * Backs the question-answering screen. Each method hands a parameter map to one of three
 * repositories inside the base class's launch helper, then publishes the result through a
 * MutableLiveData field that the screen observes. Each call gives launch a request block and a
 * failure block. The failure block passes the code and message to the caller's CallBackIml and
 * leaves every LiveData untouched. Eleven action methods share calldata as their result slot, the
 * two note queries share noteListData, and each other query has its own field.
 */
package schema.shangkao.net.activity.ui.question

import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.mvvm.vm.BaseViewModel
import schema.shangkao.net.activity.ui.aigc.AigcRepository
import schema.shangkao.net.activity.ui.my.MyRepository
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.question.data.QuestionLabelData
import schema.shangkao.net.activity.ui.question.data.QuestionNoteListData
import schema.shangkao.net.activity.ui.question.data.QuestionStatData

class QuestionAnswerPageViewModel : BaseViewModel(){

    /**
     * Typed Any, so observers must cast; only getPointsQuestion fills it, with whatever that
     * repository call returns.
     */
    var datalist: MutableLiveData<Any> = MutableLiveData<Any>()

    /**
     * Filled only by putImg, with the HeaderBean returned from the image upload.
     */
    var headerUrl = MutableLiveData<HeaderBean>()

    var questionStat = MutableLiveData<QuestionStatData>()

    /**
     * Shared result slot for eleven action methods. An observer sees only the latest value and
     * cannot tell from the field which call produced it, so telling them apart rests on the screen
     * knowing which action it started.
     */
    var calldata = MutableLiveData<Any>()

    /**
     * Written by both getAllNote and getOwnNote; if both are in flight, whichever finishes last
     * decides the list shown.
     */
    var noteListData = MutableLiveData<List<QuestionNoteListData>>()

    /**
     * Filled only by getLabel; setLabel does not refresh it.
     */
    var questionLabel = MutableLiveData<List<QuestionLabelData>>()

    /**
     * Typed Any and filled only by aigcGetTagList.
     */
    var aigcTaglist: MutableLiveData<Any> = MutableLiveData<Any>()

    /**
     * Built on first access, so a screen that never calls these methods never creates the
     * repository; lazy's default mode synchronizes that first creation.
     */
    private val questionSheetServer: QuestionSheetRepository by lazy {
        QuestionSheetRepository()
    }
    private val myRepository: MyRepository by lazy {
        MyRepository()
    }
    private val aigcRepository: AigcRepository by lazy {
        AigcRepository()
    }

    /**
     * 获取题目统计
     */
    fun getQuestionStat(params:HashMap<String,String>,callBackIml: CallBackIml) {
        // The request block runs first and the error handler second; on failure questionStat keeps
        // its previous value.
        launch ({
            val questionStat =  questionSheetServer.getQuestionStat(params)
            // postValue may be called from any thread and delivers on the main thread; several
            // quick posts before delivery can collapse so observers see only the last.
            this.questionStat.postValue(questionStat)
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 获取tag
     */
    fun aigcGetTagList(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            this.aigcTaglist.postValue(aigcRepository.aigcGetTagList(params))
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 收藏
     */
    fun collect(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.collect(params)
            if(calldata!=null){
               // Assigning value is LiveData's setValue, which must run on the main thread, unlike
               // the postValue used in getQuestionStat.
               calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 全部笔记列表
     */
    fun getAllNote(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.getAllNote(params)
            if(noteListData!=null){
                // Replaces the whole list; nothing here merges with earlier pages.
                noteListData.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 获取标签列表
     */
    fun getLabel(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.getLabel(params)
                // Each call replaces the full label list with the server's result.
                questionLabel.value= result
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 当前用户的笔记列表
     */
    fun getOwnNote(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Same target as getAllNote, so the field alone does not tell own notes from all
            // notes.
            val result = questionSheetServer.getOwnNote(params)
            if(noteListData!=null){
                noteListData.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 查看用户做题记录
     */
    fun getPointsQuestion(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Passes the repository result straight into datalist without typing or checks.
            datalist.postValue(questionSheetServer.getPointsQuestion(params))
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 添加笔记
     */
    fun note(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // For example, adding a note and then praising one yields two successive values on
            // calldata.
            val result =  questionSheetServer.note(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 点赞
     */
    fun notePraise(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result =  questionSheetServer.notePraise(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 提交答题结果
     */
    fun putAnswer(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.putAnswer(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 提交答题结果,章节
     */
    fun putAnswerUnit(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Chapter-level variant of putAnswer, sharing the same result slot.
            val result = questionSheetServer.putAnswerUnit(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * Takes one already-built multipart part; building it from a file is the caller's job.
     */
    fun putImg(part : MultipartBody.Part, callbacks: CallBackIml) {
        launch({
            val bean = myRepository.putImg(part)
            // postValue, so the header is delivered on the main thread whichever thread the block
            // runs on.
            headerUrl.postValue(bean)
        },{ code, msg -> callbacks.callMessage(code, msg) })
    }

    /**
     * 题目勘误
     */
    fun qCorrection(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.qCorrection(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 答错重做接口
     */
    fun redoAnswerByQuestion(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Redo result lands in calldata like the answer submissions.
            val result = questionSheetServer.redoAnswerByQuestion(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 取消收藏
     */
    fun removeCollect(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.removeCollect(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 删除笔记
     */
    fun removeNote(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            val result = questionSheetServer.removeNote(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
    /**
     * 取消点赞
     */
    fun removePraise(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Reverse of notePraise; praise then unpraise leaves the unpraise result as the latest
            // calldata value.
            val result = questionSheetServer.removePraise(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }

    /**
     * 设置标签
     */
    fun setLabel(params:HashMap<String,String>,callBackIml: CallBackIml) {
        launch ({
            // Writes calldata, not questionLabel, so a fresh label list needs a separate getLabel
            // call.
            val result = questionSheetServer.setLabel(params)
            if(calldata!=null){
                calldata.value= result
            }
        },{ code, msg -> callBackIml.callMessage(code, msg) })
    }
}
