/*
 * Shows a centered popup with an inviter's avatar, nickname and time. The three strings are fixed
 * at construction and written into the views once, in onCreate, after the base class has run its
 * own setup.
 */
package schema.shangkao.net.activity.ui.invite

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication

// 创建InviteInfoPopWindow类，参数为context和邀请人的头像、昵称、时间
class InviteInfoPopWindow(
    context: Context,
    val share_avatar:String,
    val share_nickname:String,
    val share_time:String
) :
    CenterPopupView(context) {
    // 设置布局
    override fun getImplLayoutId(): Int = R.layout.pop_invite_info
    // 创建
    override fun onCreate() {
        super.onCreate()
        // 查找布局中的头像，有头像地址时加载
        findViewById<ImageView>(R.id.iv_invite_head).apply {
            // An empty avatar path skips the load, so the image view keeps whatever its layout
            // gives it.
            if(share_avatar.isNotEmpty()){
                // The stored path is expanded through getOssUrl on a newly constructed
                // ShangKaoApplication, then handed to GlideEngine with pdeimg and this image view
                // as the target.
                GlideEngine.createGlideEngine().loadImage(this@InviteInfoPopWindow.context, ShangKaoApplication().getOssUrl(
                    share_avatar),R.drawable.pdeimg,this)
            }
        }
        // Nickname and time are shown exactly as passed, with no formatting; empty strings leave
        // the fields blank.
        findViewById<TextView>(R.id.tv_invite_name).text = share_nickname
        findViewById<TextView>(R.id.tv_invite_time).text = share_time

    }
}
