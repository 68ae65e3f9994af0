/*
 * Declares the Retrofit endpoints for comments, each a suspend call whose reply is wrapped in
 * BaseData. Fixed-path endpoints POST the string map as the request body, except getModelType,
 * which is a GET sending it as query parameters. Three endpoints take their whole path from the
 * caller, so the same reply types can come from different routes.
 */
package schema.shangkao.net.activity.ui.comment

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.data.ModuleData
import schema.shangkao.net.activity.ui.comment.data.MyCommentData

/**
 * @describe: 评论接口
 */
interface CommentServerApi {

    @POST("/api/comment/accusation")
    suspend fun accusation(@Body params: HashMap<String, String>): BaseData<Any?>

    /**
     * With encoded = true, Retrofit inserts url as given without percent-encoding, so a value like
     * /api/comment/list keeps its slashes.
     */
    @POST("{url}")
    suspend fun getCommentList(@Path(value = "url", encoded = true) url: String, @Body params: HashMap<String, String>): BaseData<List<CommentData>>

    @POST("{url}")
    suspend fun getCommentSingleList(@Path(value = "url", encoded = true) url: String, @Body params: HashMap<String, String>): BaseData<CommentData>

    /**
     * QueryMap adds one query parameter per map entry, so a map {a=1} yields ?a=1 on this GET.
     */
    @GET("/api/comment/getModelType")
    suspend fun getModelType(@QueryMap params: HashMap<String, String>): BaseData<ModuleData>

    @POST("{url}")
    suspend fun getMyList(@Path(value = "url", encoded = true) url: String, @Body params: HashMap<String, String>): BaseData<MyCommentData>

    @POST("/api/comment/save")
    suspend fun publishContent(@Body params: HashMap<String, String>): BaseData<Any?>

    @POST("/api/comment/praise")
    suspend fun putpraise(@Body params: HashMap<String, String>): BaseData<Any?>

    @POST("/api/comment/remove")
    suspend fun removeCommentById(@Body params: HashMap<String, String>): BaseData<Any?>

    @POST("/api/comment/removePraise")
    suspend fun removePraise(@Body params: HashMap<String, String>): BaseData<Any?>

    @POST("/api/comment/replyMyList")
    suspend fun replyMyList(@Body params: HashMap<String, String>): BaseData<MyCommentData>


}
