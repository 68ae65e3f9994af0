/*
 * A singleton factory function that creates a new MyRepository on each call.
 */
package schema.shangkao.net.activity.ui.my

internal object MyRepositoryProvider : () -> MyRepository {
    override fun invoke(): MyRepository {
        return MyRepository()
    }
}
