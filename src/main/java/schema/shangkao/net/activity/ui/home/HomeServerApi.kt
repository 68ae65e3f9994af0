/*
 * Retrofit interface for the home screen's backend endpoints; Retrofit generates its
 * implementation at runtime from the annotations. Every method except downloadExport is a suspend
 * function returning the BaseData envelope, so coroutine callers receive the parsed result
 * directly. POST endpoints send a HashMap<String, String> as the request body, encoded by the
 * converter registered on the Retrofit builder. GET endpoints send their arguments as URL query
 * parameters instead. The paths begin with a slash, so Retrofit resolves them against the host
 * root of the base URL and drops any path segment the base URL has.
 */
package schema.shangkao.net.activity.ui.home

import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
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

interface HomeServerApi {
    /**
     * The typed counterpart of answerGetStat: the same path, but the response is parsed as
     * StaticHomeMyData.
     */
    @POST("/api/answer/getStat")
    suspend fun getStat(@Body params: HashMap<String, String>): BaseData<StaticHomeMyData>

    @POST("/api/answer/getStatByType")
    suspend fun getStatByType(@Body params: HashMap<String, String>): BaseData<StaticHomeTypeData>

    @POST("/api/answer/getCategory")
    suspend fun getCategory(@Body params: HashMap<String, String>): BaseData<List<StaticCategoryHome>>

    @POST("/api/question/navigation")
    suspend fun navigation(@Body params: HashMap<String, String>): BaseData<List<TopMenuItem>>

    @POST("/api/unit/getList")
    suspend fun unitList(@Body params: HashMap<String, String>): BaseData<List<QuestionUnitData>>

    @POST("/api/question/getChapter")
    suspend fun chapterList(@Body params: HashMap<String, String>): BaseData<List<FristBean>>

    @POST("/api/unit/getChapter")
    suspend fun chapterListUnit(@Body params: HashMap<String, String>): BaseData<List<FristBean>>

    @POST("/api/unit/getMoreUnit")
    suspend fun getMoreUnit(@Body params: HashMap<String, String>): BaseData<List<UnitData>>

    @POST("/api/question/getQuestionId")
    suspend fun getQuestionId(@Body params: HashMap<String, String>): BaseData<List<ChapterQuestionIdData>>

    @POST("/api/exam/getMoreExam")
    suspend fun getMoreExam(@Body params: HashMap<String, String>): BaseData<List<UnitExam>>

    /**
     * Declared as BaseData<Any>, so the payload is left untyped and callers must inspect it
     * themselves; the later Any-typed methods work the same way.
     */
    @POST("/api/exam/enroll")
    suspend fun examEnroll(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/exam/getExamList")
    suspend fun getExamList(@Body params: HashMap<String, String>): BaseData<QuestionExamData>

    /**
     * Not suspend: the returned Call must be executed or enqueued by the caller. The ResponseBody
     * is the raw unparsed stream and must be closed once it has been read.
     */
    @POST("/api/question/download")
    fun downloadExport(@Body params: HashMap<String, String>): Call<ResponseBody>

    @POST("/api/question/getIdentityByEndTime")
    suspend fun getIdentityByEndTime(@Body params: HashMap<String, String>): BaseData<List<IdentityValue>>

    @POST("/api/answer/getFirstStat")
    suspend fun getFirstStat(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/answer/getRank")
    suspend fun getRank(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * Hits the same endpoint as getStat but with an untyped payload, so the two methods differ
     * only in how the response is converted.
     */
    @POST("/api/answer/getStat")
    suspend fun answerGetStat(@Body params: HashMap<String, String>): BaseData<Any>

    @GET("/api/setting/activityInfo")
    suspend fun activityInfo(@Query("id") id: String): BaseData<Any>

    /**
     * Both arguments are always appended as query parameters, and Retrofit URL-encodes their
     * values.
     */
    @GET("/api/ads")
    suspend fun ads(@Query("type") type:String,@Query("identity_id") identity_id: String): BaseData<Any>

    @GET("/api/my/activityJoin")
    suspend fun activityJoin(@Query("activity_id") activity_id: String): BaseData<Any>

    /**
     * Each map entry becomes its own query parameter, so the caller decides which keys are sent.
     */
    @GET("/api/my/teamMessageRed")
    suspend fun teamMessageRed(@QueryMap params: HashMap<String, String>): BaseData<Any>
}
