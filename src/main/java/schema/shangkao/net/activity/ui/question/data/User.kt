/*
 * Immutable user profile record in which user_id is the only numeric field and every other field
 * is a string.
 */
package schema.shangkao.net.activity.ui.question.data

data class User(
    val avatar: String,
    val department: String,
    val edu: String,
    val intake: String,
    val major: String,
    val nickname: String,
    val user_id: Int,
    val wtime: String
)
