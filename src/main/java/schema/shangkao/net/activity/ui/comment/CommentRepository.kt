/*
 * Wraps each comment endpoint of CommentServerApi in a suspend function. Every method gets a
 * CommentServerApi from createService and runs the call inside request, which turns the endpoint's
 * BaseData reply into the payload type declared here. Methods whose endpoint replies with
 * BaseData<Any?> return Unit and drop that payload. Parameter maps and url strings are passed
 * through unchanged.
 */
package schema.shangkao.net.activity.ui.comment

import java.util.HashMap

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.net.activity.ui.comment.data.CommentData
import schema.shangkao.net.activity.ui.comment.data.ModuleData
import schema.shangkao.net.activity.ui.comment.data.MyCommentData

/**
 * @describe: 评论Repository
 */
class CommentRepository : BaseRepository() {

    /**
     * Callers get no reply data back, only completion of the suspend call or whatever request does
     * on failure.
     */
    suspend fun accusation(params: HashMap<String, String>) {
        request { createService(CommentServerApi::class.java)
            .accusation(params) }
    }

    /**
     * The caller chooses the path, so this one method can serve any route whose reply holds a list
     * of CommentData.
     */
    suspend fun getCommentList(url: String, params: HashMap<String, String>): List<CommentData> {
        return request { createService(CommentServerApi::class.java)
            .getCommentList(url, params) }
    }

    /**
     * Same caller-chosen path as getCommentList, but the reply is one CommentData rather than a
     * list.
     */
    suspend fun getCommentSingleList(url: String, params: HashMap<String, String>): CommentData {
        return request { createService(CommentServerApi::class.java)
            .getCommentSingleList(url, params) }
    }

    suspend fun getModelType(params: HashMap<String, String>): ModuleData {
        return request { createService(CommentServerApi::class.java)
            .getModelType(params) }
    }

    /**
     * The path is supplied by the caller here, while replyMyList fetches the same MyCommentData
     * shape from a fixed path.
     */
    suspend fun getMyList(url: String, params: HashMap<String, String>): MyCommentData {
        return request { createService(CommentServerApi::class.java)
            .getMyList(url, params) }
    }

    suspend fun publishContent(params: HashMap<String, String>) {
        request { createService(CommentServerApi::class.java)
            .publishContent(params) }
    }

    suspend fun putpraise(params: HashMap<String, String>) {
        request { createService(CommentServerApi::class.java)
            .putpraise(params) }
    }

    suspend fun removeCommentById(params: HashMap<String, String>) {
        request { createService(CommentServerApi::class.java)
            .removeCommentById(params) }
    }

    suspend fun removePraise(params: HashMap<String, String>) {
        request { createService(CommentServerApi::class.java)
            .removePraise(params) }
    }

    suspend fun replyMyList(params: HashMap<String, String>): MyCommentData {
        return request { createService(CommentServerApi::class.java)
            .replyMyList(params) }
    }

}
