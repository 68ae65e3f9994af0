package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitLabelCallback : CallBackIml {

    /**
     * Both outcomes are dropped, and no message reaches the user.
     */
    override fun callMessage(code: Int, msg: String) {
    }
}
