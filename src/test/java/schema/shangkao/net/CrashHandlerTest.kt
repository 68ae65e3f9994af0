/*
 * Installs a recording default handler, then the application's CrashHandler over it. It fills the
 * crash folder with twelve old reports and crashes a new thread. Then it checks the report count,
 * which old files went, the new report's content and that the crash reached the earlier handler.
 */
package schema.shangkao.net

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The crash reports that the application's CrashHandler writes before passing the crash on. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun uncaughtExceptionIsWrittenAndTenReportsAreKeptThenPassedOn() {
        // a handler installed before the application's (as the runtime's own), which gets the crash after the report
        var passedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        CrashHandler.instance.init(RuntimeEnvironment.getApplication())
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "crash")
        dir.mkdirs()
        for (i in 1..12) {
            // Modification times of 1 to 12 seconds make crash_old_1 the oldest. Twelve old
            // reports plus the new one, kept to ten, leave crash_old_1 to 3 expected gone.
            File(dir, "crash_old_$i.txt").apply { writeText("old $i"); setLastModified(i * 1000L) }
        }

        val thread = Thread { throw IllegalStateException("question list broke") }
        thread.start()
        thread.join()

        val files = dir.listFiles()!!.map { it.name }
        assertEquals(10, files.size)
        (1..3).forEach { assertFalse(files.contains("crash_old_$it.txt")) }
        // The new report's name is crash_ followed by a date and time, which none of the old names
        // match.
        val report = files.single { it.matches(Regex("crash_\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}\\.txt")) }
        val text = File(dir, report).readText()
        assertTrue(text.contains("Thread: ${thread.name}"))
        assertTrue(text.contains("IllegalStateException: question list broke"))
        assertEquals("question list broke", passedOn?.message)
    }
}
