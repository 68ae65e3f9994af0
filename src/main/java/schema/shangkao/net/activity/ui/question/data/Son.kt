/*
 * Serializable category entry that StaticCategoryHome holds in its son list.
 */
package schema.shangkao.net.activity.ui.question.data

import java.io.Serializable

data class Son(
    val id: Int,
    val identity_id: Int,
    val category: String,
    val title: String
) : Serializable
