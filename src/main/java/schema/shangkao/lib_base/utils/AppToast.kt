/*
 * Shows short toasts through one Toast cached behind a weak reference, so a new message replaces
 * the text of a live toast instead of stacking another.
 */
package schema.shangkao.lib_base.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Toast 单例
 */
object AppToast {
    private var wrToast: WeakReference<Toast>? = null

    /**
     * The context is used only when a new Toast has to be made.
     */
    private operator fun get(con: Context): Toast {
        if (wrToast == null || wrToast!!.get() == null) {
            val toast = Toast.makeText(con, "", Toast.LENGTH_SHORT)
            wrToast = WeakReference(toast)
            return toast
        }
        return wrToast!!.get()!!
    }

    fun show(context: Context, msg: String) {
        if (TextUtils.isEmpty(msg)) return
        val toast = get(context)
        toast.setText(msg)
        toast.show()
    }
}
