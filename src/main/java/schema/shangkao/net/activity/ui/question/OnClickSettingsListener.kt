/*
 * Same behavior as EditMyAnswerSettingsListener: confirm opens this app's system details settings
 * page, and cancel does nothing.
 */
package schema.shangkao.net.activity.ui.question

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import schema.shangkao.net.widget.PopCommonCenter

class OnClickSettingsListener(val activity: AnswerPageWebActivity) : PopCommonCenter.PopCommonCenterListener {

    override fun onClickConfirm() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Settings uses the package URI to choose which app's details to show.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }

    override fun onClickCancel() {
    }
}
