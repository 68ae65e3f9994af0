/*
 * Shows a centered popup card with the user's check-in totals, the avatar and the last identity
 * name read from SpUtils, plus a close button and a share button. On share, it checks storage
 * access, draws the card layout into a white-backed bitmap and passes it to ShareUtil. Without
 * access, it opens a prompt that leads to this app's settings page. The popup dismisses itself
 * right after the share click, whether or not the share went ahead.
 */
package schema.shangkao.net.activity.ui.daily

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.lib_base.utils.SpUtils
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.widget.PopCommonCenter

/**
 * 分享-控件转成图片分享
 */
class PopDailyShare(
    context: Context,
    val all_count: String, val continuous_count: String
) : CenterPopupView(context) {

    var imagePath = ""
    var imagePathName: String = "questionDailyShare.png"

    /* 把view的ui 转成Bitmap */
    private fun loadBitmapFromView(v: View): Bitmap {
        // The view must already be laid out: a zero width or height makes Bitmap.createBitmap
        // throw an IllegalArgumentException.
        val w: Int = v.width
        val h: Int = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    /**
     * 直接分享：
    1.首先判断有没有权限读写SDcard
    2.有权限则把控件转成图片分享，否则提示前往设置
     */
    private fun viewSaveToImage(ll_daily_share: LinearLayout) {
        // A false result can come after isGrantExternalRW has already opened a settings screen or
        // a permission request, so the prompt below appears on top of that.
        if (isGrantExternalRW(getActivity())) {
            var bitmap = loadBitmapFromView(ll_daily_share)
            ShareUtil().shareImgWxCircle(getActivity(),bitmap)
        } else {
            var contentStr = resources.getString(R.string.permission_read_write)
            var popCommonCenter =
                PopCommonCenter(context,"温馨提示","",contentStr
                    ,"取消","前往设置",object : PopCommonCenter.PopCommonCenterListener{
                        // Opens this app's details page in system settings, built from a package:
                        // URI of the context's package name.
                        override fun onClickConfirm() {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data =
                                Uri.fromParts("package", context.packageName, null)
                            context.startActivity(intent)

                        }

                        override fun onClickCancel() {

                        }

                    })
            XPopup.Builder(getContext())
                .autoDismiss(false)
                .asCustom(popCommonCenter)
                .show()
        }
    }

    /**
     * 权限校验
     */
    fun isGrantExternalRW(activity: Activity): Boolean {
        // On API 30 and above, only all-files access counts; without it, the manage-all-files
        // settings screen opens and false is returned at once, so the user has to tap share again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                return true
            }
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            activity.startActivity(intent)
            return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // This runs on API 23–29 only when both permissions are denied; if either one is
            // granted, the method falls through to true. The request is asynchronous, so false is
            // returned before the user answers.
            activity.requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1
            )
            return false
        }
        // Below API 23, install-time permissions are enough, so true is returned.
        return true
    }



    override fun getImplLayoutId(): Int {
        return R.layout.pop_daily_share
    }

    override fun onCreate() {
        super.onCreate()
        var ll_daily_share = findViewById<LinearLayout>(R.id.ll_daily_share)
        var tv_daily_sort = findViewById<TextView>(R.id.tv_daily_sort)
        var tv_question_name = findViewById<TextView>(R.id.tv_question_name)
        var iv_share_head = findViewById<ImageView>(R.id.iv_share_head)
        var tv_all_count = findViewById<TextView>(R.id.tv_all_count)
        var tv_continuous_count = findViewById<TextView>(R.id.tv_continuous_count)
        val spUtils: SpUtils = SpUtils
        // With no stored name, the text reads "完成《》".
        tv_question_name.setText("完成《" + spUtils.getString(
            "last_identity_name","") + "》")
        // The avatar URL comes from ShangKaoApplication().getOssUrl applied to the stored "avatar"
        // value, with R.mipmap.app_icon passed alongside.
        GlideEngine.createGlideEngine()
            .loadImage(context,ShangKaoApplication().getOssUrl(
                spUtils.getString("avatar","").toString()),
                R.mipmap.app_icon,iv_share_head)
        // The counts go into the HTML unescaped; for example, all_count "12" renders as 已坚持打卡12天,
        // with 12 in #EC6B4E.
        tv_all_count.setText(Html.fromHtml("已坚持打卡<font color='#EC6B4E'>" + all_count + "</font>天"));
        tv_continuous_count.setText(Html.fromHtml("已<big><font color='#FFA100'>连续</font></big>打卡<font color='#EC6B4E'>" + continuous_count + "</font>天"));

        var tv_colse = findViewById<TextView>(R.id.tv_colse)
        var tv_daily_share = findViewById<TextView>(R.id.tv_daily_share)
        tv_colse.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
            }

        })
        tv_daily_share.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The card is captured before dismiss(), while it is still attached and sized.
                // Dismissal happens even when permission was missing and the prompt popup is shown
                // instead.
                viewSaveToImage(ll_daily_share)
                dismiss()
            }

        })

    }

}
