/*
 * Shows a centered loading popup on XPopup's CenterPopupView, using the pop_loading layout. The
 * constructors only store the message and cancel flag, and the overridden p() later writes them
 * into the TextView and popupInfo.
 */
package schema.shangkao.net.widget

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import schema.shangkao.net.R

class PopLoading : CenterPopupView {

    @JvmOverloads
    constructor(context: Context, isOutCancel: Boolean = false, loadingContent: String = "") : super(context) {
        this.loadingContent = loadingContent
        this.isOutCancel = isOutCancel
    }

    constructor(context: Context, loadingContent: String) : this(context, false, loadingContent)

    //布局实现
    override fun getImplLayoutId(): Int {
        return R.layout.pop_loading
    }



    override fun p() {
        super.p()
        findViewById<TextView>(R.id.tv_loading_content).apply {
            // An empty message leaves whatever text the layout already defines.
            if(loadingContent.isNotEmpty())
                text = loadingContent
        }
        popupInfo.apply {
            hasShadowBg = false
            isDismissOnTouchOutside = isOutCancel//点击外部是否可关闭弹窗
            isLightStatusBar = 1
        }
    }

    /**
     * The class has no primary constructor, so these initializers run before the constructor body,
     * which then overwrites them with the passed values.
     */
    var loadingContent = ""
    var isOutCancel = false

}
