package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * Toasts whatever message the report response carries, regardless of its code.
 */
class ReportReasonCommentCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        toast(msg)
    }

}
