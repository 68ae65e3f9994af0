/*
 * Holds one titled content entry with banner and url fields as an immutable value; unlike Data, it
 * does not implement Serializable.
 */
package schema.shangkao.net.activity.ui.my.data

data class DataBean(
    val id: String,
    val app_id: String,
    val title: String,
    val content: String,
    val banner: String,
    val url_type: String,
    val updated_at: String,
    val url_info: Any,
    val typeName: String
)
