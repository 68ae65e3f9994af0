/*
 * Records uncaught exceptions as text reports in app storage, then passes each crash on to the
 * default handler that was installed before. init must run with a Context before any crash,
 * because the report folder is found through the stored application context. On a crash,
 * uncaughtException writes the thread name, device fields and the full stack trace to a
 * timestamped file in a crash folder. Before writing, trimOldLogs prunes older reports so the
 * folder holds at most MAX_LOG_COUNT files.
 */
package schema.shangkao.net

import android.content.Context
import android.os.Build
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    private var context: Context? = null
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        /**
         * A single shared instance, built on first access; the private constructor prevents any
         * others.
         */
        val instance: CrashHandler by lazy { CrashHandler() }
        /**
         * A cap on stored reports that includes the one about to be written.
         */
        private const val MAX_LOG_COUNT = 10
    }

    fun init(ctx: Context) {
        context = ctx.applicationContext
        // Keep the previous handler before replacing it, so it still runs after the report is
        // written. A second init in the same process (a new Application, as under tests) keeps
        // it too, instead of passing each crash on to this handler again.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler().takeIf { it !== this } ?: defaultHandler
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // The report is written first so the file exists before the saved handler takes over. If
        // no earlier handler was saved, nothing runs after the write.
        saveCrashInfoToFile(thread, throwable)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun saveCrashInfoToFile(thread: Thread, throwable: Throwable) {
        try {
            val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
            val fileName = "crash_${timeStamp}.txt"

            // Reports go in a crash subfolder of the app-specific external files directory.
            val dir = File(context!!.getExternalFilesDir(null), "crash")
            if (!dir.exists()) dir.mkdirs()
            trimOldLogs(dir)
            val file = File(dir, fileName)

            val fileWriter = FileWriter(file)
            val printWriter = PrintWriter(fileWriter)

            // 手机型号和系统信息
            printWriter.println("Time: $timeStamp")
            printWriter.println("Thread: ${thread.name}")
            printWriter.println("Brand: ${Build.BRAND}")
            printWriter.println("Model: ${Build.MODEL}")
            printWriter.println("Android: ${Build.VERSION.RELEASE}")
            printWriter.println("SDK: ${Build.VERSION.SDK_INT}")
            printWriter.println()

            // 崩溃堆栈信息
            val stringWriter = StringWriter()
            throwable.printStackTrace(PrintWriter(stringWriter))
            printWriter.println(stringWriter.toString())

            printWriter.close()
            fileWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the oldest reports by modification time to leave room for one more. For example, 12
     * existing files give deleteCount 12 - 10 + 1 = 3, leaving 9 plus the new one. With 9 files it
     * returns early, and 10 remain after the write.
     */
    private fun trimOldLogs(dir: File) {
        val files = dir.listFiles() ?: return
        if (files.size < MAX_LOG_COUNT) return
        val sorted = files.sortedBy { it.lastModified() }
        val deleteCount = files.size - MAX_LOG_COUNT + 1
        for (i in 0 until deleteCount) {
            sorted[i].delete()
        }
    }
}
