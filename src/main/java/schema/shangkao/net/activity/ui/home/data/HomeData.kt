/*
 * Plain holder for one named link with an order and visible flag.
 */
package schema.shangkao.net.activity.ui.home.data

data class HomeData(
    val id: Int,
    val link: String,
    val name: String,
    val order: Int,
    val visible: Int
)
