/*
 * Holds one splash advertisement record; every field, even ids, timestamps and the interval, is a
 * plain string.
 */
package schema.shangkao.net.activity.ui.splash.data

data class AdsBean(
    val id: String,
    val type: String,
    val app_id: String,
    val img_url: String,
    val show_vip: String,
    val url_type: String,
    val url_info: String,
    val desc: String,
    val interval: String,
    val created_at: String,
    val updated_at: String,
    val app: String
)
