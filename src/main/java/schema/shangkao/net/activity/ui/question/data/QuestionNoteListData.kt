/*
 * Holds one note on a question with its author and counts; the content, image, praise and anti
 * counts, user action and show status can change after creation.
 */
package schema.shangkao.net.activity.ui.question.data

data class QuestionNoteListData(
    var anti_count: Int,
    val comment_count: Int,
    var content: String,
    val created_at: String,
    val id: Int,
    var img: String = "",
    var praise_count: Int,
    val question_id: Int,
    val updated_at: String,
    val nickname: String = "",
    val avatar: String = "",
    var user_action: Int = 0,
    var show_status: Int = 0,
    val user_id: Int
)
