/*
 * Opens the 人机对练 tab for a returning clinical user and checks its two buttons. tv_pc_in opens
 * ManMachinePCActivity, and tv_phone_in opens ManMachineHomeActivity.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dialogue practice tab's two buttons. */
@RunWith(RobolectricTestRunner::class)
class EntryManMachineTest {

    @Test
    fun theDialogueTabOpensThePcAndThePhonePractice() {
        EntryUser.returning()
        EntryUser.launch().use { app ->
            EntryUser.chooseClinical(app)
            app.tapText("人机对练")
            app.tap("tv_pc_in")
            assertEquals("ManMachinePCActivity", app.top()!!.javaClass.simpleName)
            // Back must land on MainActivity so the second button is tapped on the same tab.
            app.back()
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            app.tap("tv_phone_in")
            assertEquals("ManMachineHomeActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
