package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/** Issue 12's forum jobs, from the forum tab as a signed-in returning user. */
@RunWith(RobolectricTestRunner::class)
class ForumJobsTest {

    private fun AppDriver.where() = "${top()?.javaClass?.simpleName} shows ${texts()} toast=${toast()}"

    private fun signedIn(block: (AppDriver) -> Unit) {
        CommentJobs.returningUser()
        AppDriver.start().use { app ->
            CommentJobs.signIn(app)
            app.idle(4.0)
            block(app)
        }
    }

    /** Job 5: the forum tab's categories, a post's detail with its comments. */
    @Test
    fun readAPost() = signedIn { app ->
        app.tab("navigation_forum")
        println(app.where())
        app.tapText("三个月上岸临床执医的复习节奏")
        println(app.where())
        assertEquals(app.where(), "ForumDetailActivity", app.top()?.javaClass?.simpleName)
        assertTrue(app.where(), app.texts().contains("三个月上岸临床执医的复习节奏"))
        app.scrollTo("recycle", "节奏很实用，收藏了。")
        assertTrue(app.where(), app.texts().any { it.contains("节奏很实用，收藏了。") })
    }
}
