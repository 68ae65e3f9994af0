/*
 * Serializable record of one user's profile fields; unlike TeamsSignMemberData, every property
 * must be supplied.
 */
package schema.shangkao.net.activity.ui.usersteams.data

import java.io.Serializable

data class User(
    val avatar: String,
    val department: String,
    val edu: String,
    val intake: String,
    val major: String,
    val nickname: String,
    val user_id: Int,
    val wtime: String
):Serializable
