package schema.shangkao.start

import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (README, "Start the app"): runs [StartRun] in a Robolectric environment,
 * outside a test run, with the user's steps given as arguments (separated by ";") or as the name
 * of a file (one step a line, "#" begins a comment line).
 */
object StartApp {
    const val STEPS_PROPERTY = "shangkao.start.steps"

    @JvmStatic
    fun main(args: Array<String>) {
        val file = args.singleOrNull()?.let(::File)?.takeIf { it.isFile }
        val steps = file?.readText() ?: args.joinToString(" ")
        System.setProperty(STEPS_PROPERTY, steps)
        // as the surefire run sets it (pom.xml)
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
        }
        val result = JUnitCore().run(StartRun::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Launches the app and follows the steps, printing after each the activity on top and its texts. */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    @Test
    fun run() {
        val steps = System.getProperty(StartApp.STEPS_PROPERTY, "").lines()
            .filterNot { it.trim().startsWith("#") }.joinToString("\n")
            .split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        AppDriver.start().use { app ->
            var toasts = 0
            var calls = 0
            var spoken = 0
            fun show(step: String) {
                println("> $step")
                println("  top: ${app.top()?.javaClass?.simpleName ?: "(none: the app has closed)"}")
                println("  texts: ${app.texts().joinToString(" | ") { it.replace(Regex("\\s+"), " ") }}")
                app.toasts().drop(toasts).forEach { println("  toast: $it") }
                toasts = app.toasts().size
                app.pageCalls().drop(calls).forEach { println("  page: ${shorten(it)}") }
                calls = app.pageCalls().size
                app.spoken().drop(spoken).forEach { println("  speech: ${it.replace(Regex("\\s+"), " ")}") }
                spoken = app.spoken().size
            }
            show("start ${app.server.baseUrl()}")
            for (step in steps) {
                app.step(step)
                show(step)
            }
        }
    }

    private fun shorten(call: String): String =
        call.replace(Regex("\\s+"), " ").let { if (it.length > 160) it.take(160) + "…" else it }
}
