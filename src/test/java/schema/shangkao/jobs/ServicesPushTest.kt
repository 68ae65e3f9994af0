package schema.shangkao.jobs

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import schema.shangkao.start.AppDriver
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * At start the device is bound to its push alias and registered with the server;
 * the Huawei push service takes what its SDK hands it (started by the action the manifest gives
 * it, as the SDK's process would start it). The OPPO and Honor services read and drop their
 * messages; a Huawei or Honor phone's token is the device that the next start registers.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesPushTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aliasIsSetAtStartAndHuaweiPushTakesTokenAndMessage() {
        val calls = mutableListOf<String>()
        val serverLog = object : Handler() {
            override fun publish(record: LogRecord) { synchronized(calls) { calls += record.message } }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger("stubs.server").addHandler(serverLog)
        AccountJobs.returningUser()
        try {
            AppDriver.start().use { app ->
                app.idle(4.0)
                assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
                // not a Huawei, Honor or Xiaomi device: the JPush alias, and the device sent as type 5
                val alias = context.getSharedPreferences("jpush_stand_in", 0).getString("alias", "")!!
                assertTrue(alias, alias.matches(Regex("[0-9A-F]{32}")))
                assertTrue(synchronized(calls) { calls.toList() }.toString(), synchronized(calls) { calls.contains("POST /api/setDevice -> 200") })

                fun push(action: String, extras: Intent.() -> Unit) {
                    context.startService(Intent(action).setPackage(context.packageName).apply(extras))
                    app.idle(0.2)
                }
                push("com.huawei.push.action.MESSAGING_EVENT") { putExtra("token", "hms-token-1") }
                push("com.huawei.push.action.MESSAGING_EVENT") { putExtra("data", """{"title":"模考提醒"}""") }
                val hms = ShadowLog.getLogsForTag("HMhdhdhd").map { it.msg }
                assertTrue(hms.toString(), hms.contains("have received refresh token hms-token-1"))
                assertTrue(hms.toString(), hms.contains("sending token to server. token:hms-token-1"))
                assertTrue(hms.toString(), hms.any { it.startsWith("onMessageReceived: ") && it.contains("模考提醒") })
            }
        } finally {
            Logger.getLogger("stubs.server").removeHandler(serverLog)
        }
    }

    /** A Huawei phone registers at its next start the push token that its HMS service was handed. */
    @Test
    fun huaweiPhoneRegistersItsPushTokenAtTheNextStart() {
        ShadowBuild.setManufacturer("HUAWEI")
        AccountJobs.returningUser()
        AppDriver.start().use { app ->
            app.idle(4.0)
            context.startService(Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(context.packageName).putExtra("token", "hms-token-2"))
            app.idle(0.2)
        }
        AppDriver.start().use { app ->
            app.idle(4.0)
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            val devices = app.server.rows("devices")
            assertTrue(devices.toString(), devices.any { it.contains("\"device\":\"hms-token-2\"") && it.contains("\"type\":\"1\"") })
        }
    }
}
