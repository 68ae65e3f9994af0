package schema.shangkao.net.activity.ui.shop

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * A request callback for results that arrive through the view model's LiveData; [T] names the
 * awaited data, and the outcome message itself is not shown.
 */
open class HCallBack<T> : CallBackIml {
    override fun callMessage(code: Int, msg: String) {}
}
