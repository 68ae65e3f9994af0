/*
 * Drives the personalised-practice screens through AppDriver and checks each result against the
 * server's stored sets rather than against the screen alone. Each test seeds a server with
 * AccountJobs.startWithSeed, runs QuestionUser.prepare first, and opens the condition screen
 * through openConditions before doing anything else. The sets helper reads back the user's made
 * sets, and chaptersOf opens one set and collects the chapters of its questions. Together they
 * prove that the filters chosen on screen reached the server.
 */
package schema.shangkao.jobs

import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/**
 * Personalised practice, from home's 自主组卷 tab: the condition screen with its
 * filters (PersonalizedHomeFragment), the chapter picker, and the history of made sets.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalizedPracticeTest {

    /**
     * Asks the server for page 1 of up to 20 sets for identity 111 and returns the data array as
     * objects; the tests expect the most recently made set to come first in it.
     */
    private fun sets(app: AppDriver): List<JsonObject> = QuestionUser.post(
        app.server.baseUrl() + "api/autonomous/list", """{"last_identity_id":"111","page":"1","size":"20"}"""
    ).getAsJsonArray("data").map { it.asJsonObject }

    /** The chapters of the set's questions, read back as the set is opened. */
    private fun chaptersOf(app: AppDriver, id: Int): Set<Int> {
        // The question list comes back as an encrypted string in the set's info.
        val info = QuestionUser.post(app.server.baseUrl() + "api/autonomous/getInfo", """{"id":"$id"}""").getAsJsonObject("data")
        // Decrypting it with the app's own AES helper yields a JSON array with one object per
        // question, each carrying chapter_id.
        val plain = schema.shangkao.net.utils.AESCrypt().decrypt(schema.shangkao.lib_base.utils.AesKey.key, info["question"].asString)!!
        return com.google.gson.JsonParser.parseString(plain).asJsonArray.map { it.asJsonObject["chapter_id"].asInt }.toSet()
    }

    /** Home → 自主组卷 tab → the condition screen, its filters loaded (it builds them after 2 s). */
    private fun openConditions(app: AppDriver) {
        // Waits out the splash before the home popups can be closed.
        app.idle(4.0)
        app.closeHomePopups()
        // Logs in only after the popups are gone, since they cover home.
        QuestionUser.login(app)
        app.tapText("自主组卷")
        app.tap("iv_go_question")
        assertEquals("PersonalizedConditionActivity", app.top()!!.javaClass.simpleName)
        app.idle(2.5)
    }

    /**
     * Names the set and starts answering; the name field and the start button sit at the bottom of
     * the condition list.
     */
    private fun startAnswering(app: AppDriver, title: String) {
        val list = app.list("rv_personalizrd")
        while (list.canScrollVertically(1)) app.scroll(list)
        // typeLast is used because the custom-count popup also has an edit_name field.
        app.typeLast("edit_name", title)
        app.tap("tv_start_answer")
    }

    @Test
    fun aSetIsMadeFromTheFiltersWithACappedCountAndAnUnlockedChapter() {
        // Must run before the app starts.
        QuestionUser.prepare()
        // 外科学 sits behind activity 1, which a share unlocks
        AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("chapters").map { it.asJsonObject }.first { it["chapter_id"].asInt == 110 }.addProperty("activity_id", 1)
        }.use { app ->
            openConditions(app)
            assertTrue(app.texts().toString(), listOf("章节练习", "练习模式").all { it in app.texts() })
            app.scrollTo("外科学", "rv_personalizrd")
            assertTrue(app.texts().toString(), listOf("全部", "内科学", "外科学").all { it in app.texts() })

            // a custom count: more than 200 is refused, 3 is taken
            app.scrollTo("自定义", "rv_personalizrd")
            app.tapText("自定义")
            app.idle(0.5)
            app.type("edit_name", "201")
            app.tap("tv_pop_com_confirm")
            // With 201, the popup refuses the count and shows this toast.
            assertEquals("题目数量不能超过200题", app.toast())
            app.tapText("自定义")
            app.idle(0.5)
            app.type("edit_name", "3")
            app.tap("tv_pop_com_confirm")
            // With 3, the popup closes and the chosen count shows on the screen.
            assertTrue(app.texts().toString(), "3" in app.texts())

            // the locked chapter: the unlock popup, a share, then the chapter can be chosen
            app.scrollTo("外科学", "rv_personalizrd")
            app.tapText("外科学")
            app.tapText("免费解锁")
            app.tap("tv_unlock_confirm")
            // Pauses in real time, not only by idling the looper, before the screen is read again;
            // the unlock is checked only after this pause.
            Thread.sleep(3500)
            app.idle(0.5)
            app.tapText("外科学")
            assertTrue(app.texts().toString(), "免费解锁" !in app.texts())

            startAnswering(app, "外科三题")
            assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
            // single fails if the share or the popup also made a set.
            val made = sets(app).single()
            assertEquals("外科三题", made["title"].asString)
            // Accepts any count from 1 to 3, so a set smaller than the cap still passes.
            assertTrue(made.toString(), made["count"].asInt in 1..3)
            // Only chapter 111 may appear, so choosing 外科学 must have replaced the default 全部.
            assertEquals(setOf(111), chaptersOf(app, made["id"].asInt))
        }
    }

    @Test
    fun thePickerSendsOnlyTheChosenSubChapters() {
        // all chapters start chosen (全部); 呼吸系统疾病 is taken out, leaving 内科学 partly chosen
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            openConditions(app)
            app.scrollTo("外科学", "rv_personalizrd")
            // Opens the chapter picker from the condition screen.
            app.tap("tv_fliter_info")
            assertEquals("PersonalizedChapterChoiceActivity", app.top()!!.javaClass.simpleName)
            app.tapText("内科学")
            app.idle(0.5)
            app.tapText("呼吸系统疾病")
            app.tap("tv_export")
            assertEquals("PersonalizedConditionActivity", app.top()!!.javaClass.simpleName)
            startAnswering(app, "呼吸专练")
            assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
            // Exactly 102 and 111 are expected, so no question of the removed sub-chapter may be
            // in the set.
            assertEquals(setOf(102, 111), chaptersOf(app, sets(app).single()["id"].asInt))
        }
    }

    @Test
    fun thePickerKeepsExportOffWhileNothingIsChosen() {
        // 内科学 chosen and taken out again leaves no chapter chosen, not even 全部
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            openConditions(app)
            app.scrollTo("外科学", "rv_personalizrd")
            // The first tap chooses 内科学 in place of 全部; the second takes it out again, leaving
            // nothing chosen.
            app.tapText("内科学")
            app.tapText("内科学")
            app.tap("tv_fliter_info")
            app.tap("tv_export")
            // The picker must still be on top, showing that export did nothing.
            assertEquals("PersonalizedChapterChoiceActivity", app.top()!!.javaClass.simpleName)
        }
    }

    @Test
    fun historyIsRenamedOpenedAndDeletedTogether() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { }.use { app ->
            openConditions(app)
            // Makes two sets straight through the API, each of two questions, so the history shows
            // each title with a -2题 suffix.
            for (title in listOf("第一套", "第二套")) {
                QuestionUser.post(
                    app.server.baseUrl() + "api/autonomous/generateQuestion",
                    """{"label_identity_id":"1111","last_identity_id":"111","chapter":["101","102"],"type":[],"year":[],""" +
                        """"pattern":"practice","action_type":"","question_number":"2","title":"$title"}"""
                )
            }
            app.tap("tv_personalized_history")
            assertEquals("PersonalizedHistoryActivity", app.top()!!.javaClass.simpleName)
            assertTrue(app.texts().toString(), "第二套-2题" in app.texts())
            app.scrollTo("第一套-2题", "rv_history")
            assertTrue(app.texts().toString(), "第一套-2题" in app.texts())

            // tv_right_text switches the history between its plain and edit states; it is tapped
            // here, again after the rename, and again before deleting.
            app.tap("tv_right_text")
            // Taps the rename control in the row whose text is 第一套-2题.
            app.tapBesideText("第一套-2题", "tv_edit_name")
            app.idle(0.5)
            app.type("edit_name", "内科两题")
            app.tap("tv_pop_com_confirm")
            app.tap("tv_right_text")
            // The rename must reach the server while the list order stays unchanged.
            assertEquals(listOf("第二套", "内科两题"), sets(app).map { it["title"].asString })
            app.scrollTo("内科两题-2题", "rv_history")
            assertTrue(app.texts().toString(), "内科两题-2题" in app.texts())

            // Opening a renamed set from the history leads to the answer sheet.
            app.tapText("内科两题-2题")
            assertEquals("QuestionSheetActivity", app.top()!!.javaClass.simpleName)
            app.back()

            app.tap("tv_right_text")
            app.scrollTo("第二套-2题", "rv_history")
            app.tapBesideText("第二套-2题", "iv_select")
            app.scrollTo("内科两题-2题", "rv_history")
            app.tapBesideText("内科两题-2题", "iv_select")
            // Both rows were selected, so a single confirmed delete must leave the server with no
            // sets.
            app.tap("tv_history_delete")
            app.tapText("确定")
            assertEquals(emptyList<String>(), sets(app).map { it["title"].asString })
        }
    }
}
