/*
 * Holds one exam ranking entry: score, accuracy, duration, user display fields and times.
 */
package schema.shangkao.net.activity.ui.question.data

/**
 * Only ranking is var, so it alone can change after construction.
 */
data class ExamRankData(
    val accuracy: Double,
    val avatar: String,
    val ctime: Int,
    val duration: Int,
    val exam_id: Int,
    val id: Int,
    val is_ranking: Int,
    val nickname: String,
    var ranking: Int,
    val score: Double,
    val user_id: Int,
    val rankCount: Int,
    val utime: Int
)
