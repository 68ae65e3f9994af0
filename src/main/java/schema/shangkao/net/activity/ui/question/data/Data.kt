/*
 * Plain record whose is_choice defaults to 0 when the constructor call omits it.
 */
package schema.shangkao.net.activity.ui.question.data

data class Data(
    val id: String,
    val is_no: Int,
    val list: List<Int>,
    val number: String,
    var is_choice: Int = 0,
    var title: String
)
