package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Ignores every code and message, so no result reaches the user.
 */
class InitStatCallBack :CallBackIml{
    override fun callMessage(code: Int, msg: String) {

    }
}
