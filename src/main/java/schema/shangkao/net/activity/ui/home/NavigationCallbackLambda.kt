/*
 * Suspending function object that forwards a code and message unchanged to its CallBackIml.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.lib_base.mvvm.m.CallBackIml

internal class NavigationCallbackLambda(private val callBack: CallBackIml) {
    suspend operator fun invoke(code: Int, message: String) {
        callBack.callMessage(code, message)
    }
}
