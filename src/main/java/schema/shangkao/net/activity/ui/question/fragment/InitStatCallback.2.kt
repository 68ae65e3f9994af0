package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

class InitStatCallback : CallBackIml {

    override fun callMessage(code: Int, msg: String) {
        // Failures show the server message; a 200 result is silent.
        if (code != 200) msg.toast()
    }
}
