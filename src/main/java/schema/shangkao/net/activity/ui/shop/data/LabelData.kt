/*
 * A tag with its name, background colour and text colour, all held as strings.
 */
package schema.shangkao.net.activity.ui.shop.data

import java.io.Serializable

data class LabelData(
    val label: String,   //标签名
    val color: String,   //标签颜色
    val font_color: String
) : Serializable
