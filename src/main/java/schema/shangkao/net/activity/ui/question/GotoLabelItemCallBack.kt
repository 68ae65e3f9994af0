/*
 * Result callback that shows a toast with the message unless the code is 200.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class GotoLabelItemCallBack : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if(code!=200){
            toast(msg)
        }
    }
}
