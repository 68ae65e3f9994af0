package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.aigc.AigcRepository

/**
 * Creates a new [AigcRepository] on each call.
 */
internal object AigcRepositoryFactory : () -> AigcRepository {
    /**
     * Each invocation builds a distinct instance, because this object caches nothing between
     * calls.
     */
    override operator fun invoke(): AigcRepository = AigcRepository()
}
