/*
 * Data class in which only lock, is_answer and comment_count can be reassigned after construction;
 * the other fields are read-only, and img accepts any type.
 */
package schema.shangkao.net.activity.ui.home.data

data class EvaluationData(
    val activity_id: Int,
    val chapter_id: Int,
    val created_at: String,
    val describe: String,
    val id: Int,
    val identity_id: Int,
    val img: Any,
    var lock: Int,  //是否锁
    var is_answer: Int,  //是否答题
    val number: Int,
    val secondary_title: String,
    val start_time: String,
    val title: String,
    var comment_count: Int,
    val updated_at: String
)
