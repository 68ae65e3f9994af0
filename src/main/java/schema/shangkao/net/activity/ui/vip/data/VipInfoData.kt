/*
 * Holds one plan's price and duration strings, where isSelected defaults to 0 and, like doubling,
 * can change after construction.
 */
package schema.shangkao.net.activity.ui.vip.data

data class VipInfoData(
    val created_at: String,
    val day: String,
    val desc: String,
    val name: String,
    val old_pirce: String,
    val price: String,
    val shop_id: Int,
    val status: String,
    val updated_at: String,
    var isSelected: Int = 0,
    var doubling: String
)
