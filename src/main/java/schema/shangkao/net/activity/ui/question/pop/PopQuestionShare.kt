/*
 * A bottom sheet that renders the caller's viewGroup to a bitmap and saves it as a PNG through
 * ShareUtil. The saved file is then either registered with the media scanner or its path is handed
 * to a share target. p() inserts an extra inflated shareView at index 0 of viewGroup and wires the
 * six buttons; dismiss() removes that view again. Every save-or-share button first calls
 * saveImage() and continues only if a path was produced. Without storage permission, nothing is
 * written and a permission prompt or settings dialog appears instead.
 */
package schema.shangkao.net.activity.ui.question.pop

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.io.File

import schema.shangkao.net.R
import schema.shangkao.net.utils.ShareUtil
import schema.shangkao.net.widget.PopCommonCenter

class PopQuestionShare(context: Context,
                       val viewGroup: ViewGroup,) : BottomPopupView(context), View.OnClickListener {
    var imagePathName = "questionShare.png"           //保存图片的名称
    /**
     * Set only after a save in viewSaveToImage; saveImage clears it, and an empty value means no
     * file was produced by the current attempt.
     */
    var imagePath = ""                                  //保存图片的地址
    /**
     * This view is inflated without a parent and joins viewGroup only in p(). Its rl_share_content
     * part is shown just for the moment of capture.
     */
    private val shareView: View = LayoutInflater.from(context).inflate(R.layout.layout_share_app_info,null)

    /**
     * The bitmap takes the view's current width and height. If the view has not been laid out yet,
     * either size can be 0, and Bitmap.createBitmap then throws. The white fill means transparent
     * areas come out white in the PNG rather than clear.
     */
    private fun loadBitmapFromView(v: View):Bitmap {
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp) //canvas是bitmap的中转站，这里创建一个[新的]canvas
        c.drawColor(Color.WHITE)
        //将当前的view画在指定的canvas里
                v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    private fun viewSaveToImage(){
        //可将生成图存储在SD卡
        val activity =  this.activity
        if (isGrantExternalRW(activity)){
            //外部储存
            val view=shareView.findViewById<View>(R.id.rl_share_content)
            view.visibility= VISIBLE
            val b: Bitmap = loadBitmapFromView(viewGroup)
            ShareUtil().savePicture(b, imagePathName)
            viewGroup.destroyDrawingCache()
            // The path is the ShareUtil save directory joined directly with the file name. For
            // example, a directory of "/pics/" gives "/pics/questionShare.png", so the directory
            // string must end with a separator.
            imagePath= ShareUtil().save_img_path+imagePathName
            val view2=shareView.findViewById<View>(R.id.rl_share_content)
            view2.visibility= INVISIBLE
        }else{
            val permissionTip = resources.getString(R.string.permission_read_write)
            val popCommonCenter = PopCommonCenter(
                context,
                "温馨提示",
                "",
                permissionTip,
                "取消",
                "前往设置",
                object : PopCommonCenter.PopCommonCenterListener {
                    override fun onClickConfirm() { //去设置页面申请权限
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", context.packageName, null)
                        context.startActivity(intent)
                    }
                    override fun onClickCancel() {}                                   })
            // With autoDismiss(false), this dialog handles its own closing when a button is
            // clicked.
            XPopup.Builder(
                context
            ).autoDismiss(false).asCustom(
                popCommonCenter
            ).show()
        }

    }

    /** Returns true only if this call wrote the image and set imagePath. */
    private fun saveImage(): Boolean {
        // Clearing first stops a path left over from an earlier save from making a denied or
        // skipped save look successful.
        imagePath = ""
        viewSaveToImage()
        return imagePath.isNotEmpty()
    }

    override fun dismiss() {
        // Removes the inserted view before closing, so viewGroup goes back to its earlier
        // children.
        viewGroup.removeView(shareView)
        super.dismiss()
    }

    /**
     * On API 30 and above, this needs all-files access. If that is missing, it opens the system
     * settings screen and returns false, and the caller then also shows its own settings dialog.
     * On API 23–29, it requests both permissions with request code 1 only when read and write are
     * both denied; if either is granted, it returns true. Below API 23, it always returns true.
     */
    fun isGrantExternalRW(activity: Activity):Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) { //如果有了全部文件权限判断
                return true
            }else{
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                activity.startActivity(intent)
                return false
            }
        }else
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(activity.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&activity.checkSelfPermission(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED){
                    activity.requestPermissions(
                        arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        1
                    );
                    return false;
                }else{
                    return true
                }
            }
            return true
    }

    /**
     * Each share branch returns at once if saving failed, and dismisses only after the image was
     * handed on. tv_cancel just closes the sheet.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_share_img -> {
                if (!saveImage()) return
                // Both the scanner call and the broadcast below register the file with the
                // gallery; the toast shows only once both have been issued.
                MediaScannerConnection.scanFile(context, arrayOf<String>(imagePath), null, null); //重新扫描文件，让相册能看到保存的图片
                val intent =  Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.setData(Uri.fromFile(File(imagePath)))
                activity.sendBroadcast(intent)
                Toast.makeText(activity, "保存成功!", Toast.LENGTH_SHORT).show()
                dismiss()
            }
            R.id.tv_share_wx -> {
                if (!saveImage()) return
                ShareUtil().shareImgWx(activity, imagePath!!)
                dismiss()
            }
            R.id.tv_share_wx_circle -> {
                if (!saveImage()) return
                ShareUtil().shareImgWxCircle(activity,imagePath!!)
                dismiss()
            }
            R.id.tv_share_qq -> {
                if (!saveImage()) return
                ShareUtil().shareImgQQ(activity, imagePath)
                dismiss()
            }
            R.id.tv_share_wb -> {
                if (!saveImage()) return
                ShareUtil().shareImgWb(activity, imagePath)
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    override  fun p() {
        super.p()
        // Index 0 puts shareView first among viewGroup's children, so any later siblings are drawn
        // over it.
        viewGroup.addView(shareView,0)
        findViewById<TextView>(R.id.tv_share_img).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_wx_circle).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_qq).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_wb).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_bottom_share
    }
}
