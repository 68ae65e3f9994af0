/*
 * Top-level envelope pairing a code, message and prc_time with one page of Data.
 */
package schema.shangkao.net.activity.ui.shop.data

import java.io.Serializable

data class ShopData(
    val code: Int,
    val data: Data,
    val message: String,
    val prc_time: Int
) : Serializable
