/*
 * Holds one submitted exam record with its user and timing, plus a chapter_tree list of
 * StatExamChildData that can be replaced.
 */
package schema.shangkao.net.activity.ui.question.data

data class QuestionYearStatistics(
    val chapter_id: Int,
    val id: Int,
    val exam_id: Int,
    val identity_id: Int,
    val is_del: Int,
    var chapter_tree: List<StatExamChildData>,
    val submit_time: String,
    val use_time: Int,
    val duration: Int,
    val user_id: Int
)
