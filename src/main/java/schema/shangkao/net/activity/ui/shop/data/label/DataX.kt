/*
 * Holds one shop item's description, name, prices, sales, shop id, status, thumbnail, type and
 * update time.
 */
package schema.shangkao.net.activity.ui.shop.data.label

data class DataX(
    val desc: String,
    val name: String,
    val old_pirce: Int,
    val price: Double,
    val sales: Int,
    val shop_id: Int,
    val status: String,
    val thumbnail: String,
    val type: Int,
    val updated_at: String
)
