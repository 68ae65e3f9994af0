/*
 * Holds one item's fields as plain values; score is text, while the other numeric fields are Int.
 */
package schema.shangkao.net.activity.ui.question.data

data class ManCategoryItem(
    val activity_id: Int,
    val category_id: Int,
    val describe: String,
    val duration: Int,
    val id: Int,
    val identity_id: Int,
    val lock: Int,
    val number: Int,
    val question_url: String,
    val score: String,
    val sort: Int,
    val title: String,
    val type_describe: String
)
