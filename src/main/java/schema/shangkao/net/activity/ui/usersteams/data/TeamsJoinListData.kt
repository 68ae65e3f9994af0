package schema.shangkao.net.activity.ui.usersteams.data

/**
 * One team entry in a join list, nesting its Leader. Every field has a default, and is_join alone
 * is var, so a caller can change the joined state of an entry in place.
 */
data class TeamsJoinListData(
    val avatar: String = "",
    val created_at: String = "",
    val identity_id: Int = 0,
    val leader: Leader = Leader(),
    val leader_id: Int = 0,
    val max_number: Int = 0,
    val question_count: Int = 0,
    val desc: String = "",
    val number: Int = 0,
    val status: Int = 0,
    val team_id: Int = 0,
    val team_name: String = "",
    var is_join: Boolean = false,
    val updated_at: String = "",
)
