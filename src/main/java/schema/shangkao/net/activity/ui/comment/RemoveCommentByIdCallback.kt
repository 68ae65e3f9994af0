package schema.shangkao.net.activity.ui.comment

import schema.shangkao.lib_base.mvvm.m.CallBackIml
import schema.shangkao.lib_base.utils.toast

/**
 * Hands the code to the lambda, reloads the fragment's list through smartRefresh when the code is
 * 200, and toasts the message in every case.
 */
class RemoveCommentByIdCallback(
    private val callback: (Int) -> Unit,
    private val fragment: QuestionCommentFragment
) : CallBackIml {
    override fun callMessage(code: Int, msg: String) {
        callback(code)
        if (code == 200)
            fragment.mBinding.smartRefresh.autoRefresh()
        toast(msg)
    }
}
