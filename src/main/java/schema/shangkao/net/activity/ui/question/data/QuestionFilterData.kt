/*
 * Describes one filter group: its option list, target field, and changeable current choice.
 */
package schema.shangkao.net.activity.ui.question.data

data class QuestionFilterData(
    val `data`: List<Data>,
    val field: String,
    var choice_id: String = "",
    var choice_title: String,
    val type_str: String
)
