/*
 * Wraps one response: a numeric code, a message, prc_time and a Data payload.
 */
package schema.shangkao.net.activity.ui.shop.data.label

data class LabelData(
    val code: Int,
    val `data`: Data,
    val message: String,
    val prc_time: Int
)
