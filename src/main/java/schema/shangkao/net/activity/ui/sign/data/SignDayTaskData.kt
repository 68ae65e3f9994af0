/*
 * One labeled task group; SignTaskHomeAdapter shows its points list as a nested list.
 */
package schema.shangkao.net.activity.ui.sign.data

data class SignDayTaskData(
    val id: Int,
    val label: String,
    val points:List<Point>
)
