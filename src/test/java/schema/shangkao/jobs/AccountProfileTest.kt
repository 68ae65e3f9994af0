/*
 * Checks following on a public profile, editing the user's own intro, and following back from the
 * fans list, all as user 1 starting from the my tab. Each change is checked on screen and in the
 * server's follows or users rows.
 */
package schema.shangkao.jobs

import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schema.shangkao.net.R
import schema.shangkao.start.AppDriver

/** Public profiles and the follow lists, from the my tab. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    /**
     * True if any follows row links user from to user to; matching each id with its trailing comma
     * keeps ids like 1 and 12 apart.
     */
    private fun follows(app: AppDriver, from: Int, to: Int) =
        app.server.rows("follows").any { it.contains("\"user_id\":$from,") && it.contains("\"follow_user_id\":$to,") }

    @Test
    fun followedUserIsUnfollowedAndFollowedAgainOnTheirProfile() {
        AccountJobs.onMyTab().use { app ->
            app.tap("tv_my_attention")
            app.tapText("考友小林")
            assertEquals("OtherPersonActivity", name(app))
            // The profile opens showing 已关注, and tapping it unfollows; the follows row goes, and
            // the button becomes 加关注.
            app.tapText("已关注")
            assertTrue(app.texts().toString(), "加关注" in app.texts())
            assertFalse(follows(app, 1, 2))
            app.tapText("加关注")
            assertTrue(app.texts().toString(), "已关注" in app.texts())
            assertTrue(follows(app, 1, 2))
        }
    }

    @Test
    fun ownIntroIsEdited() {
        AccountJobs.onMyTab().use { app ->
            app.tap("rl_user_info")
            assertEquals("OtherPersonActivity", name(app))
            assertTrue(app.texts().toString(), "每天进步一点点" in app.texts() && "临床" in app.texts() && "备考中" in app.texts())
            app.tap("line_desc")
            assertEquals("ModifyNicknameActivity", name(app))
            app.type("tvNick", "今年一定考过")
            app.tapText("保存")
            assertEquals("OtherPersonActivity", name(app))
            assertTrue(app.texts().toString(), "今年一定考过" in app.texts())
            // the seeded user is a man without VIP
            val page = app.top()!!
            // Robolectric's shadow records which resource the drawable was made from, so the sex
            // icon is checked by that resource.
            assertEquals(R.drawable.manimg, shadowOf(page.findViewById<ImageView>(R.id.seximg).drawable).createdFromResId)
            assertEquals(View.GONE, page.findViewById<View>(R.id.vipstatus).visibility)
            // The server has stored the new intro as desc.
            assertTrue(app.server.rows("users").first().contains("\"desc\":\"今年一定考过\""))
        }
    }

    @Test
    fun fanIsFollowedBackFromTheFansList() {
        AccountJobs.onMyTab().use { app ->
            app.tap("rl_user_info")
            app.tap("followLin2")
            assertEquals("FollowUserActivity", name(app))
            // Following back turns the row's button from 关注 into 已关注 and adds a follows row from
            // user 1 to user 3.
            assertEquals("关注", app.textInRow("护理老王", "followid"))
            app.tapInRow("护理老王", "followid")
            assertEquals("已关注", app.textInRow("护理老王", "followid"))
            assertTrue(follows(app, 1, 3))
        }
    }
}
