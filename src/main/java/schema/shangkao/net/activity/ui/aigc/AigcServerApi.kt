/*
 * Declares the Retrofit endpoints for the AIGC features. Delete-tag, ask and update-tag are POSTs
 * that send the string map as the request body; answer, text, tag-list and question endpoints are
 * GETs that turn the map into query parameters. The suspend methods return a BaseData<Any>
 * envelope that AigcRepository hands to request. downloadPdf alone returns a Call<ResponseBody>,
 * which the caller executes or enqueues to read the raw response.
 */
package schema.shangkao.net.activity.ui.aigc

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData

interface AigcServerApi {
    /**
     * 删除标签
     */
    @POST("/api/aigc/delTag")
    suspend fun aigcDelTag(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 提问
     */
    @POST("/api/aigc/ask")
    suspend fun aigcAsk(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取回答列表
     */
    @GET("/api/aigc/getAnswerList")
    suspend fun aigcGetAnswerList(@QueryMap params: HashMap<String, String>): BaseData<Any>

    /**
     * Like the other GETs, an empty map sends the request with no query string.
     */
    @GET("/api/aigc/text")
    suspend fun aigcText(@QueryMap params: HashMap<String, String>): BaseData<Any>


    /**
     * 更新标签
     */
    @POST("/api/aigc/updateTag")
    suspend fun aigcUpdateTag(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取标签列表
     */
    @GET("/api/aigc/getTagList")
    suspend fun aigcGetTagList(@QueryMap params: HashMap<String, String>): BaseData<Any>

    /**
     * 获取问题列表
     */
    @GET("/api/aigc/getQuestionAsk")
    suspend fun aigcGetQuestionAsk(@QueryMap params: HashMap<String, String>): BaseData<Any>

    /**
     * 下载 PDF
     */
    @POST("/api/aigc/donwloadPdf")
    fun downloadPdf(@Body params: HashMap<String, String>): Call<ResponseBody>


}
