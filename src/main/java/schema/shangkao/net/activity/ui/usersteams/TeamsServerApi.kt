/*
 * Declares the team feature's endpoints as Retrofit suspend functions. Every function takes a
 * string map, sent as the request body for POST or as query parameters for GET, and returns a
 * BaseData wrapper. Most return BaseData<Any>, so callers convert the payload themselves, as the
 * search screen does by re-parsing it with Gson. Three calls return typed lists: check-in stats,
 * team rankings and the week calendar.
 */
package schema.shangkao.net.activity.ui.usersteams

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData

interface TeamsServerApi {

    /**
     * One of the typed calls: the payload is read straight into a list of TeamsSignMemberData.
     */
    @POST("/api/dailyPractice/getMultiUserCheckInAndDayStat")
    suspend fun getMultiUserCheckInAndDayStat(@Body params: HashMap<String, String>): BaseData<ArrayList<TeamsSignMemberData>>

    //小组热门列表
    @GET("/api/team/hotList")
    suspend fun hotList(@QueryMap params: HashMap<String, String>): BaseData<Any>

    //搜索小组
    @POST("/api/team/search")
    suspend fun search(@Body params: HashMap<String, String>): BaseData<Any>

    //小组详情
    @GET("/api/team/detail")
    suspend fun detail(@QueryMap params: HashMap<String, String>): BaseData<Any>

    //加入小组
    @POST("/api/team/join")
    suspend fun join(@Body params: HashMap<String, String>): BaseData<Any>

    //创建小组
    @POST("/api/team/create")
    suspend fun create(@Body params: HashMap<String, String>): BaseData<Any>

    //编辑小组
    @POST("/api/team/update")
    suspend fun update(@Body params: HashMap<String, String>): BaseData<Any>

    //获取自己创建的小组列表
    @GET("/api/team/myCreatedList")
    suspend fun myCreatedList(@QueryMap params: HashMap<String, String>): BaseData<Any>

    //获取自己加入的小组列表
    @GET("/api/team/myJoinList")
    suspend fun myJoinList(@QueryMap params: HashMap<String, String>): BaseData<Any>

    //解散小组
    @POST("/api/team/disband")
    suspend fun disband(@Body params: HashMap<String, String>): BaseData<Any>

    //退出小组
    @POST("/api/team/quitTeam")
    suspend fun quitTeam(@Body params: HashMap<String, String>): BaseData<Any>


    //移除成员
    @POST("/api/team/removeMember")
    suspend fun removeMember(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * Typed call whose payload is read into a list of TeamsRankData rows.
     */
    @POST("/api/answer/getTeamStatByType")
    suspend fun getTeamStatByType(@Body params: HashMap<String, String>): BaseData<ArrayList<TeamsRankData>>

    /**
     * Typed call whose payload is read into a list of TeamsWeekData entries.
     */
    @POST("/api/dailyPractice/getWeekCalendar")
    suspend fun getWeekCalendar(@Body params: HashMap<String, String>): BaseData<ArrayList<TeamsWeekData>>

    //创建分享
    @POST("/api/team/knowledgeShare/create")
    suspend fun getWeekknowledgeShareCalendarCreate(@Body params: HashMap<String, String>): BaseData<Any>

    /**
     * Unlike the check-in stats call above, this payload stays untyped, so the caller must convert
     * it.
     */
    @POST("/api/dailyPractice/getMultiUserCheckInDays")
    suspend fun getMultiUserCheckInDays(@Body params: HashMap<String, String>): BaseData<Any>
    //获取分享列表
    @POST("/api/team/knowledgeShare/list")
    suspend fun knowledgeShareList(@Body params: HashMap<String, String>): BaseData<Any>

    //发布公告
    @POST("/api/team/sendNotice")
    suspend fun sendNotice(@Body params: HashMap<String, String>): BaseData<Any>
}
