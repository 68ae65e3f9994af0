/*
 * Describes one selectable filter item together with its nested Children entries.
 */
package schema.shangkao.net.activity.ui.question.personalized.data

data class PersonalizedFiltrateItemData(
    val activity_id: Int,
    val activity_title: String,
    val chapter_id: String,
    val children: List<Children>,
    val have: Int,
    val id: String,
    val identity_id: Int,
    val is_hidden: Int,
    val parent_id: Int,
    val sort: Int,
    var lock: Int = 0,
    var is_select: Int = 0,
    var edit_content: String = "",
    val title: String
)
