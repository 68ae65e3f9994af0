/*
 * Holds user profile fields as one immutable value; only user_id is numeric.
 */
package schema.shangkao.net.activity.ui.login.data

data class UserInfo(
        val nickname: String,
        val first: String,
        val clear_question: String="2",
        val user_id: Int,
        val utype: String,
        val sId: String,
        val major_id: String,
        val intake_id: String,
        val hospital_id: String,
        val edu_id: String,
        val wtime_id: String,
        val avatar: String,
        val department_id: String
)
