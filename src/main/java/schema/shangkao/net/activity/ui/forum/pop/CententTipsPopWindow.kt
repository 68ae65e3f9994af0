/*
 * Centered XPopup dialog that shows pop_content_tips and closes itself when the onclick view is
 * tapped.
 */
package schema.shangkao.net.activity.ui.forum.pop

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.net.R

class CententTipsPopWindow(context: Context) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        // The lookup must follow super.onCreate, which inflates the layout holding this view.
        findViewById<TextView>(R.id.onclick).setOnClickListener {
            dismiss()

        }


    }



    override fun getImplLayoutId(): Int {
        return R.layout.pop_content_tips
    }
}
