/*
 * One payout account. PaymentListAdapter reads type as 1 for a bank card, 2 for WeChat, and any
 * other value for Alipay.
 */
package schema.shangkao.net.activity.ui.invite.data

import java.io.Serializable

data class PaymentData(
    val bank: String,
    val card: String,
    val created_at: String,
    val id: Int,
    val mobile: String,
    val payment_code: String,
    val status: String,
    val type: Int,
    val updated_at: String,
    val userName: String,
    val user_id: Int
): Serializable
