/*
 * Holds one order record with payment, status and shop fields as an immutable value, and
 * implements Serializable so it can be written with Java serialization.
 */
package schema.shangkao.net.activity.ui.my.data

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if the nested Shop, and whatever runtime object
 * pay_info holds, are also Serializable.
 */
data class Data(
    val app_id: Int,
    val client_type: String,
    val created_at: String,
    val desc: String,
    val id: Int,
    val identity_id: Int,
    val order_id: String,
    val pay_info: Any,
    val pay_time: String,
    val pay_type: String,
    val shop_id: Int,
    val status: Int,
    val status_name: String,
    val total_fee: Double,
    val trade_no: String,
    val shop_type: String,
    val updated_at: String,
    val user_id: String,
    val shop: Shop,
    val evaluate: String
) : Serializable
