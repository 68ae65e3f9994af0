/*
 * Result callback that ignores every code and message it receives.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class GetSubMyAnswerCallBack : CallBackIml {
    override fun callMessage(code: Int, msg: String) {

    }
}
