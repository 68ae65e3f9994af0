/*
 * Shows a centered popup for one share task: onCreate fills the title, description and example
 * image from the bean and sends each tap to the listener. putImg updates the upload preview and
 * records the uploaded path in imgurl, which the confirm tap passes to onclickOk. putImg must run
 * only after onCreate, because it uses iv_upload, which onCreate assigns.
 */
package schema.shangkao.net.activity.ui.sign.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader

import schema.shangkao.lib_base.utils.GlideEngine
import schema.shangkao.net.R
import schema.shangkao.net.ShangKaoApplication
import schema.shangkao.net.activity.ui.my.person.data.HeaderBean
import schema.shangkao.net.activity.ui.sign.data.SignShareBean

class SignTaskSharePopWindow(
    context: Context,
    val signShareBean: SignShareBean,
    val signTaskShareListener: SignTaskShareListener
) : CenterPopupView(context) {

    /**
     * Stays empty until putImg gets a finished upload, so onclickOk can receive an empty string.
     */
    var imgurl: String = ""
    /**
     * Calling putImg before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var iv_upload: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_sign_task_share
    }

    /**
     * 加载Dialog
     */
    override fun onCreate() {
        super.onCreate()

        val iv_share_type = findViewById<ImageView>(R.id.iv_share_type)
        val rl_upload_img = findViewById<RelativeLayout>(R.id.rl_upload_img)
        iv_upload = findViewById<ImageView>(R.id.iv_upload)
        val tv_go_share = findViewById<TextView>(R.id.tv_go_share)
        val tv_sign_ok = findViewById<TextView>(R.id.tv_sign_ok)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_desc = findViewById<TextView>(R.id.tv_desc)

        tv_title.text = signShareBean.title
        tv_desc.text = signShareBean.describe
        // When points_type equals 7, the share button reads "去评价"; otherwise the layout's own text
        // stays.
        if (signShareBean.points_type == 7) {
            tv_go_share.text = "去评价"
        }
        // example_img holds a path that getOssUrl turns into the URL Glide loads.
        GlideEngine.createGlideEngine().loadGridImage(
            context,
            ShangKaoApplication().getOssUrl(signShareBean.example_img),
            iv_share_type
        )

        rl_upload_img.setOnClickListener(View.OnClickListener {
            signTaskShareListener.onclickImg()
        })

        tv_go_share.setOnClickListener(View.OnClickListener {
            signTaskShareListener.onclickShare(signShareBean)
            // The listener is notified first, then the popup closes; the same order holds for the
            // confirm button.
            dismiss()
        })

        tv_sign_ok.setOnClickListener(View.OnClickListener {
            signTaskShareListener.onclickOk(signShareBean,imgurl)
            dismiss()
        })

        iv_share_type.setOnClickListener(View.OnClickListener {
            // Opens a viewer over a one-item list at position 0, with no source view and an empty
            // update callback.
            var rowList = ArrayList<String>()
            rowList.add( ShangKaoApplication().getOssUrl(signShareBean.example_img))
            XPopup.Builder(context)
                .asImageViewer(
                    null, 0, rowList,
                    ImageViewerPopupView.OnSrcViewUpdateListener { popupView, position -> },
                    SmartGlideImageLoader(false, 0)
                )
                .show()
        })
    }

    fun putImg(headerBean: HeaderBean) {
        // While is_uploading is true, img is loaded as given and imgurl keeps its old value.
        // Otherwise img is kept as the path for onclickOk and shown through getOssUrl.
        if (headerBean.is_uploading) {
            GlideEngine.createGlideEngine().loadGridImage(context, headerBean.img, iv_upload)
        } else {
            imgurl = headerBean.img
            GlideEngine.createGlideEngine().loadGridImage(
                context,
                ShangKaoApplication().getOssUrl(headerBean.img),
                iv_upload
            )
        }
    }

    interface SignTaskShareListener {
        fun onclickShare(signShareBean: SignShareBean)

        fun onclickImg()

        fun onclickOk(signShareBean: SignShareBean, imgurl: String)
    }
}
