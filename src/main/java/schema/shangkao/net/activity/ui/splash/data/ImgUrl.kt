/*
 * Wraps a single image address under the key default.
 */
package schema.shangkao.net.activity.ui.splash.data

data class ImgUrl(
    val default: String
)
