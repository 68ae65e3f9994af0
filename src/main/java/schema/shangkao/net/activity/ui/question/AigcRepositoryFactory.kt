/*
 * Zero-argument function object that builds a new AigcRepository on every invoke, so callers never
 * share one.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.aigc.AigcRepository

internal object AigcRepositoryFactory : Function0<AigcRepository> {
    override operator fun invoke(): AigcRepository = AigcRepository()
}
