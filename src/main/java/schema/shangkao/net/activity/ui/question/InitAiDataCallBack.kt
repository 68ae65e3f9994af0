/*
 * Result callback whose handler does nothing with the code or message.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitAiDataCallBack : CallBackIml {

    override fun callMessage(code: Int, msg: String) {

    }
}
