/*
 * Logs in and shows home's square, then follows the more link of its first row to the unit list.
 * It opens the unit 高频考题 and checks the unit's counts, its chapters, its sales text and its header
 * colour. It then opens and closes the info popup. Last, the error button must open
 * QuestionECNActivity with a bundle naming type, category and identity.
 */
package schema.shangkao.jobs

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.net.R
import schema.shangkao.start.AppDriver

/** A unit square's list of units, and one unit's page. */
@RunWith(RobolectricTestRunner::class)
class QuestionUnitTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    @Test
    fun aUnitFromTheListShowsItsThemedHeaderChaptersAndMenu() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        app.showSquare()
        // The more link has no text to tap, so it is found by id inside row 0 and clicked
        // directly.
        val more = app.row("rv_home_square", 0).findViewById<View>(R.id.tv_sp_more)
        // isShown also requires every parent to be visible, so a hidden row or a hidden link fails
        // here, not at the click.
        assertTrue("the square's more link is shown", more.isShown)
        app.click(more)
        assertEquals("QuestionUnitListActivity", app.top()!!.javaClass.simpleName)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("冲刺密卷", "高频考题", "核心考点")))

        app.tapText("高频考题")
        app.idle(1.0)
        assertEquals("QuestionUnitInfoActivity", app.top()!!.javaClass.simpleName)
        val shown = app.texts()
        assertTrue(shown.toString(), "5道" in shown && "呼吸系统高频题" in shown && "循环系统高频题" in shown && "已售418张" in shown)
        // colour type 3 themes the header
        val name = app.view("tv_unit_name") as TextView
        assertEquals("高频考题", name.text.toString())
        // The resolved resource colour is compared with the text's current colour, not with the
        // colour's id.
        assertEquals(ContextCompat.getColor(name.context, R.color.unit_name_color_3), name.currentTextColor)

        app.tap("tv_unit_info")
        assertTrue(app.texts().toString(), "题单详情" in app.texts())
        app.tapText("关闭")
        app.tap("tv_q_error")
        assertEquals("QuestionECNActivity", app.top()!!.javaClass.simpleName)
        val bundle = app.top()!!.intent.getBundleExtra("bundle")!!
        // The three bundle values are joined into one string so a single assertion reports all of
        // them.
        assertEquals("error/unit/2", "${bundle.getString("type")}/${bundle.getString("category")}/${bundle.getString("identityId")}")
    }
}
