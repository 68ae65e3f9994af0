package schema.shangkao.net.activity.ui.shop.data.label

/**
 * A goods category of the shop (shopCatetory): its name is the tab text and its type is sent
 * back when the goods of the category are listed.
 */
data class Data(
    val name: String,
    val type: String
)
