/*
 * Robolectric tests open the account-and-security screen from the my tab through settings, then
 * walk each flow: changing the phone or email after verifying the old one, binding an email,
 * setting or changing a password, and closing the account. After each step they compare the top
 * activity's simple class name. They then read the fake server's "users" rows, which are JSON
 * strings, to confirm the stored change. Tests that change another user's data sign in with that
 * user's mobile: 13800000002 is checked as user 2 and 13800000003 as user 3.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.blurEmail
import schema.shangkao.start.AppDriver

/** Account and security (settings → 账号与安全), from the my tab. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityTest {

    /**
     * Returns null when no activity is on top, so the equality asserts fail instead of throwing.
     */
    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * check throws IllegalStateException if the two taps do not land on
     * AccountAndSecurityActivity, so a broken path fails before any of the test's own asserts.
     */
    private fun onSecurity(mobile: String = "13800000001"): AppDriver {
        val app = AccountJobs.onMyTab(mobile)
        app.tap("tv_set")
        app.tap("tv_accout")
        check(name(app) == "AccountAndSecurityActivity")
        return app
    }

    /**
     * The trailing comma in the pattern keeps id 1 from matching ids 10 or 11. singleOrNull gives
     * null for no match and also for several matches, which is what the closing-account test's
     * assertNull relies on.
     */
    private fun user(app: AppDriver, id: Int) = app.server.rows("users").singleOrNull { it.contains("\"user_id\":$id,") }

    @Test
    fun phoneIsChangedAfterVerifyingTheOldOne() {
        onSecurity().use { app ->
            app.tap("relphone")
            assertEquals("ModifyOriginalActivity", name(app))
            app.tap("oneclick")
            // Here r2 picks verification of the old phone; the email test picks r1 and verifies
            // the old email instead.
            app.tap("r2")
            assertEquals("ObtainVerificationCodeActivity", name(app))
            app.code("phoneNum", "13800000001")
            app.tap("oneclick")
            // The new-number screen opens only after the old number's code is accepted.
            assertEquals("ModifyNewPhoneActivity", name(app))
            app.type("phoneNum", "13900000009")
            app.tap("sendCode")
            app.code("passwordNum", "13900000009")
            app.tap("oneclick")
            assertEquals("AccountAndSecurityActivity", name(app))
            // The masked form keeps the first three and last four digits, so 13900000009 shows as
            // 139****0009. The list of shown texts is the failure message.
            assertTrue(app.texts().toString(), "139****0009" in app.texts())
            // The !! throws if the user's row is gone, and the row itself is the message when the
            // field is wrong.
            assertTrue(user(app, 1)!!, user(app, 1)!!.contains("\"mobile\":\"13900000009\""))
        }
    }

    @Test
    fun emailIsChangedAfterVerifyingTheOldOneByEmail() {
        onSecurity("13800000002").use { app ->
            app.tap("relemail")
            assertEquals("ModifyOriginalActivity", name(app))
            app.tap("oneclick")
            app.tap("r1")
            assertEquals("ObtainVerificationCodeActivity", name(app))
            app.code("phoneNum", "kaoyou@example.com")
            app.tap("oneclick")
            assertEquals("ModifyNewPhoneActivity", name(app))
            app.type("phoneNum", "xiaolin@example.com")
            app.tap("sendCode")
            app.code("passwordNum", "xiaolin@example.com")
            app.tap("oneclick")
            assertEquals("AccountAndSecurityActivity", name(app))
            // The expected mask comes from blurEmail itself, so the assert follows whatever
            // masking rule the app uses.
            assertTrue(app.texts().toString(), blurEmail("xiaolin@example.com") in app.texts())
            assertTrue(user(app, 2)!!, user(app, 2)!!.contains("\"email\":\"xiaolin@example.com\""))
        }
    }

    @Test
    fun boundEmailShowsOnTheAccountScreen() {
        onSecurity().use { app ->
            app.tap("relemail")
            // For the default user the email row opens BindEmailActivity, while user 2 above goes
            // through ModifyOriginalActivity first.
            assertEquals("BindEmailActivity", name(app))
            app.type("phoneNum", "xueyuan@example.com")
            app.tap("sendCode")
            app.code("passwordNum", "xueyuan@example.com")
            app.tap("oneclick")
            assertTrue(user(app, 1)!!, user(app, 1)!!.contains("\"email\":\"xueyuan@example.com\""))
            app.back()
            assertEquals("AccountAndSecurityActivity", name(app))
            val shown = app.texts()
            // The local part keeps its first and last letter and stars the rest: "xueyuan" has 7
            // letters, giving x, five stars, n.
            assertTrue(shown.toString(), "x*****n@example.com" in shown)
        }
    }

    @Test
    fun passwordIsSetOnlyWhenTheTwoMatch() {
        // a user who signed up by SMS code has no password yet
        AccountJobs.onMyTab("13900000005", byCode = true).use { app ->
            app.tap("tv_set")
            app.tap("tv_accout")
            // A user without a password sees the set-password label on this screen.
            assertTrue(app.texts().toString(), "设置密码" in app.texts())
            app.tap("tv_modify_pwd")
            assertEquals("ModifyPwdActivity", name(app))
            // No old password is typed, since this user has none.
            app.type("newpwd", "abcd12345")
            app.type("comfirmpwd", "abcd12346")
            app.tap("oneclick")
            // The two entries differ only in the last character, and the screen stays open.
            assertEquals("两次密码不匹配", app.toast())
            assertEquals("ModifyPwdActivity", name(app))
            // The newly signed-up user is expected to be the last users row; an empty password
            // string shows nothing was stored on the mismatch.
            assertTrue(app.server.rows("users").last(), app.server.rows("users").last().contains("\"password\":\"\""))
            app.type("comfirmpwd", "abcd12345")
            app.tap("oneclick")
            assertEquals("AccountAndSecurityActivity", name(app))
            assertTrue(app.server.rows("users").last(), app.server.rows("users").last().contains("\"password\":\"abcd12345\""))
        }
    }

    @Test
    fun seededUserChangesThePasswordWithTheOldOne() {
        onSecurity().use { app ->
            app.tap("tv_modify_pwd")
            // The seeded user's existing password must be entered for the change to go through.
            app.type("oldpwd", "12345678")
            app.type("newpwd", "abcd12345")
            app.type("comfirmpwd", "abcd12345")
            app.tap("oneclick")
            // The toast is the failure message, so a refusal shows its text.
            assertEquals(app.toast(), "AccountAndSecurityActivity", name(app))
            assertTrue(user(app, 1)!!, user(app, 1)!!.contains("\"password\":\"abcd12345\""))
        }
    }

    @Test
    fun closingTheAccountDeletesItAfterTheCode() {
        onSecurity("13800000003").use { app ->
            app.tap("tv_logout")
            assertEquals("AccountLogoutActivity", name(app))
            // The confirmation box must be ticked before okBtn moves on to code verification.
            app.tap("checked")
            app.tap("okBtn")
            assertEquals("ObtainVerificationCodeActivity", name(app))
            app.code("phoneNum", "13800000003")
            app.tap("oneclick")
            assertEquals("MainActivity", name(app))
            assertNull(user(app, 3))
        }
    }
}
