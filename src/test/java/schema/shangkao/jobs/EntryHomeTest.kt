/*
 * Logs a returning user into the clinical identity with a password. It then checks that a chapter
 * leaf (内科学, then 呼吸系统疾病) opens QuestionSheetActivity, and that the 错题 shortcut on the 自主组卷 page
 * opens QuestionECNActivity.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A bank's two-level chapter list and the shortcut row. */
@RunWith(RobolectricTestRunner::class)
class EntryHomeTest {

    @Test
    fun aChapterLeafOpensTheSheetAndTheErrorShortcutOpensTheList() {
        EntryUser.returning()
        EntryUser.launch().use { app ->
            EntryUser.chooseClinical(app)
            EntryUser.logIn(app, "13800000001", "12345678")
            assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), "内科学" in app.texts())
            app.tapText("内科学")
            app.tapText("呼吸系统疾病")
            assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
            // Back returns to home, so the shortcut row can be reached from the same screen.
            app.back()
            app.tapText("自主组卷")
            app.tapText("错题")
            assertEquals("QuestionECNActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
