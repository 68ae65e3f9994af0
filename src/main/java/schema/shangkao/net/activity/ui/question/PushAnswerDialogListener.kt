/*
 * Confirm-dialog listener whose confirm calls the activity's pushAnswer with false, while cancel
 * does nothing.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.widget.PopCommonCenter

class PushAnswerDialogListener(private val activity: AnswerPageWebSortActivity) :
    PopCommonCenter.PopCommonCenterListener {
    override fun onClickCancel() {}

    override fun onClickConfirm() {
        activity.pushAnswer(false)
    }
}
