package schema.shangkao.net.activity.ui.usersteams.data

/**
 * Team leader profile data; every field has a default, with user_id set to -1, so Leader() builds
 * an empty placeholder.
 */
data class Leader(
    val avatar: String = "",
    val department: String = "",
    val edu: String = "",
    val intake: String = "",
    val major: String = "",
    val nickname: String = "",
    val user_id: Int = -1,
    val wtime: String = "",
)
