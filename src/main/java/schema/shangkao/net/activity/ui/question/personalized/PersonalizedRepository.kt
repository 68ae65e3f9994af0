/*
 * Exposes each personalized-practice server call as a suspend function for use from a coroutine.
 * Every method builds a PersonalizedServerApi service with createService and runs its single call
 * inside the base class's request block. The caller's map is passed through unchanged, so the
 * methods share no state and need no call order.
 */
package schema.shangkao.net.activity.ui.question.personalized

import schema.shangkao.lib_base.mvvm.m.BaseRepository

class PersonalizedRepository : BaseRepository() {

    suspend fun addPractice(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).addPractice(params)
    }

    suspend fun autonomousAnswer(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousAnswer(params)
    }

    suspend fun autonomousCopy(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousCopy(params)
    }

    suspend fun autonomousDel(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousDel(params)
    }

    /**
     * Posts to /api/autonomous/generateQuestion through generateQuestion, not through the
     * interface's autonomousGenerate. The map takes Any values, so entries other than strings can
     * be sent.
     */
    suspend fun autonomousGenerate(params: HashMap<String, Any>) = request {
        createService(PersonalizedServerApi::class.java).generateQuestion(params)
    }

    /**
     * Posts to /api/autonomous/getInfo through getInfo, not through the interface's
     * autonomousInfo.
     */
    suspend fun autonomousInfo(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).getInfo(params)
    }

    suspend fun autonomousList(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousList(params)
    }

    suspend fun autonomousRedo(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousRedo(params)
    }

    suspend fun autonomousRename(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousRename(params)
    }

    suspend fun autonomousSift(params: HashMap<String, String>) = request {
        createService(PersonalizedServerApi::class.java).autonomousSift(params)
    }

}
