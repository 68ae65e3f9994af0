/*
 * Receives a label request's status code and message and ignores both.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitLabelCallback() : CallBackIml {
    override fun callMessage(code: Int, msg: String) { //返回消息
    }
}
