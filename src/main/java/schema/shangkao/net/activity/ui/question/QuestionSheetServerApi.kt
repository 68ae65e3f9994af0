package schema.shangkao.net.activity.ui.question

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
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
import schema.shangkao.net.activity.ui.question.data.QuestionYearStatistics
import schema.shangkao.net.activity.ui.question.data.UserAnswerData

/**
 * Retrofit service for question sheets, units, exams, notes and human-machine answers; every call
 * is a suspend function returning BaseData, which BaseRepository.request unwraps. Paths that start with a slash resolve
 * from the host root and drop any path on the base URL, while paths without one resolve under it,
 * so adding or removing a leading slash can change which endpoint is hit. POST bodies are
 * string-to-string maps that the configured converter serializes, so numbers and flags must be
 * passed as strings. GET calls with a query map send each entry as a query parameter. In
 * getExamQuestionTxt the whole relative URL is the path value, and because it is encoded, it is
 * inserted as is: slashes and query text are kept, and the caller must escape anything that needs
 * it. Calls typed BaseData<Any> leave the payload untyped, so callers convert it themselves.
 * yearStat and examReport both decode into QuestionYearStatistics, so changing that class affects
 * both.
 */
interface QuestionSheetServerApi {

    //答卷
    @POST("/api/question/getList")
    suspend fun getAnswerSheet(@Body params: HashMap<String, String>): BaseData<Any>

    //考点分布
    @POST("/api/question/getPointsQuestion")
    suspend fun getPointsQuestion(@Body params: HashMap<String, String>): BaseData<Any>

    //精选试卷
    @POST("/api/question/getLists")
    suspend fun getAnswerSheetSub(@Body params: HashMap<String, String>): BaseData<Any>

    //题目点赞
    @POST("api/question/notePraise")
    suspend fun notePraise(@Body params: HashMap<String, String>): BaseData<Any>

    //题目取消点赞
    @POST("api/question/removePraise")
    suspend fun removePraise(@Body params: HashMap<String, String>): BaseData<Any>

    //题目搜索
    @POST("api/question/search")
    suspend fun search(@Body params: HashMap<String, String>): BaseData<Any>

    //文件请求
    @GET("{url}")
    suspend fun getExamQuestionTxt(@Path(value = "url", encoded = true) url: String): BaseData<Any>

    //调正排序信息
    @GET("api/question/sift")
    suspend fun getSift(@QueryMap params: HashMap<String, String>): BaseData<List<QuestionFilterData>>

    //调正考点排序信息
    @GET("api/question/getSift")
    suspend fun getSiftPoint(@QueryMap params: HashMap<String, String>): BaseData<List<QuestionFilterData>>

    //删除我的笔记
    @POST("/api/question/delMyAnswer")
    suspend fun delMyAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //添加我的笔记
    @POST("/api/question/saveMyAnswer")
    suspend fun saveMyAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //标签列表
    @POST("api/question/getLabel")
    suspend fun getLabel(@Body params: HashMap<String, String>): BaseData<List<QuestionLabelData>>

    //标签答案列表
    @POST("api/question/getAnswer")
    suspend fun questionGetAnswer(@Body params: HashMap<String, String>): BaseData<UserAnswerData>

    //设置标签答案
    @POST("api/question/setLabel")
    suspend fun setLabel(@Body params: HashMap<String, String>): BaseData<Any>

    //所有笔记
    @POST("/api/question/getAllNote")
    suspend fun getAllNote(@Body params: HashMap<String, String>): BaseData<List<QuestionNoteListData>>

    //我的笔记
    @POST("/api/question/getOwnNote")
    suspend fun getOwnNote(@Body params: HashMap<String, String>): BaseData<List<QuestionNoteListData>>

    //删除笔记
    @POST("/api/question/removeNote")
    suspend fun removeNote(@Body params: HashMap<String, String>): BaseData<Any>

    //记笔记
    @POST("/api/question/note")
    suspend fun note(@Body params: HashMap<String, String>): BaseData<Any>

    //获取我的答案
    @POST("/api/question/getMyAnswer")
    suspend fun getMyAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //单次答案
    @POST("/api/question/getUserAnswer")
    suspend fun getUserAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷答案
    @POST(" /api/exam/answer")
    suspend fun examAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //题目统计
    @GET("/api/question/stat")
    suspend fun getQuestionStat(@retrofit2.http.QueryMap params: HashMap<String, String>): BaseData<QuestionStatData>

    //记录答题
    @POST("/api/question/answer")
    suspend fun putAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //答案记录
    @POST("/api/answer/putStat")
    suspend fun putStat(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷中考点缺失
    @POST("/api/unit/getPointsError")
    suspend fun getPointsError(@Body params: HashMap<String, String>): BaseData<List<FristBean>>

    //单元信息
    @POST("/api/unit/getInfo")
    suspend fun getUnitInfo(@Body params: HashMap<String, String>): BaseData<UnitData>

    //单元试题
    @POST("/api/unit/getQuestion")
    suspend fun getAnswerSheetUnit(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷试题记录
    @POST("/api/unit/answer")
    suspend fun putAnswerUnit(@Body params: HashMap<String, String>): BaseData<Any>

    //考点缺失试题
    @POST("/api/unit/getPointsErrorQuestion")
    suspend fun getPointsErrorQuestion(@Body params: HashMap<String, String>): BaseData<Any>

    //单元重做
    @POST("/api/unit/redoAnswer")
    suspend fun redoAnswerUnit(@Body params: HashMap<String, String>): BaseData<Any>

    //重做
    @POST("/api/question/redoAnswer")
    suspend fun redoAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //按题重做
    @POST("/api/question/redoAnswerByQuestion")
    suspend fun redoAnswerByQuestion(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷获取答案
    @POST("/api/unit/getUserAnswer")
    suspend fun getUserAnswerUnit(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷清空答案
    @POST("/api/question/removeAllAnswer")
    suspend fun removeAllAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    //排名
    @POST("/api/exam/getRanking")
    suspend fun getRanking(@Body params: HashMap<String, String>): BaseData<Any>

    //排名试卷
    @POST("/api/exam/getRankingExam")
    suspend fun getRankingExam(@Body params: HashMap<String, String>): BaseData<ArrayList<UnitExam>>

    //笔记排名试卷
    @POST("/api/exam/getNoteRankingExam")
    suspend fun getNoteRankingExam(@Body params: HashMap<String, String>): BaseData<ArrayList<UnitExam>>

    //题目纠错
    @POST("/api/question/correction")
    suspend fun qCorrection(@Body params: HashMap<String, String>): BaseData<Any>

    //取消收藏
    @POST("/api/question/removeCollect")
    suspend fun removeCollect(@Body params: HashMap<String, String>): BaseData<Any>

    //收藏
    @POST("/api/question/collect")
    suspend fun collect(@Body params: HashMap<String, String>): BaseData<Any>

    //获取答案
    @POST("/api/exam/getAnswer")
    suspend fun getAnswer(@Body params: HashMap<String, String>): BaseData<ExamQuestionAnswerData>

    //设置错题
    @POST("/api/my/setWrongQuestion")
    suspend fun setWrongQuestion(@Body params: HashMap<String, String>): BaseData<Any>

    //试卷信息
    @POST("/api/exam/getInfo")
    suspend fun getExamInfo(@Body params: HashMap<String, String>): BaseData<UnitExam>

    //年份统计
    @POST("api/question/yearStat")
    suspend fun yearStat(@Body params: HashMap<String, String>): BaseData<QuestionYearStatistics>

    //试卷报告
    @POST("/api/exam/examReport")
    suspend fun examReport(@Body params: HashMap<String, String>): BaseData<QuestionYearStatistics>

    //人机对答分类
    @POST("api/humanMachine/getCategoryList")
    suspend fun humanMachineGetCategoryList(@Body params: HashMap<String, String>): BaseData<List<ManCategory>>

    //人机对答列表
    @POST("api/humanMachine/getList")
    suspend fun humanMachineGetList(@Body params: HashMap<String, String>): BaseData<List<ManCategoryItem>>

    //人机对答案收藏列表
    @POST("/api/humanMachine/getAnswer")
    suspend fun humanMachineGetAnswer(@Body params: HashMap<String, String>): BaseData<List<ManMachineHistoryData>>

    //人机对答提交
    @POST("/api/humanMachine/answer")
    suspend fun humanMachineAnswer(@Body params: HashMap<String, String>): BaseData<List<ManCategoryItem>>

    //测评信息
    @POST("/api/evaluating/getInfo")
    suspend fun evaluatingInfo(@Body params: HashMap<String, String>): BaseData<EvaluationData>

    //题目信息
    @POST("api/question/getInfo")
    suspend fun questionInfo(@Body params: HashMap<String, String>): BaseData<Any>

}
