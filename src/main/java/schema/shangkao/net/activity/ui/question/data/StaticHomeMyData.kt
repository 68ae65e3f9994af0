/*
 * Holds one user's question statistics, with counts as strings and rates as doubles; only nickname
 * and avatar can be reassigned.
 */
package schema.shangkao.net.activity.ui.question.data

data class StaticHomeMyData(
    val count: String,
    val duration: String,
    val end_right_rate: Double,
    val first_right_rate: Double,
    val only_count: String,
    val only_right: String,
    val right: String,
var    nickname:String,
var    avatar:String,
)
