package schema.shangkao.net.activity.ui.sign.data

/**
 * 签到明细
 */
data class SignInOutData(
    val created_at: String,
    val describe: String,
    val id: Int,
    val obj_id: Int,
    val points: String,
    val points_title: String,
    val points_type: Int,
    val type: Int,
    val user_id: Int
)
