/*
 * One answer choice of a question, with key, title and image string.
 */
package schema.shangkao.net.activity.ui.aigc.data

data class Option(
    val img: String,
    val key: String,
    val title: String
)
