/*
 * Popup listener: confirm submits the answer via activity.pushAnswer(false), and cancel does
 * nothing.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.widget.PopCommonCenter

class PushAnswerPopListener(val activity: AnswerPageWebActivity) : PopCommonCenter.PopCommonCenterListener {

    override fun onClickConfirm() {
        activity.pushAnswer(false)
    }

    override fun onClickCancel() {
    }
}
