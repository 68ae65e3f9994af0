package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class BreadCastEventCallback : CallBackIml {

    /**
     * The result is discarded, so callers get no feedback.
     */
    override fun callMessage(code: Int, msg: String) {
    }
}
