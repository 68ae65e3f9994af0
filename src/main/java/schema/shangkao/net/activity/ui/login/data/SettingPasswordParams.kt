/*
 * Carries six required strings, including a password and its confirmation, as one immutable value.
 */
package schema.shangkao.net.activity.ui.login.data

data class SettingPasswordParams @JvmOverloads constructor(
        val password: String,
        val password_confirmation: String,
        val code: String,
        val mobile: String,
        val type: String,
        val email: String,
)
