/*
 * Immutable data class for one top menu entry: title, icon and img strings, ids and an is_hidden
 * flag.
 */
package schema.shangkao.net.activity.ui.home.data

data class TopMenuItem(
    val category: String,
    val icon: String,
    val id: Int,
    val identity_id: Int,
    val img: String,
    val is_hidden: Int,
    val obj_id: Int,
    val title: String
)
