/*
 * Holds one category's fields as plain values, with generated equality and copy.
 */
package schema.shangkao.net.activity.ui.question.data

data class ManCategory(
    val activity_id: Int,
    val id: Int,
    val identity_id: Int,
    val is_hidden: Int,
    val sort: Int,
    val title: String
)
