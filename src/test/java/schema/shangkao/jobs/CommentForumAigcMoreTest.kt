package schema.shangkao.jobs

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import schema.shangkao.start.AppDriver

/** Issue 12's leftover jobs, each from the app's start as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class CommentForumAigcMoreTest {

    private fun AppDriver.where() = "${top()?.javaClass?.simpleName} shows ${texts()} toast=${toast()}"

    /**
     * Job 5/6: the user's own post with an attachment: a non-VIP user opening it is sent to the VIP
     * screen; editing the post opens the publish screen with the post (its attachments travel inside
     * the Serializable extra).
     */
    @Test
    fun postWithAttachment() {
        CommentJobs.returningUser()
        ServicesJobs.startWithSeed {
            it.getAsJsonArray("bbs_posts").add(JsonParser.parseString(
                """{"id": 9, "tree_id": "11", "identity_id": 111, "user_id": 1, "title": "内科重点笔记分享给大家",
                   "content": "<p>整理了一份内科笔记。</p>", "topic": "笔记整理", "created_at": "2024-03-09 10:00:00",
                   "files": [{"name": "内科笔记.pdf", "status": "done", "uid": 1, "url": "bbs/neike.pdf"}]}"""
            ))
        }.use { app ->
            CommentJobs.signIn(app)
            app.idle(4.0)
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
        }
    }

    /**
     * Job 1: a unit's comments (CommentActivity), from the unit's page on home's question square:
     * the most liked first under "热门评论", then the newest; scrolling to the end loads the next page.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun readAUnitsComments() {
        QuestionUser.prepare()
        ServicesJobs.startWithSeed { seed ->
            val comments = seed.getAsJsonArray("comments")
            for (day in 10..20) comments.add(JsonParser.parseString(
                """{"id": ${90 + day}, "module_type": "2", "obj_id": "1", "user_id": ${2 + day % 2}, "content": "第${day}天刷完冲刺卷。", "created_at": "2024-04-$day 09:00:00"}"""
            ))
            val actions = seed.getAsJsonArray("comment_actions")
            for (user in 2..3) actions.add(JsonParser.parseString("""{"user_id": $user, "comment_id": 100, "action": 1}"""))
        }.use { app ->
            app.idle(4.0)
            QuestionUser.login(app)
            app.showSquare()
            app.tapInRow("rv_home_square", 0, "tv_sp_more")
            app.tapText("冲刺密卷")
            app.tap("iv_question_comment")
            assertEquals(app.where(), "CommentActivity", app.top()?.javaClass?.simpleName)
            val shown = app.texts()
            assertTrue(app.where(), shown.indexOf("热门评论") in 0 until shown.indexOf("第10天刷完冲刺卷。"))
            // the 12th comment, the oldest, is on the new list's second page: at the first page's end, pulled up
            app.scrollTo("recycle", "冲刺卷很有用。")
            assertTrue(app.where(), app.texts().none { it.contains("冲刺卷很有用。") })
            app.loadMore("smartRefresh")
            app.scrollTo("recycle", "冲刺卷很有用。")
            assertTrue(app.where(), app.texts().any { it.contains("冲刺卷很有用。") })
        }
    }
}
