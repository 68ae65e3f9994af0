/*
 * Exposes team server calls as suspend functions, so callers must await them from a coroutine.
 * Each method passes the caller's string map unchanged to the same-named TeamsServerApi method
 * from createService. That call runs inside BaseRepository's request block, and the method returns
 * whatever request yields. The class declares no fields, so its methods need no set order of
 * calls. Only the member statistics, team statistics and week calendar calls declare typed list
 * results; the rest return Any?.
 */
package schema.shangkao.net.activity.ui.usersteams

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.usersteams.data.TeamsRankData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsSignMemberData
import schema.shangkao.net.activity.ui.usersteams.data.TeamsWeekData

class TeamsRepository : BaseRepository() {

    /**
     * 创建班组
     */
    suspend fun create(param: HashMap<String, String>): Any? {
        // Nothing here adds, checks or removes entries in param, so the caller must supply every
        // key the create endpoint expects.
        return request { createService(TeamsServerApi::class.java).create(param) }
    }

    /**
     * 获取班级详情
     */
    suspend fun detail(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).detail(param) }
    }

    /**
     * 解散班组
     */
    suspend fun disband(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).disband(param) }
    }

    /**
     * 获取团队/班级成员数据统计
     */
    suspend fun getMultiUserCheckInAndDayStat(param: HashMap<String, String>): ArrayList<TeamsSignMemberData>? {
        return request {
            // The declared result is a nullable ArrayList of TeamsSignMemberData, so callers must
            // handle null as well as an empty list.
            createService(TeamsServerApi::class.java).getMultiUserCheckInAndDayStat(
                param
            )
        }
    }

    /**
     * 获取团队/班级数据统计
     */
    suspend fun getTeamStatByType(param: HashMap<String, String>): ArrayList<TeamsRankData>? {
        // The result is typed as a nullable list of TeamsRankData, the same handling rule as the
        // member statistics call.
        return request { createService(TeamsServerApi::class.java).getTeamStatByType(param) }
    }

    /**
     * 获取班组活动周历
     */
    suspend fun getWeekCalendar(param: HashMap<String, String>): ArrayList<TeamsWeekData>? {
        // The nullable list of TeamsWeekData is handed back as request returns it; this method
        // adds no sorting or filtering.
        return request { createService(TeamsServerApi::class.java).getWeekCalendar(param) }
    }

    /**
     * 获取活动周历状态
     */

    suspend fun getWeekknowledgeShareCalendarCreate(param: HashMap<String, String>): Any? {
        // Unlike the week calendar call above, the result is untyped Any?, so callers cast it to
        // the shape they expect.
        return request {
            createService(TeamsServerApi::class.java).getWeekknowledgeShareCalendarCreate(
                param
            )
        }
    }

    /**
     * 热门榜单
     */
    suspend fun hotList(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).hotList(param) }
    }

    /**
     * 加入班组
     */
    suspend fun join(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).join(param) }
    }

    /**
     * 班组知识分享记录
     */
    suspend fun knowledgeShareList(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).knowledgeShareList(param) }
    }

    /**
     * 我的班级
     */
    suspend fun myJoinList(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).myJoinList(param) }
    }

    /**
     * 退出班级
     */
    suspend fun quitTeam(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).quitTeam(param) }
    }

    /**
     * 移除成员
     */
    suspend fun removeMember(param: HashMap<String, String>): Any? {
        // As in every method here, the same param map object is forwarded, so callers should not
        // change it while the call is pending.
        return request { createService(TeamsServerApi::class.java).removeMember(param) }
    }

    /**
     * 搜索
     */
    suspend fun search(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).search(param) }
    }

    /**
     * 发送通知
     */
    suspend fun sendNotice(param: HashMap<String, String>): Any? {
        return request { createService(TeamsServerApi::class.java).sendNotice(param) }
    }

    /**
     * 更新班组信息
     */
    suspend fun update(param: HashMap<String, String>): Any? {
        // The update result is returned as Any? with no parsing, leaving any success check to the
        // caller.
        return request { createService(TeamsServerApi::class.java).update(param) }
    }

}
