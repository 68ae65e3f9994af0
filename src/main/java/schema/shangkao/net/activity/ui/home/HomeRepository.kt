/*
 * Groups the home screen's server calls. Each suspend method except getfileUrl asks createService,
 * inherited from BaseRepository, for a HomeServerApi and calls one endpoint inside a request
 * block, so each method returns whatever request yields for that endpoint. Most methods pass a
 * HashMap of parameters through unchanged, while ads, activityInfo and activityJoin take plain
 * strings instead. The download path is separate: getfileUrl builds a GetFileUrlLambda from the
 * listener and url and invokes it at once. The top-level reportProgress wraps the bytes read so
 * far in a Ref.LongRef and then invokes HomeViewModelGetFileUrl with the listener, the response
 * body and the file.
 */
package schema.shangkao.net.activity.ui.home

import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.lib_base.utils.ProgressListener

/**
 * Keeps no state of its own, since every method gets its HomeServerApi from createService inside
 * its request block on each call, so the methods share nothing here and can be called in any
 * order.
 */
class HomeRepository : BaseRepository() {
    /**
     * 获取顶部标签
     */
    suspend fun navigation(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).navigation(params) }

    /**
     * 轮播广告
     */
    suspend fun ads(adType: String, adPosition: String) = request {
        // Unlike most methods in this class, ads sends the ad type and position as two separate
        // arguments rather than as a parameter map, so the order adType then adPosition must match
        // the parameter order of HomeServerApi.ads.
        createService(HomeServerApi::class.java).ads(adType, adPosition)
    }

    /**
     * 确定考试身份
     */
    suspend fun getIdentityByEndTime(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getIdentityByEndTime(params) }

    /**
     * 报名考试统计
     */
    suspend fun examEnroll(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).examEnroll(params) }

    /**
     * 首页统计
     */
    suspend fun getFirstStat(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getFirstStat(params) }

    /**
     * 问答统计类型的数量
     */
    suspend fun answerGetStat(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).answerGetStat(params) }

    /**
     * 组队消息小红点
     */
    suspend fun teamMessageRed(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).teamMessageRed(params) }

    /**
     * 我的统计数据
     */
    suspend fun getStat(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getStat(params) }

    /**
     * 按类型统计
     */
    suspend fun getStatByType(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getStatByType(params) }

    /**
     * 首页统计分类
     */
    suspend fun getCategory(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getCategory(params) }

    /**
     * 考试列表
     */
    suspend fun getExamList(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getExamList(params) }

    /**
     * 单元练习列表
     */
    suspend fun unitList(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).unitList(params) }

    /**
     * 章节单元列表
     */
    suspend fun chapterListUnit(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).chapterListUnit(params) }

    /**
     * 章节列表
     */
    suspend fun chapterList(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).chapterList(params) }

    /**
     * 更多单元数据
     */
    suspend fun getMoreUnit(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getMoreUnit(params) }

    /**
     * 考试数据源
     */
    suspend fun getMoreExam(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getMoreExam(params) }

    /**
     * 排行榜活动信息
     */
    suspend fun activityInfo(option: String) =
        request { createService(HomeServerApi::class.java).activityInfo(option) }

    /**
     * 个人用户排行榜活动信息
     */
    suspend fun getRank(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getRank(params) }

    /**
     * 活动的参与情况
     */
    suspend fun activityJoin(activityId: String) =
        request { createService(HomeServerApi::class.java).activityJoin(activityId) }

    /**
     * 题目id
     */
    suspend fun getQuestionId(params: HashMap<String, String>) =
        request { createService(HomeServerApi::class.java).getQuestionId(params) }

    /**
     * 下载文件（安装包），进度交给 listener
     */
    suspend fun getfileUrl(url: String, listener: ProgressListener) = GetFileUrlLambda(listener, url)()

}

/**
 * 下载中的进度回调
 */
internal suspend fun reportProgress(listener: ProgressListener, read: Long, body: ResponseBody, file: File) =
    HomeViewModelGetFileUrl(listener, Ref.LongRef().apply { element = read }, body, file)()
