package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml

/**
 * Passes both arguments unchanged, in the same order, to callBack.callMessage.
 */
internal class GetVoteInfoMessageHandler(private val callBack: CallBackIml) :
    suspend (Int, String) -> Unit {
    override suspend fun invoke(p1: Int, p2: String) {
        callBack.callMessage(p1, p2)
    }
}
