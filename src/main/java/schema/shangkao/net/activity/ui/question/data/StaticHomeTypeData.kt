/*
 * Groups summary count, duration and right strings with a list of Trend entries.
 */
package schema.shangkao.net.activity.ui.question.data

data class StaticHomeTypeData(
    val count: String,
    val duration: String,
    val right: String,
    val trend: List<Trend>
)
