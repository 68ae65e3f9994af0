/*
 * Implements CallBackIml with a callMessage that ignores every code and message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class LabelCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
    }

}
