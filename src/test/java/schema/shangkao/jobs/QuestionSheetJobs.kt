package schema.shangkao.jobs

import android.content.Intent
import com.google.gson.JsonArray
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/**
 * Shared steps of the sheet, note, export and my-questions tests: a returning, logged-in user
 * ([QuestionUser]) opens home's bank → 内科学 → 呼吸系统疾病 and, on the answer sheet, a number.
 */
internal object QuestionSheetJobs {

    /** The app started for the logged-in user of [QuestionUser], showing home's question bank. */
    fun home(): AppDriver {
        QuestionUser.prepare()
        val app = AppDriver.start()
        app.idle(4.0)
        app.closeHomePopups()
        QuestionUser.login(app)
        return app
    }

    /** Home → 内科学 → 呼吸系统疾病: the chapter's answer sheet. */
    fun sheet(app: AppDriver) {
        app.tapText("内科学")
        app.tapText("呼吸系统疾病")
    }

    /** The sheet's number [n] opened, the page loaded and showing that question. */
    fun question(app: AppDriver, n: Int): QuestionPage {
        app.tapText("$n")
        val page = QuestionPage(app)
        page.loaded()
        page.call("""{"method":"postCurrent","data":{"value":${n - 1}}}""")
        return page
    }

    /** The user's stored answers of a chapter, as the sheet reads them back. */
    fun userAnswers(app: AppDriver, chapterId: Int): JsonArray = QuestionUser.post(
        app.server.baseUrl() + "api/question/getUserAnswer", """{"identity_id":"1111","chapter_id":"$chapterId"}"""
    ).getAsJsonArray("data")

    /** Stores an answer as the answer page's submit does (/api/question/answer). */
    fun answer(app: AppDriver, questionId: Int, letters: String) {
        QuestionUser.post(
            app.server.baseUrl() + "api/question/answer",
            """{"answer":"[{\"question_id\":$questionId,\"chapter_id\":101,\"identity_id\":\"1111\",\"answer\":\"$letters\"}]"}"""
        )
    }
}

/** Starts a screen of the app's own from the top one, as its code would (for screens nothing starts). */
internal fun AppDriver.open(intent: Intent) {
    top()!!.startActivity(intent)
    idle(1.0)
}

/**
 * FileProvider keeps the roots it read (under this test's storage folders) in a static cache that
 * outlives the test, while Robolectric gives every test new folders: forgotten, as a new process
 * would have them, so that this and later tests read their own.
 */
internal fun forgetFileProviderPaths() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    synchronized(cache.get(null)!!) { (cache.get(null) as java.util.HashMap<*, *>).clear() }
}
