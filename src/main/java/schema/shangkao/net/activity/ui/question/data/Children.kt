/*
 * Holds a chapter's id, title and mutable list of question ids.
 */
package schema.shangkao.net.activity.ui.question.data

data class Children(
    var chapter_id: Int,
    var question_ids: ArrayList<Int>,
    var title: String
)
