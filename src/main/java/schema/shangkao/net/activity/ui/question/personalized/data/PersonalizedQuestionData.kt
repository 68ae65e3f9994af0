/*
 * Describes one question entry with its counts; the error and right tallies, title and selection
 * can change.
 */
package schema.shangkao.net.activity.ui.question.personalized.data

data class PersonalizedQuestionData(
    val count: Int,
    var error_count: Int,
    val id: Int,
    val pattern: String,
    var right_count: Int,
    var title: String,
    val type: String,
    var is_select: Int = 0,
    val created_at: String,
    val year: String
)
