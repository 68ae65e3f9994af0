/*
 * Holds a read-only record of an id, a title, a type and the integer values bbs and look.
 */
package schema.shangkao.net.activity.ui.forum.data

data class TalkData(
    val bbs: Int,
    val id: Int,
    val look: Int,
    val title: String,
    val type: Int
)
