/*
 * Wraps the AIGC tag, question, answer and text endpoints as suspend functions. Every method
 * passes its string map unchanged to the matching AigcServerApi call inside request and returns
 * the result typed as Any, so callers must cast it. The methods share no state and need no call
 * order.
 */
package schema.shangkao.net.activity.ui.aigc

import schema.shangkao.lib_base.mvvm.m.BaseData
import schema.shangkao.lib_base.mvvm.m.BaseRepository

/**
 * Each call builds a fresh AigcServerApi via createService and wraps it in request, which
 * returns the payload (data) of the response.
 */
class AigcRepository : BaseRepository() {
    /**
     * 删除标签
     */
    suspend fun aigcDelTag(
        params: HashMap<String, String>
    ): Any = request {
        // createService runs anew on every call, so no service instance is cached between these
        // methods. This is a POST, so the params map becomes the request body.
        createService(
            AigcServerApi::class.java
        ).aigcDelTag(params)
    }

    /**
     * 提问
     */
    suspend fun aigcAsk(
        params: HashMap<String, String>
    ): Any = request {
        createService(
            AigcServerApi::class.java
        ).aigcAsk(params)
    }
    /**
     * 更新标签
     */
    suspend fun aigcUpdateTag(
        params: HashMap<String, String>
    ): Any = request {
        createService(
            AigcServerApi::class.java
        ).aigcUpdateTag(params)
    }

    /**
     * 获取标签列表
     */
    suspend fun aigcGetTagList(
        params: HashMap<String, String>
    ): Any = request {
        // A GET, so each map entry becomes a URL query parameter rather than body content.
        createService(
            AigcServerApi::class.java
        ).aigcGetTagList(params)
    }

    /**
     * 获取问题列表
     */
    suspend fun aigcGetQuestionAsk(
        params: HashMap<String, String>
    ): Any = request {
        createService(
            AigcServerApi::class.java
        ).aigcGetQuestionAsk(params)
    }

    /**
     * 获取回答列表
     */
    suspend fun aigcGetAnswerList(
        params: HashMap<String, String>
    ): Any = request {
        createService(
            AigcServerApi::class.java
        ).aigcGetAnswerList(params)
    }


    /**
     * Forwards params to GET /api/aigc/text, so each map entry is sent as a query parameter.
     */
    suspend fun aigcText(
        params: HashMap<String, String>
    ): Any = request {
        createService(
            AigcServerApi::class.java
        ).aigcText(params)
    }
}
