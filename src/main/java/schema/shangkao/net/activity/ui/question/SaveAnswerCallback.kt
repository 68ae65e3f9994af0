/*
 * Callback that ignores code 200 and shows msg as a toast for every other code.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class SaveAnswerCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        if (200 != code) {
            toast(msg)
        }
    }

}
