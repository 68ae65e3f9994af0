/*
 * Groups one exam submission's answers with its duration, ids and timestamp strings.
 */
package schema.shangkao.net.activity.ui.question.data

/**
 * Generated equality compares all eight properties, including the answer list's contents.
 */
data class ExamQuestionAnswerData(
    val answer: ArrayList<UserAnswerData>,
    val created_at: String,
    val duration: Int,
    val exam_id: Int,
    val id: Int,
    val submit_time: String,
    val updated_at: String,
    val user_id: Int
)
