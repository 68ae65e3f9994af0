/*
 * One list item with its name, descriptions, prices, points, sales and status; label is typed Any,
 * so callers must check its runtime type before using it.
 */
package schema.shangkao.net.activity.ui.shop.data

import java.io.Serializable

data class DataX(
    val desc: String,
    val name: String,
    val old_pirce: Int,
    val points: String,
    val address: String,
    val price: Double,
    val sales: Int,
    val shop_id: Int,
    val status: String,
    val thumbnail: String,
    val type: Int,
    val updated_at: String,
    val subtitle: String, //子标题
    val label:Any //商品标签
) : Serializable
