package schema.shangkao.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import schema.shangkao.net.utils.getIntallPath
import schema.shangkao.start.AppDriver
import java.io.File

/**
 * The update the settings screen offers ("banbenRel") is downloaded by
 * UpdateService and handed to the installer. The user has allowed the app all-files access and
 * installing packages (the system settings the screen sends them to otherwise).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun openUpdate(driver: AppDriver) {
        driver.idle(4.0)
        // home offers the release first: put it off there, as the user does, and take it in the settings
        repeat(2) {
            driver.closeHomePopups()
            if ("立即更新" in driver.texts()) driver.tapText("取消")
        }
        driver.tab("navigation_my")
        driver.tap("tv_set")
        driver.tap("banbenRel")
        driver.allow()
        driver.tapText("取消") // back from the settings: the screen's own hint is still up
        // installing packages: the popup's 前往设置 opens the system setting
        driver.tap("banbenRel")
        driver.tapText("前往设置")
        driver.allow()
        driver.tap("banbenRel")
        driver.tap("okTv")
    }

    @Test
    fun offeredUpdateIsDownloadedAndHandedToTheInstaller() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { it.getAsJsonObject("release").addProperty("app_url", "apk/sk-2.0.apk") }.use { app ->
            // the release's package, as uploaded to the bucket
            val apk = ByteArray(50_000) { (it % 251).toByte() }
            OkHttpClient().newCall(
                Request.Builder().url(app.server.baseUrl() + "shangkao/apk/sk-2.0.apk")
                    .put(apk.toRequestBody("application/vnd.android.package-archive".toMediaType())).build()
            ).execute().close()

            openUpdate(app)
            // the download runs on a worker; let it finish
            repeat(50) { if (app.outsideIntents().isEmpty()) app.idle(0.2) }

            assertArrayEquals(apk, File(getIntallPath(), "sk.apk").readBytes())
            val install = app.outsideIntents().single { it.action == Intent.ACTION_INSTALL_PACKAGE }
            assertTrue(install.data.toString(), install.data.toString().matches(Regex("content://schema\\.shangkao\\.net\\.fileprovider/.*/sk\\.apk")))
            assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            // the progress notification is taken down once the package is handed on
            assertTrue(notifications.allNotifications.map { it.extras.getCharSequence("android.text") }.toString(), notifications.allNotifications.isEmpty())
        }
    }

    @Test
    fun unreachablePackageEndsInTheErrorNotification() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { it.getAsJsonObject("release").addProperty("app_url", "http://127.0.0.1:9/sk.apk") }.use { app ->
            openUpdate(app)

            val shown = notifications.allNotifications.single()
            assertEquals("下载失败，请检查网络", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
            assertTrue(app.outsideIntents().none { it.action == Intent.ACTION_INSTALL_PACKAGE })
        }
    }
}
