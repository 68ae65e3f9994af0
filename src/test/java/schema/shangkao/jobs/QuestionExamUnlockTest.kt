package schema.shangkao.jobs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.start.AppDriver

/**
 * The unlock list a locked mock exam opens (vip → the VIP centre, buy → the goods
 * page, share → the share stand-in, then the join that unlocks it), and the score report's share.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionExamUnlockTest {
    private var app: AppDriver? = null

    @After
    fun close() {
        app?.close()
    }

    private fun choose(app: AppDriver, way: String) {
        app.tapInRow("rv_exam_list", 1, "tv_to_apply")
        assertTrue(app.texts().toString(), way in app.texts())
        app.tapText(way)
        app.tap("tv_unlock_confirm")
    }

    @Test
    fun aLockedExamOffersEachWayAndSharingUnlocksIt() {
        QuestionUser.prepare()
        // exam 2 locked behind unlock activity 1
        val app = AccountJobs.startWithSeed { seed ->
            seed.getAsJsonArray("exams")[1].asJsonObject.apply { addProperty("lock", 1); addProperty("activity_id", 1) }
        }.also { this.app = it }
        app.openExamList()
        assertEquals("解锁", app.rowTexts("rv_exam_list", 1).last())

        choose(app, "vip解锁（推荐）")
        assertEquals("VipCenterActivity", app.top()!!.javaClass.simpleName)
        app.back()
        choose(app, "购买解锁")
        assertEquals("ShopInfoActivity", app.top()!!.javaClass.simpleName)
        // the goods of the activity (shop_id 1)
        assertTrue(app.texts().toString(), "临床执医冲刺串讲课" in app.texts())
        app.back()
        assertTrue(app.server.rows("activity_joins").isEmpty())

        // the join goes out three seconds after the share, on a timer of its own
        choose(app, "免费解锁")
        Thread.sleep(3500)
        app.idle(1.0)
        assertTrue(app.server.rows("activity_joins").toString(), app.server.rows("activity_joins").any { "\"user_id\":1," in it })
        assertEquals("立即报名", app.rowTexts("rv_exam_list", 1).last())
    }
}
