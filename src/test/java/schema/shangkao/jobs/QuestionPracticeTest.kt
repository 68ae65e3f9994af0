package schema.shangkao.jobs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage
import java.net.HttpURLConnection
import java.net.URL

/**
 * A returning user of the question bank: consent given and the identity 临床执业医师·综合笔试 (111)
 * chosen, stored under the keys IdentitySelectionActivity.saveData writes; [login] then logs the
 * seed's user in against the running stand-in server and keeps the token as LoginViewModel does.
 */
internal object QuestionUser {
    fun prepare() {
        SpUtils.putBoolean("isagree1", true)
        SpUtils.putBoolean("is_first_switch", false)
        SpUtils.put("last_identity_id", "111")
        SpUtils.put("last_identity_name", "临床执业医师·综合笔试")
        SpUtils.put("app_id", "1")
        SpUtils.put("app_question_name", "临床执业医师·综合笔试")
        SpUtils.put("is_human_machine", "1")
        // These are the tabs of identity 111. Chapter and random practice share identity 1111,
        // which is the id the tests' requests send.
        SpUtils.put(
            "children", """[{"identity_id":1111,"title":"章节练习","category":"chapter","sort":1,"is_autonomous":1},""" +
                """{"identity_id":1111,"title":"随机练习","category":"disorder","sort":2},""" +
                """{"identity_id":1113,"title":"历年真题","category":"year","sort":3},""" +
                """{"identity_id":1114,"title":"自主组卷","category":"autonomous","sort":4},""" +
                """{"identity_id":1115,"title":"人机对练","category":"human","sort":5}]"""
        )
        SpUtils.put("question_channels", "[]")
    }

    fun login(app: AppDriver, mobile: String = "13800000001", password: String = "12345678") {
        val body = Gson().toJson(mapOf("type" to "1", "mobile" to mobile, "password" to password))
        // No token exists before logging in, so this request goes out without an Authorization
        // header.
        val reply = post(app.server.baseUrl() + "api/user/login", body, null)
        val data = reply.getAsJsonObject("data")
        SpUtils.put("access_token", data["access_token"].asString)
        SpUtils.put("token_type", data["token_type"].asString)
        // The token type and the token feed authorization(), so every later post is sent as this
        // user.
        SpUtils.putInt("user_id", data.getAsJsonObject("user_info")["user_id"].asInt)
    }

    /** A request as the app sends it, for reading back what the server stored. */
    fun post(url: String, json: String, auth: String? = authorization()): JsonObject {
        // A reply with an error status makes inputStream throw, so a failing request fails the
        // test instead of returning a body.
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (auth != null) c.setRequestProperty("Authorization", auth)
        c.outputStream.use { it.write(json.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    /**
     * The header value is the token type, one space, then the token, both as login stored them.
     */
    fun authorization() = "${SpUtils.getString("token_type")} ${SpUtils.getString("access_token")}"
}

@RunWith(RobolectricTestRunner::class)
class QuestionPracticeTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    private fun userAnswers(chapterId: Int) = QuestionUser.post(
        app!!.server.baseUrl() + "api/question/getUserAnswer", """{"identity_id":"1111","chapter_id":"$chapterId"}"""
    ).getAsJsonArray("data")

    /** Home bank → chapter → answer sheet → answer page: an answer graded, stored, counted back. */
    @Test
    fun practiseChapter() {
        QuestionUser.prepare()
        val app = AppDriver.start().also { this.app = it }
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        app.tapText("内科学")
        app.tapText("呼吸系统疾病")
        assertTrue(app.texts().contains("当前共6题，对0题，错0题，未做6题，正确率0%"))
        app.tapText("1")
        assertEquals("AnswerPageWebSortActivity", app.top()!!.javaClass.simpleName)

        val page = QuestionPage(app)
        page.loaded()
        // the page gets the chapter's questions as JSON it can parse
        val first = JsonParser.parseString(page.received("getValue").single()).asJsonArray[0].asJsonObject
        assertEquals("慢性阻塞性肺疾病最常见的病因是", first["title"].asString)
        page.call("""{"method":"postCurrent","data":{"value":0}}""")
        page.call("""{"method":"postOptions","data":{"options":"A","index":0}}""")
        page.call("""{"method":"postAnswers","data":{"answer":"A","is_right":"1"}}""")
        val info = JsonParser.parseString(page.received("getInfo").last()).asJsonObject
        assertEquals(1, info["user_right_count"].asInt)
        // One right answer out of one answered gives 100.
        assertEquals("100", info["user_accuracy"].asString)
        val stored = userAnswers(101).single().asJsonObject
        assertEquals(1, stored["question_id"].asInt)
        assertEquals("A", stored["answer"].asString)
        assertEquals(1, stored["is_right"].asInt)

        app.back()
        // Back on the chapter, one right answer out of six questions gives 1 / 6 = 16.67 percent,
        // rounded to two places.
        assertTrue(app.texts().contains("当前共6题，对1题，错0题，未做5题，正确率16.67%"))
        app.back()
        assertEquals("MainActivity", app.top()!!.javaClass.simpleName)
        val home = app.texts()
        // This checks the text that follows the chapter's title in the home list, which reads 1/5
        // after this answer.
        assertEquals("1/5", home[home.indexOf("呼吸系统疾病") + 1])
    }
}
