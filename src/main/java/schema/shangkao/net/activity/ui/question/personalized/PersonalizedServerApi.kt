/*
 * Declares the Retrofit endpoints for personalized and daily practice questions. Each one is a
 * suspending POST that sends the given map as the request body and returns the reply wrapped in
 * BaseData. Paths start with a slash, so Retrofit resolves them from the root of the base URL's
 * host and drops any path part of that base URL.
 */
package schema.shangkao.net.activity.ui.question.personalized

import retrofit2.http.Body
import retrofit2.http.POST
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedFiltrateData
import schema.shangkao.net.activity.ui.question.personalized.data.PersonalizedQuestionData

interface PersonalizedServerApi {

    @POST("/api/dailyPractice/addPractice")
    suspend fun addPractice(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/answer")
    suspend fun autonomousAnswer(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/copy")
    suspend fun autonomousCopy(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/del")
    suspend fun autonomousDel(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/generate")
    suspend fun autonomousGenerate(@Body params: HashMap<String, Any>): BaseData<Any>

    @POST("/api/autonomous/info")
    suspend fun autonomousInfo(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * Only this call and autonomousSift declare a typed payload; every other call leaves the data
     * as Any for the caller to interpret.
     */
    @POST("/api/autonomous/list")
    suspend fun autonomousList(@Body params: HashMap<String, String>): BaseData<List<PersonalizedQuestionData>>

    @POST("/api/autonomous/redo")
    suspend fun autonomousRedo(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/rename")
    suspend fun autonomousRename(@Body params: HashMap<String, String>): BaseData<Any>

    @POST("/api/autonomous/sift")
    suspend fun autonomousSift(@Body params: HashMap<String, String>): BaseData<List<PersonalizedFiltrateData>>

    /**
     * The repository's autonomousGenerate calls this endpoint. Its HashMap<String, Any> body lets
     * values other than strings be sent.
     */
    @POST("/api/autonomous/generateQuestion")
    suspend fun generateQuestion(@Body params: HashMap<String, Any>): BaseData<Any>

    @POST("/api/autonomous/getInfo")
    suspend fun getInfo(@Body params: HashMap<String, String>): BaseData<Any>

}
