/*
 * Forwards the given status code and message unchanged to the callback's callMessage.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.lib_base.mvvm.m.CallBackIml

 fun homeViewModelUnitList2(
    callback: CallBackIml,
    code: Int,
    message: String
) {
    callback.callMessage(code, message)
}
