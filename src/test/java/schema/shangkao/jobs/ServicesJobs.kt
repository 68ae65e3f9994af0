package schema.shangkao.jobs

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import java.io.File

/** The setup of the services jobs (issue 15): a returning user, the way the app stores one, and seed variants. */
object ServicesJobs {

    /** Consent given and an exam identity chosen (IdentitySelectionActivity.saveData's keys). */
    fun returningUser() {
        SpUtils.putBoolean("isagree1", true)
        SpUtils.put("last_identity_id", "111")
        SpUtils.put("last_identity_name", "临床执业医师·综合笔试")
        SpUtils.put("app_id", 1)
        SpUtils.put("app_question_name", "临床执业医师·综合笔试")
        SpUtils.put("children", """[{"identity_id":1111,"title":"章节练习","category":"chapter","sort":1,"children":[]}]""")
        SpUtils.put("question_channels", "[]")
    }

    /** Logs the user in at the stand-in server and stores the token as LoginViewModel does. */
    fun signIn(app: AppDriver, mobile: String = "13800000001") {
        val body = FormBody.Builder().add("type", "1").add("mobile", mobile).add("password", "12345678").build()
        val text = OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "api/user/login").post(body).build())
            .execute().use { it.body!!.string() }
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
        file.writeText(GsonBuilder().create().toJson(seed))
        System.setProperty("shangkao.server.seed", file.path)
        try {
            return AppDriver.start()
        } finally {
            System.clearProperty("shangkao.server.seed")
        }
    }
}
