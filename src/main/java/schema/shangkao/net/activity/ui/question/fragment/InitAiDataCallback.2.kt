package schema.shangkao.net.activity.ui.question.fragment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class InitAiDataCallback : CallBackIml {

    /**
     * The result is ignored, so neither outcome shows anything.
     */
    override fun callMessage(code: Int, msg: String) {
    }
}
