package schema.shangkao.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import schema.shangkao.start.shownViewsIn
import java.io.File

/** Sets up a returning user for the job tests, the way the app stores one, and seed variants. */
object AccountJobs {

    /** Consent given and an exam identity chosen (IdentitySelectionActivity.saveData's keys). */
    fun returningUser() {
        SpUtils.putBoolean("isagree1", true)
        SpUtils.putBoolean("is_first_switch", false)
        SpUtils.put("last_identity_id", "111")
        SpUtils.put("last_identity_name", "临床执业医师·综合笔试")
        SpUtils.put("app_id", 1)
        SpUtils.put("app_question_name", "临床执业医师·综合笔试")
        SpUtils.put("children", """[{"identity_id":1111,"title":"章节练习","category":"chapter","sort":1,"children":[]}]""")
        SpUtils.put("question_channels", "[]")
    }

    /** Logs the user in at the stand-in server and stores the token as LoginViewModel does. */
    fun signIn(app: AppDriver, mobile: String = "13800000001") {
        login(app, FormBody.Builder().add("type", "1").add("mobile", mobile).add("password", "12345678").build())
    }

    /** Logs in by an SMS code (a new mobile gets an account without a password). */
    fun signInByCode(app: AppDriver, mobile: String) {
        post(app, "api/user/sendSms", FormBody.Builder().add("mobile", mobile).add("type", "1").build())
        login(app, FormBody.Builder().add("type", "2").add("mobile", mobile).add("code", app.server.sentCode(mobile)!!).build())
    }

    private fun post(app: AppDriver, path: String, body: FormBody): String =
        OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + path).post(body).build())
            .execute().use { it.body!!.string() }

    /** A call the signed-in user makes from another device (with the same token). */
    fun elsewhere(app: AppDriver, path: String, vararg fields: Pair<String, String>): String {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val token = "${SpUtils.getString("token_type", "")} ${SpUtils.getString("access_token", "")}"
        return OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + path).header("Authorization", token).post(body).build())
            .execute().use { it.body!!.string() }
    }

    private fun login(app: AppDriver, body: FormBody) {
        val text = post(app, "api/user/login", body)
        val data = JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
        SpUtils.put("access_token", data.get("access_token").asString)
        SpUtils.put("token_type", data.get("token_type").asString)
        val info = data.getAsJsonObject("user_info")
        SpUtils.put("nickname", info.get("nickname").asString)
        SpUtils.putInt("user_id", info.get("user_id").asInt)
        SpUtils.putString("avatar", info.get("avatar").asString)
    }

    /** Starts the app with the stand-in server serving the seed as [change] leaves it. */
    fun startWithSeed(change: (JsonObject) -> Unit): AppDriver {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        change(seed)
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        file.writeText(seed.toString())
        System.setProperty("shangkao.server.seed", file.path)
        try {
            return AppDriver.start()
        } finally {
            System.clearProperty("shangkao.server.seed")
        }
    }

    /** A returning user, signed in, once the splash has passed: [block] runs on the started app, then the server stops. */
    fun signedIn(block: (AppDriver) -> Unit) {
        returningUser()
        AppDriver.start().use { app ->
            signIn(app)
            app.idle(4.0)
            app.closeHomePopups()
            block(app)
        }
    }

    /** A returning, signed-in user on the my tab. */
    fun onMyTab(mobile: String = "13800000001", byCode: Boolean = false, seed: ((JsonObject) -> Unit)? = null): AppDriver {
        returningUser()
        val app = if (seed == null) AppDriver.start() else startWithSeed(seed)
        if (byCode) signInByCode(app, mobile) else signIn(app, mobile)
        app.tap("jumpText")
        app.closeHomePopups()
        app.tab("navigation_my")
        app.idle(1.0)
        return app
    }
}

/** The shown view with the id in the list row (a RecyclerView child) that shows the text. */
private fun AppDriver.inRow(text: String, id: String): View {
    val app = top() ?: error("the app has closed")
    val idNo = app.resources.getIdentifier(id, "id", app.packageName)
    scrollTo(text)
    val label = shownViews().firstOrNull { it is TextView && it.text?.toString()?.trim() == text }
        ?: error("no row shows \"$text\" in ${app.javaClass.simpleName}: ${texts()}")
    var row: View = label
    while ((row.parent as? View) !is RecyclerView) row = row.parent as? View ?: error("\"$text\" is in no list row")
    return shownViewsIn(row).firstOrNull { it.id == idNo } ?: error("the row of \"$text\" shows no $id")
}

/** Taps the view with the id in the list row that shows the text (a row's own button). */
fun AppDriver.tapInRow(text: String, id: String) {
    tap(inRow(text, id))
    idle(0.0)
}

/** The text of the view with the id in the list row that shows the text. */
fun AppDriver.textInRow(text: String, id: String): String = (inRow(text, id) as TextView).text.toString()

/** A small PNG in the app's files, as one from the gallery. */
fun AppDriver.galleryImage(name: String, rgb: Int): File {
    val image = java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 40) for (y in 0 until 30) image.setRGB(x, y, rgb)
    return File(top()!!.filesDir, name).apply { javax.imageio.ImageIO.write(image, "png", this) }
}

/** Where the app is, for a failed assertion's message: the top screen, its texts and the latest toast. */
/** Closes what home lays over itself, as the user does: the centre ad by its close, the switch hint by 我知道了. */
fun AppDriver.closeHomePopups() {
    repeat(3) {
        when {
            shownViews().any { it.id == schema.shangkao.net.R.id.iv_ad_close } -> tap("iv_ad_close")
            "我知道了" in texts() -> tapText("我知道了")
        }
    }
}

fun AppDriver.where() = "${top()?.javaClass?.simpleName} shows ${texts()} toast=${toast()}"
