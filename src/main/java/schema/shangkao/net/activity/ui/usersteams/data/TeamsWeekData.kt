/*
 * Plain value record pairing date and weekday strings with a checked flag.
 */
package schema.shangkao.net.activity.ui.usersteams.data

data class TeamsWeekData(
    val checked: Boolean,
    val date: String,
    val weekday: String
)
