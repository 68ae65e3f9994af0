/*
 * CallBackIml whose callMessage does nothing with the code and message.
 */
package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class GetVoteInfoCallback : CallBackIml {
    override fun callMessage(code: Int, msg: String) {

    }
}
