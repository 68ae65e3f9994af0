package schema.shangkao.jobs

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopBottomShare
import schema.shangkao.net.utils.SharePicUtil
import java.io.File

/**
 * Issue 15, job 5: a comment rendered to a share picture (SharePicUtil over
 * layout_share_comment_view, saved through ImageUtil), then shared from the share popup to QQ
 * (its stand-in answers cancelled). The WeChat share is not checked here: with only a bare
 * com.tencent.mm package installed, the served SDK's sendReq hands WeChat nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesShareTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun commentPictureIsRenderedSavedAndSharedToQq() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { }.use { app ->
            app.idle(4.0)
            val activity = app.top()!!
            var saved: String? = null
            val picture = SharePicUtil(activity)
            picture.setSharePicPath(object : SharePicUtil.SharePicPathIml {
                override fun getSharePicPath(path: String) { saved = path }
            })
            picture.setView(0, LayoutInflater.from(activity).inflate(R.layout.layout_share_comment, picture, false))
            app.idle(0.5)
            val path = saved!!
            val bitmap = BitmapFactory.decodeFile(path)
            assertEquals(ScreenUtils.getScreenWidth(activity), bitmap.width)

            fun share(button: String) {
                XPopup.Builder(activity).autoDismiss(false).asCustom(PopBottomShare(activity, "3", path)).show()
                app.idle(0.5)
                app.tap(button)
            }
            // QQ's stand-in answers cancelled: nothing is sent
            share("tv_share_qq")
            assertTrue(app.outsideIntents().isEmpty())
            assertTrue(File(path).exists())
        }
    }
}
