package schema.shangkao.jobs

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import com.lxj.xpopup.XPopup
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import schema.shangkao.lib_base.utils.ScreenUtils
import schema.shangkao.net.R
import schema.shangkao.net.activity.ui.question.pop.PopBottomShare
import schema.shangkao.net.utils.SharePicUtil
import schema.shangkao.start.AppDriver

/** QQ as if installed: the share requests it is given are kept (QQ itself is not here). */
@Implements(Tencent::class)
class InstalledQq {
    companion object {
        val shared = mutableListOf<Bundle>()
    }

    @Implementation
    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener?) {
        shared += params
    }
}

/** The returning user's app started, with a comment rendered to a share picture on the top screen: the picture's saved path. */
internal fun AppDriver.commentPicture(): String {
    idle(4.0)
    val activity = top()!!
    var saved: String? = null
    val picture = SharePicUtil(activity)
    picture.setSharePicPath(object : SharePicUtil.SharePicPathIml {
        override fun getSharePicPath(path: String) { saved = path }
    })
    picture.setView(0, LayoutInflater.from(activity).inflate(R.layout.layout_share_comment, picture, false))
    idle(0.5)
    return saved!!
}

/**
 * A comment rendered to a share picture (SharePicUtil over
 * layout_share_comment_view, saved through ImageUtil), then shared from the share popup to QQ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstalledQq::class], instrumentedPackages = ["com.tencent.tauth"])
class ServicesShareTest {

    @Test
    fun commentPictureIsRenderedSavedAndSharedToQq() {
        AccountJobs.returningUser()
        AccountJobs.startWithSeed { }.use { app ->
            val path = app.commentPicture()
            val activity = app.top()!!
            val bitmap = BitmapFactory.decodeFile(path)
            assertEquals(ScreenUtils.getScreenWidth(activity), bitmap.width)

            XPopup.Builder(activity).autoDismiss(false).asCustom(PopBottomShare(activity, "3", path)).show()
            app.idle(0.5)
            app.tap("tv_share_qq")
            // an image share (req_type 5) of the saved picture
            val params = InstalledQq.shared.single()
            assertEquals(5, params.getInt("req_type"))
            assertEquals(path, params.getString("imageLocalUrl"))
        }
    }
}
