/*
 * A function object that builds a new CommentRepository on every call.
 */
package schema.shangkao.net.activity.ui.comment

object CommentRepositoryProvider : () -> CommentRepository {
    override fun invoke(): CommentRepository {
        return CommentRepository()
    }
}
