/*
 * Immutable data class for a question unit, holding its text, numeric ids, sort value, is_hidden
 * flag and a nested list of UnitData.
 */
package schema.shangkao.net.activity.ui.home.data

data class QuestionUnitData(
    val ad: Any,
    val created_at: String,
    val deleted_at: Any,
    val describe: String,
    val id: Int,
    val identity_id: Int,
    val is_hidden: Int,
    val is_more: Int,
    val sort: Int,
    val term: Any,
    val time_desc: Any,
    val title: String,
    val type: Int,
    val unit: List<UnitData>,
    val updated_at: String
)
