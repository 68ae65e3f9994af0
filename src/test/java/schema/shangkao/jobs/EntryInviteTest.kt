/*
 * Logs in by password as the seeded user 13800000001. It opens the invite page from the my tab,
 * checks that it shows the wallet title, and checks that its withdraw button opens
 * InviteWithDrawActivity.
 */
package schema.shangkao.jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite page and the way to withdraw. */
@RunWith(RobolectricTestRunner::class)
class EntryInviteTest {

    @Test
    fun theInvitePageShowsTheWalletAndOpensWithdraw() {
        EntryUser.returning()
        EntryUser.launch().use { app ->
            EntryUser.chooseClinical(app)
            EntryUser.logIn(app, "13800000001", "12345678")
            app.closeHomePopups()
            app.tab("navigation_my")
            app.tap("tv_my_invite")
            assertEquals("InvitePresentActivity", app.top()!!.javaClass.simpleName)
            // The wallet title carries this user's nickname, 尚考学员.
            assertTrue(app.texts().toString(), "尚考学员的钱包" in app.texts())
            app.tap("tv_invite_withdraw")
            assertEquals("InviteWithDrawActivity", app.top()!!.javaClass.simpleName)
        }
    }
}
