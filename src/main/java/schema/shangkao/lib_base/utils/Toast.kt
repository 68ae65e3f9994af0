package schema.shangkao.lib_base.utils

import android.os.Handler
import android.os.Looper
import schema.shangkao.lib_base.app.BaseApplication

/** Shows [msg] as a short toast from any thread; an empty or null message shows nothing. */
fun toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        AppToast.show(BaseApplication.application, msg)
    } else {
        Handler(Looper.getMainLooper()).post { AppToast.show(BaseApplication.application, msg) }
    }
}

/** "…".toast(): the same as toast("…"). */
@JvmName("toastText")
fun String?.toast() = toast(this)
