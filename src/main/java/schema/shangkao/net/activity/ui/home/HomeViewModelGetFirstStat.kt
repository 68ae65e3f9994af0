/*
 * Suspending invoke operator that hands a code and message to the held CallBackIml.
 */
package schema.shangkao.net.activity.ui.home

import schema.shangkao.lib_base.mvvm.m.CallBackIml

class HomeViewModelGetFirstStat(private val callBack: CallBackIml) {

    suspend operator fun invoke(code:Int, message:String) = callBack.callMessage(code,message)
}
