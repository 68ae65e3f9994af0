package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** The forum jobs, from the forum tab as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class ForumJobsTest {

    /** The forum tab's categories, a post's detail with its comments. */
    @Test
    fun readAPost() = AccountJobs.signedIn { app ->
        app.tab("navigation_forum")
        app.tapText("三个月上岸临床执医的复习节奏")
        assertEquals(app.where(), "ForumDetailActivity", app.top()?.javaClass?.simpleName)
        assertTrue(app.where(), app.texts().contains("三个月上岸临床执医的复习节奏"))
        app.scrollTo("节奏很实用，收藏了。", "recycle")
        assertTrue(app.where(), app.texts().any { it.contains("节奏很实用，收藏了。") })
    }

    /** 朗读 hands the post's text, read off its page, to the speech engine and shows the voice bar. */
    @Test
    fun readAPostAloud() = AccountJobs.signedIn { app ->
        app.tab("navigation_forum")
        app.tapText("三个月上岸临床执医的复习节奏")
        app.tapText("朗读")
        assertTrue(app.spoken().toString(), app.spoken().single().contains("第一个月过教材，第二个月刷章节题，第三个月做模考。"))
        assertTrue(app.where(), app.texts().containsAll(listOf("播放", "关闭")))
    }

    /** The post button goes while the list moves and comes back once it rests; 回到顶部 brings the list to its top. */
    @Test
    fun forumButtonsFollowTheList() = AccountJobs.signedIn { app ->
        repeat(13) {
            CommentJobs.postAs(app, "13800000002", "api/bbs/postBbs",
                mapOf("title" to "第${it + 1}篇复习心得分享", "content" to "<p>先看循环系统。</p>", "tree_id" to "11", "identity_id" to "111"))
        }
        app.tab("navigation_forum")
        val list = app.list("contentView")
        val first = app.texts().first { it.endsWith("篇复习心得分享") }
        app.scroll(list)
        app.scroll(list)
        assertTrue(app.where(), app.texts().contains("发帖"))
        app.tapText("回到顶部")
        assertTrue(app.where(), !list.canScrollVertically(-1) && app.texts().contains(first))
    }

    /** On a post with a vote, the user votes, likes, collects and follows the author. */
    @Test
    fun voteLikeCollectFollow() = AccountJobs.signedIn { app ->
        app.tab("navigation_forum")
        app.tapText("# 2023年真题第1题怎么理解？")
        assertTrue(app.where(), app.texts().contains("你认为慢阻肺最重要的病因是？"))
        app.tapText("吸烟")
        // Two earlier votes (one each) and this one: 2 of 3 for 吸烟.
        assertTrue(app.where(), app.texts().containsAll(listOf("66%", "已有3人参与投票")))
        assertTrue(app.server.rows("vote_records").toString(), app.server.rows("vote_records").any { it.contains("\"user_id\":1,") && it.contains("\"opt_id\":\"1\"") })
        app.tap("likeLine")
        app.tap("shoucangn")
        app.tapText("+关注")
        val relations = app.server.rows("bbs_relations")
        assertTrue(relations.toString(), relations.any { it.contains("\"user_id\":1,\"bbs_id\":2,\"type\":1") })
        assertTrue(relations.toString(), relations.any { it.contains("\"user_id\":1,\"bbs_id\":2,\"type\":2") })
        assertTrue(app.server.rows("follows").toString(), app.server.rows("follows").any { it.contains("\"user_id\":1,\"follow_user_id\":3") })
        assertTrue(app.where(), app.texts().contains("取消关注"))
    }

    /** A new post from the forum list's post button: title rule, rich text, a vote of two options, a topic picked in TalkListActivity. */
    @Test
    fun publishAPost() = AccountJobs.signedIn { app ->
        app.tab("navigation_forum")
        app.tapText("发帖")
        assertEquals(app.where(), "ForumPushActivity", app.top()?.javaClass?.simpleName)
        // a draft kept on leaving comes back on the next post, and goes once that is posted
        app.type("titled", "草稿标题")
        app.back()
        app.tapText("保存草稿")
        app.tapText("发帖")
        assertTrue(app.where(), "草稿标题" in app.texts())
        app.type("titled", "求助")
        app.tap("fatieView")
        assertEquals("标题长度（5-50个字内）", app.toast())
        app.type("titled", "内科重点怎么复习更高效")
        app.type("richEditor", "循环系统和呼吸系统占分最多，先看这两章。")
        app.tap("voteRel")
        app.type("titleEdit", "先复习哪一章")
        app.type("editView", "循环系统")
        app.type("editView#2", "呼吸系统")
        app.tap("oneclick")
        app.tap("talkRel")
        assertEquals(app.where(), "TalkListActivity", app.top()?.javaClass?.simpleName)
        app.tapText("真题讨论")
        assertEquals(app.where(), "ForumPushActivity", app.top()?.javaClass?.simpleName)
        app.tap("fatieView")
        val posts = app.server.rows("bbs_posts")
        assertTrue(posts.toString(), posts.any {
            it.contains("\"title\":\"内科重点怎么复习更高效\"") && it.contains("循环系统和呼吸系统占分最多") && it.contains("\"topic\":\"真题讨论\"")
        })
        val vote = app.server.rows("bbs_votes").last()
        assertTrue(vote, vote.contains("先复习哪一章") && vote.contains("\"name\":\"循环系统\"") && vote.contains("\"name\":\"呼吸系统\""))
        assertEquals(app.where(), "MainActivity", app.top()?.javaClass?.simpleName)
        assertTrue(app.where(), app.texts().any { it.contains("内科重点怎么复习更高效") })
        app.tapText("发帖")
        assertTrue(app.where(), "草稿标题" !in app.texts())
    }
}
