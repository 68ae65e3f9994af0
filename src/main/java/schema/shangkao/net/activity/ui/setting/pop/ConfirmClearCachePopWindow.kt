/*
 * Shows a centered confirmation dialog whose title, message and button labels come from the
 * constructor, and runs the black callback depending on which button is tapped and what its label
 * reads. The title is hidden when titlestr is empty, and empty button labels fall back to "取消" and
 * "确定".
 */
package schema.shangkao.net.activity.ui.setting.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView

import schema.shangkao.net.R

class ConfirmClearCachePopWindow(context: Context, var titlestr: String, var contentstr: String, var btn1: String, var btn2: String, var black: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_confirm_clear_pop
    }

    var title: TextView? = null
    var content: TextView? = null
    var cancle: TextView? = null
    var confirm: TextView? = null

    override fun onCreate() {
        super.onCreate()
        title = findViewById<TextView>(R.id.title)
        content = findViewById<TextView>(R.id.content)
        cancle = findViewById<TextView>(R.id.cancle)
        confirm = findViewById<TextView>(R.id.confirm)

        title?.visibility = if (titlestr.isNotEmpty()) View.VISIBLE else View.GONE
        content?.text = contentstr
        if (titlestr.isNotEmpty()) {
            title?.text = titlestr
        }

        cancle?.text = if (btn1.isNotEmpty()) btn1 else "取消"
        confirm?.text = if (btn2.isNotEmpty()) btn2 else "确定"

        // The left button runs the callback only when its label is exactly "去补充"; with any other
        // label it just closes the dialog.
        cancle?.setOnClickListener {
            if (cancle?.text.toString() == "去补充"){
                black()
            }
            dismiss()
        }
        // Closes first, then runs the callback for every label except "取消".
        confirm?.setOnClickListener {
            dismiss()
            if (confirm?.text.toString() != "取消") {
                black()
            }
        }

    }
}
