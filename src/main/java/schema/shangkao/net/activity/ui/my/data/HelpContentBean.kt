/*
 * Describes one help entry by its id, title, content, sort, type and timestamp strings.
 */
package schema.shangkao.net.activity.ui.my.data

data class HelpContentBean(
    val app_id: Int,
    val content: String,
    val created_at: String,
    val id: Int,
    val sort: Int,
    val title: String,
    val type: Int,
    val updated_at: String
)
