package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** The comment jobs, from the app's start as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class CommentJobsTest {

    private fun onPost(title: String, block: (AppDriver) -> Unit) = AccountJobs.signedIn { app ->
        app.tab("navigation_forum")
        app.tapText(title)
        block(app)
    }

    /**
     * A comment of fewer than 5 characters is refused; a longer one with a picture from the
     * gallery is stored with the uploaded picture and listed.
     */
    @Test
    fun publishAComment() = onPost("三个月上岸临床执医的复习节奏") { app ->
        app.tap("commentText")
        app.type("content", "赞")
        app.tap("publish")
        assertEquals("内容不能少于5个字符", app.toast())
        app.type("content", "第三个月的模考最关键。")
        app.tap("pubshimg")
        app.allow()
        // back from the settings screen, the app's own permission notice is still open: close it
        app.tapText("取消")
        app.tap("pubshimg")
        app.pick(app.galleryImage("mock.png", 0x3366cc))
        app.tap("publish")
        assertTrue(app.server.rows("comments").toString(), app.server.rows("comments").any {
            it.contains("第三个月的模考最关键。") && it.contains("\"user_id\":1") && it.contains("app/")
        })
        app.scrollTo("第三个月的模考最关键。", "recycle")
        assertTrue(app.where(), app.texts().any { it.contains("第三个月的模考最关键。") })
        // the grid shows the picture from its address
        val grid = app.rowView("recycle", "第三个月的模考最关键。", "picimg") as android.view.ViewGroup
        assertTrue(app.where(), (grid.getChildAt(0) as android.widget.ImageView).drawable != null)
    }

    private fun AppDriver.countIn(row: String, id: String) =
        (rowView("recycle", row, id) as android.widget.TextView).text.toString()

    /** Like a comment (shown at once, stored), report it with a reason. */
    @Test
    fun likeAndReportAComment() = onPost("三个月上岸临床执医的复习节奏") { app ->
        app.scrollTo("节奏很实用，收藏了。", "recycle")
        app.tapIn("recycle", "节奏很实用，收藏了。", "likeLine")
        assertEquals(app.where(), "1", app.countIn("节奏很实用，收藏了。", "likeName"))
        assertTrue(app.server.rows("comment_actions").toString(), app.server.rows("comment_actions").any { it.contains("\"user_id\":1,\"comment_id\":3,\"action\":1") })
        app.tapRow("recycle", "节奏很实用，收藏了。")
        app.tapText("举报")
        app.tapText("谩骂攻击")
        app.tapText("引战对立")
        app.tap("commitBtn")
        val reports = app.server.rows("accusations")
        assertTrue(reports.toString(), reports.any { it.contains("\"comment_id\":3") && it.contains("谩骂攻击-引战对立") })
    }

    /** The error path: a dislike the server refuses (the comment was deleted meanwhile) is undone. */
    @Test
    fun refusedDislikeIsUndone() = onPost("三个月上岸临床执医的复习节奏") { app ->
        app.scrollTo("节奏很实用，收藏了。", "recycle")
        CommentJobs.removeAs(app, "13800000003", 3)
        app.tapIn("recycle", "节奏很实用，收藏了。", "dislikeLine")
        // the dislike went out and the server's refusal is shown; the count raised by the tap is lowered again
        assertEquals("评论不存在", app.toast())
        assertEquals(app.where(), "0", app.countIn("节奏很实用，收藏了。", "dislikename"))
    }

    /** A returning user, signed in, whom user 2 has replied to, on the my tab's replies to me. */
    private fun onRepliesToMe(block: (AppDriver) -> Unit) = AccountJobs.signedIn { app ->
        CommentJobs.replyAs(app, "13800000002", "1", "1", 4, "对，早戒烟获益最大。")
        app.tab("navigation_my")
        app.tap("tv_comment_my")
        block(app)
    }

    /** Replies to me, from the my tab: another user's reply is listed; replying back publishes the typed text. */
    @Test
    fun replyToAReply() = onRepliesToMe { app ->
        assertEquals(app.where(), "ReplyCommentActivity", app.top()?.javaClass?.simpleName)
        assertTrue(app.where(), app.texts().any { it.contains("对，早戒烟获益最大。") })
        app.tapIn("recyView", "对，早戒烟获益最大。", "commentnumLine")
        assertTrue(app.where(), "回复 @考友小林 的评论" in app.texts())
        app.type("content", "谢谢，一起坚持。")
        app.tap("publish")
        val comments = app.server.rows("comments")
        assertTrue(comments.toString(), comments.any { it.contains("\"user_id\":1,\"content\":\"谢谢，一起坚持。\"") && it.contains("\"reply_id\":9") })
    }

    /**
     * One comment's thread (SingleCommentActivity), opened from a reply to me: the top
     * comment with all its replies.
     */
    @Test
    fun readAThread() = onRepliesToMe { app ->
        app.tapRow("recyView", "对，早戒烟获益最大。")
        assertEquals(app.where(), "SingleCommentActivity", app.top()?.javaClass?.simpleName)
        val shown = app.texts().joinToString("|")
        listOf("这题记住吸烟是最重要的危险因素就行。", "同意，戒烟也是最有效的干预。", "对，早戒烟获益最大。").forEach {
            assertTrue(app.where(), shown.contains(it))
        }
    }
}
