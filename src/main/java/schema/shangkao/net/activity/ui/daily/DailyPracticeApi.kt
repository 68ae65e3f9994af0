/*
 * Retrofit declarations for daily-practice endpoints. Each one is a suspend POST that sends a
 * string-to-string map as the request body and returns a BaseData envelope. Only getQuestion types
 * its payload, as a list of AnswerSheetData; the rest leave it as Any.
 */
package schema.shangkao.net.activity.ui.daily

import retrofit2.http.Body
import retrofit2.http.POST

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.question.data.AnswerSheetData

//日常练习相关接口
interface DailyPracticeApi {
    @POST("/api/dailyPractice/getUserAnswers")
    suspend fun getUserAnswers(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/dailyPractice/addPractice")
    suspend fun addPractice(@Body params: HashMap<String, String>): BaseData<Any>
    //排行榜
    @POST("/api/dailyPractice/getRank")
    suspend fun getRank(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/dailyPractice/getQuestions")
    suspend fun getQuestions(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * Path differs from getUserAnswers only by the missing trailing s; the payload is untyped here
     * too.
     */
    @POST("/api/dailyPractice/getUserAnswer")
    suspend fun getUserAnswer(@Body params: HashMap<String, String>): BaseData<Any>
    //问题列表
    @POST("/api/dailyPractice/getQuestion")
    suspend fun getQuestion(@Body params: HashMap<String, String>): BaseData<ArrayList<AnswerSheetData>>
}
