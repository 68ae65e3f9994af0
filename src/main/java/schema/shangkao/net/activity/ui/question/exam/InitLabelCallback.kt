/*
 * A result callback that ignores every code and message it receives.
 */
package schema.shangkao.net.activity.ui.question.exam

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitLabelCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {}
}
