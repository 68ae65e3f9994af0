/*
 * Category heading with its list of Son entries and its parent identity id.
 */
package schema.shangkao.net.activity.ui.question.data

data class StaticCategoryHome(
    val category: String,
    val category_id: Int,
    val identity_parent_id: Int,
    val son: ArrayList<Son>,
    val title: String
)
