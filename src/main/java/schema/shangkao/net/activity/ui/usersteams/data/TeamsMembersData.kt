/*
 * Immutable record of one team member, flagging whether that member is the leader.
 */
package schema.shangkao.net.activity.ui.usersteams.data

data class TeamsMembersData(
    val avatar: String,
    val is_leader: Boolean,
    val nickname: String,
    val user_id: Int
)
