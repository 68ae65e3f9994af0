/*
 * Handles a request's result message by showing it as a toast whenever the code is not 200.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class InitStatCallBack :CallBackIml{
    override fun callMessage(code: Int, msg: String) {
        if(code!=200){
            toast(msg)
        }
    }
}
