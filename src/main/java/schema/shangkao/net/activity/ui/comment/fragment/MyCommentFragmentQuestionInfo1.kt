/*
 * Callback that ignores both the result code and the message.
 */
package schema.shangkao.net.activity.ui.comment.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class MyCommentFragmentQuestionInfo1 : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
    }
}
