/*
 * Holds one member's profile and counter fields as a value record; all fields are read-only except
 * can_send_notice, which is a var and can change after construction.
 */
package schema.shangkao.net.activity.ui.usersteams.data

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin allows construction with no arguments; Serializable
 * permits standard Java serialization.
 */
data class TeamsSignMemberData(
    val avatar: String = "",
    val count: Int = 0,
    val department: String = "",
    val duration: Int = 0,
    val edu: String= "",
    val edu_id: Int= 0,
    val intake: String = "",
    val intake_id: String = "",
    val major: String = "",
    val major_id: Int = 0,
    val nickname: String = "",
    val right: Int = 0,
    val sId: Int = 0,
    val school: String = "",
    val sex: String = "",
    val total_days: Int = 0,
    val user_id: Int = 0,
    val utype: Int = 0,
    var can_send_notice: Boolean = false,
    val wtime: String = "",
):Serializable{

}
