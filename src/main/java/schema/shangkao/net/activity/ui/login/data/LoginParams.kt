/*
 * Bundles five required string fields into one immutable value with generated equality.
 */
package schema.shangkao.net.activity.ui.login.data

data class LoginParams @JvmOverloads constructor(
        val mobile: String,
        val type: String,
        val password: String,
        val code: String,
        val loginToken: String
)
