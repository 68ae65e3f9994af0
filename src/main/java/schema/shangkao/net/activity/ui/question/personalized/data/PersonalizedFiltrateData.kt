/*
 * Groups filter items under one field; the item list can be reassigned.
 */
package schema.shangkao.net.activity.ui.question.personalized.data

data class PersonalizedFiltrateData(
    var data: ArrayList<PersonalizedFiltrateItemData>,
    val field: String,
    val is_multiple_choice: Int,
    val type_str: String

)
