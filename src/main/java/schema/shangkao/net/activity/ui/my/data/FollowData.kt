/*
 * Holds one user's profile fields as received; myFollow is the only var, so follow state can
 * change after loading.
 */
package schema.shangkao.net.activity.ui.my.data

data class FollowData(
    val avatar: String,
    val department: String,
    val hospital: String,
    val major: String,
    val nickname: String,
    val sId: String,
    val school: String,
    val user_id: Int,
    val utype: Int,
    var myFollow: Int,
    val own: Int
)
