/*
 * Carries answer statistics for an identity pair, hour, date and category; the duration and counts
 * are var, while the keys stay fixed.
 */
package schema.shangkao.net.activity.ui.question.data

data class QuestionStaticUpData(
    val identity_parent_id: Int,
    val identity_id: Int,
    var duration:Int,
    var count : Int,
    var right : Int,
    var only_right : Int,
    var error : Int,
    var only_count:Int,
    val hour: Int,
    val date: String,
    val category: String,
)
