/*
 * Holds one nested entry of a filter item; only is_select can change after construction.
 */
package schema.shangkao.net.activity.ui.question.personalized.data

data class Children(
    val activity_id: Int,
    val chapter_id: Int,
    val have: Int,
    val identity_id: Int,
    val is_hidden: Int,
    val parent_id: Int,
    val sort: Int,
    var is_select: Int=0,
    val title: String
)
