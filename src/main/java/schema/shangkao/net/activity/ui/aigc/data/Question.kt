/*
 * One question with its id, title, option list and answer string.
 */
package schema.shangkao.net.activity.ui.aigc.data

data class Question(
    val answer: String,
    val id: Int,
    val option: List<Option>,
    val title: String
)
