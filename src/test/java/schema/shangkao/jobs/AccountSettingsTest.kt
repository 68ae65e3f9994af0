/*
 * One test walks the settings screen: the about-us page, the user agreement and privacy policy web
 * pages, the version check, clearing the cache, and signing out. It first writes a 4096-byte file
 * into the cache directory, so the cache label is not "0B" before clearing and the file's removal
 * can be checked afterwards. loadedUrl reads the last URL that Robolectric's WebView shadow
 * recorded.
 */
package schema.shangkao.jobs

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.start.AppDriver
import java.io.File

/** The settings screen (its version check finding the app the latest) and
 * account security, from the my tab. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * The !! requires a top activity, and the shadow lookup needs a view with R.id.webview on it.
     */
    private fun loadedUrl(app: AppDriver) = shadowOf(app.top()!!.findViewById<WebView>(R.id.webview)).lastLoadedUrl

    @Test
    fun settingsOpenTheAgreementsClearTheCacheAndLogOut() {
        AccountJobs.onMyTab().use { app ->
            val cached = File(app.top()!!.cacheDir, "img/seen.png").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
            app.tap("tv_set")
            assertEquals("SettingActivity", name(app))
            app.tap("tvaboutUs")
            assertTrue(app.texts().toString(), "关于我们" in app.texts())
            assertEquals("file:///android_asset/aboutus.html", loadedUrl(app))
            app.back()
            app.tap("tv_user_agreement")
            assertEquals("WebViewActivity", name(app))
            assertTrue(app.texts().toString(), "用户协议" in app.texts())
            assertTrue(loadedUrl(app), loadedUrl(app).endsWith("/abouts/user.html"))
            app.back()
            app.tap("tv_Privacy_Policy")
            assertTrue(loadedUrl(app), loadedUrl(app).endsWith("/abouts/secret.html"))
            app.back()

            // the seed's release has no package yet: the app is the latest
            app.tap("banbenRel")
            // The first tap only raises a permission request; the version check runs on the second
            // tap.
            app.allow()
            app.tapText("取消") // back from the settings: the screen's own hint is still up
            app.tap("banbenRel")
            assertEquals("当前为最新版本", app.toast())
            assertEquals("SettingActivity", name(app))

            assertFalse("0B" in app.texts())
            app.tap("rl_cache")
            app.tap("confirm")
            assertTrue(app.texts().toString(), "0B" in app.texts())
            assertFalse(cached.exists())

            app.tap("tv_sign_out")
            app.tap("confirm")
            assertEquals("MainActivity", name(app))
            // The default "x" tells an emptied token apart from one that was never there.
            assertEquals("", SpUtils.getString("access_token", "x"))
            app.tab("navigation_my")
            // Once signed out, the my tab no longer shows the seeded user's name.
            assertFalse(app.texts().toString(), "尚考学员" in app.texts())
        }
    }
}
