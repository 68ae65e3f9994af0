/*
 * A singleton factory function that builds and returns a fresh CommentRepository every time it is
 * invoked.
 */
package schema.shangkao.net.activity.ui.my

import schema.shangkao.net.activity.ui.comment.CommentRepository

internal object CommentRepositoryProvider : () -> CommentRepository {
    override fun invoke(): CommentRepository {
        return CommentRepository()
    }

}
