/*
 * Zero-argument function object that constructs a fresh MyRepository each time it is invoked,
 * sharing no state.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.activity.ui.my.MyRepository

internal object MyRepositoryFactory : Function0<MyRepository> {
    override operator fun invoke(): MyRepository = MyRepository()
}
