/*
 * A function object returning a freshly constructed ForumRepository each time it is invoked.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.net.activity.ui.forum.ForumRepository

object ForumRepositoryProvider : () -> ForumRepository {
    override fun invoke(): ForumRepository {
        return ForumRepository()
    }
}
