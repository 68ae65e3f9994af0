package schema.shangkao.start

import android.app.Activity
import android.app.AppOpsManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.Settings
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowWebView
import stubs.server.StandInServer
import java.io.File
import java.net.URI
import java.net.URLEncoder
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
    /** What the display draws the windows into. */
    private var screen: Bitmap? = null

    companion object {
        /** The app's server setting (NetworkUrl.BASE_URL_PROPERTY). */
        private const val SERVER_URL_PROPERTY = "shangkao.server.url"
        /** How long the app must stay quiet to count as settled: a busy machine wakes a handed-on worker late. */
        private const val QUIET_MS = 120L
        private const val FRAME_MS = 17L
        /** The frames one settling draws for changes (a pager's page change takes up to 600 ms). */
        private const val ANIMATION_FRAMES = 90
        private const val SCROLL_MOVES = 20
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
        // the device's shared storage volume, as a phone has one
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        // a new device has not allowed this app all-files access, nor to install packages (the shadow keeps it across runs)
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        // a new process: PictureSelector's static time of the last gallery opening starts at zero
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        RecordingToast.shown.clear()
        RecordingWebView.scripts.clear()
        RecordingTextToSpeech.spoken.clear()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("src/main/AndroidManifest.xml names no activity with action MAIN and category LAUNCHER")
        open(intent, null)
        settle()
    }

    /** The activity on top, or null once the app has closed its last one. */
    fun top(): Activity? = stack.lastOrNull()?.activity

    /** The texts that show on the screen, in the top activity's windows and the popups added to them, bottom to top. */
    fun texts(): List<String> = shownViews().filterIsInstance<TextView>().mapNotNull { view ->
        val shown = view.text?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint
        shown?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** The views that show on the screen in the top activity's windows (its own, dialogs, popups), bottom to top, each before its children. */
    fun shownViews(): List<View> = windows().flatMap { shownViewsIn(it) }

    /** The activity intents the app sent that no activity here handles (another app's: an installer, a store). */
    fun outsideIntents(): List<Intent> = outside.toList()

    /** The text of the latest toast, or null if none has shown. */
    fun toast(): String? = RecordingToast.shown.lastOrNull()

    /** The texts of every toast shown since [start], oldest first. */
    fun toasts(): List<String> = RecordingToast.shown.toList()

    /** The texts the app handed a speech engine to speak since [start], oldest first. */
    fun spoken(): List<String> = RecordingTextToSpeech.spoken.toList()

    /** The page calls the app made in its WebViews since [start] (javascript: URLs and scripts), oldest first. */
    fun pageCalls(): List<String> = RecordingWebView.scripts.toList()

    /** Taps the shown view with the id (resource name, e.g. "jumpText"; "ID#N" the N-th such view, top to bottom). */
    fun tap(id: String) = act { touch(byId(id)) }

    /** Taps the shown view whose text is the given one ("TEXT#N" the N-th, top to bottom), whatever takes a touch there: it or a tappable parent. */
    fun tapText(text: String) = act { touch(byText(text)) }

    /** Taps the view (a list row, a row's button) where it shows, as a finger does. */
    fun tap(view: View) = act { touch(view) }

    /** Presses and holds the view where it shows, as a finger does. */
    fun long(view: View) = act { touch(view, long = true) }

    /** Taps the bottom navigation item with the menu id (e.g. "navigation_my"). */
    fun tab(menuId: String) = act {
        val bar = find("a BottomNavigationView") { it is BottomNavigationView }
        val item = bar.findViewById<View>(idOf(menuId))
        check(item != null) { "no tab $menuId in ${top()?.javaClass?.simpleName}" }
        touch(item)
    }

    /** Types the text into the field with the id (a text field or a web editor), in place of what it held. */
    fun type(id: String, text: String) = when (val field = byId(id)) {
        is TextView -> type(field, text)
        is WebView -> type(field, text)
        else -> error("view $id is no text field")
    }

    /** Types the text into the field where it shows, in place of what it held. */
    fun type(field: TextView, text: String) = act {
        check(field)
        field.requestFocus()
        field.text = text
        if (field is EditText) field.setSelection(field.length())
    }

    /**
     * Types the text into the web editor (the rich editor's page) where it shows, in place of what
     * it held: the page reports its new content, the text as HTML, to the editor's client through a
     * "re-callback://" address, as the editor's script does (Robolectric's WebView runs no script).
     */
    fun type(editor: WebView, text: String) = act {
        check(editor)
        editor.requestFocus()
        val html = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        @Suppress("DEPRECATION")
        shadowOf(editor).webViewClient.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"))
    }

    /** Types into the field with the id the code the stand-in server last sent to the mobile or email (the user reads the SMS or mail). */
    fun code(id: String, address: String) = type(id, server.sentCode(address) ?: error("no code was sent to $address"))

    /** Presses the keyboard's action key on the field with the id (its imeOptions' action, else done). */
    fun enter(id: String) = act {
        val field = byId(id) as? TextView ?: error("view $id is no text field")
        val action = field.imeOptions and EditorInfo.IME_MASK_ACTION
        field.onEditorAction(if (action == EditorInfo.IME_ACTION_UNSPECIFIED) EditorInfo.IME_ACTION_DONE else action)
    }

    /** Scrolls the list or scroll view with the id (or the first one inside it) down, or [up], by its height, as a finger does. */
    fun scroll(id: String, up: Boolean = false) = scroll(byId(id), up)

    /**
     * Scrolls the list or scroll view (or the first one inside it) down, or [up], by its height, as
     * a finger does: it drags the content from one edge of its shown part across to the other (and
     * on by the touch slop), rests, and lifts, so the list comes to rest without a fling.
     */
    fun scroll(view: View, up: Boolean = false) = act {
        val list = scrollable(view) ?: error("${name(view)} holds no list or scroll view that shows")
        val part = place(list)
        val travel = (list.height + ViewConfiguration.get(list.context).scaledTouchSlop).toFloat()
        val from = if (up) part.top + 1f else part.bottom - 1f
        val to = if (up) from + travel else from - travel
        val downAt = SystemClock.uptimeMillis()
        send(list, downAt, MotionEvent.ACTION_DOWN, part.exactCenterX(), from)
        for (step in 1..SCROLL_MOVES) {
            looper.idleFor(Duration.ofMillis(10))
            send(list, downAt, MotionEvent.ACTION_MOVE, part.exactCenterX(), from + (to - from) * step / SCROLL_MOVES)
        }
        // the finger rests before it lifts: the list has no speed left to fling with
        looper.idleFor(Duration.ofMillis(200))
        send(list, downAt, MotionEvent.ACTION_MOVE, part.exactCenterX(), to)
        send(list, downAt, MotionEvent.ACTION_UP, part.exactCenterX(), to)
    }

    /**
     * A finger swiped across the shown part of the view, right to left (to the next page), or left
     * to right when [back], through the view's window.
     */
    fun swipe(view: View, back: Boolean = false) = act {
        check(view)
        val part = place(view)
        val (from, to) = if (back) 0.2f to 0.8f else 0.8f to 0.2f
        val downAt = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            send(view, downAt, action, part.left + part.width() * (from + (to - from) * step / 10), part.exactCenterY())
            looper.idleFor(Duration.ofMillis(10))
        }
    }

    /** Presses and holds the shown view with the id (or its nearest long-pressable parent). */
    fun long(id: String) = act { touch(byId(id), long = true) }

    /** Presses and holds the shown view with the text (or its nearest long-pressable parent). */
    fun longText(text: String) = act { touch(byText(text), long = true) }

    /**
     * Drags the row at [from] of the list with the id onto the row at [to] and lets go, as the
     * list's ItemTouchHelper reports such a gesture to the app's draggable adapter.
     */
    fun drag(id: String, from: Int, to: Int) = act {
        val list = byId(id) as? RecyclerView ?: error("$id is no list")
        val callback = (list.adapter as? BaseQuickAdapter<*, *>)?.draggableModule?.itemTouchHelperCallback
            ?: error("the list $id has no draggable adapter")
        var holder = list.findViewHolderForAdapterPosition(from)?.takeIf { shows(it.itemView) } ?: error("row $from of $id is not shown")
        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG)
        val step = if (to > from) 1 else -1
        var at = from
        while (at != to) {
            val target = list.findViewHolderForAdapterPosition(at + step)?.takeIf { shows(it.itemView) } ?: error("row ${at + step} of $id is not shown")
            if (callback.onMove(list, holder, target)) callback.onMoved(list, holder, at, target, at + step, 0, 0)
            at += step
            settle()
            holder = list.findViewHolderForAdapterPosition(at) ?: holder
        }
        callback.clearView(list, holder)
    }

    /**
     * Answers the picture picker on top (PictureSelector) with the image file, as the user picks it
     * and taps done: a crop step hands it back as its crop result; the result goes to the app's
     * result listener, or to the screen that asked for it, and the picker closes.
     */
    fun pick(file: File) = act {
        val picker = top()!!
        check(picker.javaClass.name.startsWith("com.luck.picture.lib")) { "no picture picker on top but ${picker.javaClass.simpleName}" }
        val config = com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig
        val size = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
            .also { android.graphics.BitmapFactory.decodeFile(file.path, it) }
        val media = com.luck.picture.lib.entity.LocalMedia().apply {
            path = file.path
            realPath = file.path
            mimeType = "image/png"
            width = size.outWidth
            height = size.outHeight
            if (config.cropFileEngine != null || config.cropEngine != null) {
                isCut = true
                cutPath = file.path
            }
        }
        val listener = config.onResultCallListener
        if (listener != null) {
            listener.onResult(arrayListOf(media))
        } else {
            picker.setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
                com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        }
        picker.finish()
    }

    /**
     * Plays the web page of the top screen's WebView (its load finished when it showed): calls the
     * JavaScript interface [name] (default the only one the screen added) with the JSON, as the
     * page's script does (Robolectric's WebView runs no script).
     */
    fun page(json: String, name: String? = null) = act {
        val web = find("a WebView") { it is WebView } as WebView
        val shadow = Shadow.extract<RecordingWebView>(web)
        val interfaceName = name ?: shadow.interfaces.singleOrNull() ?: error("the page has interfaces ${shadow.interfaces}: name one")
        val bridge = shadow.getJavascriptInterface(interfaceName) ?: error("no interface $interfaceName")
        bridge.javaClass.methods.first { it.isAnnotationPresent(JavascriptInterface::class.java) && it.parameterCount == 1 }
            .invoke(bridge, json)
    }

    /**
     * Does what the user does on the system settings screen the app sent them to last (all-files
     * access, installing packages): allows it and comes back to the app.
     */
    fun allow() = act {
        val settings = outside.lastOrNull() ?: error("the app sent the user to no settings screen")
        when (settings.action) {
            Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION ->
                allFilesAccess(AppOpsManager.MODE_ALLOWED)
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES -> shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            else -> error("no setting to allow on $settings")
        }
        outside.removeAt(outside.lastIndex)
        val screen = stack.last()
        screen.controller.pause().stop()
        screen.controller.restart().resume()
    }

    /** The app's all-files access as the system setting holds it (Environment.isExternalStorageManager reads it). */
    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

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
     * Runs one step of the start command's syntax (README, "Start the app"): agree | wait [s] |
     * tab ID | tap ID | text TEXT | type ID TEXT | code ID ADDRESS | enter ID | scroll ID [up] | long ID |
     * longtext TEXT | drag ID FROM TO | pick FILE | page [NAME] JSON | allow | back.
     */
    fun step(line: String) {
        val words = line.trim().split(Regex("\\s+"), limit = 2)
        val arg = words.getOrElse(1) { "" }.trim()
        fun need(what: String) = arg.ifEmpty { error("step \"$line\" needs $what") }
        fun two(what: String) = need(what).split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (words[0]) {
            "agree" -> tapText("同意")
            "wait" -> idle(arg.ifEmpty { "1" }.toDouble())
            "tab" -> tab(need("a menu id"))
            "tap" -> tap(need("an id"))
            "text" -> tapText(need("a text"))
            "type" -> two("an id and a text").let { type(it.first, it.second) }
            "code" -> two("an id and a mobile or email").let { code(it.first, it.second) }
            "enter" -> enter(need("an id"))
            "scroll" -> two("an id").let { scroll(it.first, up = it.second == "up") }
            "long" -> long(need("an id"))
            "longtext" -> longText(need("a text"))
            "drag" -> need("an id and two positions").split(Regex("\\s+")).let { drag(it[0], it[1].toInt(), it[2].toInt()) }
            "pick" -> pick(File(need("an image file")))
            "page" -> if (arg.startsWith("{")) page(arg) else two("a JSON").let { page(it.second, it.first) }
            "allow" -> allow()
            "back" -> back()
            else -> error("unknown step \"$line\" (agree, wait, tab, tap, text, type, code, enter, scroll, long, longtext, drag, pick, page, allow, back)")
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

    /** A step's name and which of the views it names is meant: "NAME#N" the N-th, else the first. */
    private fun nth(key: String): Pair<String, Int> =
        Regex("(.+)#(\\d+)").matchEntire(key)?.destructured?.let { (name, n) -> name to n.toInt() } ?: (key to 1)

    /** The shown view with the id ("ID#N": the N-th). */
    private fun byId(key: String): View {
        val (id, n) = nth(key)
        val wanted = idOf(id)
        return find("id $id", n) { it.id == wanted }
    }

    /** The shown view with the text ("TEXT#N": the N-th). */
    private fun byText(key: String): View {
        val (text, n) = nth(key)
        return find("text \"$text\"", n) { it is TextView && it.text?.toString()?.trim() == text }
    }

    /**
     * The [n]-th view, top to bottom on the screen, that matches and shows in the topmost layer
     * that shows one (a popup over the content); fails naming why the first match does not show,
     * if one matched.
     */
    private fun find(what: String, n: Int = 1, match: (View) -> Boolean): View {
        val layers = windows().asReversed().flatMap { root ->
            if (root is ViewGroup) (0 until root.childCount).map { root.getChildAt(it) }.asReversed() else listOf(root)
        }
        val found = layers.map { layer -> allViewsIn(layer).filter(match) }
        val where = top()?.javaClass?.simpleName
        found.map { views -> views.filter { shows(it) } }.firstOrNull { it.isNotEmpty() }?.let { shown ->
            val byPlace = shown.map { it to place(it) }.sortedWith(compareBy({ it.second.top }, { it.second.left }))
            return byPlace.getOrNull(n - 1)?.first ?: error("only ${shown.size} views with $what show in $where")
        }
        found.flatten().firstOrNull()?.let { error("the view with $what in $where shows no part on the screen: ${hidden(it)}") }
        error("no view with $what in $where; it shows: ${texts()}")
    }

    /** The part of the view that shows, in window coordinates. */
    private fun place(view: View) = Rect().also { view.getGlobalVisibleRect(it) }

    /** Fails, naming the view and why, unless it shows on the screen. */
    private fun check(view: View) {
        hidden(view)?.let { error("${name(view)} in ${top()?.javaClass?.simpleName} shows no part on the screen: $it") }
    }

    /**
     * A finger on the screen at the centre of the part of the view that shows: a touch down and up
     * (held for a long press when [long]) through the view's window, so whatever a person would hit
     * there takes it.
     */
    private fun touch(view: View, long: Boolean = false) {
        check(view)
        val part = place(view)
        val downAt = SystemClock.uptimeMillis()
        send(view, downAt, MotionEvent.ACTION_DOWN, part.exactCenterX(), part.exactCenterY())
        // a tap lifts at once: nothing of the app's (a list's every-second refresh) runs between
        if (long) looper.idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50L))
        send(view, downAt, MotionEvent.ACTION_UP, part.exactCenterX(), part.exactCenterY())
        // a list's row answers the lift once its pressed state has shown
        looper.idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong()))
    }

    /** One touch-screen event of a gesture begun at [downAt], at the window point, through the view's window. */
    private fun send(view: View, downAt: Long, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, x, y, 0)
        event.source = InputDevice.SOURCE_TOUCHSCREEN
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }

    /** The view if it scrolls its content (a list or scroll view), else the first one inside it; it must show. */
    private fun scrollable(view: View): View? {
        val list = allViewsIn(view).firstOrNull {
            it is RecyclerView || it is AbsListView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView
        } ?: return null
        check(list)
        return list
    }

    private fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { "view " + view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            ?: ((view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { "text \"$it\"" } ?: view.javaClass.simpleName)

    /** Runs the main looper until it and the app's background work are quiet, following the activity stack. */
    private fun settle() {
        var frames = 0
        untilQuiet { follow() || !looper.isIdle || backgroundBusy() || loadPages() || drawFrame(frames++ < ANIMATION_FRAMES) }
    }

    /**
     * Finishes the load of each WebView whose page is loading, as a page engine does, once it shows
     * or, for the app's own HTML, at once; true if any.
     */
    private fun loadPages(): Boolean {
        val loading = windows().flatMap { allViewsIn(it) }.filterIsInstance<WebView>()
            .filter { Shadow.extract<RecordingWebView>(it).let { page -> page.loading && (page.html != null || shows(it)) } }
        loading.forEach { Shadow.extract<RecordingWebView>(it).finishLoading(it) }
        return loading.isNotEmpty()
    }

    /** Runs the main looper until [busy] has answered false for [QUIET_MS] (at most [SETTLE_LIMIT_MS]). */
    private fun untilQuiet(busy: () -> Boolean) {
        val limit = System.currentTimeMillis() + SETTLE_LIMIT_MS
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < limit) {
            looper.idle()
            if (busy()) {
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                return
            }
            Thread.sleep(5)
        }
    }

    /**
     * Draws a frame when a window waits for layout or has changed since it was drawn (and, for the
     * latter, while [animating] allows: a scroll or page change moves on as it is drawn), then
     * lets one frame's time pass (the frame callbacks run), as the display would; true if it did.
     */
    private fun drawFrame(animating: Boolean): Boolean {
        val roots = windows()
        if (roots.none { it.isLayoutRequested || (animating && it.isDirty) }) return false
        for (root in roots) {
            if (root.width == 0 || root.height == 0) continue
            val frame = screen?.takeIf { it.width >= root.width && it.height >= root.height }
                ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { screen = it }
            root.draw(Canvas(frame))
        }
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
        val controller = Robolectric.buildActivity(type, parcelled(intent)).setup()
        if (below != null) {
            below.controller.stop()
            below.stopped = true
        }
        stack += Screen(controller, request)
    }

    /** The intent as the system hands it to the activity it starts: a copy through a parcel, extras and all. */
    private fun parcelled(intent: Intent): Intent {
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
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
            // the system stops and destroys a finished screen once the app has gone quiet: what its
            // pause began (a request on the screen's scope) runs first
            untilQuiet { !looper.isIdle || backgroundBusy() }
        }
        if (!screen.stopped) screen.controller.stop()
        screen.controller.destroy()
    }
}

/** The view and the views inside it that show on the screen, each before its children. */
fun shownViewsIn(root: View): List<View> = allViewsIn(root).filter { shows(it) }

/** The view and the views inside it that are visible (their own flag and their parents'), each before its children. */
private fun allViewsIn(root: View): List<View> {
    val out = mutableListOf<View>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        out += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    if (root.isShown) walk(root)
    return out
}

/** Whether a part of the view shows on the screen. */
fun shows(view: View): Boolean = hidden(view) == null

/**
 * Why the view shows no part on the screen, or null if it shows: not visible, 0 px, outside the
 * window or clipped away by a parent, or an ImageView with no picture.
 */
private fun hidden(view: View): String? = when {
    !view.isShown -> "not visible"
    view.width == 0 || view.height == 0 -> "0 px (${view.width}×${view.height} px)"
    !view.getGlobalVisibleRect(Rect()) -> "outside the window or clipped away by a parent"
    view is ImageView && view.drawable == null && view.background == null -> "an ImageView with no picture"
    else -> null
}
