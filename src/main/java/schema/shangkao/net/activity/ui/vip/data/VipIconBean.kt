/*
 * Pairs a title string with an icon string for one entry.
 */
package schema.shangkao.net.activity.ui.vip.data

data class VipIconBean(
    val title: String,
    val icon: String
)
