/*
 * Popup listener whose confirm and cancel callbacks both do nothing.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.net.widget.PopCommonCenter

/**
 * 提交答案
 */
class PushAnswer2PopqListener:PopCommonCenter.PopCommonCenterListener{
    override fun onClickConfirm() {
    }

    override fun onClickCancel() {
    }
}
