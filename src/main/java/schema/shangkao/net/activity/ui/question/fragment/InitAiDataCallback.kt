/*
 * Receives the AI learning request's status code and message and ignores both.
 */
package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * AI学习
 */
class InitAiDataCallback() : CallBackIml {
    override fun callMessage(code: Int, msg: String) { //返回消息
    }
}
