/*
 * Data class of fifteen read-only fields, all strings except url_info and other_info, which are
 * typed Any and so accept any value.
 */
package schema.shangkao.net.activity.ui.home.data

data class ADsMainData(
    val app: String,
    val app_id: String,
    val created_at: String,
    val desc: String,
    val id: String,
    val img_url: String,
    val img: String,
    val show_vip: String,
    val type: String,
    val updated_at: String,
    val url_info: Any,
    val url_type: String,
    val allow_close: String,
    val interval: String,
    val other_info: Any
)
