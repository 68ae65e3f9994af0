/*
 * Exposes four daily-practice network calls as suspend functions. Each one creates a
 * DailyPracticeApi service, passes it the caller's parameter map and runs the call through the
 * base request wrapper typed as Any, so callers must parse the result themselves.
 */
package schema.shangkao.net.activity.ui.daily

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class DailyPracticeRepository : BaseRepository() {

    suspend fun getQuestions(map: HashMap<String, String>, ) =
        request<Any> { createService(DailyPracticeApi::class.java).getQuestions(map) }

    suspend fun getRank(map: HashMap<String, String>, ) =
        request<Any> { createService(DailyPracticeApi::class.java).getRank(map) }

    /**
     * Delegates to the API's getUserAnswers method.
     */
    suspend fun getUserAnswer(map: HashMap<String, String>, ) =
        request<Any> { createService(DailyPracticeApi::class.java).getUserAnswers(map) }

    suspend fun addPractice(map: HashMap<String, String>, ) =
        request<Any> { createService(DailyPracticeApi::class.java).addPractice(map) }
}
