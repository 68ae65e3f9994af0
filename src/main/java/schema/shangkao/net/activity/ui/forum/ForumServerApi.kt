/*
 * Declares the Retrofit calls for the community (bbs) features: deleting one's own community,
 * adding or removing a relation, reading the category list and tree, listing communities, reading
 * related topics, posting, reading community info, and reading or casting a vote. Every call takes
 * one flat String-to-String map. POST calls send it as the request body, and GET calls expand it
 * into query parameters. Callers choose the keys, so the interface itself fixes no parameter
 * names. Each call returns BaseData wrapping a typed payload, or Any where the response body is
 * not read into a model.
 */
package schema.shangkao.net.activity.ui.forum

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryData
import schema.shangkao.net.activity.ui.forum.data.BbsCategoryTreeData
import schema.shangkao.net.activity.ui.forum.data.ForumInfoData
import schema.shangkao.net.activity.ui.forum.data.ForumListData
import schema.shangkao.net.activity.ui.forum.data.TalkData
import schema.shangkao.net.activity.ui.forum.data.VoteInfoData

/**
 * Retrofit builds the implementation at runtime, and each suspend function must be called from a
 * coroutine. The paths begin with a slash, so Retrofit resolves them against the host of the base
 * URL and drops any path the base URL carries. When the HTTP status is not a success, a suspend
 * call with a plain return type throws instead of returning a BaseData.
 */
interface ForumServerApi {


    /***
     *
     * 社区>本人创建的社区
     */

    @POST("/api/bbs/delMyBbs")
    suspend fun delMyBbs(@Body params: HashMap<String, String>): BaseData<Any>

    /***
     *
     * 社区授权/取消授权
     */
    @POST("/api/bbs/bbsAddRelation")
    suspend fun bbsAddRelation(
        @Body params: HashMap<String, String>
    ): BaseData<Any>


    /***
     *
     * 社区授权/取消授权
     */
    @POST("/api/bbs/bbsDelRelation")
    suspend fun bbsDelRelation(
        @Body params: HashMap<String, String>
    ): BaseData<Any>

    /***
     *
     * 社区分类信息
     */
    @POST("/api/bbs/getBbsCategory")
    suspend fun getBbsCategory(
        @Body params: HashMap<String, String>
    ): BaseData<List<BbsCategoryData>>


    /***
     *
     * 社区分类信息
     */
    @POST("/api/bbs/getBbsCategoryTree")
    suspend fun getBbsCategoryTree(
        @Body params: HashMap<String, String>
    ): BaseData<List<BbsCategoryTreeData>>

    /***
     *
     * 社区数据列表
     */
    @GET("/api/bbs/getBbsList")
    suspend fun getBbsList(
        @QueryMap params: HashMap<String, String>
    ): BaseData<ForumListData>


    /***
     *
     * 帖子-相关文章
     */
    @POST("/api/bbs/getBbsTopic")
    suspend fun getBbsTopic(
        @Body params: HashMap<String, String>
    ): BaseData<List<TalkData>>


    /***
     *
     * 社区发帖
     */
    @POST("/api/bbs/postBbs")
    suspend fun postBbs(
        @Body params: HashMap<String, String>
    ): BaseData<Any>


    /***
     *
     * 社区信息
     */
    @GET("/api/bbs/getBbsInfo")
    suspend fun getBbsInfo(
        @QueryMap params: HashMap<String, String>
    ): BaseData<ForumInfoData>

    /***
     *
     * 获取投票信息
     */
    @GET("/api/bbs/getVoteInfo")
    suspend fun getVoteInfo(
        @QueryMap params: HashMap<String, String>
    ): BaseData<VoteInfoData>


    /***
     *
     * 投票
     */
    @POST("/api/bbs/setVote")
    suspend fun setVote(
        @Body params: HashMap<String, String>
    ): BaseData<Any>

}
