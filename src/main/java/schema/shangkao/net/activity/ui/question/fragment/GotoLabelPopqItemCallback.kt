/*
 * Handles a label request's result: status 200 does nothing further, and any other status shows
 * the returned message as a toast.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class GotoLabelPopqItemCallback() : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {//成功

        } else {
            toast(msg)
        }
    }
}
