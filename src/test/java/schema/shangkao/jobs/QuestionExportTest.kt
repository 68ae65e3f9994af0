/*
 * Drives the wrong-question export from the practice home through to a shared Word file. One
 * question is answered wrongly so it lands in the wrong list, and the export screens are walked
 * with every chapter selected. The saved .docx is then opened as a zip to check its text and its
 * column layout. Last, the share chooser the app fired is read back from the driver's record of
 * intents that left the app.
 */
package schema.shangkao.jobs

import android.content.Intent
import android.net.Uri
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schema.shangkao.start.AppDriver
import java.io.File
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class QuestionExportTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
        // Runs both here and at the start of the test, so whatever it clears never carries over
        // from one test to the next.
        forgetFileProviderPaths()
    }

    /**
     * 错题 → menu → 导出 → all chapters → two columns, answers after each question, Word: the
     * document of the wrong questions is saved under the external folder and offered to share.
     */
    @Test
    fun exportWrongQuestions() {
        forgetFileProviderPaths()
        val app = QuestionSheetJobs.home().also { this.app = it }
        // Question 1 is answered with B, while the exported document later reads 答案：A, so this
        // answer is wrong and puts the question in the wrong list.
        QuestionSheetJobs.answer(app, 1, "B")
        app.tapText("自主组卷")
        app.tap("tv_q_error")
        app.tap("iv_right_btn")
        app.tap("tv_pop_ecn_export")
        app.tapText("导出")
        assertEquals("QuestionExportActivity", app.top()!!.javaClass.simpleName)
        app.tapText("全选")
        assertTrue(app.texts().contains("取消全选"))
        app.tap("tv_export")
        assertEquals("QuestionExportInfoActivity", app.top()!!.javaClass.simpleName)
        app.tap("tv_one2")
        app.tap("tv_four2")
        app.tap("tv_five2")
        app.tap("tv_now_export")
        app.allow()
        // back from the settings screen, the storage reminder the first tap opened is still up
        app.tapText("取消")
        app.tap("tv_now_export")

        val file = File(Environment.getExternalStorageDirectory(), "shangkao/我的错题-临床执业医师·综合笔试-章节练习.docx")
        assertTrue(file.path, file.isFile)
        // A .docx is a zip archive, and its body text sits in the entry word/document.xml.
        val document = ZipFile(file).use { zip -> zip.getInputStream(zip.getEntry("word/document.xml")).bufferedReader().readText() }
        assertTrue(document.contains("慢性阻塞性肺疾病最常见的病因是"))
        assertTrue(document.contains("答案：A") && document.contains("<w:cols w:num=\"2\""))
        val chooser = app.outsideIntents().last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("schema.shangkao.net.fileprovider", uri.authority)
        assertTrue(uri.toString(), uri.path!!.endsWith(".docx"))
    }
}
