package schema.shangkao.net.activity.ui.question.data

// 去做题数据类
data class QuestionGoToAnswerData(
    val chapter_id: Int,
    val chapter_parent_id: Int,
    val question_id: Int,
    val identity_id: String,
    val last_identity_id: String
)
