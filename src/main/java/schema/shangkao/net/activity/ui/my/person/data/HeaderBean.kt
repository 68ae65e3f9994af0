/*
 * Holds an image string with width, height and an is_uploading flag defaulting to false.
 */
package schema.shangkao.net.activity.ui.my.person.data

data class HeaderBean(
    val height: Int,
    val img: String,
    val is_uploading: Boolean = false,
    val width: Int
)
