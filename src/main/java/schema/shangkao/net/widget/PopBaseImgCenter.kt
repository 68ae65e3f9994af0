/*
 * Shows a centred popup holding only an image from the given resource; tapping the image calls the
 * listener's onClickConfirm and then dismisses the popup.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import schema.shangkao.net.R

class PopBaseImgCenter(
    context: Context,
    var mipsrc:Int,
    var popBaseImgCenterListener: PopBaseImgCenterListener,

    ) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_base_img_center
    }

    override fun onCreate() {
        super.onCreate()
        val ivBaseImg = findViewById<ImageView>(R.id.iv_base_img)
        ivBaseImg.setImageResource(mipsrc)
        // The listener runs before dismiss, so it fires while the popup is still showing.
        ivBaseImg.setOnClickListener {
            popBaseImgCenterListener.onClickConfirm()
            dismiss()
        }
    }

    public interface PopBaseImgCenterListener {
        fun onClickConfirm()
    }
}
