package schema.shangkao.jobs

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.start.AppDriver

/**
 * A new account fills in its profile (PersonInfoActivity), which the app opens
 * after the first sign-in; the user has allowed the app file access.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPersonInfoTest {

    private fun name(app: AppDriver) = app.top()?.javaClass?.simpleName

    private fun user(app: AppDriver) = app.server.rows("users").last()

    /** Opens the row's chooser and picks the items, one screen after another. */
    private fun choose(app: AppDriver, row: String, vararg items: String) {
        app.tap(row)
        for (item in items) {
            assertEquals("SelectUserInfoActivity", name(app))
            app.scrollTo(item)
            app.tapText(item)
        }
        assertEquals("PersonInfoActivity", name(app))
    }

    @Test
    fun newAccountFillsInItsProfileUntilItIsComplete() {
        AccountJobs.returningUser()
        AppDriver.start().use { app ->
            AccountJobs.signInByCode(app, "13900000007")
            // a first sign-in of a new account (LoginViewModel keeps user_info.first)
            SpUtils.put("firstRegister", "1")
            app.tap("jumpText")
            assertEquals("PersonInfoActivity", name(app))
            assertTrue(app.texts().toString(), "跳过" in app.texts())

            val face = app.galleryImage("face.png", 0xCC6633)
            app.idle(1.0)
            app.tap("im_header")
            app.allow()
            app.tapText("取消") // back from the settings: the screen's own hint is still up
            app.tap("im_header")
            app.pick(face)
            val avatar = Regex("\"avatar\":\"(app/[^\"]+)\"").find(user(app))?.groupValues?.get(1) ?: error(user(app))
            val stored = OkHttpClient().newCall(Request.Builder().url(app.server.baseUrl() + "shangkao/" + avatar).build())
                .execute().use { it.body!!.bytes() }
            assertArrayEquals(face.readBytes(), stored)

            app.tap("line_name")
            app.type("tvNick", "新考生")
            app.tapText("保存")
            choose(app, "line_sex", "女")
            choose(app, "line_identity", "医学生")
            choose(app, "lineschool", "北京市", "北京医科学院")
            choose(app, "line_major_id", "临床医学")
            choose(app, "line_edu_id", "本科")
            assertTrue(app.texts().toString(), "完成" !in app.texts())
            choose(app, "line_intake_id", "2022级")

            assertTrue(app.texts().toString(), "完成" in app.texts())
            val row = user(app)
            for (field in listOf("\"nickname\":\"新考生\"", "\"sex\":\"2\"", "\"utype\":\"2\"", "\"sId\":\"1\"", "\"major_id\":\"1\"", "\"edu_id\":\"1\"", "\"intake_id\":\"2\"")) {
                assertTrue("$field in $row", field in row)
            }

            // a doctor instead: hospital by province and city, department by its group, work time
            choose(app, "line_identity", "医生")
            choose(app, "line_hospital_id", "北京市", "北京市", "朝阳中心医院")
            choose(app, "lineworkunit", "内科", "呼吸内科")
            choose(app, "lineworktime", "1-3年")
            val doctor = user(app)
            for (field in listOf("\"utype\":\"1\"", "\"hospital_id\":\"1\"", "\"department_id\":\"11\"", "\"wtime_id\":\"2\"")) {
                assertTrue("$field in $doctor", field in doctor)
            }
        }
    }
}
