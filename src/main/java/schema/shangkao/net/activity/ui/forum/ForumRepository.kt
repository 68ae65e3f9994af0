/*
 * Forum data access: each suspend method passes its String-keyed parameter map unchanged to the
 * same-named ForumServerApi method inside the inherited request helper. No state is kept between
 * calls, so the methods can be called in any order.
 */
package schema.shangkao.net.activity.ui.forum

import schema.shangkao.lib_base.mvvm.m.BaseRepository

/**
 * createService and request come from BaseRepository, so a new endpoint needs only a
 * ForumServerApi method and a wrapper in this same form.
 */
class ForumRepository : BaseRepository() {

    /**
     * 获取论坛文章列表数据
     */
    suspend fun getBbsList(data: HashMap<String, String>) = request {
        // The service is created inside the request block on each call, and no instance is stored
        // on this class.
        createService(ForumServerApi::class.java).getBbsList(data)
    }

    /**
     * 论坛文章收藏
     */
    suspend fun bbsAddRelation(data: HashMap<String, String>) = request {
        // This method and bbsDelRelation pass the caller's map through as is, so the caller's keys
        // alone pick the target article.
        createService(ForumServerApi::class.java).bbsAddRelation(data)
    }

    /**
     * 取消论坛文章收藏
     */
    suspend fun bbsDelRelation(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).bbsDelRelation(data)
    }

    /**
     * 获取论坛栏目树接口
     */
    suspend fun getBbsCategoryTree(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).getBbsCategoryTree(data)
    }

    /**
     * 获取论坛栏目列表数据
     */
    suspend fun getBbsCategory(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).getBbsCategory(data)
    }

    /**
     * 获取论坛话题列表数据
     */
    suspend fun getBbsTopic(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).getBbsTopic(data)
    }

    /**
     * 删除我的论坛发布的文章
     */
    suspend fun delMyBbs(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).delMyBbs(data)
    }

    /**
     * 获取论坛文章详细内容数据接口
     */
    suspend fun getBbsInfo(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).getBbsInfo(data)
    }

    /**
     * 论坛文章发布接口
     */
    suspend fun postBbs(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).postBbs(data)
    }

    /**
     * 获取论坛投票接口
     */
    suspend fun getVoteInfo(data: HashMap<String, String>) = request {
        createService(ForumServerApi::class.java).getVoteInfo(data)
    }

    /**
     * 论坛文章投票接口
     */
    suspend fun setVote(data: HashMap<String, String>) = request {
        // Like every method here, the return type comes from request and is not declared.
        createService(ForumServerApi::class.java).setVote(data)
    }
}
