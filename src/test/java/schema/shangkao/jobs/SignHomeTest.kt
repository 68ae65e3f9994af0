/*
 * Takes a returning user from the my tab's points entry to the daily sign-in screen, taps its
 * sign-in button, and checks the screen, the toast and the server rows that the tap leaves behind.
 * Each test opens its own driver through AccountJobs.onMyTab and closes it with use.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily sign-in, reached from the my tab's points entry. */
@RunWith(RobolectricTestRunner::class)
class SignHomeTest {

    @Test
    fun signingInTodayEarnsThePointsOnce() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_invite_reward")
            assertEquals("SignHomeActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "立即签到" in app.texts())
            app.tap("tv_integral_go")
            assertEquals("签到成功", app.toast())
            assertTrue(app.texts().toString(), "明日再来" in app.texts())
            // Keeps only user 1's rows of points type 10, so rows for other users or types are not
            // counted; printing the list on failure shows any duplicate.
            val log = app.server.rows("points_log").filter { "\"user_id\":1," in it && "\"points_type\":10" in it }
            assertEquals(log.toString(), 1, log.size)
            assertEquals(1, app.server.rows("sign_ins").count { "\"user_id\":1," in it })
        }
    }

    /** The points detail lists today's sign-in under income. */
    @Test
    fun pointsDetailListsTheSignInAsIncome() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_invite_reward")
            // Signs in first, so the detail has today's entry to list under income.
            app.tap("tv_integral_go")
            app.tap("tv_integral_detail")
            app.idle(1.0)
            assertEquals("SignInOutActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.texts().toString(), "每日签到" in app.texts())
        }
    }
}
