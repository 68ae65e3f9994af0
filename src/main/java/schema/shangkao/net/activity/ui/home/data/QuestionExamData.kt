/*
 * Holds one exam with title, term, description, timestamps and a UnitExam list; ad and deleted_at
 * are typed Any, so they accept any shape.
 */
package schema.shangkao.net.activity.ui.home.data

data class QuestionExamData(
    val ad: Any,
    val created_at: String,
    val deleted_at: Any,
    val describe: String,
    val id: Int,
    val identity_id: Int,
    val is_hidden: Int,
    val is_more: Int,
    val sort: Int,
    val term: String,
    val time_desc: String,
    val title: String,
    val unit: List<UnitExam>,
    val updated_at: String
)
