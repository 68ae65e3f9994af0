/*
 * Groups three token strings with a nested UserInfo into one immutable value.
 */
package schema.shangkao.net.activity.ui.login.data

data class LoginToken(
        val access_token: String,
        val token_type: String,
        val expires_in: String,
        val user_info: UserInfo
)
