package schema.shangkao.net.utils

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schema.shangkao.lib_base.utils.Contants
import schema.shangkao.lib_base.utils.SpUtils

/** isLogin: the gate in front of every screen that needs an account. */
@RunWith(RobolectricTestRunner::class)
class LoginCheckTest {

    @Test
    fun unloggedUserIsSentToLoginAndLoggedOneGoesThrough() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        SpUtils.putString(Contants.access_token, "")
        assertFalse(isLogin(activity))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals("schema.shangkao.net.activity.ui.login.LoginActivity", login.component?.className)
        assertEquals("oneClick", login.getStringExtra("model"))

        SpUtils.putString(Contants.access_token, "a-token")
        assertTrue(activity.isLogin())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
