package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another user's comments, from their profile's comment tab, each opening its source. */
@RunWith(RobolectricTestRunner::class)
// the profile's header (plain stand-in layout, nothing collapses) leaves the tabs room on a tall screen only
class CommentUserListTest {

    @Test
    fun anotherUsersCommentsOpenTheirSources() {
        AccountJobs.onMyTab().use { app ->
            fun where() = "${app.top()?.javaClass?.simpleName} shows ${app.texts()}"
            app.tap("tv_my_attention")
            app.tapText("考友小林")
            assertEquals(where(), "OtherPersonActivity", app.top()?.javaClass?.simpleName)
            // the question bank tab comes first: their comment, not another user's
            assertTrue(where(), app.texts().any { it.contains("这题记住吸烟是最重要的危险因素就行。") })
            assertTrue(where(), app.texts().none { it.contains("大气污染也是因素") })
            app.tapText("模考")
            app.tapIn("recyview", "题量适中，内科占比高。", "fromsource")
            assertEquals(where(), "QuestionExamInfoActivity", app.top()?.javaClass?.simpleName)
            app.back()
            app.tapText("题库")
            app.tapIn("recyview", "这题记住吸烟", "fromsource")
            assertEquals(where(), "AnswerPageWebSortActivity", app.top()?.javaClass?.simpleName)
        }
    }
}
