/*
 * Singleton function object that builds a new MyRepository on every call.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.net.activity.ui.my.MyRepository

internal object MyRepositoryFactory : () -> MyRepository {
    override fun invoke(): MyRepository {
        return MyRepository()
    }
}
