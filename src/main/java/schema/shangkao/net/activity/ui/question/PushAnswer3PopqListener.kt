/*
 * Popup listener whose cancel and confirm callbacks both return without acting.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.widget.PopCommonCenter

class PushAnswer3PopqListener :PopCommonCenter.PopCommonCenterListener{
    override fun onClickCancel() {
    }

    override fun onClickConfirm() {
    }
}
