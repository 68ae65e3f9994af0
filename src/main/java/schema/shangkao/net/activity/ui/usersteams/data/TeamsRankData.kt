/*
 * Immutable, Java-serializable record pairing one user's profile fields with the numeric count,
 * right, duration and total_days values.
 */
package schema.shangkao.net.activity.ui.usersteams.data

import java.io.Serializable

data class TeamsRankData(
    val avatar: String,
    val count: Int,
    val department: String,
    val department_id: String,
    val duration: Int,
    val edu: String,
    val hospital_id: String,
    val intake: String,
    val major: String,
    val nickname: String,
    val right: Int,
    val school: String,
    val sex: String,
    val user_id: Int,
    val total_days: Int =0,
    val utype: String,
    val wtime: String,
    val wtime_id: String
):Serializable
