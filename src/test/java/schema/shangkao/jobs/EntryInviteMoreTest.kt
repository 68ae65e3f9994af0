package schema.shangkao.jobs

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import schema.shangkao.start.AppDriver
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Binding an inviter, the invite QR code, the payment accounts
 * (add with a QR image, edit, delete), a withdrawal and the withdraw records.
 */
@RunWith(RobolectricTestRunner::class)
class EntryInviteMoreTest {

    private fun get(url: String, auth: String? = QuestionUser.authorization()): ByteArray {
        val c = URL(url).openConnection() as HttpURLConnection
        if (auth != null) c.setRequestProperty("Authorization", auth)
        return c.inputStream.use { it.readBytes() }
    }

    private fun json(bytes: ByteArray): JsonObject = JsonParser.parseString(String(bytes)).asJsonObject

    /** Another user's invite code, as their own invite page shows it. */
    private fun codeOf(app: AppDriver, mobile: String): String {
        val login = QuestionUser.post(app.server.baseUrl() + "api/user/login", """{"type":"1","mobile":"$mobile","password":"12345678"}""", null)
            .getAsJsonObject("data")
        val auth = login["token_type"].asString + " " + login["access_token"].asString
        return json(get(app.server.baseUrl() + "api/my/inviteOrderList?page=1&size=50", auth)).getAsJsonObject("data")["invite_code"].asString
    }

    private fun ways(app: AppDriver) =
        json(get(app.server.baseUrl() + "api/my/paymentWayList")).getAsJsonArray("data").map { it.asJsonObject }

    @Test
    fun inviterIsBoundQrShownAccountsKeptAndRecordsListed() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { seed ->
            // 50 later withdrawals: the first (10.00) is on the records' second page
            val way = seed.getAsJsonArray("cashouts")[0].asJsonObject["way"]
            for (id in 2..51) seed.getAsJsonArray("cashouts").add(JsonParser.parseString(
                """{"id": $id, "user_id": 1, "payment_way": 1, "way": $way, "money": "0.01", "status": "1", "created_at": "2024-03-06 10:00:00"}"""))
        }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            val friend = codeOf(app, "13800000003")
            app.tab("navigation_my")
            app.tap("tv_my_invite")

            // bind the friend who invited me
            app.tap("tv_bind")
            app.idle(0.5)
            app.type("edit_name", friend)
            app.tap("tv_pop_com_confirm")
            assertTrue(app.texts().toString(), "已绑定" in app.texts())
            assertEquals("护理老王", json(get(app.server.baseUrl() + "api/my/muSuperior")).getAsJsonObject("data")
                .getAsJsonObject("shareInfo")["nickname"].asString)

            // my QR code: saved under shangkao/qrcode and shown
            app.tap("tv_make_code")
            app.allow()
            app.tapText("取消") // back from the settings: the screen's own hint is still up
            app.tap("tv_make_code")
            app.idle(1.0)
            val saved = File(Environment.getExternalStorageDirectory(), "shangkao/qrcode").listFiles()!!.single()
            assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), saved.readBytes().copyOf(4))
            app.back()

            // payment accounts, reached from withdraw
            app.tap("tv_invite_withdraw")
            app.tap("tv_withdraw_account")
            assertEquals("PaymentListActivity", app.top()!!.javaClass.simpleName)

            // add a WeChat account with its QR image, picked in the gallery
            app.tap("tv_add_address")
            app.tap("tv_payment_way")
            app.tapText("微信")
            app.tap("tv_select_img")
            val picture = File(RuntimeEnvironment.getApplication().cacheDir, "wx-qr.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            app.pick(picture)
            app.type("et_phone", "13800000001")
            app.tap("tv_save_address")
            assertEquals("PaymentListActivity", app.top()!!.javaClass.simpleName)
            val added = ways(app).single { it["type"].asInt == 2 }
            assertArrayEquals(picture.readBytes(), get(app.server.baseUrl() + "shangkao/" + added["payment_code"].asString, null))

            // edit the bank card's bank
            app.tapBesideText("银行卡收款（建设银行：6217000010001234)", "tv_address_modification")
            app.type("et_bank_name", "工商银行")
            app.tap("tv_save_address")
            assertEquals("工商银行", ways(app).single { it["id"].asInt == 1 }["bank"].asString)

            // withdraw 12 to the Alipay account, then come back to the accounts
            app.tapText("支付宝收款码(手机号：13800000001）")
            // a lone decimal point is no amount
            app.type("et_money_input", ".")
            app.tap("tv_go_withdraw")
            assertTrue(app.toast()!!, app.toast()!!.startsWith("提现金额不能为空"))
            app.type("et_money_input", "12")
            app.tap("tv_go_withdraw")
            assertEquals("InvitePresentActivity", app.top()!!.javaClass.simpleName)
            app.tap("tv_invite_withdraw")
            app.tap("tv_withdraw_account")

            // delete the Alipay account: gone from the server and from the list
            app.tapBesideText("支付宝收款码(手机号：13800000001）", "tv_address_delete")
            app.tapText("确定")
            assertEquals(listOf(1, added["id"].asInt), ways(app).map { it["id"].asInt }.sorted())
            assertTrue(app.texts().toString(), app.texts().none { it.startsWith("支付宝收款码") })
            app.back()

            // withdraw records
            app.tap("tv_right_text")
            assertEquals("InviteWithdrawRecordActivity", app.top()!!.javaClass.simpleName)
            // the withdrawal still names the deleted account
            assertTrue(app.texts().toString(), "提现到支付宝收款码（13800000001）" in app.texts())
            // at the first page's end, pulled up: the next page
            app.scrollToEnd("rv_invite_record")
            app.scrollTo("10.00", "rv_invite_record")
            assertTrue(app.texts().toString(), app.texts().any { it.contains("10.00") })
        }
    }
}
