/*
 * Handles a label request result: code 200 is ignored, and any other code shows msg as a toast.
 */
package schema.shangkao.net.activity.ui.question.exam

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class GotoLabelItemCallback :
    CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        if(code == 200){

        }else{
            toast(msg)
        }
    }
}
