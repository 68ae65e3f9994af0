/*
 * Checks MainActivity's shell. It asserts which fragments are visible after tab taps and after
 * string events posted on EventBus, which bottom menu items are hidden, and what the start-up
 * requests left in preferences and in the server's devices table. A second test shows that a
 * stored firstRegister of "1" sends launch to PersonInfoActivity instead.
 */
package schema.shangkao.jobs

import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.activity.MainActivity

/** The main shell's tabs, the tab events, the start-up requests, a first-registered user. */
@RunWith(RobolectricTestRunner::class)
class EntryMainTest {

    /**
     * Only visible fragments are listed by simple name, so attached but hidden ones are ignored,
     * and each check expects exactly one.
     */
    private fun MainActivity.shown(): List<String> =
        supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }

    @Test
    fun tabsAndEventsSwitchTheFragmentsAndStartUpReachesTheServer() {
        EntryUser.returning()
        EntryUser.launch().use { app ->
            EntryUser.chooseClinical(app)
            val main = app.top() as MainActivity
            assertEquals(listOf("HomeFragment"), main.shown())
            val menu = main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
                schema.shangkao.net.R.id.bottomView).menu
            // The curriculum and shop items exist in the menu but are hidden in this setup.
            assertFalse(menu.findItem(schema.shangkao.net.R.id.navigation_curriculum).isVisible)
            assertFalse(menu.findItem(schema.shangkao.net.R.id.navigation_shop).isVisible)

            app.tab("navigation_forum")
            assertEquals(listOf("ForumFragment"), main.shown())
            app.tab("navigation_my")
            assertEquals(listOf("MineFragment"), main.shown())
            // The event is posted from the test, and idle gives the app time to handle it before
            // the check.
            EventBus.getDefault().post("EVENT_HOME_QUESTION")
            app.idle(0.5)
            assertEquals(listOf("HomeFragment"), main.shown())
            EventBus.getDefault().post("EVENT_HOME_FORUM")
            app.idle(0.5)
            assertEquals(listOf("ForumFragment"), main.shown())

            // /api/release answered (open 0 is no version under review) and /api/setDevice kept the device
            assertEquals(false, SpUtils.getBoolean("is_open_app", true))
            // The device row is stored as JSON text, and it must carry identity 111, the one
            // chosen above.
            assertTrue(app.server.rows("devices").any { it.contains("\"identity_id\":\"111\"") })
        }
    }

    @Test
    fun aFirstRegisteredUserIsSentToPersonInfo() {
        EntryUser.returning()
        // The flag is written before launch so it is already set when the app starts.
        SpUtils.putString("firstRegister", "1")
        EntryUser.launch().use { app ->
            assertEquals("PersonInfoActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
