/*
 * One trend point: counts, day and hour as integers, while month and duration are strings.
 */
package schema.shangkao.net.activity.ui.question.data

data class Trend(
    val count: Int,
    val day: Int,
    val hour: Int,
    val month: String,
    val duration: String,
    val day_str: String,
    val only_count: Int
)
