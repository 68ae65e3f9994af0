/*
 * Holds a name plus separate member and vip string values.
 */
package schema.shangkao.net.activity.ui.vip.data

data class VipPowerBean(
    val name: String,
    val member: String,
    val vip: String
)
