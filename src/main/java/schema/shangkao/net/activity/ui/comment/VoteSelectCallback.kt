/*
 * Implements CallBackIml by showing every message passed to callMessage as a toast.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class VoteSelectCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        // The code is ignored, so every message is toasted whatever its value.
        toast(msg)
    }
}
