/*
 * Callback contract for receiving an error code and its message.
 */
package schema.shangkao.lib_base.mvvm.m

/**
 *ViewModel 网络请求层，错误码及信息回调接口
 */
interface CallBackIml {

    fun callMessage(code: Int, msg: String)
}
