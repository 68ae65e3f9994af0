/*
 * Handles a question statistics request's result: status 200 takes no action, and any other status
 * toasts the returned message.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * 题目统计请求
 */
class InitStatCallback() : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if (code == 200) {//成功
        } else {
            toast(msg)
        }
    }
}
