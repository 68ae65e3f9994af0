/*
 * Ignores every result; callMessage does nothing for any code.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class SearchCallBack : CallBackIml {
    override fun callMessage(code: Int, msg: String) {

    }
}
