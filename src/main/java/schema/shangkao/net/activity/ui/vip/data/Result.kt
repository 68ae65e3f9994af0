/*
 * Holds a nested trade response object with its sign and sign_type strings.
 */
package schema.shangkao.net.activity.ui.vip.data

data class Result(
	val alipay_trade_app_pay_response : AlipayTradeAppPayResponse,
	val sign : String,
	val sign_type : String
)
