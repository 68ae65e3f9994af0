package schema.shangkao.jobs

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver
import schema.shangkao.start.QuestionPage

/** More jobs, each from the app's start as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class CommentForumAigcMoreTest {

    /**
     * The user's own post with an attachment: a non-VIP user opening it is sent to the VIP
     * screen; editing the post opens the publish screen with the post (its attachments travel inside
     * the Serializable extra); deleting it closes the post.
     */
    @Test
    fun postWithAttachment() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed {
            it.getAsJsonArray("bbs_posts").add(JsonParser.parseString(
                """{"id": 9, "tree_id": "11", "identity_id": 111, "user_id": 1, "title": "内科重点笔记分享给大家",
                   "content": "<p>整理了一份内科笔记。</p>", "topic": "笔记整理", "created_at": "2024-03-09 10:00:00",
                   "files": [{"name": "内科笔记.pdf", "status": "done", "uid": 1, "url": "bbs/neike.pdf"}]}"""
            ))
        }.use { app ->
            AccountJobs.signIn(app)
            app.idle(4.0)
            app.closeHomePopups()
            app.tab("navigation_forum")
            app.tapText("内科重点笔记分享给大家")
            assertEquals(app.where(), "ForumDetailActivity", app.top()?.javaClass?.simpleName)
            app.tapIn("rv_document", "内科笔记.pdf", "tv_document_content")
            assertEquals(app.where(), "VipCenterActivity", app.top()?.javaClass?.simpleName)
            app.back()
            app.tap("moreimg")
            app.tapText("编辑")
            assertEquals(app.where(), "ForumPushActivity", app.top()?.javaClass?.simpleName)
            assertTrue(app.where(), app.texts().contains("内科重点笔记分享给大家"))
            // deleting it closes the post, its cancelled loads shown as no error, and the forum list drops it
            app.back()
            app.tapText("不保存")
            app.tap("moreimg")
            app.tapText("删除")
            assertEquals(app.where(), "MainActivity", app.top()?.javaClass?.simpleName)
            assertFalse(app.where(), "Job was cancelled" in app.toasts())
            assertTrue(app.server.rows("bbs_posts").none { "\"id\":9," in it })
            assertTrue(app.where(), "内科重点笔记分享给大家" !in app.texts())
        }
    }

    /**
     * A unit's comments (CommentActivity), from the unit's page on home's question square:
     * the most liked first under "热门评论", then the newest; scrolling to the end loads the next page.
     */
    @Test
    fun readAUnitsComments() {
        QuestionUser.prepare()
        AccountJobs.startWithSeed { seed ->
            val comments = seed.getAsJsonArray("comments")
            for (day in 10..20) comments.add(JsonParser.parseString(
                """{"id": ${90 + day}, "module_type": "2", "obj_id": "1", "user_id": ${2 + day % 2}, "content": "第${day}天刷完冲刺卷。", "created_at": "2024-04-$day 09:00:00"}"""
            ))
            val actions = seed.getAsJsonArray("comment_actions")
            for (user in 2..3) actions.add(JsonParser.parseString("""{"user_id": $user, "comment_id": 100, "action": 1}"""))
        }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            app.showSquare()
            app.tapInRow("rv_home_square", 0, "tv_sp_more")
            app.tapText("冲刺密卷")
            app.tap("iv_question_comment")
            assertEquals(app.where(), "CommentActivity", app.top()?.javaClass?.simpleName)
            // the two lists answer in either order; a hot block that came second sits above the top row
            val comments = app.list("recycle")
            while (comments.canScrollVertically(-1)) app.scroll(comments, up = true)
            app.idle(0.3)
            val shown = app.texts()
            assertTrue(app.where(), shown.indexOf("热门评论") in 0 until shown.indexOf("第10天刷完冲刺卷。"))
            // the 12th comment, the oldest, is on the new list's second page: the first page's end loads it
            val firstPage = app.list("recycle").adapter!!.itemCount
            app.scrollTo("冲刺卷很有用。", "recycle")
            assertTrue(app.where(), app.list("recycle").adapter!!.itemCount > firstPage)
            assertTrue(app.where(), app.texts().any { it.contains("冲刺卷很有用。") })
        }
    }

    /**
     * From a question's answer page the user asks the AI about the question (the answer,
     * built from the question's analysis, is shown and stored) and saves the session as a PDF; the
     * question's records list its sessions, the next page on pulling up at the end.
     */
    @Test
    fun askAboutAQuestion() {
        forgetFileProviderPaths()
        QuestionUser.prepare()
        AccountJobs.startWithSeed { seed ->
            val tags = seed.getAsJsonArray("aigc_tags")
            for (n in 10..30) tags.add(JsonParser.parseString(
                """{"tag_id": "$n", "user_id": 1, "tag": "第${n}次问慢阻肺", "question_id": "1", "parent_id": "0", "chapter_id": "101", "identity_id": "1111", "created_at": "2024-04-${n - 9} 20:00:00"}"""
            ))
        }.use { app ->
            app.idle(4.0)
            app.closeHomePopups()
            QuestionUser.login(app)
            app.tapText("内科学")
            app.tapText("呼吸系统疾病")
            app.tapText("1")
            val page = QuestionPage(app)
            page.loaded()
            page.call("""{"method":"postCurrent","data":{"value":0}}""")
            app.tap("ll_question_aigc")
            app.idle(0.5)
            assertEquals(app.where(), "AigcInfoActivity", app.top()?.javaClass?.simpleName)
            app.tap("tv_ask")
            val tag = app.server.rows("aigc_tags").last()
            assertTrue(tag, tag.contains("\"user_id\":1,") && tag.contains("\"question_id\":\"1\""))
            val answer = app.server.rows("aigc_answers").last()
            assertTrue(answer, answer.contains("慢性阻塞性肺疾病最常见的病因是"))
            // the answer row's page loads and renders the answer's markdown
            assertTrue(app.pageCalls().toString(), app.pageCalls().any { it.startsWith("renderMarkdownWithMath") && it.contains("烟龄越长") })

            app.scrollTo("保存成下方格式", "rv_aigc")
            app.tapIn("rv_aigc", "保存成下方格式", "tv_save_word")
            app.allow()
            app.tapText("取消") // back from the settings: the screen's own hint is still up
            app.tapIn("rv_aigc", "保存成下方格式", "tv_save_word")
            val saved = java.io.File(android.os.Environment.getExternalStorageDirectory(), "shangkao").listFiles()!!.single()
            assertTrue(saved.name, saved.name.startsWith("AI答疑-") && saved.readBytes().copyOfRange(0, 4).decodeToString() == "%PDF")

            app.back()
            page.call("""{"method":"showAiMore"}""")
            assertEquals(app.where(), "AigcQuestionRecordActivity", app.top()?.javaClass?.simpleName)
            // the oldest session is on the second page: the first page's end loads it
            val firstPage = app.list("rv_aigc_record").adapter!!.itemCount
            app.scrollTo("慢阻肺病因", "rv_aigc_record")
            assertTrue(app.where(), app.list("rv_aigc_record").adapter!!.itemCount > firstPage)
            assertTrue(app.where(), app.texts().contains("慢阻肺病因"))
        }
        forgetFileProviderPaths()
    }
}
