/*
 * Covers three ways into an account from LoginActivity, each starting at toLogin, which chooses
 * the clinical identity and taps search while logged out. SMS login goes through
 * ObtainVerificationCodeActivity, with the sent code read back from the fake server. Password
 * login stays on LoginActivity until the password matches. Retrieval chains
 * RetrievePasswordActivity, the code screen and SettingPasswordActivity before returning to login.
 * Each success is judged by MainActivity being on top and by the nickname stored in SpUtils.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

/** Logging in by SMS code and by password, and retrieving a password. */
@RunWith(RobolectricTestRunner::class)
class EntryLoginTest {

    /** From home, an unlogged tap on search opens LoginActivity; one-click login is unavailable here. */
    private fun toLogin(): AppDriver {
        EntryUser.returning()
        // The driver is returned still open, and each test closes it through use.
        val app = EntryUser.launch()
        EntryUser.chooseClinical(app)
        app.tap("iv_sousuo")
        assertEquals("LoginActivity", app.top()!!.javaClass.simpleName)
        return app
    }

    private fun top(app: AppDriver) = app.top()!!.javaClass.simpleName

    @Test
    fun smsCodeLoginRefusesAWrongCodeThenLogsIn() {
        toLogin().use { app ->
            assertTrue(app.texts().contains("获取验证码"))
            app.type("phoneNum", "13800000003")
            app.tap("checked")
            app.tap("oneclick")
            assertEquals("ObtainVerificationCodeActivity", top(app))
            val code = app.server.sentCode("13800000003")!!
            // The wrong code is built from the real one: any code other than "111111" gets
            // "111111", and "111111" itself gets "222222". The entry therefore never matches.
            app.type("phoneNum", if (code == "111111") "222222" else "111111")
            app.tap("oneclick")
            assertEquals("请输入正确的验证码", app.toast())
            assertEquals("ObtainVerificationCodeActivity", top(app))

            app.code("phoneNum", "13800000003")
            app.tap("oneclick")
            assertEquals("MainActivity", top(app))
            assertTrue(SpUtils.getString("access_token", "")!!.isNotEmpty())
            assertEquals("护理老王", SpUtils.getString("nickname", ""))
            // User id 3 and the nickname 护理老王 both belong to the seeded account 13800000003.
            assertEquals(3, SpUtils.getInt("user_id", 0))
        }
    }

    @Test
    fun passwordLoginShowsTheServersMessageForAWrongPasswordThenLogsIn() {
        toLogin().use { app ->
            app.tap("codeTv")
            app.type("phoneNum", "13800000001")
            app.type("passwordNum", "654321")
            app.tap("checked")
            app.tap("oneclick")
            // The toast carries the server's reply text for the wrong password.
            assertEquals("手机号或密码错误", app.toast())
            assertEquals("LoginActivity", top(app))

            app.type("passwordNum", "12345678")
            app.tap("oneclick")
            assertEquals("MainActivity", top(app))
            assertEquals("尚考学员", SpUtils.getString("nickname", ""))
        }
    }

    @Test
    fun retrievingAPasswordByEmailSetsANewOneThatLogsIn() {
        toLogin().use { app ->
            app.tap("codeTv")
            app.type("phoneNum", "13800000002")
            app.tap("forgetpass")
            assertEquals("RetrievePasswordActivity", top(app))
            app.tap("oneclick")
            // the account has an email: the popup offers it, and the code goes by email
            app.tap("r1")
            assertEquals("ObtainVerificationCodeActivity", top(app))
            // The code was sent by email, so the email address is passed here in place of a phone
            // number.
            app.code("phoneNum", "kaoyou@example.com")
            app.tap("oneclick")
            assertEquals("SettingPasswordActivity", top(app))
            app.type("firstPassword", "abc12345")
            app.type("secendpassword", "abc12345")
            app.tap("oneclick")
            // the new password closes the retrieve chain back to the login screen
            assertEquals("LoginActivity", top(app))

            app.type("passwordNum", "abc12345")
            app.tap("checked")
            app.tap("oneclick")
            assertEquals("MainActivity", top(app))
            // The nickname 考友小林 belongs to 13800000002, which shows the new password logged in the
            // account that retrieved it.
            assertEquals("考友小林", SpUtils.getString("nickname", ""))
        }
    }
}
