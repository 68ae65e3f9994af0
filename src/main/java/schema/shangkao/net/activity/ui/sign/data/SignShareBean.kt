package schema.shangkao.net.activity.ui.sign.data

/**
 * 分享任务
 */
data class SignShareBean(
    val content: String,
    val describe: String,
    val id: Int,
    val identity_id: Int,
    val img: String,
    val example_img: String,
    val points_type: Int,
    val title: String,
    val way: Int
)
