/*
 * Holds a label's text together with its color and font color strings.
 */
package schema.shangkao.net.activity.ui.shop.data.info

import java.io.Serializable

data class LabelData(val label: String, val color: String, val font_color: String) : Serializable
