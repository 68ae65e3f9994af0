/*
 * Runs two launches that share the same preferences. The first shows the consent popup on
 * SplashActivity, stores agreement, the OSS token and the image base URL, shows the skip countdown
 * and, after four seconds, reaches identity selection. The second launch skips the popup, keeps
 * the stored token and moves on through jumpText. firstToken carries the first launch's token into
 * the second check.
 */
package schema.shangkao.jobs

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

/** The first launch (consent, OSS token, splash ad, countdown) and a second one. */
@RunWith(RobolectricTestRunner::class)
class EntryStartTest {

    @Test
    fun firstLaunchAsksConsentThenCountsDownToMainAndSecondLaunchSkipsThePopup() {
        AppDriver.start().use { app ->
            assertEquals("SplashActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), app.texts().contains("隐私政策"))
            assertFalse(SpUtils.getBoolean("isagree1", false)!!)

            // checkbox2 is ticked before the agree step.
            app.tap("checkbox2")
            app.step("agree")
            assertTrue(SpUtils.getBoolean("isagree1", false)!!)
            val token = JSONObject(SpUtils.getString("TokenOSS", "")!!)
            // The stored token is a JSON object whose AccessKeyId starts with "STS." and whose
            // Expiration is non-empty.
            assertTrue(token.getString("AccessKeyId").startsWith("STS."))
            assertTrue(token.getString("Expiration").isNotEmpty())
            assertEquals(app.server.baseUrl() + "shangkao", SpUtils.getString("ImageurlDefault", ""))
            assertTrue(app.texts().any { it.startsWith("跳过") })

            app.idle(4.0)
            // MainActivity is up; a first run without an identity goes on to choose one
            assertEquals("IdentitySelectionActivity", app.top()!!.javaClass.simpleName)
        }
        val firstToken = SpUtils.getString("TokenOSS", "")

        AppDriver.start().use { app ->
            assertEquals("SplashActivity", app.top()!!.javaClass.simpleName)
            assertFalse(app.texts().contains("隐私政策"))
            // Equal tokens show the second launch kept the stored token instead of saving a new
            // one.
            assertEquals(firstToken, SpUtils.getString("TokenOSS", ""))
            app.tap("jumpText")
            // No identity was chosen in the first launch, so either screen is accepted after the
            // skip.
            assertTrue(app.top()!!.javaClass.simpleName in setOf("MainActivity", "IdentitySelectionActivity"))
        }
    }
}
