/*
 * Describes one points-earning task as bound by SignTaskAdapter; is_finish is its only mutable
 * field.
 */
package schema.shangkao.net.activity.ui.sign.data

data class Point(
    val describe: String,
    var is_finish: Int,
    val label_id: Int,
    val points: Int,
    val points_type: Int,
    val repeat: Int,
    val title: String,
    val status:String,
    val user_repeat: Int
)
