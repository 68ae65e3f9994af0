/*
 * Drives a signed-in user's delivery-address screens through the UI and checks both the shown
 * texts and the rows the test server keeps in its addresses table. The first test adds, edits,
 * makes default and deletes an address. The second has the server refuse a save and a delete, and
 * checks that the list stays as it was. Both tests start from AccountJobs.onMyTab as user 1, whose
 * list already shows the two addresses below.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Delivery addresses (my tab → 收货地址). */
@RunWith(RobolectricTestRunner::class)
class AccountAddressTest {

    /**
     * The top activity's simple class name, or null once no screen is open; used to tell where a
     * tap led.
     */
    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * Full address texts exactly as a row shows them; tapInRow and textInRow find a row by this
     * exact text.
     */
    private val beijing = "北京市 北京市 朝阳区 建国路1号"
    private val shanghai = "上海市 上海市 徐汇区 漕溪北路2号"

    private fun onAddresses(): AppDriver {
        val app = AccountJobs.onMyTab()
        app.tap("tv_my_address")
        // check throws IllegalStateException, so a wrong screen here fails before any test
        // assertion runs.
        check(name(app) == "AddressListActivity")
        return app
    }

    private fun stored(app: AppDriver) = app.server.rows("addresses")

    @Test
    fun addressIsAddedEditedMadeDefaultAndDeleted() {
        onAddresses().use { app ->
            app.tap("tv_add_address")
            assertEquals("AddAddressActivity", name(app))
            app.type("et_name", "李四")
            app.type("et_phone", "13900000001")
            // On the form this id opens the region picker; confirming it with btnConfirm fills in
            // the region text checked next.
            app.tap("tv_add_address")
            app.tap("btnConfirm")
            assertTrue(app.texts().toString(), "北京市 北京市 东城区" in app.texts())
            app.type("et_address_info", "东四1号")
            app.tap("tv_save_address")
            assertEquals("AddressListActivity", name(app))
            val added = "北京市 北京市 东城区 东四1号"
            // 默认 is the label of a row that is not the default; the default row reads 已设为默认, as
            // the later checks show.
            assertEquals("默认", app.textInRow(added, "tv_default"))

            app.tapInRow(added, "tv_address_modification")
            assertEquals("AddAddressActivity", name(app))
            app.type("et_address_info", "东四2号")
            app.tap("tv_save_address")
            val edited = "北京市 北京市 东城区 东四2号"
            // Scrolls first, so the edited row is among the shown texts before they are read.
            app.scrollTo(edited)
            assertTrue(app.texts().toString(), edited in app.texts() && added !in app.texts())

            app.tapInRow(edited, "tv_default")
            assertEquals("已设为默认", app.textInRow(edited, "tv_default"))
            assertEquals("默认", app.textInRow(beijing, "tv_default"))
            // On the server, exactly one row holds the edited street and it is marked default 1;
            // single fails if the edit made a second row.
            assertTrue(stored(app).single { "东四2号" in it }.contains("\"default\":\"1\""))

            app.tapInRow(shanghai, "tv_address_delete")
            app.tap("tv_pop_com_confirm")
            assertFalse(app.texts().toString() + stored(app), shanghai in app.texts())
            // User 1 keeps two rows: the two seeded ones, plus the added one, minus the deleted
            // one (2 + 1 − 1).
            assertEquals(2, stored(app).count { "\"user_id\":1," in it })
        }
    }

    @Test
    fun refusedSaveOrDeleteLeavesTheListAsItWas() {
        onAddresses().use { app ->
            app.tapInRow(beijing, "tv_address_modification")
            // Seven digits are too short for a mobile number, so the server rejects the save.
            app.type("et_phone", "1390000")
            app.tap("tv_save_address")
            // the server refuses the short mobile: the form stays, with the reason
            assertEquals("AddAddressActivity", name(app))
            assertEquals("手机号格式不正确", app.toast())
            app.back()
            assertTrue(app.texts().toString(), "张三 13800000001" in app.texts())
            // The first stored row still holds the old mobile, so the refused save changed
            // nothing.
            assertTrue(stored(app).first().contains("\"mobile\":\"13800000001\""))

            // the address was deleted meanwhile on another device: this delete is refused
            AccountJobs.elsewhere(app, "api/my/delAddress", "address_id" to "2")
            app.tapInRow(shanghai, "tv_address_delete")
            app.tap("tv_pop_com_confirm")
            assertTrue(app.texts().toString(), shanghai in app.texts() && beijing in app.texts())
            // Both rows stay listed after the refused delete, and tapping the default button on
            // the row that is gone leaves the default on the Beijing row.
            app.tapInRow(shanghai, "tv_default")
            assertEquals("已设为默认", app.textInRow(beijing, "tv_default"))
        }
    }
}
