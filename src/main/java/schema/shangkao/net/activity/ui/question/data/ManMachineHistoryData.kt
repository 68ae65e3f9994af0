/*
 * Holds one history record: its counts, accuracy, score and time strings, the nested
 * ManCategoryItem and its UserAnswerData list.
 */
package schema.shangkao.net.activity.ui.question.data

data class ManMachineHistoryData(
    val accuracy: Int,
    val created_at: String,
    val duration: Int,
    val error_count: Int,
    val frequency: Int,
    val human_machine_id: Int,
    val id: Int,
    val not_answer_count: Int,
    val right_count: Int,
    val score: Int,
    val submit_time: String,
    val updated_at: String,
    val user_id: Int,
    val human_machine: ManCategoryItem,
    val answer: List<UserAnswerData>
)
