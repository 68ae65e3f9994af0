/*
 * Centered XPopup dialog that adds nothing to the base CenterPopupView's creation or layout.
 */
package schema.shangkao.net.activity.ui.forum.pop

import android.content.Context

import com.lxj.xpopup.core.CenterPopupView

class CenterListCurrentPopupView(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

    }


}
