/*
 * Immutable, serializable record of an item's ids, sort order, title and type.
 */
package schema.shangkao.net.activity.ui.my.data

import java.io.Serializable

data class ContentBean(
    val app_id : Int,
    val id : Int,
    val sort : Int,
    val title : String,
    val type : Int
):Serializable
