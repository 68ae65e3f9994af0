/*
 * Carries payment request strings, with backticks letting one property use the keyword package as
 * its name.
 */
package schema.shangkao.net.activity.ui.vip.data

data class WxPayData(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
    val orderStr: String
)
