/*
 * Result callback that discards the reported code and message without action.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitLabelCallBack : CallBackIml {
    override fun callMessage(code: Int, msg: String) {

    }
}
