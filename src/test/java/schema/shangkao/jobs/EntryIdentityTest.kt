/*
 * Follows the identity choice for a returning user. The selection screen comes first and refuses
 * back. Choosing the clinical identity stores its id and name in SpUtils and opens home with that
 * identity's banks. Switching from home's title stores the new id and changes which shortcuts home
 * shows.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.IdentityUtils
import schema.shangkao.lib_base.utils.SpUtils

/** Choosing the exam identity, and switching it from home's title. */
@RunWith(RobolectricTestRunner::class)
class EntryIdentityTest {

    @Test
    fun firstRunChoosesAnIdentityAndHomeShowsItsBanksThenTheTitleSwitchesIt() {
        EntryUser.returning()
        EntryUser.launch().use { app ->
            assertEquals("IdentitySelectionActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().containsAll(listOf("医师资格", "护理资格")))
            // back is refused while no identity is chosen
            app.back()
            // The toast, together with the unchanged top activity, shows that back was refused and
            // did not close the screen.
            assertEquals("请选择身份", app.toast())
            assertEquals("IdentitySelectionActivity", app.top()!!.javaClass.simpleName)

            EntryUser.chooseClinical(app)
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            assertEquals("111", SpUtils.getString("last_identity_id", ""))
            assertEquals("临床执业医师·综合笔试", SpUtils.getString("last_identity_name", ""))
            // Once the clinical identity is chosen, IdentityUtils maps key "1" to 11.
            assertEquals(11, IdentityUtils.getIdentityValuebyKey("1"))
            val texts = app.texts()
            assertTrue(texts.toString(), texts.containsAll(listOf("章节练习", "随机练习", "历年真题")))

            app.tap("tv_home_switch")
            assertEquals("IdentitySelectionActivity", app.top()!!.javaClass.simpleName)
            // The switch takes two taps: the group first, then the exam within it.
            app.tapText("口腔执业医师")
            app.tapText("口腔执业医师·综合笔试")
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            assertEquals("121", SpUtils.getString("last_identity_id", ""))
            // Identity 121's home keeps 章节练习 but drops 历年真题, which shows the bank list reloaded
            // for the new identity.
            assertTrue(app.texts().toString(), "历年真题" !in app.texts() && "章节练习" in app.texts())
        }
    }
}
