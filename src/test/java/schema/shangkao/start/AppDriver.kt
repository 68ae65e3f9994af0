package schema.shangkao.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import java.net.URI
import java.time.Duration

/**
 * The host's part of running the app as Android does and a user uses it, inside a Robolectric
 * environment (a test, or the start command [StartApp]): [start] starts the stand-in server on
 * loopback, points the app's setting at it and launches the manifest's MAIN/LAUNCHER activity
 * (Robolectric has already created the application from the manifest). The steps then act as a
 * user's touches and keys; after each one the driver runs the main looper while the app's
 * background work (coroutine workers, OkHttp calls) is busy, and keeps the activity stack as the
 * system would: activities the app starts are created and resumed over the one below, finished
 * ones are destroyed, the one below is resumed and gets its result if it asked for one.
 */
class AppDriver private constructor(val server: StandInServer) : AutoCloseable {

    private class Screen(val controller: ActivityController<out Activity>, val request: ShadowActivity.IntentForResult?) {
        val activity: Activity get() = controller.get()
        var stopped = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private val stack = mutableListOf<Screen>()
    private val services = mutableListOf<ServiceController<out Service>>()
    private val outside = mutableListOf<Intent>()
    private val baseline = Thread.getAllStackTraces().keys

    companion object {
        /** The app's server setting (NetworkUrl.BASE_URL_PROPERTY). */
        private const val SERVER_URL_PROPERTY = "shangkao.server.url"
        /** How long the app must stay quiet to count as settled: a busy machine wakes a handed-on worker late. */
        private const val QUIET_MS = 120L
        private const val FRAME_MS = 17L
        private const val SETTLE_LIMIT_MS = 15_000L
        private var running: StandInServer? = null
        private var port = 0

        /**
         * Starts a fresh stand-in server and launches the launcher activity. The app's Retrofit
         * client keeps the first base URL it read, so every later start in this environment
         * serves on the same port.
         */
        @JvmStatic
        fun start(): AppDriver {
            running?.stop()
            val server = StandInServer()
            val url = server.start(port)
            port = URI(url).port
            running = server
            System.setProperty(SERVER_URL_PROPERTY, url)
            return AppDriver(server).apply { launch() }
        }
    }

    private fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("src/main/AndroidManifest.xml names no activity with action MAIN and category LAUNCHER")
        open(intent, null)
        settle()
    }

    /** The activity on top, or null once the app has closed its last one. */
    fun top(): Activity? = stack.lastOrNull()?.activity

    /** The texts the top activity shows, in its windows and the popups added to them, bottom to top. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        windows().forEach { collectTexts(it, out) }
        return out
    }

    /** The activity intents the app sent that no activity here handles (another app's: an installer, a store). */
    fun outsideIntents(): List<Intent> = outside.toList()

    /** The text of the latest toast, or null if none has shown. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** Taps the shown view with the id (resource name, e.g. "jumpText"). */
    fun tap(id: String) = act { click(find("id $id") { it.id == idOf(id) }) }

    /** Taps the shown view whose text is the given one (or its nearest tappable parent). */
    fun tapText(text: String) = act { click(find("text \"$text\"") { it is TextView && it.text?.toString()?.trim() == text }) }

    /** Taps the bottom navigation item with the menu id (e.g. "navigation_my"). */
    fun tab(menuId: String) = act {
        val bar = find("a BottomNavigationView") { it is BottomNavigationView }
        val item = bar.findViewById<View>(idOf(menuId))
        check(item != null && item.isShown) { "no shown tab $menuId in ${top()?.javaClass?.simpleName}" }
        click(item)
    }

    /** Types the text into the field with the id, in place of what it held. */
    fun type(id: String, text: String) = act {
        val field = find("field $id") { it.id == idOf(id) } as? TextView ?: error("view $id is no text field")
        field.requestFocus()
        field.text = text
        if (field is EditText) field.setSelection(field.length())
    }

    /** Presses the back key in the topmost window of the top activity. */
    fun back() = act {
        val root = windows().lastOrNull() ?: error("no activity is showing")
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Lets the seconds pass on the app's clock (timers, countdowns, delayed posts run). */
    fun idle(seconds: Double) {
        val end = SystemClock.uptimeMillis() + (seconds * 1000).toLong()
        while (SystemClock.uptimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(minOf(250L, end - SystemClock.uptimeMillis())))
            settle()
        }
        settle()
    }

    /**
     * Runs one step of the start command's syntax (README, "Start the app"):
     * agree | wait [s] | tab ID | tap ID | text TEXT | type ID TEXT | back.
     */
    fun step(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 2)
        val arg = words.getOrElse(1) { "" }.trim()
        fun need(what: String) = arg.ifEmpty { error("step \"$line\" needs $what") }
        when (words[0]) {
            "agree" -> tapText("同意")
            "wait" -> idle(arg.ifEmpty { "1" }.toDouble())
            "tab" -> tab(need("a menu id"))
            "tap" -> tap(need("an id"))
            "text" -> tapText(need("a text"))
            "type" -> need("an id and a text").split(Regex("\\s+"), limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
            "back" -> back()
            else -> error("unknown step \"$line\" (agree, wait, tab, tap, text, type, back)")
        }
    }

    /** Stops the stand-in server (the next [start] starts a fresh one). */
    override fun close() {
        server.stop()
    }

    private fun act(action: () -> Unit) {
        check(stack.isNotEmpty()) { "the app has closed" }
        action()
        settle()
    }

    private fun idOf(name: String): Int =
        app.resources.getIdentifier(name, "id", app.packageName).takeIf { it != 0 } ?: error("no id named $name")

    /** The root views of the top activity's windows (its own, dialogs, popup windows), bottom to top. */
    private fun windows(): List<View> {
        val token = top()?.window?.attributes?.token ?: return emptyList()
        return WindowManagerGlobal.getInstance().getRootViews(token).mapNotNull { it.view }.filter { it.isShown }
    }

    /** The first shown view that matches, searching the topmost layer first (a popup over the content). */
    private fun find(what: String, match: (View) -> Boolean): View {
        val layers = windows().asReversed().flatMap { root ->
            if (root is ViewGroup) (0 until root.childCount).map { root.getChildAt(it) }.asReversed() else listOf(root)
        }
        for (layer in layers) search(layer, match)?.let { return it }
        error("no shown view with $what in ${top()?.javaClass?.simpleName}; it shows: ${texts()}")
    }

    private fun search(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) search(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** A tap lands on the view or its nearest clickable parent; a list row goes to its list. */
    private fun click(view: View) {
        var target = view
        while (!target.isClickable) {
            val parent = target.parent
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(target)
                parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
                return
            }
            target = parent as? View ?: return
        }
        if (target.isEnabled) target.performClick()
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val shown = view.text?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint
            shown?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    /** Runs the main looper until it and the app's background work are quiet, following the activity stack. */
    private fun settle() {
        val limit = System.currentTimeMillis() + SETTLE_LIMIT_MS
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < limit) {
            looper.idle()
            if (follow() || !looper.isIdle || backgroundBusy() || drawFrame()) {
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                return
            }
            Thread.sleep(5)
        }
    }

    /**
     * Lets one frame's time pass when a window waits for layout (the frame callback runs then),
     * as the display would; true if it did.
     */
    private fun drawFrame(): Boolean {
        if (windows().none { it.isLayoutRequested }) return false
        looper.idleFor(Duration.ofMillis(FRAME_MS))
        return true
    }

    /**
     * Whether a thread of the app's is running: a coroutine worker, an OkHttp call, or a thread
     * started since [start] (the stand-in server's own dispatcher waits in a select and is left out).
     */
    private fun backgroundBusy(): Boolean = Thread.getAllStackTraces().keys.any {
        it.state == Thread.State.RUNNABLE && it !== Thread.currentThread() && it.name != "HTTP-Dispatcher" &&
            (it !in baseline || it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("OkHttp http"))
    }

    /**
     * Creates the activities the app started and destroys those it finished, and starts the
     * services it started and destroys those that stopped themselves; true if any.
     */
    private fun follow(): Boolean {
        var changed = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            startService(intent)
            changed = true
        }
        for (service in services.toList()) {
            if (shadowOf(service.get()).isStoppedBySelf) {
                services.remove(service)
                service.destroy()
                changed = true
            }
        }
        while (true) {
            val started = stack.lastOrNull()?.let { shadowOf(it.activity).nextStartedActivityForResult } ?: break
            open(started.intent, started)
            changed = true
        }
        for (screen in stack.toList().asReversed()) {
            if (screen.activity.isFinishing) {
                finish(screen)
                changed = true
            }
        }
        return changed
    }

    private fun open(intent: Intent, request: ShadowActivity.IntentForResult?) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            println("  (no activity here handles $intent)")
            outside += intent
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = try {
            Class.forName(name, true, app.classLoader) as Class<Activity>
        } catch (e: ClassNotFoundException) {
            error("$name, named by the manifest, is not built (see pom.xml's exclude list)")
        }
        val below = stack.lastOrNull()
        below?.controller?.pause()
        val controller = Robolectric.buildActivity(type, intent).setup()
        if (below != null) {
            below.controller.stop()
            below.stopped = true
        }
        stack += Screen(controller, request)
    }

    /** Creates the service (one instance a class, as the system keeps) and hands it the start. */
    private fun startService(intent: Intent) {
        val name = intent.component?.className ?: app.packageManager.resolveService(intent, 0)?.serviceInfo?.name ?: return
        val running = services.firstOrNull { it.get().javaClass.name == name }
        if (running != null) {
            running.withIntent(intent).startCommand(0, services.size + 1)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name, true, app.classLoader) as Class<Service>
        services += Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    private fun finish(screen: Screen) {
        val wasTop = stack.last() === screen
        stack.remove(screen)
        val below = stack.lastOrNull()
        if (wasTop) {
            screen.controller.pause()
            if (below != null) {
                val request = screen.request
                if (request != null && request.requestCode >= 0) {
                    val shadow = shadowOf(screen.activity)
                    shadowOf(below.activity).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
                }
                below.controller.restart().resume()
                below.stopped = false
            }
        }
        if (!screen.stopped) screen.controller.stop()
        screen.controller.destroy()
    }
}
