package schema.shangkao.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import schema.shangkao.lib_base.app.BaseApplication

/** The key-value store the screens share: what one screen puts, another reads back in its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SpUtilsTest {

    @Test
    fun valuesPutAreReadBackInTheirTypes() {
        SpUtils.putString("access_token", "token-1")
        SpUtils.putInt("user_id", 7)
        SpUtils.putBoolean("isagree1", true)
        SpUtils.putLong("sign_time", 1_700_000_000_000L)
        SpUtils.put("points", 30)
        SpUtils.put("nickname", "考生")

        repeat(2) {
            assertEquals("token-1", SpUtils.getString("access_token", ""))
            assertEquals(7, SpUtils.getInt("user_id", 0))
            assertEquals(true, SpUtils.getBoolean("isagree1", false))
            assertEquals(1_700_000_000_000L, SpUtils.getLong("sign_time", 0L))
            assertEquals(30, SpUtils.getInt("points", 0))
            assertEquals("考生", SpUtils.getString("nickname", ""))
        }

        SpUtils.put("nickname", null)
        assertEquals("none", SpUtils.getString("nickname", "none"))
    }
}
